/*
 * Shows recommended businesses in a RecyclerView through HeadFootAdapter hooks. updateData
 * replaces the backing list and onCreateViewHolderImpl inflates item_guess_like_food.
 * onBindViewHolderImpl fills name, distance, image, whole-number price, tags and a fixed unit
 * label from the RecomBusinessInfo at that position.
 */
package app.nearby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.RecomBusinessInfo;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.SingleLineTagView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util3.AppUtils;

public final class RecomBusinessAdapter extends HeadFootAdapter {
    public final ArrayList<RecomBusinessInfo> businesses;
    @org.jetbrains.annotations.NotNull
    public final RecyclerView recyclerView;

    /**
     * A null or empty argument leaves the current items in place. notifyDataSetChanged runs in
     * every case, so the whole list is bound again even when nothing changed.
     */
    public final void updateData(@org.jetbrains.annotations.Nullable List<RecomBusinessInfo> businesses) {
        if (businesses != null && !businesses.isEmpty()) {
            this.businesses.clear();
            this.businesses.addAll(businesses);
        }
        this.notifyDataSetChanged();
    }

    @org.jetbrains.annotations.NotNull
    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public int getItemCountImpl() {
        return this.businesses.size();
    }

    @Override
    public void onBindViewHolderImpl(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecomBusinessInfo info = (RecomBusinessInfo)ListUtils.getOrNull(this.businesses, position);
        ((TextView)holder.findViewById(R.id.name)).setText(info.getName());
        ((TextView)holder.findViewById(R.id.distance)).setText(this.formatDistance(info.getDistance()));
        CharSequence image = info.getImage();
        boolean noImage;
        if (image != null && image.length() != 0) {
            noImage = false;
        } else {
            noImage = true;
        }

        // The pic view gets a URL only when the image text is non-empty. Otherwise its URL is
        // cleared.
        if (!noImage) {
            ((AsyncImageView)holder.findViewById(R.id.pic)).setUrl(info.getImage());
        } else {
            ((AsyncImageView)holder.findViewById(R.id.pic)).setUrl(null);
        }

        // The price is truncated to an int before display, so 49.99 shows "49"; a missing price
        // shows "--".
        TextView moneyView = (TextView)holder.findViewById(R.id.money);
        String money;
        if (info.getPrice() == null) {
            money = "--";
        } else {
            Double price = info.getPrice();
            money = String.valueOf(price != null ? Integer.valueOf((int) price.doubleValue()) : null);
        }

        moneyView.setText(money);
        ((SingleLineTagView)holder.findViewById(R.id.tag)).setData(info.getTags());
        ((TextView)holder.findViewById(R.id.unit)).setText(AppUtils.getString2(R.string.nearby_qi));
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public BaseViewHolder onCreateViewHolderImpl(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_like_food, parent, false);
        Object companion = BaseViewHolder.Companion;
        Intrinsics.checkNotNullExpressionValue(itemView, "rootView");
        return new BaseViewHolder(itemView);
    }

    // Distances of 1000 m and more are shown in km with one decimal
    private final String formatDistance(Double distance) {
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
     * The RecyclerView goes to the superclass and is also kept for getRecyclerView. The business
     * list starts empty, so the count is zero until updateData supplies items.
     */
    public RecomBusinessAdapter(@org.jetbrains.annotations.NotNull RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.businesses = new ArrayList<>();
    }
}
