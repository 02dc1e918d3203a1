/*
 * Adapter, built on FooterListAdapter, for member task rows that all share one layout with icon,
 * title, optional subtitle and description. The type given at construction is written into every
 * bound item, and highlightDescription switches the description to the color_2eba73 resource
 * colour.
 */
package app.comment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.FooterListAdapter;
import androidx.core.content.ContextCompat;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemberTaskListAdapter extends FooterListAdapter<ListItem> {

    /**
     * 是否高亮描述字段<br>
     * True：高亮、Else：正常色
     */
    public final boolean highlightDescription;

    /**
     * 显示类型
     */
    public final int type;

    public MemberTaskListAdapter(RecyclerView recyclerView, boolean highlightDescription, int type) {
        super(recyclerView, null, 2, null);

        this.highlightDescription = highlightDescription;
        this.type = type;
    }

    /**
     * 默认参数构造：mask 含 2 时 highlightDescription 取 false，含 4 时 type 取 1
     */
    public MemberTaskListAdapter(RecyclerView recyclerView, boolean highlightDescription, int type, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets both bits, so (6 & 2) != 0 gives false and (6 & 4) != 0 gives type
        // 1; the marker argument is ignored.
        this(recyclerView, (mask & 2) != 0 ? false : highlightDescription, (mask & 4) != 0 ? 1 : type);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member_task_list;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, ListItem item) {
        if (item == null) {
            return;
        }

        // Because this mutates the item, any later reader of the item's type sees the adapter's
        // value.
        item.setType(type);

        ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getIconImage());
        ((TextView) holder.findViewById(R.id.title)).setText(item.getTitle());

        final TextView subTitleView = (TextView) holder.findViewById(R.id.subTitle);
        subTitleView.setText(item.getSubTitle());
        // TextUtils.isEmpty treats null and empty alike, so a missing subtitle collapses its view
        // with GONE.
        subTitleView.setVisibility(TextUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE);

        final TextView descriptionView = (TextView) holder.findViewById(R.id.description);
        descriptionView.setText(item.getDescription());
        // The colour is set only when highlighting; otherwise the layout's colour is left as it
        // is.
        if (highlightDescription) {
            descriptionView.setTextColor(ContextCompat.getColor(descriptionView.getContext(), R.color.color_2eba73));
        }

        // INVISIBLE keeps the line's space; e.g. with three items only position 2 hides it.
        holder.findViewById(R.id.line).setVisibility(position == getItems().size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
