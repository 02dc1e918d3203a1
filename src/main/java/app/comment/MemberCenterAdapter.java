/*
 * Renders a list of TaskItem rows in three layouts: section titles, tasks and small empty spacers.
 * getItemViewTypeImpl turns each item's type into an int view type. getItemLayoutId turns that int
 * into a layout, and bindItem fills only title and task rows. Task rows show an icon, a title, a
 * subtitle built from the description and grade, and a button that opens the task's address.
 */
package app.comment;

import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import app.nav.AppExtensionsKt;
import app.util3.UrlSchemeDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MemberCenterAdapter extends app.recycler.ListDataAdapter<TaskItem> {
    
    public MemberCenterAdapter(@org.jetbrains.annotations.NotNull()
    androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(recyclerView);
    }
    
    @java.lang.Override()
    public int getItemViewTypeImpl(int position) {
        TaskItemType itemType = getItem(position).getItemType();
        // TYPE_EMPTY keeps 3, and TYPE_TOP_EMPTY and TYPE_BOTTOM_EMPTY fall to 0. Both values get
        // the empty spacer layout.
        int viewType = 3;
        switch (itemType) {
            case TYPE_TITLE:
                viewType = 1;
                break;
            case TYPE_TASK:
                viewType = 2;
                break;
            case TYPE_EMPTY:
                break;
            default:
                viewType = 0;
                break;
        }
        return viewType;
    }
    
    @java.lang.Override()
    public void bindItem(@org.jetbrains.annotations.NotNull()
    com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder holder, int position, @org.jetbrains.annotations.Nullable()
    TaskItem item) {
        if (item != null) {
            switch (item.getItemType()) {
                case TYPE_TITLE:
                    ((TextView) holder.findViewById(R.id.taskTitle)).setText(item.getTaskTitle());
                    break;
                case TYPE_TASK: {
                    ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getTaskIcon());
                    ((TextView) holder.findViewById(R.id.taskTitle)).setText(item.getTaskTitle());
                    String taskDescribe = item.getTaskDescribe();
                    // A description "Daily" with grade "+10" gives "Daily | +10". An empty
                    // description gives just "+10".
                    String subTitle = taskDescribe.length() == 0 ? item.getTaskGradeNum()
                            : taskDescribe + " | " + item.getTaskGradeNum();
                    ((TextView) holder.findViewById(R.id.taskSubTitle)).setText(subTitle);
                    View view = holder.findViewById(R.id.carryOut);
                    // The button is hidden when the address is empty, but the click handler below
                    // is attached either way.
                    view.setVisibility(item.getTaskAddress().length() > 0 ? View.VISIBLE : View.GONE);
                    AppExtensionsKt.onClick(view, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // The address goes to the URL-scheme dispatcher along with the
                            // button's context. It comes from the item captured at this bind.
                            UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(view.getContext(), item.getTaskAddress());
                            return Unit.INSTANCE;
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        }
    }
    
    @java.lang.Override()
    public int getItemLayoutId(int viewType) {
        // View type 1 uses the title layout and 2 the task layout. Every other value, such as 0 or
        // 3, gets the 6dp empty layout.
        return viewType != 1 ? viewType != 2 ? R.layout.item_empty_6dp_view : R.layout.item_member_center_task_view
                : R.layout.item_member_center_task_title_view;
    }
}
