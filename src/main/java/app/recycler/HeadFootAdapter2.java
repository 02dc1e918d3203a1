package app.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.home.widget.HomeMoreFooter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.annotation.IntRange;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b&\u0018\u0000 $2\u00020\u0001:\u0001$B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00072\b\b\u0003\u0010\u0012\u001a\u00020\u0013J\u0018\u0010\u0014\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00072\b\b\u0003\u0010\u0012\u001a\u00020\u0013J\b\u0010\u0015\u001a\u00020\u0007H\u0002J\b\u0010\u0016\u001a\u00020\u0007H\u0002J\b\u0010\u0017\u001a\u00020\u0013H\u0007J\b\u0010\u0018\u001a\u00020\u0013H&J\u0010\u0010\u0019\u001a\u00020\u00132\u0006\u0010\u001a\u001a\u00020\u0013H\u0007J\u0010\u0010\u001b\u001a\u00020\u00132\u0006\u0010\u001a\u001a\u00020\u0013H\u0016J\u0018\u0010\u001c\u001a\u00020\u00102\u0006\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001a\u001a\u00020\u0013H\u0007J\u0018\u0010\u001f\u001a\u00020\u001e2\u0006\u0010 \u001a\u00020!2\u0006\u0010\"\u001a\u00020\u0013H\u0007J\u0010\u0010#\u001a\u00020\u00132\u0006\u0010\u001a\u001a\u00020\u0013H\u0002R\u0014\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006X\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u0014\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006X\u0082\u0004\u00a2\u0006\u0002\n\u0000R\u001c\u0010\t\u001a\u0004\u0018\u00010\nX\u0080\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006%"}, d2 = {"Lcom/norlebex/greenway/widget/recyclerviewtool/HeadFootAdapter;", "Lcom/norlebex/greenway/widget/recyclerviewtool/BaseAdapter;", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "(Landroidx/recyclerview/widget/RecyclerView;)V", "footers", "", "Landroid/view/View;", "headers", "onMoreFooter", "Lcom/norlebex/greenway/home/widget/HomeMoreFooter;", "getOnMoreFooter$app_officialRelease", "()Lcom/norlebex/greenway/home/widget/HomeMoreFooter;", "setOnMoreFooter$app_officialRelease", "(Lcom/norlebex/greenway/home/widget/HomeMoreFooter;)V", "addFooter", "", "header", "index", "", "addHeader", "genFooterView", "genHeaderView", "getItemCount", "getItemCountImpl", "getItemViewType", "position", "getItemViewTypeImpl", "onBindViewHolder", "holder", "Lcom/norlebex/greenway/widget/recyclerviewtool/BaseViewHolder;", "onCreateViewHolder", "parent", "Landroid/view/ViewGroup;", "viewType", "wrapPosition", "Companion", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public abstract class HeadFootAdapter2 extends BaseAdapter2 {
    public static final HeadFootAdapter2.Companion companion = new HeadFootAdapter2.Companion(null);
    public final List<View> headers;
    public final List<View> footers;
    @Nullable
    public HomeMoreFooter onMoreFooter;
    public final RecyclerView recyclerView;
    public static final int TYPE_HEADER = Integer.MIN_VALUE;
    public static final int TYPE_FOOTER = 2147483647;
    public static final int TYPE_MORE_FOOTER = 2147483646;

    @Nullable
    public final HomeMoreFooter getOnMoreFooter() {
        return this.onMoreFooter;
    }

    public final void setOnMoreFooter(@Nullable HomeMoreFooter onMoreFooter) {
        this.onMoreFooter = onMoreFooter;
    }

    // All headers share one wrapper item, as do all footers.
    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final int getItemCount() {
        return this.getItemCountImpl() + (this.headers.isEmpty() ? 0 : 1) + (this.footers.isEmpty() ? 0 : 1) + (this.onMoreFooter != null ? 1 : 0);
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final int getItemViewType(int position) {
        if (!this.headers.isEmpty() && position == 0) {
            return TYPE_HEADER;
        } else if (this.onMoreFooter != null && position == this.getItemCount() - 1) {
            return TYPE_MORE_FOOTER;
        } else {
            return !this.footers.isEmpty() && (this.onMoreFooter == null && position == this.getItemCount() - 1 || this.onMoreFooter != null && position == this.getItemCount() - 2) ? TYPE_FOOTER : this.getItemViewTypeImpl(this.wrapPosition(position));
        }
    }

    @Override
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final BaseViewHolder2 onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseViewHolder2 holder;
        Object viewHolderCompanion;
        switch (viewType) {
            case TYPE_MORE_FOOTER:
                HomeMoreFooter moreFooter = this.onMoreFooter;
                if (moreFooter == null) {
                    Intrinsics.throwNpe();
                }

                moreFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolderCompanion = BaseViewHolder2.Companion;
                moreFooter = this.onMoreFooter;
                if (moreFooter == null) {
                    Intrinsics.throwNpe();
                }

                holder = new BaseViewHolder2(moreFooter);
                holder.setTag("wrapper");
                break;
            case TYPE_HEADER:
                viewHolderCompanion = BaseViewHolder2.Companion;
                holder = new BaseViewHolder2(this.genHeaderView());
                holder.setTag("wrapper");
                break;
            case TYPE_FOOTER:
                viewHolderCompanion = BaseViewHolder2.Companion;
                holder = new BaseViewHolder2(this.genFooterView());
                holder.setTag("wrapper");
                break;
            default:
                holder = this.onCreateViewHolderImpl(parent, viewType);
        }

        return holder;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void onBindViewHolder(@NotNull BaseViewHolder2 holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int type = this.getItemViewType(position);
        switch (type) {
            case TYPE_FOOTER:
            case TYPE_HEADER:
            case TYPE_MORE_FOOTER:
                return;
            default:
                this.onBindViewHolderImpl(holder, this.wrapPosition(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ItemClickListener clickListener = HeadFootAdapter2.this.getItemClickListener();
                        if (clickListener != null) {
                            clickListener.onItemClick(holder, position);
                        }

                    }
                });
        }

    }

    public abstract int getItemCountImpl();

    public int getItemViewTypeImpl(int position) {
        return 0;
    }

    private final View genHeaderView() {
        LinearLayout wrapper = new LinearLayout(this.recyclerView.getContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Iterator<View> iterator = this.headers.iterator();

        while (iterator.hasNext()) {
            View header = iterator.next();
            wrapper.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return wrapper;
    }

    private final View genFooterView() {
        LinearLayout wrapper = new LinearLayout(this.recyclerView.getContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Iterator<View> iterator = this.footers.iterator();

        while (iterator.hasNext()) {
            View footer = iterator.next();
            wrapper.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return wrapper;
    }

    // Maps an adapter position to the position among the wrapped items.
    private final int wrapPosition(int position) {
        return position - (this.headers.isEmpty() ? 0 : 1);
    }

    public final void addHeader(@NotNull View header, @IntRange(from = 0L) int index) {
        Intrinsics.checkNotNullParameter(header, "header");
        if (!this.headers.contains(header) && index <= this.headers.size()) {
            this.headers.add(index, header);
        }

    }

    public static void addHeader$default(HeadFootAdapter2 instance, View header, int index, int defaultMask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addHeader");
        }

        instance.addHeader(header, (defaultMask & 2) != 0 ? instance.headers.size() : index);
    }

    public final void addFooter(@NotNull View header, @IntRange(from = 0L) int index) {
        Intrinsics.checkNotNullParameter(header, "header");
        if (!this.footers.contains(header) && index <= this.footers.size()) {
            this.footers.add(index, header);
        }

    }

    public static void addFooter$default(HeadFootAdapter2 instance, View header, int index, int defaultMask, Object superMarker) {
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFooter");
        }

        instance.addFooter(header, (defaultMask & 2) != 0 ? instance.footers.size() : index);
    }

    public HeadFootAdapter2(@NotNull RecyclerView recyclerView) {
        super();
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        this.headers = new ArrayList<>();
        this.footers = new ArrayList<>();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
