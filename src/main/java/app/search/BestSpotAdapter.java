/*
 * Binds spot entries to rows of cover image, name, address and an optional distance line, built on
 * OnMoreAdapter. setItems stores the caller's list itself rather than a copy and triggers no
 * refresh, so a redraw must follow a replacement. getItemCountImpl and onBindViewHolderImpl both
 * read whatever list is current.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.BestSpotItem;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BestSpotAdapter extends OnMoreAdapter {
    @NotNull
    public List<BestSpotItem> items = new ArrayList<>();

    public final void setItems(@NotNull List<BestSpotItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.items = list;
    }

    @Override
    public int getItemCountImpl() {
        return items.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int i) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Uses get, so a position past the end of the list throws IndexOutOfBoundsException
        // instead of skipping the row.
        BestSpotItem item = items.get(i);
        ((AsyncImageView) holder.findViewById(R.id.pic)).setUrl(item.getCoverImg());
        ((TextView) holder.findViewById(R.id.name)).setText(item.getName());
        ((TextView) holder.findViewById(R.id.address)).setText(item.getAddress());
        TextView distance = holder.findViewById(R.id.distance);
        CharSequence sequence = item.getDistance();
        // A null or empty distance hides the view with GONE and leaves its text alone; otherwise
        // the text is filled below.
        boolean empty = (sequence == null || sequence.length() == 0);
        distance.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (!empty) {
            // The argument is the distance text with "M" appended, e.g. a distance of "350"
            // becomes "350M" inside the distance_to_you string.
            distance.setText(GreenwayApplication.Companion.getInstance()
                    .getString(R.string.distance_to_you, item.getDistance() + "M"));
        }
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int i) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        // attachToRoot is false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_best_photo_list,
                parent,
                false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026      false\n            )");
        return new BaseViewHolder(view);
    }

    @NotNull
    public final List<BestSpotItem> getItems() {
        return items;
    }

    public BestSpotAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }
}
