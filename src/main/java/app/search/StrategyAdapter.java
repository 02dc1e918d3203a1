/*
 * Lists StrategyItem entries in the item_list_name_tags row. Each row shows a cover image by URL,
 * a name, and tags passed to a SingleLineTagView. The class extends OnMoreAdapter, which receives
 * the RecyclerView in its constructor, and supplies its row count and binding through the Impl
 * hooks. The caller replaces the list with setStrategies.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.StrategyItem;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.SingleLineTagView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class StrategyAdapter extends OnMoreAdapter {

    /**
     * The RecyclerView goes straight to OnMoreAdapter; this class keeps no reference of its own.
     */
    public StrategyAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    @NotNull
    public List<StrategyItem> strategies = new ArrayList<>();

    /**
     * Stores the given list as is; no refresh is triggered here.
     */
    public final void setStrategies(@NotNull List<StrategyItem> strategies) {
        this.strategies = strategies;
    }

    @NotNull
    public final List<StrategyItem> getStrategies() {
        return strategies;
    }

    @Override
    public int getItemCountImpl() {
        // Counts only strategies; no extra rows are added in this class.
        return strategies.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        // position indexes strategies directly, so it must stay below the count from
        // getItemCountImpl.
        StrategyItem strategy = strategies.get(position);
        ((AsyncImageView) holder.findViewById(R.id.pic)).setUrl(strategy.getCoverImg());
        ((TextView) holder.findViewById(R.id.name)).setText(strategy.getName());
        ((SingleLineTagView) holder.findViewById(R.id.tags)).setData(strategy.getTags());
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_name_tags, parent, false));
    }

}
