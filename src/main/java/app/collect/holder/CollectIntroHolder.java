/*
 * Binds a collected item into a row showing its cover image, title, intro text and optional
 * labels. The constructor resolves the child views once from the shared item layout ids, reusing
 * the subtitle id for the intro. bind copies the item's fields into those views.
 */
package app.collect.holder;

import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.CollectItem;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.SingleLineTagView;

public final class CollectIntroHolder {

    public View root;
    public AsyncImageView cover;
    public TextView title;
    public TextView intro;
    public SingleLineTagView tags;

    public CollectIntroHolder(View itemView) {
        root = itemView.findViewById(R.id.item_collect_root_cl);
        cover = (AsyncImageView) itemView.findViewById(R.id.item_collect_cover_aiv);
        title = (TextView) itemView.findViewById(R.id.item_collect_title_tv);
        intro = (TextView) itemView.findViewById(R.id.item_collect_subtitle_tv);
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
        this.intro.setText(item.getIntro());

        // Tags become visible only for a non-null, non-empty label list; otherwise they are set
        // GONE, so labels from an earlier bind do not linger.
        if (item.getLabels() != null && item.getLabels().isEmpty() == false) {
            this.tags.setVisibility(View.VISIBLE);
            this.tags.setData(item.getLabels());
        } else {
            this.tags.setVisibility(View.GONE);
        }
    }
}
