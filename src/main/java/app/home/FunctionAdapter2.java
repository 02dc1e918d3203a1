/*
 * Drives a grid of function buttons. setFunctions copies the items into the adapter's own list and
 * refreshes it, each bind sets a button's icon URL and label, and the item count always equals the
 * list size. The adapter keeps no selection or other shared state beyond that list.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Function;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.util3.ListUtils;

public final class FunctionAdapter2 extends HeadFootAdapter {

    /**
     * This list is owned by the adapter and is replaced as a whole by setFunctions.
     */
    public final ArrayList<Function> functions = new ArrayList<>();

    public FunctionAdapter2(@org.jetbrains.annotations.NotNull RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    public final void setFunctions(@org.jetbrains.annotations.Nullable ArrayList<Function> functions) {
        // A null or empty input keeps the existing buttons instead of clearing them, but
        // notifyDataSetChanged still runs.
        if (functions != null && functions.size() > 0) {
            this.functions.clear();
            this.functions.addAll(functions);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return functions.size();
    }

    @Override
    public void onBindViewHolderImpl(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // A null result leaves the recycled view untouched.
        Function function = ListUtils.getOrNull(functions, position);
        if (function != null) {
            ((AsyncImageView) holder.itemView.findViewById(R.id.item_home_btn_icon_sub_iv))
                    .setUrl(function.getImageUrl());
            View view = holder.itemView.findViewById(R.id.item_home_btn_name_sub_tv);
            // This check throws if the layout lacks the name view. The icon lookup above has no
            // such check.
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView.findView\u2026tem_home_btn_name_sub_tv)");
            ((TextView) view).setText(function.getFunName());
        }
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // The view is inflated without attaching it, because RecyclerView attaches it when the
        // holder is placed.
        View itemRootView =
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_home_function_sub_btn, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemRootView, "itemRootView");
        return new BaseViewHolder(itemRootView);
    }
}
