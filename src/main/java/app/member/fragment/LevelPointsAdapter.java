/*
 * Fills each row of a footer-capable list with one PointTimeTitle record. Every position uses the
 * same row layout, and the title, time and point text views are set from the item's getters.
 */
package app.member.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.recycler.FooterListAdapter;

public final class LevelPointsAdapter extends FooterListAdapter<PointTimeTitle> {

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable PointTimeTitle item) {
        // A null item is skipped, so the row's text views keep whatever they last showed.
        if (item != null) {
            TextView title = (TextView) holder.findViewById(R.id.title);
            TextView time = (TextView) holder.findViewById(R.id.time);
            TextView point = (TextView) holder.findViewById(R.id.point);

            title.setText(item.getTitle());
            time.setText(item.getTime());
            point.setText(item.getPoint());
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_member_level_points_list;
    }

    public LevelPointsAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
    }
}
