/*
 * Supplies a BaseAdapter with items that are either shown once or, with loop set, repeated over an
 * effectively endless range of positions. onBindViewHolderImpl and getItem map a position to an
 * item by modulo. setItem and removeItem take indexes into the list itself. Subclasses provide the
 * layout per view type and the binding.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import app.nav.NavExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Adapter that can repeat its items endlessly.
 */

public abstract class LoopAdapter<T> extends BaseAdapter {
    @NotNull
    public final List<T> items;
    public boolean loop;

    public LoopAdapter() {
        super();
        items = new ArrayList();
    }

    @NotNull
    public final List<T> getItems() {
        return this.items;
    }

    public final boolean isLoop() {
        return this.loop;
    }

    public final void setLoop(boolean loop) {
        // Only stores the flag; getItemCount, onBindViewHolderImpl and getItem read it on their
        // next calls.
        this.loop = loop;
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE positions let the list scroll as if endless while holding only
        // items.size() entries.
        return this.loop ? Integer.MAX_VALUE : this.items.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int i) {
        if (this.loop) {
            if (this.items.size() > 0) {
                // With 3 items, position 7 binds items.get(7 % 3), the second item.
                bindItem(holder, i, this.items.get(i % this.items.size()));
            } else {
                bindItem(holder, i, null);
            }
        } else if (i == this.items.size() || this.items.size() <= 0) {
            bindItem(holder, i, null);
        } else if (this.items.size() <= i) {
            bindItem(holder, i, null);
        } else {
            bindItem(holder, i, this.items.get(i));
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int i) {
        Object companion = BaseViewHolder.Companion;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = NavExtensions.inflateViewOf(inflater, getItemLayoutId(i), parent);
        return new BaseViewHolder(view);
    }

    public abstract void bindItem(@NotNull BaseViewHolder holder, int i, @Nullable T t);

    public abstract int getItemLayoutId(int i);

    public void addItems(@Nullable List<? extends T> list) {
        if (list != null) {
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setItems(@Nullable List<? extends T> list) {
        // Clearing first means a null argument leaves the list empty, unlike addItems, which
        // ignores null.
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int i) {
        return this.loop ? CollectionsKt.getOrNull(this.items, i % this.items.size()) : CollectionsKt.getOrNull(this.items, i);
    }

    public void setItem(int i, T t) {
        // Index into the list; set throws when it is out of range.
        this.items.set(i, t);
        notifyItemChanged(i);
    }

    public void removeItem(int i) {
        this.items.remove(i);
        notifyItemRemoved(i);
    }
}
