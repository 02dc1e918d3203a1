/*
 * Shows nearby places in a staggered grid and opens a detail screen when one is tapped. The
 * constructor takes the inflater and context from the RecyclerView and starts with an empty list.
 * updateData appends pages to that list and reports only the inserted range. The
 * OnStaggerGridMoreAdapter hooks report the count, create holders from item_nearby_item and bind
 * each PeripheryListItem: name, formatted distance, first image, whole-number price, labels and
 * unit text. Binding also sets a click listener that routes by item type.
 */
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


import app.home.OnStaggerGridMoreAdapter;
import app.home.StaggerGridViewHolder;

public final class NearbyAdapter extends OnStaggerGridMoreAdapter {
    public LayoutInflater layoutInflater;
    public Context context;
    @org.jetbrains.annotations.NotNull
    public List<PeripheryListItem> data;
    /**
     * Set once in the constructor and read during binding to choose the unit label.
     */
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

    /**
     * Null or empty input is ignored and sends no notification. New items go after the existing
     * ones, so with 10 items and 5 new ones, positions 10 to 14 are reported as inserted.
     */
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

        // Holders are recycled, so the image branch sets the view to VISIBLE again in case an
        // earlier row hid it. INVISIBLE in the other branch keeps the picture's space in the
        // layout.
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
            // The price is truncated toward zero, not rounded, so 12.9 shows as "12" and -3.7 as
            // "-3"; a missing price shows "--".
            money = String.valueOf(price != null ? Integer.valueOf((int) price.doubleValue()) : null);
        }

        moneyView.setText(money);
        ((SingleLineTagView) holder.findViewById(R.id.tag)).setData(item.getLabels());
        // The unit label is written on every bind, and both branches use the nearby_qi string.
        if (this.state == 0) {
            ((TextView) holder.findViewById(R.id.unit)).setText(AppUtils.getString2(R.string.nearby_qi));
        } else {
            ((TextView) holder.findViewById(R.id.unit)).setText(AppUtils.getString2(R.string.nearby_qi));
        }

        ((ConstraintLayout) holder.findViewById(R.id.nearby_item_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Only the types "repast" and "hotel" open a detail screen, and any other type
                // makes the tap do nothing. A null id is passed on as an empty string.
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

    /**
     * The context comes from the RecyclerView and is later used to start detail activities from
     * the click listeners. data starts as a new empty ArrayList, so updateData can append before
     * any setData call.
     */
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

    /**
     * Static accessors for the context field that take the adapter as an argument.
     */
    public static final Context access$getContext$p(NearbyAdapter adapter) {
        return adapter.context;
    }

    public static final void access$setContext$p(NearbyAdapter adapter, Context context) {
        adapter.context = context;
    }
}
