/*
 * Feeds a RecyclerView, through HeadFootAdapter, with article cards showing a cover image, title,
 * optional brief, start time, audience count and a status tag. replaceArticles copies new articles
 * into the adapter's own list and always asks for a full redraw. onBindViewHolderImpl reads the
 * article at a position and uses its op status string to pick the tag's background and text and to
 * decide whether the time and audience views show. Every card is inflated from one layout, and the
 * RecyclerView given to the constructor is kept and also handed to the parent class.
 */
package app.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Article;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util3.FormatUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArticleAdapter extends HeadFootAdapter {
    /**
     * Created empty in the constructor; replaceArticles copies entries into it rather than keeping
     * the caller's list.
     */
    public final ArrayList<Article> articles;
    @NotNull
    public final RecyclerView recyclerView;

    public final void replaceArticles(@Nullable List<Article> list) {
        List<Article> datas = list;
        // A null or empty list leaves the current articles in place, so this method cannot empty
        // the list; the redraw below still happens in every case.
        boolean notNull = !(datas == null || datas.isEmpty());
        if (notNull) {
            articles.clear();
            articles.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NotNull
    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public int getItemCountImpl() {
        // Row count comes straight from the backing list of articles.
        return articles.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // When getOrNull gives null, none of the card's views are set during this bind.
        Article article = ListUtils.getOrNull(articles, position);
        if (article != null) {
            ((AsyncImageView) holder.findViewById(R.id.item_live_theme_cover_iv)).setUrl(article.getImageUrl());
            ((TextView) holder.findViewById(R.id.item_live_theme_title_txt)).setText(article.getTitle());
            TextView subTitle = holder.itemView.findViewById(R.id.item_live_theme_subtitle_txt);
            Intrinsics.checkExpressionValueIsNotNull(subTitle, "subTitle");
            subTitle.setText(article.getBrief());
            CharSequence brief = article.getBrief();
            // A null or empty brief hides the subtitle with GONE, so it takes no space in the
            // card.
            int visibility = brief == null || brief.length() == 0 ? View.GONE : View.VISIBLE;
            subTitle.setVisibility(visibility);

            TextView timeView = holder.findViewById(R.id.item_live_theme_time_tv);
            // Formatted once here; statuses "2" and "3" later use this text, not the raw start
            // time, to decide whether the time view shows.
            String beginTimeText = FormatUtils.formatRelativeDay(article.getStartTime());
            timeView.setText(beginTimeText);

            TextView audience = holder.findViewById(R.id.item_live_theme_play_count_tv);
            TextView tagView = holder.findViewById(R.id.item_live_theme_tag_txt);
            // Set visible on every bind because a recycled card may have had the tag hidden by the
            // default branch below.
            tagView.setVisibility(View.VISIBLE);

            String opStatus = article.getOpstatus();
            // A missing status becomes "4", which has no case and so lands in the default branch;
            // without this the string switch would throw NullPointerException on null.
            if (opStatus == null) {
                opStatus = "4";
            }
            // "1" hides the time and shows the audience only when present; "2" shows the time when
            // its formatted text is non-empty and always hides the audience; "3" shows the time
            // the same way and the audience when present. Any other value hides the tag and sets
            // neither time nor audience visibility.
            switch (opStatus) {
                case "1":
                    tagView.setBackgroundResource(R.drawable.bg_tag_living);
                    tagView.setText(R.string.theme_tag_living);
                    timeView.setVisibility(View.GONE);

                    int visible;
                    CharSequence audienceCount = article.getAudience();
                    // A null or empty audience hides the count view; otherwise its text is set
                    // before it is made visible.
                    if (audienceCount == null || audienceCount.length() == 0) {
                        visible = View.GONE;
                    } else {
                        visible = View.VISIBLE;
                    }
                    if (visible == View.GONE) {
                        audience.setVisibility(View.GONE);
                    } else {
                        audience.setText(article.getAudience());
                        audience.setVisibility(View.VISIBLE);
                    }
                    break;
                case "2":
                    tagView.setBackgroundResource(R.drawable.bg_tag_video);
                    tagView.setText(R.string.theme_tag_notice);
                    // TextUtils.isEmpty treats null and "" alike, so a start time that formats to
                    // nothing hides the time view.
                    timeView.setVisibility(TextUtils.isEmpty(beginTimeText) ? View.GONE : View.VISIBLE);

                    audience.setVisibility(View.GONE);
                    break;
                case "3":
                    tagView.setBackgroundResource(R.drawable.bg_tag_video);
                    tagView.setText(R.string.theme_tag_playback);
                    timeView.setVisibility(TextUtils.isEmpty(beginTimeText) ? View.GONE : View.VISIBLE);

                    int visible2;
                    CharSequence audienceCount2 = article.getAudience();
                    if (audienceCount2 == null || audienceCount2.length() == 0) {
                        visible2 = View.GONE;
                    } else {
                        visible2 = View.VISIBLE;
                    }
                    if (visible2 == View.GONE) {
                        audience.setVisibility(View.GONE);
                    } else {
                        audience.setText(article.getAudience());
                        audience.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    tagView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int i) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false so the RecyclerView attaches the card itself, while the parent
        // still supplies the layout params.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_guess_like_live, parent, false);
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
        return new BaseViewHolder(rootView);
    }

    public ArticleAdapter(@NotNull RecyclerView recyclerView) {
        // Java requires the super call first, so the null check on recyclerView runs only after
        // the parent has received it.
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.articles = new ArrayList<>();
    }
}
