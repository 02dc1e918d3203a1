/*
 * Shows Article entries as rows with a cover image, title, brief and audience text, through the
 * Impl hooks of OnMoreAdapter. setArticles replaces the list and refreshes every row.
 * onBindViewHolderImpl reads each article by position, and it hides the brief or the audience view
 * whenever that text is empty.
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

import app.util3.ListUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveHomeAdapter extends OnMoreAdapter {
    public final ArrayList<Article> articles = new ArrayList<>();

    public LiveHomeAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
    }

    public final void setArticles(@Nullable ArrayList<Article> list) {
        articles.clear();
        // A null or empty list still clears the previous articles, so the list ends up empty.
        if (list != null && list.size() > 0) {
            articles.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        // Counts only the articles held here.
        return articles.size();
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_home, parent, false);
        return new BaseViewHolder(itemRootView);
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Article article = ListUtils.getItem(articles, position);
        // A null result skips binding, and the row keeps whatever its views already show.
        if (article != null) {
            ((AsyncImageView) holder.findViewById(R.id.item_live_home_cover_iv)).setUrl(article.getImageUrl());
            ((TextView) holder.itemView.findViewById(R.id.item_live_home_title_txt)).setText(article.getTitle());
            TextView subTitle = (TextView) holder.itemView.findViewById(R.id.item_live_home_subtitle_txt);
            subTitle.setText(article.getBrief());
            // The brief view's visibility is set both ways on every bind because holders are
            // reused between articles.
            subTitle.setVisibility(!TextUtils.isEmpty(article.getBrief()) ? View.VISIBLE : View.GONE);
            TextView viewCount = (TextView) holder.itemView.findViewById(R.id.item_live_home_play_count_tv);
            CharSequence audience = article.getAudience();
            // A null or zero-length audience hides the count. Otherwise the text is set first and
            // then the view is shown.
            if (audience == null || audience.length() == 0) {
                viewCount.setVisibility(View.GONE);
            } else {
                viewCount.setText(article.getAudience());
                viewCount.setVisibility(View.VISIBLE);
            }
        }
    }
}
