/*
 * Binds car-park records into the common map detail card, one page per park. setData turns looping
 * on for lists of two or more parks before the base adapter stores the data. bindData fills in the
 * image, name, distance and a flow-laid label list. It then wires the navigate, share and close
 * buttons to the OnCommonViewClick supplied at construction. The label RecyclerView inside each
 * holder is configured once and reused across binds.
 */
package map.guide.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;
import app.recycler.BaseRecyclerAdapter;
import app.recycler.SpacingItemDecoration;
import app.util3.AppResources;
import app.util3.DrawableUtils;
import app.util3.LocationUtil;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ParkRes;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager;
import home.adapter.RouteLabelAdapter;
import java.util.List;
import kotlin.Unit;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 停车数据适配
 */
public final class CommonViewAdapter extends BaseRecyclerAdapter<ParkRes> {

    /**
     * Receives every button action; the adapter itself never navigates, shares or closes anything.
     */
    @NotNull
    private final OnCommonViewClick onViewClick;

    public CommonViewAdapter(@NotNull OnCommonViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    @Override
    public void setData(@Nullable List<ParkRes> data) {
        // A null list counts as empty, so loop mode is enabled only when two or more parks are
        // present, and it is set before the base class receives the data.
        int size = data != null ? data.size() : 0;
        setLoop(size > 1);
        super.setData(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.view_map_common_detail;
    }

    @Override
    public void bindData(@NotNull BaseViewHolder holder, int position, @Nullable ParkRes item) {
        if (item != null) {
            RecyclerView recyclerView = holder.findViewById(R.id.labelRecyclerView);
            // Holders are recycled, so this setup runs only the first time the label list has no
            // adapter; repeating it would stack another spacing decoration on every rebind.
            if (recyclerView.getAdapter() == null) {
                RecyclerViewConfigKt.configRecyclerView(recyclerView, new FlowLayoutManager(true));
                recyclerView.setAdapter(new RouteLabelAdapter());
                int space = (int) DrawableUtils.dpToPx(4);
                recyclerView.addItemDecoration(new SpacingItemDecoration(space));
            }
            ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getImage());
            ((TextView) holder.findViewById(R.id.title)).setText(item.getName());
            TextView distanceView = holder.findViewById(R.id.distance);
            // 12 为默认参数掩码：后两个坐标取默认值
            distanceView.setText(String.format(AppResources.getString(R.string.map_guide_wc_list2), AppExtensionsKt.formatTwo(LocationUtil.getDistance$default(LocationUtil.INSTANCE, item.getLatitude(), item.getLongitude(), 0.0, 0.0, 12, null))));
            AppExtensionsKt.expandTouchArea(distanceView, GreenwayApplication.Companion.getTouchAreaSize());

            // Labels are updated only when the cast yields a RouteLabelAdapter.
            RouteLabelAdapter labelAdapter = AppExtensionsKt.castOrNull(recyclerView.getAdapter());
            if (labelAdapter != null) {
                String tags = item.getTags();
                // Tags are comma-separated: "a,b" becomes [a, b], an empty string becomes a single
                // empty item, and null tags pass null to setItems.
                labelAdapter.setItems(tags != null ? StringsKt.split(tags, new String[]{","}, false, 0) : null);
            }

            // 导航
            AppExtensionsKt.setThrottledClick(holder.findViewById(R.id.navigation), () -> {
                onViewClick.onNavigate(item);
                return Unit.INSTANCE;
            });
            // 分享
            AppExtensionsKt.setThrottledClick(holder.findViewById(R.id.shareBtn), () -> {
                onViewClick.onShare(item);
                return Unit.INSTANCE;
            });
            // 关闭
            AppExtensionsKt.setThrottledClick(holder.findViewById(R.id.close), () -> {
                onViewClick.onClose(item);
                return Unit.INSTANCE;
            });

        }
    }

}
