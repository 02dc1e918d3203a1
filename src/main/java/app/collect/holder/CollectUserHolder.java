/*
 * Binds a collected item that carries author information: its cover, its title, the author's
 * nickname and avatar, and one line combining the look and like counts. Child views are resolved
 * once in the constructor, and bind fills them from a CollectItem. This layout has no tag view, so
 * labels are never shown.
 */
package app.collect.holder;

import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.CollectItem;
import com.norlebex.greenway.widget.AsyncImageView;

import app.util3.AppUtils;

public final class CollectUserHolder {

    public View root;
    public AsyncImageView cover;
    public AsyncImageView userIcon;
    public TextView title;
    public TextView userName;
    public TextView count;

    public CollectUserHolder(View itemView) {
        root = itemView.findViewById(R.id.item_collect_root_cl);
        cover = (AsyncImageView) itemView.findViewById(R.id.item_collect_cover_aiv);
        userIcon = (AsyncImageView) itemView.findViewById(R.id.item_collect_user_icon);
        title = (TextView) itemView.findViewById(R.id.item_collect_title_tv);
        userName = (TextView) itemView.findViewById(R.id.item_collect_user_name);
        count = (TextView) itemView.findViewById(R.id.item_collect_count);
    }


    public final View getRoot() {
        return this.root;
    }

    public final void setRoot(View root) {
        this.root = root;
    }

    public final void bind(CollectItem item, int position) {
        this.cover.setUrl(item.getImageUrl());
        this.title.setText(item.getTitle());
        // When getUserInfo returns null, both the name text and the avatar URL are given null
        // instead of the item's nickname and avatar.
        this.userName.setText(item.getUserInfo() != null ? item.getUserInfo().getNick() : null);
        this.userIcon.setUrl(item.getUserInfo() != null ? item.getUserInfo().getHead_img_url() : null);
        // Both counts go into one format string, the look count as the first argument and the like
        // count as the second.
        this.count.setText(AppUtils.getStringFormat(R.string.my_collect_look_collect, item.getTravelsLookCount(), item.getTravelsLikeCount()));
    }
}
