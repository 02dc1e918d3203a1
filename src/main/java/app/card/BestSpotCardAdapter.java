/*
 * Shows best-spot cards as rows of a HeadFootAdapter list. setCards fills the public cards list
 * and refreshes the list, and getItemCountImpl reports the list's size. onCreateViewHolderImpl
 * inflates item_card_best_spot for each row, and onBindViewHolderImpl fills in the cover, name and
 * distance of the card at that position.
 */
package app.card;

import android.annotation.SuppressLint;
import android.text.TextUtils;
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

/**
 * 最佳地点卡片
 */
public final class BestSpotCardAdapter extends HeadFootAdapter {
    public BestSpotCardAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    public final ArrayList<CardDetailResponse.CardItem> cards = new ArrayList<>();

    /**
     * A null or empty list leaves the current cards untouched, but notifyDataSetChanged still
     * runs, so this method cannot empty the list.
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
    @SuppressLint("SetTextI18n")
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        // If the lookup returns null, nothing is bound and the recycled row keeps the views it
        // last showed.
        CardDetailResponse.CardItem item = ListUtils.getOrNull(cards, position);
        if (item != null) {
            ((AsyncImageView) holder.findViewById(R.id.item_best_spot_cover_iv)).setUrl(item.getCover_img());
            ((TextView) holder.findViewById(R.id.item_best_spot_title_txt)).setText(item.getName());
            TextView distanceTxt = (TextView) holder.findViewById(R.id.item_card_tips_distance_tv);
            // Visibility depends on the raw distance, and INVISIBLE keeps the label's space in the
            // layout. For distance "1.2km" the text becomes "距离1.2km".
            distanceTxt.setVisibility(TextUtils.isEmpty(item.getDistance()) ? View.INVISIBLE : View.VISIBLE);
            distanceTxt.setText("距离" + item.getDistance());
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_best_spot, parent, false);
        return new BaseViewHolder(rootView);
    }
}
