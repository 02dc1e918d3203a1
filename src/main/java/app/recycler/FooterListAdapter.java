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

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

@Metadata(bv = {1, 0, 3}, d1 = "\0F\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\b\u0003\n\u0002\u0010\u0002\n\0\n\u0002\u0010 \n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\u0002\b&\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002B\u0017\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u0012\b\b\u0002\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007J\u0016\u0010\f\u001a\u00020\r2\u000e\u0010\u000e\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u000fJ'\u0010\u0010\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00142\b\u0010\u0015\u001a\u0004\u0018\u00018\0H&\u00a2\u0006\u0002\u0010\u0016J\u000e\u0010\u0017\u001a\u00020\r2\u0006\u0010\u0018\u001a\u00020\u0014J\u0006\u0010\u0019\u001a\u00020\rJ\u0013\u0010\u001a\u001a\u00028\u00002\u0006\u0010\u0018\u001a\u00020\u0014\u00a2\u0006\u0002\u0010\u001bJ\b\u0010\u001c\u001a\u00020\u0014H\u0016J\u0010\u0010\u001d\u001a\u00020\u00142\u0006\u0010\u001e\u001a\u00020\u0014H&J\u0018\u0010\u001f\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0014H\u0016J\u0018\u0010 \u001a\u00020\u00122\u0006\u0010!\u001a\u00020\"2\u0006\u0010\u001e\u001a\u00020\u0014H\u0016J\u0016\u0010#\u001a\u00020\r2\u000e\u0010\u000e\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u000fR\u0017\u0010\b\u001a\b\u0012\u0004\u0012\u00028\u00000\t\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006$", d2 = {"Lcom/norlebex/greenway/widget/recyclerviewtool/BaseMoreAdapter;",
        "T", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/OnMoreAdapter;", "recyclerView",
        "Landroidx/recyclerview/widget/RecyclerView;", "onMoreView",
        "Lcom/norlebex/greenway/widget/recyclerviewtool/FooterView;",
        "(Landroidx/recyclerview/widget/RecyclerView;Lcom/norlebex/greenway/widget/recyclerviewtool/FooterView;)V", "mData",
        "", "getMData", "()Ljava/util/List;", "addAll", "", "data", "", "bindData", "holder",
        "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseViewHolder;", "position", "", "item",
        "(Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseViewHolder;ILjava/lang/Object;)V", "delete", "pos",
        "disableMoreView", "getItem", "(I)Ljava/lang/Object;", "getItemCountImpl", "getItemLayoutId", "viewType",
        "onBindViewHolderImpl", "onCreateViewHolderImpl", "parent", "Landroid/view/ViewGroup;", "setData",
        "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public abstract class FooterListAdapter<T> extends OnMoreAdapter {
    @NotNull
    public final List<T> items;
    public final LoadingMoreView footerView;

    /**
     * Creates a default footer when bit 2 of {@code mask} is set.
     */
    public FooterListAdapter(RecyclerView recyclerView, LoadingMoreView FooterView, int mask, DefaultConstructorMarker marker) {
        this(recyclerView, (mask & 2) != 0 ? new LoadingMoreView(recyclerView.getContext()) : FooterView);
    }

    /** With the default footer. */
    public FooterListAdapter(@NotNull RecyclerView recyclerView) {
        this(recyclerView, null, 2, null);
    }

    public FooterListAdapter(@NotNull RecyclerView recyclerView, @NotNull LoadingMoreView FooterView) {
        super(recyclerView,  FooterView);
        footerView = FooterView;
        items = new ArrayList();
    }

    public final void addItems(@Nullable List<? extends T> list) {
        if (list != null) {
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }


    public final void setItems(@Nullable List<? extends T> list) {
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
        return CollectionsKt.getOrNull(this.items, i);
    }

 
    public final void removeItem(int i) {
        this.items.remove(i);
        notifyItemRemoved(i);
    }

    @Override
    public int getItemCountImpl() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolderImpl( @NotNull BaseViewHolder holder, int i) {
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
