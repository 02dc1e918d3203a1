/*
 * Loop adapter for free-membership level cards, with one layout for every position. Each card
 * shows a circle-cropped icon, the level name and a background image. A current-level marker
 * appears only on the level that reports itself as current.
 */
package app.comment;

import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class FreeMemberAdapter extends app.recycler.LoopAdapter<FreeMemberInfo> {
    
    @java.lang.Override()
    public void bindItem(@org.jetbrains.annotations.NotNull()
    com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder holder, int position, @org.jetbrains.annotations.Nullable()
    FreeMemberInfo model) {
        if (model != null) {
            AsyncImageView view = (AsyncImageView) holder.findViewById(R.id.memberIcon);
            // The scale type is set on every bind, so a new CircleCrop is created each time a
            // holder is reused.
            view.setScaleType(new CircleCrop());
            view.setUrl(model.getFreeMemberIcon());
            ((TextView) holder.findViewById(R.id.levelTitle)).setText(model.getFreeMemberName());
            ((AsyncImageView) holder.findViewById(R.id.bgImageView)).setUrl(model.getFreeMemberBackground());
            // GONE removes the marker and its space for any level that is not current. It is reset
            // on every bind, so a recycled card does not keep a stale marker.
            holder.findViewById(R.id.currentLevel).setVisibility(model.isCurrentFreeMemberLevel() ? View.VISIBLE : View.GONE);
        }
    }
    
    @java.lang.Override()
    public int getItemLayoutId(int position) {
        return R.layout.item_free_member_privilege_view;
    }
    
    public FreeMemberAdapter() {
        super();
    }
}
