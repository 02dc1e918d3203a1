/*
 * Shows video cards in a HeadFootAdapter list. setCards replaces the public cards list when given
 * a non-empty one and refreshes every time. Each row is inflated from item_card_video and shows
 * the cover, the name and an audience count.
 */
package app.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.CardDetailResponse;
import com.norlebex.greenway.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util3.AppUtils;

public final class VideoCardAdapter extends HeadFootAdapter {
    public VideoCardAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    public final ArrayList<CardDetailResponse.CardItem> cards = new ArrayList<>();

    /**
     * Null or empty input keeps the existing cards, and the refresh still happens.
     */
    public final void setCards(@Nullable List<CardDetailResponse.CardItem> cards) {
        if (cards != null && !cards.isEmpty()) {
            this.cards.clear();
            this.cards.addAll(cards);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return this.cards.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        CardDetailResponse.CardItem item = ListUtils.getOrNull(cards, position);
        if (item != null) {
            // A row whose item is null keeps whatever it last showed.
            final AsyncImageView coverImg = (AsyncImageView)holder.findViewById(R.id.item_card_video_cover_iv);
            coverImg.setUrl(item.getCover_img());

            ((TextView)holder.itemView.findViewById(R.id.item_card_video_title_txt)).setText(item.getName());

            TextView cnt = (TextView) holder.itemView.findViewById(R.id.item_card_video_count_txt);
            CharSequence audience = item.getAudience();
            // A null audience and an empty one are treated the same way.
            boolean noAudience = audience == null || audience.length() == 0;
            // INVISIBLE rather than GONE keeps the count's space in the layout. Both branches set
            // the visibility so a recycled row never keeps an old state.
            if (noAudience) {
                cnt.setVisibility(View.INVISIBLE);
            } else {
                cnt.setVisibility(View.VISIBLE);
                // The audience value is not shown bare; AppUtils.getStringFormat inserts it into
                // the card_count string resource.
                cnt.setText(AppUtils.getStringFormat(R.string.card_count, item.getAudience()));
            }
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_video, parent, false);
        return new BaseViewHolder(rootView);
    }
}
