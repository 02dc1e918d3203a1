/*
 * Binds car-park records into the park detail card, with looping on when two or more parks are
 * present. bindData fills in the image, name, distance, a space-count line and a brief. It routes
 * the close, navigate and share buttons to the OnCommonViewClick passed in. The space-count line
 * is chosen from getVoiceMan, getHasDisabled and getHasThird, and a null free count is shown as 0.
 */
package map.guide.adapter;

import android.text.Html;
import android.widget.TextView;

import app.nav.AppExtensionsKt;
import app.recycler.BaseRecyclerAdapter;
import app.util3.AppResources;
import app.util3.LocationUtil;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ParkRes;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 停车详情
 */
public final class ParkingDetailAdapter extends BaseRecyclerAdapter<ParkRes> {

    /**
     * All three button actions are forwarded here together with the bound park.
     */
    @NotNull
    private final OnCommonViewClick onViewClick;

    public ParkingDetailAdapter(@NotNull OnCommonViewClick onViewClick) {
        this.onViewClick = onViewClick;
    }

    @Override
    public void setData(@Nullable List<ParkRes> data) {
        // Null data counts as zero parks, so looping is switched on only for two or more.
        int size = data != null ? data.size() : 0;
        setLoop(size > 1);
        super.setData(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.view_map_park_detail;
    }

    @Override
    public void bindData(@NotNull BaseViewHolder holder, int position, @Nullable ParkRes item) {
        if (item != null) {
            // 关闭
            AppExtensionsKt.setThrottledClick(holder.findViewById(R.id.close), () -> {
                onViewClick.onClose(item);
                return Unit.INSTANCE;
            });

            ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getImage());
            ((TextView) holder.findViewById(R.id.title)).setText(item.getName());

            TextView distanceView = holder.findViewById(R.id.distance);
            // 12 为默认参数掩码：后两个坐标取默认值
            distanceView.setText(String.format(AppResources.getString(R.string.map_guide_wc_list2), AppExtensionsKt.formatTwo(LocationUtil.getDistance$default(LocationUtil.INSTANCE, item.getLatitude(), item.getLongitude(), 0.0, 0.0, 12, null))));
            AppExtensionsKt.expandTouchArea(distanceView, GreenwayApplication.Companion.getTouchAreaSize());

            //车位数及空闲数
            if (item.getVoiceMan() != null && item.getHasDisabled() > 0 && item.getHasThird() > 0) {
                ((TextView) holder.findViewById(R.id.detail)).setText(Html.fromHtml(String.format("普通车位%s个,%s个空闲 充电车位%s个,%s个空闲"
                        , item.getHasDisabled(), item.getPitMan() == null ? 0 : item.getPitMan(), item.getHasThird(), item.getPitWoman() == null ? 0 : item.getPitWoman())));
            } else if (item.getVoiceMan() != null && item.getHasDisabled() > 0) {
                ((TextView) holder.findViewById(R.id.detail)).setText(Html.fromHtml(String.format("普通车位%s个,%s个空闲"
                        , item.getHasDisabled(), item.getPitMan() == null ? 0 : item.getPitMan())));
            } else if (item.getVoiceMan() != null && item.getHasThird() > 0) {
                ((TextView) holder.findViewById(R.id.detail)).setText(Html.fromHtml(String.format("充电车位%s个,%s个空闲"
                        , item.getHasThird(), item.getPitWoman() == null ? 0 : item.getPitWoman())));
            } else {
                ((TextView) holder.findViewById(R.id.detail)).setText("");
            }

            ((TextView) holder.findViewById(R.id.detail1)).setText(item.getBrief());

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

        }

    }
}
