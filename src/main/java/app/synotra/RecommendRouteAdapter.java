/*
 * Binds a list of recommended sport routes to item_sport_recommend rows in a RecyclerView. Each
 * row shows the route picture and name, plus a distance tag when a usable distance exists and the
 * app has a location. Only the last row can show a "more" panel; its vertical text and arrow
 * rotation follow expanded, and tapping it runs openList. Tapping any row opens that route's
 * detail screen through RouteClickListener. expanded and noMore are read on every bind, so a
 * change shows once rows are bound again.
 */
package app.synotra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sport.util.DistanceFormatter;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.SportRecommendRoute;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 运动推荐路线的适配器
 */

public final class RecommendRouteAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public boolean expanded;
    @NotNull
    public final List<SportRecommendRoute> data;
    /**
     * The list is kept by reference, and getItemCount reads its size on each call.
     */
    public RecommendRouteAdapter(@NotNull List<SportRecommendRoute> data,
                                 boolean noMore,
                                 @NotNull Function0<Unit> openList) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(openList, "openList");
        this.data = data;
        this.noMore = noMore;
        this.openList = openList;
    }

    /**
     * Only stores the flag; rows already on screen keep their old text and arrow until they are
     * bound again.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @NotNull
    public final List<SportRecommendRoute> getData() {
        return data;
    }

    public final boolean getNoMore() {
        return noMore;
    }

    @NotNull
    public final Function0<Unit> getOpenList() {
        return openList;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final boolean noMore;
    @NotNull
    public final Function0<Unit> openList;

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NotNull final BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final SportRecommendRoute route = data.get(position);
        View moreViewLayout = holder.findViewById(R.id.moreViewLayout);
        // The panel shows only on the last row and only when noMore is true: with 5 items and
        // noMore true, position 4 is VISIBLE and positions 0 to 3 are GONE. Expanded shows
        // "release to see more" with the arrow turned 180 degrees; otherwise it shows "swipe left
        // to see more" at 0 degrees.
        moreViewLayout.setVisibility(data.size() - 1 == position && noMore ? View.VISIBLE : View.GONE);
        ((TextView) holder.findViewById(R.id.moreView)).setText(expanded?"松\n开\n查\n看\n更\n多":"左\n滑\n查\n看\n更\n多");
        ((ImageView) holder.findViewById(R.id.moreIcon)).setRotation(expanded?180.f:0.f);
        moreViewLayout
                .setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        getOpenList().invoke();
                    }
                });
        TextView tag = (TextView) holder.findViewById(R.id.tag);
        CharSequence distance = route.getDistance();
        // 距离为空、为"0"或不可用时隐藏距离标签
        boolean flag = ((distance == null || distance.length() == 0) ? 1 : 0) != 0;
        // flag starts true for null or empty text and ends false only if the distance is also not
        // "0" and a location exists. For example, distance "1200" with a location shows the tag,
        // while "0", or no location, hides it.
        if (!(!flag && !Intrinsics.areEqual(route.getDistance(),"0") && GreenwayApplication.Companion.hasLocation())) {
            flag = true;
        }
        tag.setVisibility((flag ? View.GONE : View.VISIBLE));
        if (!flag) {
            // The formatted distance fills the distance_to_you2 string resource, read through the
            // application context.
            tag.setText(GreenwayApplication.Companion.getContext().getString(R.string.distance_to_you2, new Object[] {DistanceFormatter.formatDistance(route.getDistance(),false)}));
        }
        ((AsyncImageView)holder.findViewById(R.id.recommendPic)).setUrl(route.getPic());
        ((TextView)holder.findViewById(R.id.name)).setText(route.getName());
        // A fresh listener is set on each bind, so a recycled view opens the route at its current
        // position, not a stale one.
        holder.itemView.setOnClickListener(new RouteClickListener(route));
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_recommend,parent,false);
        Object companion = BaseViewHolder.Companion;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new BaseViewHolder(view);
    }
}
