/*
 * Holds a list of items for an OnMoreAdapter with a loading footer and supplies it with the count,
 * view holders and bound items. onCreateViewHolderImpl and onBindViewHolderImpl defer to the
 * abstract getItemLayoutId and bindItem. Changes go through addItems, setItems and removeItem, and
 * each of these notifies the adapter. disableFooterMore hides the footer when loading should stop.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.widget.LoadingMoreView;

import app.nav.NavExtensions;

import kotlin.jvm.internal.DefaultConstructorMarker;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FooterListAdapter<T> extends OnMoreAdapter {
    @NotNull
    public final List<T> items;
    public final LoadingMoreView footerView;

    /**
     * Creates a default footer when bit 2 of {@code mask} is set.
     */
    public FooterListAdapter(RecyclerView recyclerView, LoadingMoreView FooterView, int mask, DefaultConstructorMarker marker) {
        // Mask 2 gives 2 & 2 = 2, so a fresh footer from the list's context is used; mask 0 keeps
        // FooterView. The marker is ignored.
        this(recyclerView, (mask & 2) != 0 ? new LoadingMoreView(recyclerView.getContext()) : FooterView);
    }

    /** With the default footer. */
    public FooterListAdapter(@NotNull RecyclerView recyclerView) {
        // Passing mask 2 makes the constructor above discard the null footer and build one.
        this(recyclerView, null, 2, null);
    }

    public FooterListAdapter(@NotNull RecyclerView recyclerView, @NotNull LoadingMoreView FooterView) {
        super(recyclerView,  FooterView);
        footerView = FooterView;
        items = new ArrayList();
    }

    public final void addItems(@Nullable List<? extends T> list) {
        if (list != null) {
            // Null input leaves the list as is and sends no notice.
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }


    public final void setItems(@Nullable List<? extends T> list) {
        // Null input keeps the old items but still notifies.
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NotNull
    public final List<T> getItems() {
        return this.items;
    }


    public final T getItem(int i) {
        // Returns null for any index outside the list.
        return CollectionsKt.getOrNull(this.items, i);
    }

 
    public final void removeItem(int i) {
        // Removal comes before the notice so the count already reflects it; an out-of-range index
        // throws from remove.
        this.items.remove(i);
        notifyItemRemoved(i);
    }

    @Override
    public int getItemCountImpl() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolderImpl( @NotNull BaseViewHolder holder, int i) {
        // With 4 items, position 4 or an empty list gets null; positions 0 to 3 get their own
        // item.
        if (i == this.items.size() || this.items.size() <= 0) {
            bindItem(holder, i, null);
        } else if (this.items.size() <= i) {
            bindItem(holder, i, null);
        } else {
            bindItem(holder, i, this.items.get(i));
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent , int i) {
        Object companion = BaseViewHolder.Companion;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = NavExtensions.inflateViewOf(inflater, getItemLayoutId(i), parent);
        return new BaseViewHolder(view);
    }

    public abstract void bindItem(@NotNull BaseViewHolder holder, int i, @Nullable T t);

    public abstract int getItemLayoutId(int i);


    public final void disableFooterMore() {
        // Runs from the footer's queue after this method returns; the visibility changes below
        // happen immediately.
        footerView.post(new Runnable() {
            @Override
            public final void run() {
                footerView.setDisableMoreView(true);
            }
        });
        setOnMoreFooterVisible(false);
        setFootViewAndMore(false, false);
    }
}
