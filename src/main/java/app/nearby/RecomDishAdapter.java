/*
 * Shows recommended dishes as cards. updateData swaps in a new list, onCreateViewHolderImpl
 * inflates item_card_nearby, and onBindViewHolderImpl writes each dish's image, name and price
 * into the card. The list is created together with the adapter, so the item count is zero until
 * the first non-empty update.
 */
package app.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.RecomDishesVoItem;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;

public final class RecomDishAdapter extends HeadFootAdapter {
    public final ArrayList<RecomDishesVoItem> items = new ArrayList<>();

    /**
     * Items are replaced only for a non-null, non-empty list; otherwise the old dishes stay, and
     * notifyDataSetChanged is still called.
     */
    public final void updateData(@org.jetbrains.annotations.Nullable List<RecomDishesVoItem> dishes) {
        if (dishes != null && !dishes.isEmpty()) {
            this.items.clear();
            this.items.addAll(dishes);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolderImpl(@org.jetbrains.annotations.NotNull BaseViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecomDishesVoItem data = (RecomDishesVoItem) ListUtils.getOrNull(this.items, position);
        // When the lookup yields null, no view is touched, so a recycled card keeps whatever it
        // last showed.
        if (data != null) {
            ((AsyncImageView)holder.findViewById(R.id.item_card_scenic_cover_iv)).setUrl(data.getImg());
            ((TextView)holder.findViewById(R.id.item_card_scenic_title_txt)).setText(data.getName());
            ((TextView)holder.findViewById(R.id.item_card_scenic_money)).setText(String.valueOf(data.getPrice()));
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public BaseViewHolder onCreateViewHolderImpl(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_nearby, parent, false);
        Object companion = BaseViewHolder.Companion;
        Intrinsics.checkNotNullExpressionValue(itemView, "rootView");
        return new BaseViewHolder(itemView);
    }

    /**
     * The RecyclerView goes to HeadFootAdapter and is then checked for null; this class keeps no
     * reference to it.
     */
    public RecomDishAdapter(@org.jetbrains.annotations.NotNull RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }
}
