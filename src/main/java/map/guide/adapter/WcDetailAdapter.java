package map.guide.adapter;

import android.text.Html;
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

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class WcDetailAdapter extends BaseRecyclerAdapter<ParkRes> {
    public final OnCommonViewClick viewClickListener;

    public WcDetailAdapter(@NotNull OnCommonViewClick onViewClick) {
        Intrinsics.checkNotNullParameter(onViewClick, "onViewClick");
        this.viewClickListener = onViewClick;
    }

    public static final OnCommonViewClick getViewClickListener(WcDetailAdapter wcDetailAdapter) {
        return wcDetailAdapter.viewClickListener;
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
                    WcDetailAdapter.getViewClickListener(WcDetailAdapter.this).onClose(item);
                    return Unit.INSTANCE;
                }
            });
            ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getImage());
            ((TextView) holder.findViewById(R.id.title)).setText(item.getName());
            TextView distanceView = holder.findViewById(R.id.distance);
            distanceView.setText(AppExtensionsKt.safelyFormatDistance$default(LocationUtil.getDistance$default(LocationUtil.INSTANCE, item.getLatitude(), item.getLongitude(), 0.0d, 0.0d, 12, null), null, null, 3, null));
            AppExtensionsKt.setVisible(distanceView, GreenwayApplication.Companion.hasLocation());
            TextView detailView = holder.findViewById(R.id.detail);
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = String.format("男厕%s个厕位 <font color='#2EBA73'>空闲</font> 女厕%s个厕位 <font color='#2EBA73'>空闲</font>", item.getPitMan() == null ? 0 : item.getPitMan(), item.getPitWoman() == null ? 0 : item.getPitWoman());
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            detailView.setText(Html.fromHtml(format));
            AppExtensionsKt.setVisible(detailView, item.getLavaType() == 2);
            final ArrayList labels = new ArrayList();
            if (item.getHasThird() == 1) {
                String label = AppResources.getString(R.string.toilet_third);
                Intrinsics.checkNotNullExpressionValue(label, "AppResources.getString(R.string.toilet_third)");
                labels.add(label);
            }
            if (item.getHasDisabled() == 1) {
                String label = AppResources.getString(R.string.toilet_disabled);
                Intrinsics.checkNotNullExpressionValue(label, "AppResources.getString(R.string.toilet_disabled)");
                labels.add(label);
            }
            if (item.getLavaType() == 2 && labels.size() < 2) {
                String label = AppResources.getString(R.string.toilet_smart);
                Intrinsics.checkNotNullExpressionValue(label, "AppResources.getString(R.string.toilet_smart)");
                labels.add(label);
            }
            if (!TextUtils.isEmpty(item.getVoiceWoman()) && StringsKt.equals(item.getVoiceWoman(), "1", false) && labels.size() < 2 && GreenwayApplication.Companion.hasLocation()) {
                String label = AppResources.getString(R.string.toilet_nearest);
                Intrinsics.checkNotNullExpressionValue(label, "AppResources.getString(R.string.toilet_nearest)");
                labels.add(label);
            }
            RouteLabelAdapter routeLabelAdapter = AppExtensionsKt.safeCast(labelRecyclerView.getAdapter());
            if (routeLabelAdapter != null) {
                // Only the first two labels are shown
                final List shownLabels = new ArrayList();
                int index = 0;
                for (Object label : labels) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    if (index < 2) {
                        shownLabels.add(label);
                    }
                    index = nextIndex;
                }
                routeLabelAdapter.setItems(shownLabels);
            }
            View findViewById2 = holder.findViewById(R.id.navigation);
            AppExtensionsKt.setThrottledSafeClick(findViewById2, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    WcDetailAdapter.getViewClickListener(WcDetailAdapter.this).onNavigate(item);
                    return Unit.INSTANCE;
                }
            });
            View findViewById3 = holder.findViewById(R.id.shareBtn);
            AppExtensionsKt.setThrottledSafeClick(findViewById3, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    WcDetailAdapter.getViewClickListener(WcDetailAdapter.this).onShare(item);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.view_map_wc_detail;
    }
}
