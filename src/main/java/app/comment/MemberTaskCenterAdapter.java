/*
 * Adapter for the member task center, where each TaskItem is a title row, a task row or one of
 * three spacer rows. The item type enum maps to a view type number, which picks the layout; only
 * title and task rows bind data. Task rows wire a carry-out button through CarryOutClick, and
 * title and top-spacer rows report as swipeable.
 */
package app.comment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.nav.AppExtensionsKt;
import app.recycler.ListDataAdapter;
import app.recycler.SwipeFilter;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.NoWhenBranchMatchedException;

public final class MemberTaskCenterAdapter extends ListDataAdapter<TaskItem> implements SwipeFilter {
    public MemberTaskCenterAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemViewTypeImpl(int position) {
        // Each TaskItemType gets its own number from 1 to 5; getItemLayoutId relies on these
        // numbers, so the two switches must change together.
        switch (getItem(position).getItemType()) {
            case TYPE_TITLE:
                return 1;
            case TYPE_TASK:
                return 2;
            case TYPE_EMPTY:
                return 3;
            case TYPE_TOP_EMPTY:
                return 4;
            case TYPE_BOTTOM_EMPTY:
                return 5;
            default:
                // Reached for any enum constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public boolean canSwipe(int position) {
        final TaskItemType it = getItem(position).getItemType();

        return it == TaskItemType.TYPE_TITLE || it == TaskItemType.TYPE_TOP_EMPTY;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.item_member_center_task_title_view;
            case 2:
                return R.layout.item_member_task_center_view;
            case 3:
                return R.layout.item_empty_6dp_view;
            default:
                // View types 4 and 5, the top and bottom spacers, share the 20dp empty layout.
                return R.layout.item_empty_20dp_view;
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, TaskItem item) {
        if (item == null) {
            return;
        }

        switch (item.getItemType()) {
            case TYPE_TITLE:
                ((TextView) holder.findViewById(R.id.taskTitle)).setText(item.getTaskTitle());
                break;
            // The subtitle is the points alone when the description is empty, otherwise
            // description, a bar and points; e.g. "Walk 5 km" and "+20" give "Walk 5 km | +20".
            case TYPE_TASK:
                ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getTaskIcon());
                ((TextView) holder.findViewById(R.id.taskTitle)).setText(item.getTaskTitle());
                ((TextView) holder.findViewById(R.id.taskSubTitle)).setText(item.getTaskDescribe().isEmpty() ? item.getTaskPoints()
                        : item.getTaskDescribe() + " | " + item.getTaskPoints());

                final View view = holder.findViewById(R.id.carryOut);
                // The button is shown only for a non-empty task address.
                view.setVisibility(item.getTaskAddress().length() > 0 ? View.VISIBLE : View.GONE);
                AppExtensionsKt.setThrottledClick(view, new CarryOutClick(view, item));
                break;
            default:
                break;
        }
    }
}
