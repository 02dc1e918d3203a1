/*
 * RecyclerView adapter for place search results. Each row inflates item_placetravels_search, shows
 * the place name, and shows one of two drawables depending on that item's own isSelected flag.
 * Callers swap the list through setItems. selectedIndex is kept alongside the list but is not read
 * when rows are bound.
 */
package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ScenicList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class PlaceSearchAdapter extends BaseAdapter {

    /**
     * Starts at -1. setSelectedIndex stores any int without a range check, and getSelectedIndex
     * returns it unchanged.
     */
    public int selectedIndex = -1;
    @NotNull
    public List<ScenicList> items = new ArrayList<>();

    /**
     * Swaps the backing list for the caller's list rather than copying it, and calls no notify
     * method, so the caller must refresh the view afterwards.
     */
    public final void setItems(@NotNull List<ScenicList> data) {
        Intrinsics.checkParameterIsNotNull(data, "<set-?>");
        this.items = data;
    }

    @NotNull
    public final List<ScenicList> getItems() {
        return items;
    }

    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Throws IndexOutOfBoundsException if the list shrank without a refresh and the
        // RecyclerView still asks for an old position.
        final ScenicList item = this.items.get(position);
        ((TextView)holder.findViewById(R.id.name)).setText(item.getName());
        ((ImageView)holder.findViewById(R.id.tags)).setImageResource(item.isSelected()  ? R.drawable.ic_photo_selected : R.drawable.ic_danxuan_moren);
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int holderType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView, while still
        // using the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_placetravels_search, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026ls_search, parent, false)");
        return new BaseViewHolder(view);
    }
}
