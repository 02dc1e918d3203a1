/*
 * List adapter that shows each string as a circle-cropped image loaded from that URL, using one
 * layout for every position.
 */
package app.comment;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class TopImageAdapter extends app.recycler.ListDataAdapter<java.lang.String> {
    
    public TopImageAdapter(@org.jetbrains.annotations.NotNull()
    androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(recyclerView);
    }
    
    @java.lang.Override()
    public void bindItem(@org.jetbrains.annotations.NotNull()
    com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder holder, int position, @org.jetbrains.annotations.Nullable()
    java.lang.String model) {
        // Unlike the adapters that check their model first, this runs for every position. A null
        // string is passed straight to setUrl.
        AsyncImageView view = (AsyncImageView) holder.findViewById(R.id.imageView);
        // Set on every bind, so each bind creates a new CircleCrop.
        view.setScaleType(new CircleCrop());
        view.setUrl(model);
    }
    
    @java.lang.Override()
    public int getItemLayoutId(int position) {
        return R.layout.merchandise_comment_detail_top_view;
    }
}
