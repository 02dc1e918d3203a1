/*
 * Adds vertical space around the rows of a RecyclerView and leaves adapter position 0, the header,
 * without any offset. The first row gets topSpacing above it, the last row gets topSpacing below
 * it, and every inner edge gets half of spacing, so two neighbouring rows are spacing apart.
 */
package app.home.playlist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int topSpacing;

    /**
     * The arguments come in top-then-spacing order; PlayListFragment passes 20 dp and 30 dp.
     */
    public SpacingItemDecoration(int topSpacing, int spacing) {
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect rect, @NotNull View view, @NotNull RecyclerView recyclerView, @NotNull RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without an adapter, itemCount is 0, so itemCount - 1 is -1 and no row counts as last.
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // position 0 is the header line and gets no offsets
        if (childAdapterPosition != 0) {
            if (childAdapterPosition == 1) {
                rect.top = this.topSpacing;
                // When position 1 is also the last row, it gets topSpacing on both sides, for
                // example 20 dp above and 20 dp below.
                rect.bottom = childAdapterPosition == itemCount - 1 ? this.topSpacing : this.spacing / 2;
            } else if (childAdapterPosition == itemCount - 1) {
                rect.top = this.spacing / 2;
                rect.bottom = this.topSpacing;
            } else {
                // With spacing 30, each inner row gets 15 above and 15 below, which makes 30
                // between two rows.
                rect.top = this.spacing / 2;
                rect.bottom = this.spacing / 2;
            }
        }
    }
}
