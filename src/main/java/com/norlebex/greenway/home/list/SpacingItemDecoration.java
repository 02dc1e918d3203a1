/*
 * Adds vertical offsets to list rows and skips the header at adapter position 0. The first item
 * gets topSpacing above it, the last item gets topSpacing below it, and neighbouring items are
 * separated by half of itemSpacing on each side.
 */
package com.norlebex.greenway.home.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int itemSpacing;
    public final int topSpacing;

    public SpacingItemDecoration(int topSpacing, int itemSpacing) {
        this.topSpacing = topSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A missing adapter counts as zero items.
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        int position = parent.getChildAdapterPosition(view);
        // Position 0 is the header line and gets no spacing.
        if (position == 0) {
            return;
        }
        // With a single item, this branch wins, so it also takes topSpacing below.
        if (position == 1) {
            outRect.top = this.topSpacing;
            outRect.bottom = position == itemCount - 1 ? this.topSpacing : this.itemSpacing / 2;
        }
        else if (position == itemCount - 1) {
            outRect.top = this.itemSpacing / 2;
            outRect.bottom = this.topSpacing;
        }
        else {
            outRect.top = this.itemSpacing / 2;
            outRect.bottom = this.itemSpacing / 2;
        }
    }
}
