/*
 * Shows Article entries as rows with a cover, title, brief, start time, audience count and a tag
 * view. How the rows look depends on the article's opstatus. "1" shows the audience but no time,
 * "2" shows the time but no audience, "3" shows each one that is non-empty, and any other value
 * hides both. setArticles replaces the list only when it is given items, but it always triggers a
 * full refresh.
 */
package app.collect.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Article;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LiveTagView;

import app.util3.FormatUtils;
import app.util3.ListUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveThemeAdapter extends OnMoreAdapter {
    public final ArrayList<Article> articles = new ArrayList<>();

    public LiveThemeAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
    }

    public final void setArticles(@Nullable ArrayList<Article> list) {
        // A null or empty list keeps the current articles in place. Only a non-empty list replaces
        // them.
        if (list != null && list.size() > 0) {
            articles.clear();
            articles.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return articles.size();
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_theme, parent, false);
        return new BaseViewHolder(itemRootView);
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Article article = ListUtils.getItem(articles, position);
        if (article != null) {
            ((AsyncImageView) holder.findViewById(R.id.item_live_theme_cover_iv)).setUrl(article.getImageUrl());
            ((TextView) holder.findViewById(R.id.item_live_theme_title_txt)).setText(article.getTitle());
            TextView subTitle = (TextView) holder.itemView.findViewById(R.id.item_live_theme_subtitle_txt);
            subTitle.setText(article.getBrief());
            subTitle.setVisibility(!TextUtils.isEmpty(article.getBrief()) ? View.VISIBLE : View.GONE);
            TextView timeView = (TextView) holder.findViewById(R.id.item_live_theme_time_tv);
            // The time is formatted once and set as text on every row, whatever the status. The
            // switch below only decides whether it is visible.
            String time = FormatUtils.formatRelativeDay(article.getStartTime());
            timeView.setText(time);
            TextView viewCount = (TextView) holder.findViewById(R.id.item_live_theme_play_count_tv);
            String opstatus = article.getOpstatus();
            // 按直播状态显示时间和观看人数
            switch (opstatus != null ? opstatus : "") {
                // Hides the time and shows the audience only when it is non-empty. For example, an
                // empty audience hides both views.
                case "1": {
                    timeView.setVisibility(View.GONE);
                    CharSequence audience = article.getAudience();
                    if (audience == null || audience.length() == 0) {
                        viewCount.setVisibility(View.GONE);
                    } else {
                        viewCount.setText(article.getAudience());
                        viewCount.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // Shows the time when its formatted text is non-empty, and always hides the
                // audience.
                case "2":
                    timeView.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
                    viewCount.setVisibility(View.GONE);
                    break;
                // Each view is shown only when its own value is non-empty, so a row can show both,
                // one, or neither.
                case "3": {
                    timeView.setVisibility(!TextUtils.isEmpty(time) ? View.VISIBLE : View.GONE);
                    CharSequence audience = article.getAudience();
                    if (audience == null || audience.length() == 0) {
                        viewCount.setVisibility(View.GONE);
                    } else {
                        viewCount.setText(article.getAudience());
                        viewCount.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                // Any other value, empty included, hides the time and the count.
                default:
                    timeView.setVisibility(View.GONE);
                    viewCount.setVisibility(View.GONE);
                    break;
            }
            ((LiveTagView) holder.findViewById(R.id.live_tag_view)).setData(article);
        }
    }
}
