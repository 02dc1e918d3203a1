/*
 * Binds park route entries to tab views, showing each route's title and a formatted line of
 * viewing hours and mileage. The entry whose position equals selectedPosition is colored green,
 * while the others use grey tones.
 */
package app.park2;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ParkRes;


import app.recycler.LoopAdapter;
import app.util3.AppResources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 公园路线标签列表，选中的标签高亮显示
 */
public final class ParkRouteTabAdapter extends LoopAdapter<ParkRes> {
    /**
     * Defaults to 0, so the first position is highlighted until this is set.
     */
    public int selectedPosition;

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Only stores the value and rebinds no item, so colors change only after the adapter rebinds
     * its items.
     */
    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_map_park_route_tab;
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder baseViewHolder, int position, @Nullable ParkRes item) {
        // A null item leaves the holder's views as they were.
        if (item != null) {
            final TextView title = (TextView) baseViewHolder.findViewById(R.id.title);
            title.setText(item.getTitle());
            final TextView explain = (TextView) baseViewHolder.findViewById(R.id.explain);
            String string = AppResources.getString(R.string.map_guide_route_tab);
            // The resource string receives viewing hours, then mileage, so its placeholders must
            // take them in that order.
            final String format = String.format(string, item.getViewingHours(), item.getMileage());
            explain.setText(format);
            if (selectedPosition == position) {
                title.setTextColor(AppResources.getColor2(R.color.color_2eba73));
                explain.setTextColor(AppResources.getColor2(R.color.color_2eba73));
            } else {
                title.setTextColor(AppResources.getColor2(R.color.color_262626));
                explain.setTextColor(AppResources.getColor2(R.color.color_787878));
            }
        }
    }
}
