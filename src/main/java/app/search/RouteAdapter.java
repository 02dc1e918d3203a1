/*
 * Binds route entries to rows showing a cover image, a name and a single line of tags, all
 * inflated from one row layout. setRoutes stores the caller's list itself rather than a copy and
 * triggers no refresh, so callers redraw after replacing it. getItemCount and onBindViewHolderImpl
 * both read the current list.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.RouteItem;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.SingleLineTagView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RouteAdapter extends BaseAdapter {
    @NotNull
    public List<RouteItem> routes = new ArrayList<>();

    public final void setRoutes(@NotNull List<RouteItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        routes = list;
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // get throws for a position past the end, so the list may only change together with a
        // refresh of the count.
        RouteItem item = routes.get(position);
        ((AsyncImageView) holder.findViewById(R.id.pic)).setUrl(item.getCoverImg());
        ((TextView) holder.findViewById(R.id.name)).setText(item.getName());
        ((SingleLineTagView) holder.findViewById(R.id.tags)).setData(item.getTags());
    }

    @NotNull
    public final List<RouteItem> getRoutes() {
        return routes;
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int i) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        // attachToRoot is false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_list_name_tags, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026name_tags, parent, false)");
        return new BaseViewHolder(view);
    }
}
