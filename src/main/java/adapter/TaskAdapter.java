package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ChallengesDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The challenges of an activity in the challenge home's pop-up: name and fee, and what a tap does.
 * A challenge not joined yet, while the activity runs, is "开启挑战" and hands over its type and fee
 * (to order it); a joined one is "查看任务" and hands over the user's challenge and its type.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.Holder> {
    public List<ChallengesDetails> items = new ArrayList<>();
    public boolean active;
    public OnTaskClickListener listener;

    public interface OnTaskClickListener {
        void onTaskClick(String challengeTypeId, String fund, String title);
    }

    public void setData(List<ChallengesDetails> items, boolean active) {
        this.items = items == null ? new ArrayList<>() : items;
        this.active = active;
    }

    public void setOnItemClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChallengesDetails item = items.get(position);
        String title = item.getJoined() ? "查看任务" : active ? "开启挑战" : "报名已结束";
        holder.title.setText(item.getName());
        holder.sub.setText("￥" + item.getAmount() + "  " + title);
        holder.itemView.setOnClickListener(v -> {
            if (listener == null || (!item.getJoined() && !active)) {
                return;
            }
            if (item.getJoined()) {
                listener.onTaskClick(item.getChallengeId(), item.getChallengeTypeId(), title);
            } else {
                listener.onTaskClick(item.getChallengeTypeId(), item.getAmount(), title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView sub;

        public Holder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.challengeRowTitle);
            sub = itemView.findViewById(R.id.challengeRowSub);
        }
    }
}
