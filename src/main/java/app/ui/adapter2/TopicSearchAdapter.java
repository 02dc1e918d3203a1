/*
 * RecyclerView adapter for topic search results. Each row inflates item_partaketravels_search. The
 * name line is the type name put into the travels_topic_before format string, and the tags line is
 * the travels count put into travels_travels2.
 */
package app.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.TypeVoItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;

public final class TopicSearchAdapter extends BaseAdapter {
    @NotNull
    public List<TypeVoItem> items = new ArrayList<>();

    /**
     * Replaces the reference with the caller's list without copying it and without notifying, so
     * the caller must trigger a refresh.
     */
    public final void setItems(@NotNull List<TypeVoItem> data) {
        Intrinsics.checkParameterIsNotNull(data, "<set-?>");
        this.items = data;
    }

    @NotNull
    public final List<TypeVoItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Direct indexed access, so a list that shrank without a refresh throws
        // IndexOutOfBoundsException here. Both texts are formatted through
        // AppUtils.getStringFormat with string resources.
        TypeVoItem item = (TypeVoItem)items.get(position);
        ((TextView)holder.findViewById(R.id.name)).setText(AppUtils.getStringFormat(R.string.travels_topic_before, item.getTypeName()));
        ((TextView)holder.findViewById(R.id.tags)).setText(AppUtils.getStringFormat(R.string.travels_travels2, item.getTravels()));
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int holderType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        // attachToRoot is false because the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_partaketravels_search, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026ls_search, parent, false)");
        return new BaseViewHolder(view);
    }
}
