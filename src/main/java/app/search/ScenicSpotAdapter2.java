/*
 * Shows a list of ScenicSpotItem entries, using the one row layout item_list_name_desc for every
 * position. The caller replaces the whole list through setItems. Each bind reads the item at that
 * position and fills the cover image by URL, then the name, subtitle and distance texts.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ScenicSpotItem;
import com.norlebex.greenway.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ScenicSpotAdapter2 extends BaseAdapter {

    @NotNull
    public List<ScenicSpotItem> items = new ArrayList<>();

    /**
     * Only swaps the reference, so the list passed in is kept rather than copied. Nothing in this
     * method tells the list view to redraw.
     */
    public final void setItems(@NotNull List<ScenicSpotItem> items) {
        this.items = items;
    }

    @NotNull
    public final List<ScenicSpotItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        // position must be within items. All four views are looked up by id and overwritten on
        // every bind, so a recycled row keeps nothing from its previous item.
        ScenicSpotItem item = items.get(position);
        ((AsyncImageView) holder.findViewById(R.id.pic)).setUrl(item.getCoverImg());
        ((TextView) holder.findViewById(R.id.name)).setText(item.getName());
        ((TextView) holder.findViewById(R.id.desc)).setText(item.getSubtitle());
        ((TextView) holder.findViewById(R.id.distance)).setText(item.getDistance());
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_name_desc, parent, false));
    }

}
