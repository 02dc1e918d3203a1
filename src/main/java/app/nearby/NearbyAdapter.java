package app.nearby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.nearby.NearbyDetailActivity;
import com.norlebex.greenway.network.model.PeripheryListItem;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.SingleLineTagView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;

import kotlin.Metadata;

import app.home.OnStaggerGridMoreAdapter;
import app.home.StaggerGridViewHolder;

@Metadata(
        bv = {1, 0, 3},
        d1 = "\0`\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0006\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0017\u0010\u0014\u001a\u00020\u00152\b\u0010\u0016\u001a\u0004\u0018\u00010\u0017H\u0002\u00a2\u0006\u0002\u0010\u0018J\b\u0010\u0019\u001a\u00020\u0005H\u0016J\u0018\u0010\u001a\u001a\u00020\u001b2\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u0005H\u0016J\u0018\u0010\u001f\u001a\u00020\u001d2\u0006\u0010 \u001a\u00020!2\u0006\u0010\"\u001a\u00020\u0005H\u0016J\"\u0010#\u001a\u00020\u001b2\u001a\u0010$\u001a\u0016\u0012\u0004\u0012\u00020\u000b\u0018\u00010%j\n\u0012\u0004\u0012\u00020\u000b\u0018\u0001`&R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0R \u0010\t\u001a\b\u0012\u0004\u0012\u00020\u000b0\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u000e\u0010\u0010\u001a\u00020\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013\u00a8\u0006'",
        d2 = {"Lcom/norlebex/greenway/nearby/NearbyAdapter;", "Lcom/norlebex/greenway/home/adapter/OnStaggerGridMoreAdapter;", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "state", "", "(Landroidx/recyclerview/widget/RecyclerView;I)V", "context", "Landroid/content/Context;", "data", "", "Lcom/norlebex/greenway/network/model/PeripheryListItem;", "getData", "()Ljava/util/List;", "setData", "(Ljava/util/List;)V", "inflater", "Landroid/view/LayoutInflater;", "getState", "()I", "getDistance", "", "distance", "", "(Ljava/lang/Double;)Ljava/lang/String;", "getItemCountImpl", "onBindViewHolderImpl", "", "holder", "Lcom/norlebex/greenway/home/adapter/StaggerGridViewHolder;", "position", "onCreateViewHolderImpl", "parent", "Landroid/view/ViewGroup;", "viewType", "updateData", "dataList", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "app_officialRelease"},
        k = 1,
        mv = {1, 1, 16}
)
public final class NearbyAdapter extends OnStaggerGridMoreAdapter {
    public LayoutInflater layoutInflater;
    public Context context;
    @org.jetbrains.annotations.NotNull
    public List<PeripheryListItem> data;
    public final int state;

    @org.jetbrains.annotations.NotNull
    public final List<PeripheryListItem> getData() {
        return this.data;
    }

    public final void setData(@org.jetbrains.annotations.NotNull List<PeripheryListItem> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final int getState() {
        return this.state;
    }

    public final void updateData(@org.jetbrains.annotations.Nullable ArrayList<PeripheryListItem> dataList) {
        if (dataList != null && dataList.size() > 0) {
            int oldSize = this.data.size();
            this.data.addAll(dataList);
            this.notifyItemRangeInserted(oldSize, dataList.size());
        }
    }

    @Override
    public int getItemCountImpl() {
        return this.data.size();
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public StaggerGridViewHolder onCreateViewHolderImpl(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = this.layoutInflater.inflate(R.layout.item_nearby_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…arby_item, parent, false)");
        return new StaggerGridViewHolder(view);
    }

    @Override
    public void onBindViewHolderImpl(@org.jetbrains.annotations.NotNull StaggerGridViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final PeripheryListItem item = this.data.get(position);
        ((TextView) holder.findViewById(R.id.name)).setText(item.getName());
        ((TextView) holder.findViewById(R.id.distance)).setText(this.getDistance(item.getDistance()));
        ArrayList<String> images = item.getImg();
        boolean noImages;
        if (images != null && !images.isEmpty()) {
            noImages = false;
        } else {
            noImages = true;
        }

        if (!noImages) {
            ArrayList<String> imageList = item.getImg();
            if (imageList == null) {
                Intrinsics.throwNpe();
            }

            if (imageList.size() > 0) {
                AsyncImageView picView = (AsyncImageView) holder.findViewById(R.id.pic);
                ArrayList<String> firstImages = item.getImg();
                if (firstImages == null) {
                    Intrinsics.throwNpe();
                }

                picView.setUrl(firstImages.get(0));
                picView.setVisibility(View.VISIBLE);
            }
        } else {
            ((AsyncImageView) holder.findViewById(R.id.pic)).setVisibility(View.INVISIBLE);
        }

        TextView moneyView = (TextView) holder.findViewById(R.id.money);
        String money;
        if (item.getPrice() == null) {
            money = "--";
        } else {
            Double price = item.getPrice();
            money = String.valueOf(price != null ? Integer.valueOf((int) price.doubleValue()) : null);
        }

        moneyView.setText(money);
        ((SingleLineTagView) holder.findViewById(R.id.tag)).setData(item.getLabels());
        if (this.state == 0) {
            ((TextView) holder.findViewById(R.id.unit)).setText(AppUtils.getString2(R.string.nearby_qi));
        } else {
            ((TextView) holder.findViewById(R.id.unit)).setText(AppUtils.getString2(R.string.nearby_qi));
        }

        ((ConstraintLayout) holder.findViewById(R.id.nearby_item_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (Intrinsics.areEqual(item.getType(), "repast")) {
                    NearbyDetailActivity.Companion.startRepast(context, item.getId() != null ? item.getId() : "");
                } else if (Intrinsics.areEqual(item.getType(), "hotel")) {
                    NearbyDetailActivity.Companion.startHotel(context, item.getId() != null ? item.getId() : "");
                }

            }
        });
    }

    // Distances of 1000 m and more are shown in km with one decimal
    private final String getDistance(Double distance) {
        String result;
        if (distance == null) {
            result = "--m";
        } else if (Double.compare(distance, 1000.0) != -1) {
            String formatted = String.format("%.1f", distance / 1000.0);
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
            result = formatted + "km";
        } else {
            result = distance + "m";
        }

        return result;
    }

    public NearbyAdapter(@org.jetbrains.annotations.NotNull RecyclerView recyclerView, int state) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.state = state;
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "LayoutInflater.from(recyclerView.context)");
        this.layoutInflater = inflater;
        Context recyclerContext = recyclerView.getContext();
        Intrinsics.checkNotNullExpressionValue(recyclerContext, "recyclerView.context");
        this.context = recyclerContext;
        this.data = new ArrayList<>();
    }

    public static final Context access$getContext$p(NearbyAdapter adapter) {
        return adapter.context;
    }

    public static final void access$setContext$p(NearbyAdapter adapter, Context context) {
        adapter.context = context;
    }
}
