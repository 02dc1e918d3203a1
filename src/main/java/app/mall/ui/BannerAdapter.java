/*
 * Binds banner entries into a LoopAdapter: every position inflates the mall banner layout and
 * loads the item's image URL into its AsyncImageView.
 */
package app.mall.ui;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import app.recycler.LoopAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BannerAdapter extends LoopAdapter<BannerItem> {
    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_mall_banner_layout;
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder baseViewHolder, int i, @Nullable BannerItem bannerItem) {
        // A null item skips binding, so a recycled view keeps whatever image it last showed.
        if (bannerItem != null) {
            ((AsyncImageView) baseViewHolder.findViewById(R.id.imageView)).setUrl(bannerItem.getImageUrl());
        }
    }
}
