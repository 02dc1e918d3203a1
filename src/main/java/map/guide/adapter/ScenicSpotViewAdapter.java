package map.guide.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ParkRes;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.recyclerviewtool.FlowLayoutManager;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import app.recycler.BaseRecyclerAdapter;
import app.recycler.SpacingItemDecoration;

import app.util3.AppResources;
import app.util3.DrawableUtils;
import app.util3.LocationUtil;

import home.adapter.RouteLabelAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class ScenicSpotViewAdapter extends BaseRecyclerAdapter<ParkRes> {
    public final OnScenicSpotViewClick viewClickListener;

    public ScenicSpotViewAdapter(@NotNull OnScenicSpotViewClick onViewClick) {
        Intrinsics.checkNotNullParameter(onViewClick, "onViewClick");
        this.viewClickListener = onViewClick;
    }

    public static final OnScenicSpotViewClick getViewClickListener(ScenicSpotViewAdapter scenicSpotViewAdapter) {
        return scenicSpotViewAdapter.viewClickListener;
    }

    @Override
    public void setData(@Nullable List list) {
        boolean loop;
        if ((list == null ? 0 : list.size()) > 1) {
            loop = true;
        } else {
            loop = false;
        }
        setLoop(loop);
        super.setData(list);
    }

    @Override
    public void bindData(@NotNull BaseViewHolder holder, int position, @Nullable final ParkRes item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (item != null) {
            RecyclerView labelRecyclerView = holder.findViewById(R.id.labelRecyclerView);
            if (labelRecyclerView.getAdapter() == null) {
                RecyclerViewConfigKt.configRecyclerView(labelRecyclerView, new FlowLayoutManager(true));
                labelRecyclerView.setAdapter(new RouteLabelAdapter());
                int dpToPx = (int) DrawableUtils.dpToPx(4.0f);
                labelRecyclerView.addItemDecoration(new SpacingItemDecoration(dpToPx));
            }
            View findViewById = holder.findViewById(R.id.close);
            AppExtensionsKt.setThrottledSafeClick(findViewById, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ScenicSpotViewAdapter.getViewClickListener(ScenicSpotViewAdapter.this).onClose(item);
                    return Unit.INSTANCE;
                }
            });
            ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getImage());
            ((TextView) holder.findViewById(R.id.title)).setText(item.getName());
            TextView distanceView = holder.findViewById(R.id.distance);
            String distanceText = "";
            if (GreenwayApplication.Companion.hasLocation()) {
                AppExtensionsKt.setVisible(distanceView, true);
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String string = AppResources.getString(R.string.distance_to_you2);
                Intrinsics.checkNotNullExpressionValue(string, "AppResources.getString(R.string.distance_to_you2)");
                String format = String.format(string, AppExtensionsKt.safelyFormatDistance$default(LocationUtil.getDistance$default(LocationUtil.INSTANCE, item.getLatitude(), item.getLongitude(), 0.0d, 0.0d, 12, null), null, null, 3, null));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                distanceText = format;
            } else {
                AppExtensionsKt.setVisible(distanceView, false);
            }
            distanceView.setText(distanceText);
            RouteLabelAdapter routeLabelAdapter = AppExtensionsKt.safeCast(labelRecyclerView.getAdapter());
            if (routeLabelAdapter != null) {
                String tags = item.getTags();
                routeLabelAdapter.setItems(tags == null ? null : StringsKt.split(tags, new String[]{","}, false, 0));
            }
            View explainBtn = holder.findViewById(R.id.explainBtn);
            // Hidden only when neither voice guide is available
            boolean noVoice = TextUtils.isEmpty(item.getVoiceWoman()) && TextUtils.isEmpty(item.getVoiceMan());
            AppExtensionsKt.setVisible(explainBtn, !noVoice);
            AppExtensionsKt.setThrottledSafeClick(explainBtn, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ScenicSpotViewAdapter.getViewClickListener(ScenicSpotViewAdapter.this).onExplain(item);
                    return Unit.INSTANCE;
                }
            });
            View findViewById2 = holder.findViewById(R.id.navigation);
            AppExtensionsKt.setThrottledSafeClick(findViewById2, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ScenicSpotViewAdapter.getViewClickListener(ScenicSpotViewAdapter.this).onNavigation(item);
                    return Unit.INSTANCE;
                }
            });
            View findViewById3 = holder.findViewById(R.id.shareBtn);
            AppExtensionsKt.setThrottledSafeClick(findViewById3, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ScenicSpotViewAdapter.getViewClickListener(ScenicSpotViewAdapter.this).onShare(item);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.view_map_scenic_spot;
    }
}
