/*
 * Lists tip cards with a plain RecyclerView adapter. Its TipsViewHolder looks up the cover, title,
 * subtitle and tag views once, when the holder is created, so binding only has to set values.
 * setCards copies the non-null items into cards and getItemCount reports that size.
 * onBindViewHolder fills each row and makes a tap open the card's H5 link in WebViewActivity.
 */
package app.card;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.CardDetailResponse;
import com.norlebex.greenway.webview.WebViewActivity;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.SingleLineTagView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util3.FormatUtils;

/**
 * 小贴士卡片
 */
public class TipsCardAdapter extends RecyclerView.Adapter<TipsCardAdapter.TipsViewHolder> {

    public List<CardDetailResponse.CardItem> cards = new ArrayList<>();

    @NonNull
    @Override
    public TipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_detail_tips, parent, false);
        TipsViewHolder holder = new TipsViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TipsViewHolder holder, int position) {
        CardDetailResponse.CardItem item = ListUtils.getOrNull(cards, position);
        Context ctx = holder.itemView.getContext();
        // A row is left unbound if it has no item or no context to start an activity from.
        if (item != null && ctx != null) {
            holder.coverView.setUrl(item.getCover_img());
            holder.titleView.setText(item.getName());
            holder.subtitleView.setText(item.getSubtitle());
            // With no tags the strip becomes INVISIBLE rather than GONE, so the row keeps its
            // height.
            if (item.getTags() != null && item.getTags().size() > 0) {
                holder.tagsView.setVisibility(View.VISIBLE);
                holder.tagsView.setData(item.getTags());
            } else {
                holder.tagsView.setVisibility(View.INVISIBLE);
            }
            // Each bind sets a new listener in place of the old one, so a recycled row opens the
            // link of its current item. The listener captures that item and its context.
            holder.itemView.setOnClickListener(v -> {
                // A link is opened only if FormatUtils.isHttpUrl accepts it; it is passed to
                // WebViewActivity under the "init_url" extra. Any other link makes the tap do
                // nothing.
                if (ctx != null && FormatUtils.isHttpUrl(item.getH5URL())) {
                    //打开链接
                    Intent intent = new Intent(ctx, WebViewActivity.class);
                    intent.putExtra("init_url", item.getH5URL());
                    ctx.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * The list is cleared first, so null or empty input leaves no cards, and null entries are
     * dropped. No change notification is raised here, so the rows refresh only when the caller
     * notifies the adapter.
     */
    public void setCards(List<CardDetailResponse.CardItem> cards) {
        this.cards.clear();
        if (cards != null && cards.size() > 0) {
            for (CardDetailResponse.CardItem item : cards) {
                if (item != null) {
                    this.cards.add(item);
                }
            }
        }
    }

    public static class TipsViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView coverView;
        public TextView titleView;
        public TextView subtitleView;
        public SingleLineTagView tagsView;

        public TipsViewHolder(@NotNull View itemView) {
            super(itemView);
            coverView = (AsyncImageView) itemView.findViewById(R.id.item_card_tips_cover_iv);
            titleView = (TextView) itemView.findViewById(R.id.item_card_tips_title_txt);
            subtitleView = (TextView) itemView.findViewById(R.id.item_card_tips_subtitle_txt);
            tagsView = (SingleLineTagView) itemView.findViewById(R.id.item_card_tips_tags_stv);
        }
    }
}
