/*
 * Lists goods in a RecyclerView, with one item_list_score_goods row per entry showing a cover, a
 * name and a price line. The caller hands in the list with setGoods and a click callback with
 * setOnGoodsClickListener. Tapping a row's image reports that item's goods id.
 */
package app.score;

import androidx.annotation.NonNull;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.goods;
import com.norlebex.greenway.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

    /**
     * Held by reference: setGoods swaps in the caller's list without copying it.
     */
    public List<goods> goods = new ArrayList<>();
    public String label;

    /**
     * Called from the image click set up in onBindViewHolder, so it has to be set before a user
     * taps.
     */
    public OnGoodsClickListener listener;

    /**
     * There is a single row type, so every position uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
        final goods item = ListUtils.getOrNull(goods, position);
        Context context = holder.itemView.getContext();
        if (item != null) {
            holder.giftImage.setUrl(item.getCover());
            holder.descView.setText(item.getName());

            // The price text is chosen by string comparison. A price of 0, 0.0 or 0.00 shows
            // points only, for example 100积分. Otherwise, points of 0 show the price only, for
            // example ￥12.5, and anything else shows both, for example ￥12.5 + 100积分. Other zero
            // spellings such as 0.000 count as a real price.
            if (item.getPriceStr().equals("0") || item.getPriceStr().equals("0.0") || item.getPriceStr().equals("0.00")) {
                holder.scoreView.setText(item.getPointsNum() + "积分");
            } else {
                if (item.getPointsNum().equals("0")) {
                    holder.scoreView.setText("￥" + item.getPriceStr());
                } else {
                    holder.scoreView.setText("￥" + item.getPriceStr() + " + " + item.getPointsNum() + "积分");
                }

            }

            // The item is captured at bind time, so the click reports the goods id of the item
            // bound to this row.
            holder.giftImage.setOnClickListener(view -> {
                listener.onGoodsClick(item.getGoodsId());
            });
        }

    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_score_goods, parent, false);

        return new GoodsViewHolder(view);
    }

    /**
     * Replaces the list reference but does not notify the adapter, so the caller has to refresh
     * after calling it.
     */
    public void setGoods(List<com.norlebex.greenway.network.model.goods> goods) {
        this.goods = goods;
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.listener = listener;
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(Long id);
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        public AsyncImageView giftImage;
        public TextView descView;

        public TextView scoreView;

        public GoodsViewHolder(@NotNull View itemView) {
            super(itemView);

            giftImage = itemView.findViewById(R.id.iv_gift);

            descView = itemView.findViewById(R.id.tv_desc);

            scoreView = itemView.findViewById(R.id.tv_score);
        }
    }
}
