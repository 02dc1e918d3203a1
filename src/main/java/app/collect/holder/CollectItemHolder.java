/*
 * Binds a collected item whose subtitle is its strategy scenic name, together with the cover, the
 * title, a comment count formatted through the my_collect_comment string and optional labels. The
 * constructor resolves every child view once, so bind only sets content and must run after
 * construction.
 */
package app.collect.holder;

import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.CollectItem;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.SingleLineTagView;

import app.util3.AppUtils;

public final class CollectItemHolder {

    public View root;
    public AsyncImageView cover;
    public TextView title;
    public TextView subtitle;
    public TextView count;
    public SingleLineTagView tags;

    public CollectItemHolder(View itemView) {
        root = itemView.findViewById(R.id.item_collect_root_cl);
        cover = (AsyncImageView) itemView.findViewById(R.id.item_collect_cover_aiv);
        title = (TextView) itemView.findViewById(R.id.item_collect_title_tv);
        subtitle = (TextView) itemView.findViewById(R.id.item_collect_subtitle_tv);
        count = (TextView) itemView.findViewById(R.id.item_collect_count);
        tags = (SingleLineTagView) itemView.findViewById(R.id.item_collect_tags_sltv);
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
        this.subtitle.setText(item.getStrategyScenicName());
        // The count goes into the my_collect_comment format unchanged, with no default applied
        // here.
        this.count.setText(AppUtils.getStringFormat(R.string.my_collect_comment, item.getStrategyCommentCount()));
        // Tags are shown only for a non-null, non-empty label list and hidden with GONE otherwise,
        // which also clears the visible state left by a previous bind.
        if (item.getLabels() != null && item.getLabels().isEmpty() == false) {
            this.tags.setVisibility(View.VISIBLE);
            this.tags.setData(item.getLabels());
        } else {
            this.tags.setVisibility(View.GONE);
        }
    }

}
