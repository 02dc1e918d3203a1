/*
 * Keeps a list of items for a footer-loading adapter and hands each bound row its item. The
 * superclass calls getItemCountImpl, onCreateViewHolderImpl and onBindViewHolderImpl. The last two
 * defer to the abstract getItemLayoutId and bindData, so a subclass supplies only a layout per
 * view type and the binding. Callers change the list through addAll, setData and delete, each of
 * which notifies the adapter. They call disableMoreView when no further loading is wanted.
 */
package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.widget.recyclerviewtool.FooterMoreView;

import app.nav.NavExtensions;

import kotlin.jvm.internal.DefaultConstructorMarker;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * List adapter with a footer that loads more items.
 */
public abstract class AutoLoadMoreAdapter<T extends Object> extends LoadMoreAdapter {
    public final FooterMoreView onMoreView;
    @NotNull
    public final List<T> mData;

    public AutoLoadMoreAdapter(@NotNull
    androidx.recyclerview.widget.RecyclerView recyclerView, @NotNull
    FooterMoreView onMoreView) {
        super(recyclerView, onMoreView);
        this.onMoreView = onMoreView;
        mData = new ArrayList<>();
    }

    /**
     * Creates a default footer when bit 2 of {@code mask} is set.
     */
    public AutoLoadMoreAdapter(RecyclerView recyclerView, FooterMoreView onMoreView, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 gives 2 & 2 = 2, so a new footer built from the list's context replaces
        // the argument; mask 0 keeps the passed footer. The marker is ignored.
        this(recyclerView, (mask & 2) != 0 ? new FooterMoreView(recyclerView.getContext()) : onMoreView);
    }

    @Override
    public void onBindViewHolderImpl(@NotNull
    BaseViewHolder2 holder, int position) {
        T item = null;
        // With 5 items, position 5 or an empty list binds null; position 2 binds mData.get(2).
        if (position != mData.size() && mData.size() > 0) {
            T atPosition;
            if (mData.size() <= position) {
                atPosition = null;
            } else {
                atPosition = mData.get(position);
            }
            item = atPosition;
        }
        bindData(holder, position, item);
    }

    @NotNull
    @Override
    public BaseViewHolder2 onCreateViewHolderImpl(@NotNull
    ViewGroup parent, int viewType) {
        Object companion = BaseViewHolder2.Companion;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = NavExtensions.inflateViewOf(inflater, getItemLayoutId(viewType), parent);
        return new BaseViewHolder2(view);
    }

    @Override
    public int getItemCountImpl() {
        return mData.size();
    }

    public abstract void bindData(@NotNull
    BaseViewHolder2 holder, int position, @Nullable
    T item);

    public abstract int getItemLayoutId(int viewType);

    public final T getItem(int pos) {
        // getOrNull yields null for a negative or too-large position instead of throwing.
        T item = CollectionsKt.getOrNull(mData, pos);
        return item;
    }

    @NotNull
    public final List<T> getMData() {
        // Live list: edits made through it send no change notice.
        return mData;
    }

    public final void addAll(@Nullable
    List<? extends T> data) {
        if (data != null) {
            mData.addAll(data);
            // A null list is ignored and sends no notice.
            notifyDataSetChanged();
        }
    }

    public final void setData(@Nullable
    List<? extends T> data) {
        // A null list keeps the current items but still notifies, which rebinds them.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public final void delete(int pos) {
        // remove(int) throws for an index outside the list; removal comes before the notice so the
        // adapter sees the new count.
        mData.remove(pos);
        notifyItemRemoved(pos);
    }

    public final void disableMoreView() {
        // The footer flag is set later, from the footer's message queue, while the two calls below
        // take effect at once.
        onMoreView.post(new Runnable() {
            @Override
            public final void run() {
                onMoreView.setDisableMoreView(true);
            }
        });
        setOnMoreFooterVisible(false);
        setFootViewAndMore(false, false);
    }
}
