/*
 * Binds ScenicFunction entries into a looping list. Each row shows the item's icon cropped to a
 * circle and its name.
 */
package homeview;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ScenicFunction;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.recycler.LoopAdapter;

public final class ScenicFunctionAdapter extends LoopAdapter<ScenicFunction> {

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_green_road_function_view;
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable ScenicFunction item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item leaves the row's image and text untouched, so a reused holder keeps what an
        // earlier bind set.
        if (item != null) {
            AsyncImageView imageView = holder.findViewById(R.id.imageView);
            imageView.setScaleType(new CircleCrop());
            imageView.setUrl(item.getIcon());
            TextView name = holder.findViewById(R.id.name);
            name.setText(item.getName());
        }
    }
}
