/*
 * Binds Facility items into a looping adapter. Each row shows the facility's icon, loaded from its
 * URL and cut to a circle, and the facility's name. A null item is skipped, so that row keeps its
 * previous content.
 */
package app.home;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Facility;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.LoopAdapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class FacilityAdapter extends LoopAdapter<Facility> {

    @Override
    public void bindItem(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position, @org.jetbrains.annotations.Nullable Facility facility) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (facility != null) {
            AsyncImageView imageView = (AsyncImageView) holder.findViewById(R.id.imageView);
            // A Glide CircleCrop transformation is given as the scale type, which makes the icon
            // round.
            imageView.setScaleType(new CircleCrop());
            imageView.setUrl(facility.getIcon());

            ((TextView) holder.findViewById(R.id.name)).setText(facility.getName());
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_scenic_facilities_view;
    }

}
