/*
 * Binds a list of CommitData records to RecyclerView rows, each showing a creation time and a
 * crowd-level label with a matching background. setCommits replaces the list, and getItemCount and
 * onBindViewHolder both read it. Rows are inflated from item_list_camping_commit, and
 * CommitViewHolder looks up their two text views once per row.
 */
package camping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.CommitData;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;

public class CommitAdapter extends RecyclerView.Adapter<CommitAdapter.CommitViewHolder> {


    public OnItemClickListener2 listener;
    public List<CommitData> commits = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull CommitViewHolder holder, int position) {
        // The item comes through ListUtils.getItem instead of commits.get, and the null check
        // below skips binding when nothing is returned.
        CommitData commitData = ListUtils.getItem(commits, position);
        holder.itemView.getContext();
        if (commitData != null) {
            holder.timeView.setText(commitData.getCreatedAt());
            // The degree string selects both the label text and the background drawable. A value
            // outside the four cases falls to default and sets neither, so the row keeps whatever
            // the recycled view showed before.
            switch (commitData.getDegree()) {
                case "CROWDED":
                    holder.statusView.setText("客流爆满");
                    holder.statusView.setBackgroundResource(R.drawable.bg_camping_full);
                    break;
                case "COMMON":
                    holder.statusView.setText("客流一般");
                    holder.statusView.setBackgroundResource(R.drawable.bg_camping_common);
                    break;
                case "SPARSE":
                    holder.statusView.setText("客流稀少");
                    holder.statusView.setBackgroundResource(R.drawable.bg_camping_little);
                    break;
                case "UNKNOWN":
                    holder.statusView.setText("客流未知");
                    holder.statusView.setBackgroundResource(R.drawable.bg_camping_unknown);
                    break;
                default:
            }
        }

    }

    @Override
    public int getItemCount() {
        return commits.size();
    }

    @NonNull
    @Override
    public CommitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_camping_commit, parent, false);
        return new CommitViewHolder(view);
    }


    /**
     * The field becomes the caller's own list, so the caller's later edits are seen by
     * getItemCount and binding. No change notification is sent here, so the caller has to refresh
     * the adapter.
     */
    public void setCommits(List<CommitData> commits) {
        this.commits.clear();
        this.commits = commits;
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    /**
     * Finds tv_time and tv_status once when the row is created, so binding only sets text and
     * backgrounds.
     */
    public static class CommitViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView statusView;

        public CommitViewHolder(@org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            statusView = itemView.findViewById(R.id.tv_status);

        }

    }

    public interface OnItemClickListener2 {
        void onItemClick(String mTitle, int position);
    }
}
