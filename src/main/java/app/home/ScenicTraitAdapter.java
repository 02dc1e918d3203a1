/*
 * Binds ScenicTrait items into a looping adapter, writing each item's title and subtitle into the
 * features layout. A null item leaves the row unchanged.
 */
package app.home;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ScenicTrait;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.LoopAdapter;

public final class ScenicTraitAdapter extends LoopAdapter<ScenicTrait>{

    @Override
    public void bindItem(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position, @org.jetbrains.annotations.Nullable ScenicTrait item) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        if (item != null) {
            ((TextView) holder.findViewById(R.id.title)).setText(item.getTitle());
            ((TextView) holder.findViewById(R.id.subTitle)).setText(item.getSubTitle());
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_scenic_features_view;
    }

}
