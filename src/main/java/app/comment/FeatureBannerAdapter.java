/*
 * Loop adapter that shows each RecommendFun as a banner image loaded from its image URL, using one
 * layout for every position.
 */
package app.comment;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

public final class FeatureBannerAdapter extends app.recycler.LoopAdapter<com.norlebex.greenway.network.model.RecommendFun> {
    
    @java.lang.Override()
    public void bindItem(@org.jetbrains.annotations.NotNull()
    com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder holder, int position, @org.jetbrains.annotations.Nullable()
    com.norlebex.greenway.network.model.RecommendFun model) {
        // A null model binds nothing, so a recycled holder keeps whatever image it showed before.
        if (model != null) {
            ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(model.getImageUrl());
        }
    }
    
    @java.lang.Override()
    public int getItemLayoutId(int position) {
        return R.layout.item_center_banner_feature;
    }
    
    public FeatureBannerAdapter() {
        super();
    }
}
