/*
 * Lists prize records, with one item_list_score_myprize row per entry showing a cover, a name and
 * a time text. Each row's done button calls the listener set through setOnPrizeClickListener with
 * the record's rid and the position the row was bound at.
 */
package app.score;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.prizeList;
import com.norlebex.greenway.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;

public class PrizeAdapter extends RecyclerView.Adapter<PrizeAdapter.PrizeRecordViewHolder> {


    /**
     * Shared by reference with whatever setPrizes received rather than copied.
     */
    public List<prizeList> prizes = new ArrayList<>();


    public PrizeAdapter.OnPrizeClickListener listener;

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PrizeRecordViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Binding is skipped when no item comes back for the position.
        final prizeList prizeItem = ListUtils.getOrNull(prizes, position);

        Context context = holder.itemView.getContext();
        if (prizeItem != null) {
            holder.giftImage.setUrl(prizeItem.getCover());
            holder.descView.setText(prizeItem.getName());;

            holder.timeView.setText(prizeItem.getDatetime());

            // The position comes from the bind call rather than being read at click time, hence
            // the lint suppression. If rows shift without a rebind, the listener receives the
            // position from the last bind.
            holder.doneView.setOnClickListener(view -> {
                    listener.onPrizeExchange(prizeItem.getRid(),position);
            });


        }
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    @NonNull
    @Override
    public PrizeRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_score_myprize, parent, false);

        return new PrizeAdapter.PrizeRecordViewHolder(view);
    }

    /**
     * Swaps the list without notifying the adapter, so the caller has to refresh afterwards.
     */
    public void setPrizes(List<prizeList> prizes) {
        this.prizes = prizes;
    }

    public void setOnPrizeClickListener(PrizeAdapter.OnPrizeClickListener listener) {
        this.listener = listener;
    }

    public interface OnPrizeClickListener {
        void onPrizeExchange(String id,int position);
    }

    public static class PrizeRecordViewHolder extends RecyclerView.ViewHolder {

        public AsyncImageView giftImage;
        public TextView descView;

        public TextView timeView;

        public TextView doneView;

        public PrizeRecordViewHolder(@NotNull View itemView) {
            super(itemView);

            giftImage = itemView.findViewById(R.id.iv_gift);

            descView = itemView.findViewById(R.id.tv_desc);

            timeView = itemView.findViewById(R.id.tv_time);

            doneView = itemView.findViewById(R.id.tv_done);
        }
    }
}
