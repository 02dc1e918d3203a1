/*
 * Lists tasks in a RecyclerView, each row showing the task name and a join button that reports the
 * task id and row position to the registered listener. A finished task shows a fixed done label,
 * the done background and an unclickable button. An open task gets back the button text and
 * background that were captured when its holder was built, which matters because holders are
 * recycled. A status string stored alongside the data turns every row grey and unclickable when it
 * equals FAIL_TIMEOUT, ignoring case.
 */
package adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.ListUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Tasks;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {
    public List<Tasks> tasks = new ArrayList<>();
    public OnTaskClickListener listener;
    /**
     * Must be set through setData before the first bind, because onBindViewHolder calls
     * equalsIgnoreCase on it.
     */
    public String status;

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_rv_home, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        Tasks task = ListUtils.getOrNull(tasks, position);
        holder.itemView.getContext();
        if (task != null) {
            holder.nameView.setText(task.getName());
            if (task.getDone()) {
                holder.joinButton.setText("已完成");
                holder.joinButton.setClickable(false);
                holder.joinButton.setBackgroundResource(R.drawable.bg_driver_group_card_done);
            } else {
                // Restores the captured defaults, since a recycled holder may still carry the done
                // text and background from another task.
                holder.joinButton.setText(holder.defaultJoinText);
                holder.joinButton.setBackground(holder.defaultJoinBackground);
                holder.joinButton.setClickable(true);
                // The listener must be registered before the button is tapped. The position used
                // is the one captured at bind time.
                holder.joinButton.setOnClickListener(v -> listener.onTaskClick(task.getId(), position));
            }
            // Runs after the done/open branch so that it overrides it: with status "fail_timeout",
            // even an open task's button is made unclickable and gets the done background.
            if (status.equalsIgnoreCase("FAIL_TIMEOUT")) {
                holder.taskLayout.setClickable(false);
                holder.nameView.setTextColor(Color.parseColor("#ffffff"));
                holder.joinButton.setBackgroundResource(R.drawable.bg_driver_group_card_done);
                holder.taskLayout.setBackgroundResource(R.drawable.bg_job_task_huise);
                holder.joinButton.setClickable(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Clears the old list, swaps in the new one by reference and then stores status. No notify
     * call is made here.
     */
    public void setData(List<Tasks> tasks, String status) {
        this.tasks.clear();
        this.tasks = tasks;
        for (int i = 0; i < this.tasks.size(); i++) {

        }
        this.status = status;
    }


    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public interface OnTaskClickListener {
        void onTaskClick(String taskId, int position);
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView joinButton;
        public RelativeLayout taskLayout;
        private final CharSequence defaultJoinText;
        private final Drawable defaultJoinBackground;

        public TaskViewHolder(@NotNull View itemView) {
            super(itemView);
            joinButton = itemView.findViewById(R.id.tv_join);
            nameView = itemView.findViewById(R.id.tv_name);
            taskLayout = itemView.findViewById(R.id.rl_job_task);
            // Read from the freshly inflated layout before any bind changes them, so
            // onBindViewHolder has these values to restore for open tasks.
            defaultJoinText = joinButton.getText();
            defaultJoinBackground = joinButton.getBackground();

        }
    }
}
