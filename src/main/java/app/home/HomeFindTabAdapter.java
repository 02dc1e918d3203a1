package app.home;

import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.ITab;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import java.util.List;

import app.recycler.LoopAdapter;
import app.util3.AppUtils;

/** The tab row of a feed type view: each tab's name, green while selected, grey otherwise. */
public final class HomeFindTabAdapter extends LoopAdapter<ITab> {

    @Override
    public void bindItem(BaseViewHolder holder, int position, ITab tab) {
        if (tab != null) {
            TextView text = (TextView) holder.findViewById(R.id.tab);
            text.setText(tab.getTabName());
            text.setBackgroundResource(tab.isTabSelected() ? R.drawable.bg_green_corner_14dp : R.drawable.bg_grey_corner_14dp);
            text.setTextColor(AppUtils.getColor(tab.isTabSelected() ? R.color.white : R.color.color_787878));
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_route_tab;
    }

    /** Shows the tabs again after their selection changed. */
    public void updateTabs(List<? extends ITab> tabs) {
        setItems(tabs);
    }
}
