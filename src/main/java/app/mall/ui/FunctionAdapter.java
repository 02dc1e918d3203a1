/*
 * Binds shortcut entries into a LoopAdapter, showing each item's image URL in an AsyncImageView
 * and its title in a TextView of the mall function layout.
 */
package app.mall.ui;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import app.recycler.LoopAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FunctionAdapter extends LoopAdapter<FunctionItem> {
    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_mall_function_layout;
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder baseViewHolder, int i, @Nullable FunctionItem functionItem) {
        // Null items skip binding, so a recycled row keeps its previous image and title.
        if (functionItem != null) {
            ((AsyncImageView) baseViewHolder.findViewById(R.id.imageView)).setUrl(functionItem.getImageUrl());
            ((TextView) baseViewHolder.findViewById(R.id.textView)).setText(functionItem.getTitleName());
        }
    }
}
