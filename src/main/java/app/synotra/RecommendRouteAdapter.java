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

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 运动推荐路线的适配器
 */

@Metadata(bv = {1, 0, 3}, d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u000b\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B)\u0012\f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\n0\t\u00a2\u0006\u0002\u0010\u000bJ\b\u0010\u0015\u001a\u00020\u0016H\u0016J\u0018\u0010\u0017\u001a\u00020\n2\u0006\u0010\u0018\u001a\u00020\u00022\u0006\u0010\u0019\u001a\u00020\u0016H\u0016J\u0018\u0010\u001a\u001a\u00020\u00022\u0006\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\u0016H\u0016R\u0017\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u001a\u0010\u000e\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000e\u0010\u000f\"\u0004\b\u0010\u0010\u0011R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u000fR\u0017\u0010\b\u001a\b\u0012\u0004\u0012\u00020\n0\t\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014\u00a8\u0006\u001e", d2 = {"Lcom/norlebex/greenway/sport/ui/Adapter;", "Landroidx/recyclerview/widget/RecyclerView$Adapter;", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseViewHolder;", "data", "", "Lcom/norlebex/greenway/network/model/SportRecommendRoute;", "noMore", "", "openList", "Lkotlin/Function0;", "", "(Ljava/util/List;ZLkotlin/jvm/functions/Function0;)V", "getData", "()Ljava/util/List;", "isOpen", "()Z", "setOpen", "(Z)V", "getNoMore", "getOpenList", "()Lkotlin/jvm/functions/Function0;", "getItemCount", "", "onBindViewHolder", "holder", "position", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class RecommendRouteAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public boolean expanded;
    @NotNull
    public final List<SportRecommendRoute> data;
    public RecommendRouteAdapter(@NotNull List<SportRecommendRoute> data,
                                 boolean noMore,
                                 @NotNull Function0<Unit> openList) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(openList, "openList");
        this.data = data;
        this.noMore = noMore;
        this.openList = openList;
    }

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
        if (!(!flag && !Intrinsics.areEqual(route.getDistance(),"0") && GreenwayApplication.Companion.hasLocation())) {
            flag = true;
        }
        tag.setVisibility((flag ? View.GONE : View.VISIBLE));
        if (!flag) {
            tag.setText(GreenwayApplication.Companion.getContext().getString(R.string.distance_to_you2, new Object[] {DistanceFormatter.formatDistance(route.getDistance(),false)}));
        }
        ((AsyncImageView)holder.findViewById(R.id.recommendPic)).setUrl(route.getPic());
        ((TextView)holder.findViewById(R.id.name)).setText(route.getName());
        holder.itemView.setOnClickListener(new RouteClickListener(route));
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sport_recommend,parent,false);
        Object companion = BaseViewHolder.Companion;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new BaseViewHolder(view);
    }
}
