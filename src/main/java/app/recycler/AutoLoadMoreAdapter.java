package app.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.widget.recyclerviewtool.FooterMoreView;

import app.nav.NavExtensions;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * List adapter with a footer that loads more items.
 */
@Metadata(bv = {1, 0, 3}, d1 = "\0F\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\u0002\b&\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002B\u0017\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\b\b\u0002\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0016\u0010\f\u001a\u00020\r2\u000e\u0010\u000e\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u000fJ'\u0010\u0010\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00018\0H&\u00a2\u0006\u0002\u0010\u0016J\u000e\u0010\u0017\u001a\u00020\r2\u0006\u0010\u0018\u001a\u00020\u0014J\u0006\u0010\u0019\u001a\u00020\rJ\u0013\u0010\u001a\u001a\u00028\u00002\u0006\u0010\u0018\u001a\u00020\u0014\u00a2\u0006\u0002\u0010\u001bJ\b\u0010\u001c\u001a\u00020\u0014H\u0016J\u0010\u0010\u001d\u001a\u00020\u00142\u0006\u0010\u001e\u001a\u00020\u0014H&J\u0018\u0010\u001f\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0014H\u0016J\u0018\u0010 \u001a\u00020\u00122\u0006\u0010!\u001a\u00020\"2\u0006\u0010\u001e\u001a\u00020\u0014H\u0016J\u0016\u0010#\u001a\u00020\r2\u000e\u0010\u000e\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u000fR\u0017\u0010\b\u001a\b\u0012\u0004\u0012\u00028\u00000\t\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006$", d2 = {"Lcom/norlebex/greenway/widget/recyclerviewtool/BaseAutoMoreAdapter;",
        "T", "Lcom/norlebex/greenway/widget/recyclerviewtool/OnMoreAdapter;", "recyclerView",
        "Landroidx/recyclerview/widget/RecyclerView;", "onMoreView",
        "Lcom/norlebex/greenway/widget/recyclerviewtool/FooterMoreView;",
        "(Landroidx/recyclerview/widget/RecyclerView;Lcom/norlebex/greenway/widget/recyclerviewtool/FooterMoreView;)V",
        "mData", "", "getMData", "()Ljava/util/List;", "addAll", "", "data", "", "bindData", "holder",
        "Lcom/norlebex/greenway/widget/recyclerviewtool/BaseViewHolder;", "position", "", "item",
        "(Lcom/norlebex/greenway/widget/recyclerviewtool/BaseViewHolder;ILjava/lang/Object;)V", "delete", "pos",
        "disableMoreView", "getItem", "(I)Ljava/lang/Object;", "getItemCountImpl", "getItemLayoutId", "viewType",
        "onBindViewHolderImpl", "onCreateViewHolderImpl", "parent", "Landroid/view/ViewGroup;", "setData",
        "app_officialRelease"}, k = 1, mv = {1, 1, 16})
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
        this(recyclerView, (mask & 2) != 0 ? new FooterMoreView(recyclerView.getContext()) : onMoreView);
    }

    @Override
    public void onBindViewHolderImpl(@NotNull
    BaseViewHolder2 holder, int position) {
        T item = null;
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
        T item = CollectionsKt.getOrNull(mData, pos);
        return item;
    }

    @NotNull
    public final List<T> getMData() {
        return mData;
    }

    public final void addAll(@Nullable
    List<? extends T> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public final void setData(@Nullable
    List<? extends T> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public final void delete(int pos) {
        mData.remove(pos);
        notifyItemRemoved(pos);
    }

    public final void disableMoreView() {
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
