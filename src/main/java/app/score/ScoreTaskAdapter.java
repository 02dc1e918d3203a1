/*
 * Shows score tasks in one of two layouts, chosen for the whole list by mode. setData(mode, tasks)
 * picks task rows (item_list_score_jifen) when mode equals taskViewType and prize rows
 * (item_list_score_prize) otherwise. Both layouts show a cover, a name, a button and a
 * description. Task rows add a completion count, and prize rows switch the button between a
 * completed state and a clickable one. Button taps go to the listener set with
 * setOnTaskClickListener, carrying the bound task.
 */
package app.score;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.activityTask;
import com.norlebex.greenway.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util3.ScreenUtils;

public class ScoreTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by setData and compared against taskViewType to choose the layout of every row.
     */
    public int mode;
    /**
     * View type ids returned by getItemViewType. Any mode other than 1 falls to prizeViewType, so
     * setData(2, list) and setData(0, list) both give prize rows.
     */
    public int taskViewType = 1;
    public int prizeViewType = 2;

    public List<activityTask> tasks = new ArrayList<>();

    /**
     * Overwritten on each create and bind, so it refers to the most recently handled task holder
     * rather than to one row.
     */
    public TaskViewHolder taskHolder;

    public PrizeViewHolder prizeHolder;

    public OnTaskClickListener listener;

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mode == taskViewType) {
            return taskViewType;
        } else {
            return prizeViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final activityTask task = ListUtils.getOrNull(tasks, position);

        // Branching on the holder's own view type keeps the cast matched to the holder built in
        // onCreateViewHolder.
        if (holder.getItemViewType() == taskViewType) {
            taskHolder = (TaskViewHolder) holder;
            if (task != null) {
                Context context = taskHolder.itemView.getContext();
                ScreenUtils.loadImage(context, task.getCover(), taskHolder.coverImage);

                taskHolder.nameView.setText(task.getName());
                taskHolder.buttonView.setText(task.getButton());
                taskHolder.descView.setText(task.getDesc());
                // Shows the completion count; for example, a total of 12 gives 已有12人完成.
                taskHolder.peopleView.setText("已有" + task.getTotal() + "人完成");
                // The task is captured at bind time, so a tap reports the task bound to this row.
                taskHolder.buttonView.setOnClickListener(view -> {
                    listener.onTaskClick(task);
                });
            }
        } else {
            prizeHolder = (PrizeViewHolder) holder;
            final Context context = prizeHolder.itemView.getContext();
            ScreenUtils.loadImage(context, task.getCover(), prizeHolder.coverImage);
            prizeHolder.nameView.setText(task.getName());
            prizeHolder.buttonView.setText(task.getButton());
            prizeHolder.descView.setText(task.getDesc());
            // Completed tasks get the grey background, the fixed text 已完成 and no click listener.
            // Removing the listener matters because recycled rows keep the one set for an earlier
            // task.
            if (task.getStatus() == true) {
                prizeHolder.buttonView.setBackgroundResource(R.drawable.challenge_home_btn_huise);
                prizeHolder.buttonView.setText("已完成");
                prizeHolder.buttonView.setOnClickListener(null);
            } else {
                // Restores the background saved when the holder was made, undoing the grey one a
                // recycled row may carry.
                prizeHolder.buttonView.setBackground(prizeHolder.defaultButtonBackground);
                prizeHolder.buttonView.setOnClickListener(view -> {
                    listener.onTaskClick(task);
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the layout from the view type computed in getItemViewType.
        if (viewType == taskViewType) {
            taskHolder = new TaskViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_score_jifen
                            , parent, false));

            return taskHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_score_prize, parent, false);

            prizeHolder = new PrizeViewHolder(view);

            return prizeHolder;
        }
    }

    /**
     * Replaces mode and list without notifying the adapter, so the caller needs to refresh.
     * Changing mode then changes the layout of every row at once.
     */
    public void setData(int mode, List<activityTask> tasks) {
        this.mode = mode;
        this.tasks = tasks;
    }

    public void setOnTaskClickListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public interface OnTaskClickListener {
        void onTaskClick(activityTask task);
    }

    public static class TaskViewHolder extends RecyclerView.ViewHolder {

        public AsyncImageView coverImage;
        public AsyncImageView descImage;
        public TextView nameView;

        public TextView peopleView;
        public TextView buttonView;

        public TextView descView;

        public TaskViewHolder(@NotNull View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_cover);
            descImage = itemView.findViewById(R.id.iv_desc);

            peopleView = itemView.findViewById(R.id.tv_people);
            nameView = itemView.findViewById(R.id.tv_name);
            buttonView = itemView.findViewById(R.id.tv_btn);
            descView = itemView.findViewById(R.id.tv_desc);

        }
    }

    public static class PrizeViewHolder extends RecyclerView.ViewHolder {

        public AsyncImageView coverImage;
        public AsyncImageView descImage;
        public TextView nameView;

        public TextView buttonView;

        public TextView descView;

        /**
         * Captured right after buttonView is found, before any bind changes it, so it keeps the
         * layout's original button background for later restores.
         */
        public Drawable defaultButtonBackground;

        public PrizeViewHolder(@NotNull View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_cover_prize);
            descImage = itemView.findViewById(R.id.iv_desc_prize);

            nameView = itemView.findViewById(R.id.tv_name_prize);
            buttonView = itemView.findViewById(R.id.tv_btn_prize);
            defaultButtonBackground = buttonView.getBackground();
            descView = itemView.findViewById(R.id.tv_desc_prize);
        }
    }

}
