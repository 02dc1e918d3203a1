/*
 * Stores the items for a HeadFootAdapter and feeds them to the layouts and binding a subclass
 * provides. addItems, setItems and removeItem are synchronized on the adapter, so they do not
 * interleave with each other. Each of them sends a change notice.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;

import app.nav.NavExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ListDataAdapter<T> extends HeadFootAdapter {
    @NotNull
    public final List<T> items = new ArrayList<>();

    public ListDataAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Takes a non-null list; unlike setItems, there is no null check.
     */
    public synchronized final void addItems(@NotNull List<? extends T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NotNull
    public final List<T> getItems() {
        // Live list: edits made through it are not synchronized and send no notice.
        return items;
    }

    public final T getItem(int position) {
        return CollectionsKt.getOrNull(items, position);
    }

    @Override
    public int getItemCountImpl() {
        return items.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        T item = null;
        // With 3 items, position 3 or an empty list binds null; position 1 binds items.get(1).
        if ((position == items.size()) || items.size() <= 0) {
            item = null;
        } else {
            item = items.size() <= position ? null : items.get(position);
        }
        bindItem(holder, position, item);
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        Object companion = BaseViewHolder.Companion;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with null as the parent view group.
        View view = NavExtensions.inflateViewOf(inflater, getItemLayoutId(viewType), null);
        return new BaseViewHolder(view);
    }

    /**
     * 布局的id
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * 在这里写绑定holder的逻辑
     */
    public abstract void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable T item);

    public synchronized final void setItems(@Nullable List<? extends T> data) {
        // Null keeps the old items but still notifies.
        if (data != null) {
            items.clear();
            this.items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public synchronized final void removeItem(int position) {
        // Removal comes before the notice; remove throws for an index outside the list.
        items.remove(position);
        notifyItemRemoved(position);
    }
}
