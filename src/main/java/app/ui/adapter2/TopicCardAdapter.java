/*
 * Header/footer-capable RecyclerView adapter that shows topic cards. It owns its own list, which
 * is filled from updateItems. Each row shows a cover image loaded by URL and a bold title with a
 * '#' prefix.
 */
package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.TypeVoItem;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.nav.AppExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;

public final class TopicCardAdapter extends HeadFootAdapter {
    /**
     * Owned by the adapter. updateItems copies entries into it, so later changes to the caller's
     * list do not show here.
     */
    public final ArrayList<TypeVoItem> items = new ArrayList();

    /**
     * A null or empty argument keeps the current items, yet the adapter still calls
     * notifyDataSetChanged, so the same cards are rebound.
     */
    public void  updateItems(@Nullable List<TypeVoItem> badges) {
        if (badges != null && !badges.isEmpty()) {
            this.items.clear();
            this.items.addAll(badges);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return this.items.size();
    }

    @Override
    @android.annotation.SuppressLint("SetTextI18n")
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // When no item comes back for this position, the views are left untouched and a recycled
        // holder keeps its previous card.
        TypeVoItem item = (TypeVoItem) ListUtils.getOrNull(this.items, position);
        if (item != null) {
            ((AsyncImageView)holder.findViewById(R.id.item_card_scenic_cover_iv)).setUrl(item.getImage());
            TextView title = (TextView) holder.findViewById(R.id.item_card_scenic_title_txt);
            AppExtensionsKt.makeBold(title);
            // The char '#' joined with a String gives a String, so a name of "Hiking" shows as
            // "#Hiking", and a null name shows as "#null".
            title.setText('#' + item.getName());

        }

    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int holderType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflated with attachToRoot false so the RecyclerView can attach the card itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_topics, parent, false);
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        Intrinsics.checkExpressionValueIsNotNull(rootView, "rootView");
        return new BaseViewHolder(rootView);
    }

    public TopicCardAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
    }
}
