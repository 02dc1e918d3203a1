/*
 * Shows a list of record entries, with one item_list_score_record row each displaying a cover, a
 * name and a time text. The list is replaced with setRecords and shown as it is.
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
import com.norlebex.greenway.network.model.recordTask;
import com.norlebex.greenway.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {


    /**
     * Taken by reference from setRecords, and the row count follows its size.
     */
    public List<recordTask> records = new ArrayList<>();


    public RecordAdapter.OnRecordClickListener listener;

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        // No views are set when the lookup yields null for the position, so the row keeps its
        // earlier content.
        final recordTask item = ListUtils.getOrNull(records, position);

        Context context = holder.itemView.getContext();
        if (item != null) {
            holder.giftImage.setUrl(item.getCover());
            holder.descView.setText(item.getName());;

            holder.timeView.setText(item.getDatetime());
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_score_record, parent, false);

        return new RecordViewHolder(view);
    }

    /**
     * Does not notify the adapter, so the caller must trigger a refresh after replacing the list.
     */
    public void setRecords(List<recordTask> records) {
        this.records = records;
    }

    public void setOnRecordClickListener(RecordAdapter.OnRecordClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecordClickListener {
        void onRecordClick(String id,int position);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        public AsyncImageView giftImage;
        public TextView descView;

        public TextView timeView;

        /**
         * Looks up the three views once at creation so that binds do not search the view tree each
         * time.
         */
        public RecordViewHolder(@NotNull View itemView) {
            super(itemView);

            giftImage = itemView.findViewById(R.id.iv_gift);

            descView = itemView.findViewById(R.id.tv_desc);

            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
