/*
 * Shows scenic-area cards in a HeadFootAdapter list, keeping them in the public cards list that
 * setCards replaces and getItemCountImpl counts. Each row inflates item_card_scenic and binds the
 * cover and name. It then picks one of two detail views by the card's type: a tag strip for type
 * "2" and a distance label for any other type.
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
import com.norlebex.greenway.widget.SingleLineTagView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util3.ListUtils;

/**
 * 景区卡片
 */
public final class ScenicCardAdapter extends HeadFootAdapter {
    public final ArrayList<CardDetailResponse.CardItem> cards = new ArrayList<>();

    /**
     * Only a non-empty list replaces the stored cards; null or empty input keeps them, but the
     * adapter is refreshed either way.
     */
    public final void setCards(@Nullable List<CardDetailResponse.CardItem> cards) {
        if (cards != null && !cards.isEmpty()) {
            this.cards.clear();
            this.cards.addAll(cards);
        }
        notifyDataSetChanged();
    }

    public ScenicCardAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemCountImpl() {
        return this.cards.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        // Positions whose lookup gives null are left unbound.
        CardDetailResponse.CardItem item = ListUtils.getOrNull(cards, position);
        if (item != null) {
            ((AsyncImageView) holder.findViewById(R.id.item_card_scenic_cover_iv)).setUrl(item.getCover_img());
            ((TextView) holder.findViewById(R.id.item_card_scenic_title_txt)).setText(item.getName());
            TextView distance_txt = (TextView) holder.findViewById(R.id.item_card_scenic_distance_tv);
            SingleLineTagView tagsStv = (SingleLineTagView) holder.findViewById(R.id.item_card_scenic_tags_stv);
            // The type is compared as the string "2", and any other value, null included, takes
            // the distance branch. Both branches set the visibility of both views because a
            // recycled row may still carry the other branch's state.
            if (Objects.equals(item.getType(), "2")) {
                distance_txt.setVisibility(View.GONE);
                tagsStv.setVisibility(View.VISIBLE);
                tagsStv.setData(item.getTags());
            } else {
                tagsStv.setVisibility(View.GONE);
                distance_txt.setVisibility(View.VISIBLE);
                // The distance is shown exactly as given, with no prefix added.
                distance_txt.setText(item.getDistance());
            }
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_scenic, parent, false);
        return new BaseViewHolder(rootView);
    }
}
