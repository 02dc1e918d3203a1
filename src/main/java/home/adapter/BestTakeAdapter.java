/*
 * Binds each best-take item into the item_best_take_view row, setting the image URL, the title,
 * and a distance text that depends on the application's location flag. The footer-capable base
 * adapter calls getItemLayoutId for the row layout and bindItem for each position.
 */
package home.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.FooterListAdapter;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BestTakeAdapter extends FooterListAdapter<BestTakeItem> {
    public BestTakeAdapter(@NotNull RecyclerView recyclerView) {
        // Java requires the super call to come first, so the null check below runs only after the
        // base constructor has already received recyclerView.
        super(recyclerView, null, 2, null);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable BestTakeItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item leaves the row's views as they were.
        if (item != null) {
            ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getImageUrl());
            ((TextView) holder.findViewById(R.id.title)).setText(item.getTitleName());
            // The distance is only shown when the application reports it as available
            ((TextView) holder.findViewById(R.id.distance)).setText(GreenwayApplication.Companion.isLocationEnabled() ? item.getDistance() : "");
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_best_take_view;
    }
}
