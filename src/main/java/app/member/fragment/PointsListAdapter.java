/*
 * Fills rows of a footer list adapter with order point entries, writing title, time, point and
 * order text into the item_member_points_list layout.
 */
package app.member.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;

import app.recycler.FooterListAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PointsListAdapter extends FooterListAdapter<OrderPointItem> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member_points_list;
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable OrderPointItem item) {
        // A null item leaves the row's text views as they were, so a recycled row keeps the text
        // of its earlier item.
        if (item != null) {
            TextView textView = (TextView) holder.findViewById(R.id.title);
            textView.setText(item.getTitle());
            textView = (TextView) holder.findViewById(R.id.time);
            textView.setText(item.getTime());
            textView = (TextView) holder.findViewById(R.id.point);
            textView.setText(item.getPoint());
            textView = (TextView) holder.findViewById(R.id.order);
            textView.setText(item.getOrder());
        }

    }

    /**
     * The list only needs its RecyclerView. The other constructor arguments are passed as the
     * fixed values shown.
     */
    public PointsListAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
    }
}
