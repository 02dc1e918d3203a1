/*
 * Wraps the items a subclass supplies with up to three extra rows: one row holding every header
 * view at the top, one row holding every footer view, and a last row for the more footer view when
 * one is set. getItemCount and getItemViewType work out these rows from the headers and footers
 * lists and onMoreFooter each time they are called. Positions of the other rows are shifted by
 * wrapPosition before they reach the subclass's Impl methods. Header and footer holders are filled
 * when created and skipped when bound, while the subclass's rows are bound and given a click
 * listener.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.home.widget.HomeMoreFooter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.annotation.IntRange;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class HeadFootAdapter2 extends BaseAdapter2 {
    public static final HeadFootAdapter2.Companion companion = new HeadFootAdapter2.Companion(null);
    /**
     * Views shown stacked in list order inside the single header row; addHeader keeps them unique.
     */
    public final List<View> headers;
    public final List<View> footers;
    /**
     * When non-null, adds one final row that shows this view itself rather than a wrapper.
     */
    @Nullable
    public HomeMoreFooter onMoreFooter;
    /**
     * Used here only for the context of the wrapper layouts.
     */
    public final RecyclerView recyclerView;
    /**
     * The three type values are the extremes of the int range, so that getItemViewTypeImpl can use
     * small values; any type it returns equal to one of these is treated as that wrapper row.
     */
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
        // For example, 2 headers, 5 items, 1 footer and a more footer give 5 + 1 + 1 + 1 = 8 rows:
        // header at 0, items at 1 to 5, footer at 6 and more footer at 7.
        return this.getItemCountImpl() + (this.headers.isEmpty() ? 0 : 1) + (this.footers.isEmpty() ? 0 : 1) + (this.onMoreFooter != null ? 1 : 0);
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final int getItemViewType(int position) {
        // The header test comes first, so position 0 is the header row whenever headers exist,
        // even if it is also the last row.
        if (!this.headers.isEmpty() && position == 0) {
            return TYPE_HEADER;
        } else if (this.onMoreFooter != null && position == this.getItemCount() - 1) {
            return TYPE_MORE_FOOTER;
        } else {
            // The footer row is the last row without a more footer, or the second to last row with
            // one; every other row is passed on with its shifted position.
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

                // Gives the more footer full width and its own height as a direct RecyclerView
                // child.
                moreFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolderCompanion = BaseViewHolder2.Companion;
                moreFooter = this.onMoreFooter;
                if (moreFooter == null) {
                    Intrinsics.throwNpe();
                }

                holder = new BaseViewHolder2(moreFooter);
                // Header and footer holders are marked with the tag "wrapper", which tells them
                // apart from the subclass's holders.
                holder.setTag("wrapper");
                break;
            case TYPE_HEADER:
                viewHolderCompanion = BaseViewHolder2.Companion;
                // The header row is a new layout built from the headers present at the moment the
                // holder is created.
                holder = new BaseViewHolder2(this.genHeaderView());
                holder.setTag("wrapper");
                break;
            case TYPE_FOOTER:
                viewHolderCompanion = BaseViewHolder2.Companion;
                holder = new BaseViewHolder2(this.genFooterView());
                holder.setTag("wrapper");
                break;
            default:
                // Every other type goes to the subclass, which creates its own holder.
                holder = this.onCreateViewHolderImpl(parent, viewType);
        }

        return holder;
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void onBindViewHolder(@NotNull BaseViewHolder2 holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The type is worked out again from the position, not read from the holder.
        int type = this.getItemViewType(position);
        switch (type) {
            case TYPE_FOOTER:
            case TYPE_HEADER:
            case TYPE_MORE_FOOTER:
                // Wrapper rows need no binding because their content was set when they were
                // created.
                return;
            default:
                this.onBindViewHolderImpl(holder, this.wrapPosition(position));
                // A new listener is set on each bind and captures the adapter position, not the
                // shifted one.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The listener is looked up at click time, so one set after binding still
                        // receives clicks.
                        ItemClickListener clickListener = HeadFootAdapter2.this.getItemClickListener();
                        if (clickListener != null) {
                            clickListener.onItemClick(holder, position);
                        }

                    }
                });
        }

    }

    /**
     * Number of the subclass's own items, not counting headers or footers.
     */
    public abstract int getItemCountImpl();

    /**
     * Receives the shifted position; the default gives every item type 0.
     */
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
            // Each header is stacked vertically at full width with its own height.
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
            // Footers are laid out the same way as headers, in list order.
            wrapper.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        return wrapper;
    }

    // Maps an adapter position to the position among the wrapped items.
    private final int wrapPosition(int position) {
        // With headers, adapter position 3 becomes item 2; without headers, the position is
        // unchanged.
        return position - (this.headers.isEmpty() ? 0 : 1);
    }

    /**
     * A header already in the list, or an index above the current size, is ignored; an index equal
     * to the size appends.
     */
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

        // When bit 2 of the mask is set, the index is taken as the current size, so the header is
        // appended.
        instance.addHeader(header, (defaultMask & 2) != 0 ? instance.headers.size() : index);
    }

    /**
     * Same rules as addHeader, applied to the footers list.
     */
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

        // When bit 2 of the mask is set, the footer is appended at the end.
        instance.addFooter(header, (defaultMask & 2) != 0 ? instance.footers.size() : index);
    }

    public HeadFootAdapter2(@NotNull RecyclerView recyclerView) {
        super();
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
        // Both lists start empty, so a new adapter shows only the subclass's items.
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
