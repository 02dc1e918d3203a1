/*
 * RecyclerView decoration for a vertical list. Every item gets fixed left and right margins, the
 * list's outer edges get verticalMargin, and each gap between neighbours gets verticalPadding
 * split half above and half below. The public fields are read on every getItemOffsets call, so
 * changes apply to offsets computed afterwards.
 */
package com.norlebex.greenway.home.model;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import org.jetbrains.annotations.NotNull;

public final class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    public int leftMargin;
    public int rightMargin;
    public int verticalMargin;
    public int verticalPadding;

    public VerticalItemDecoration(int leftMargin, int rightMargin, int verticalMargin, int verticalPadding) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.verticalMargin = verticalMargin;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the count is zero, and outRect keeps whatever the superclass set.
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (count > 0) {
            outRect.left = this.leftMargin;
            outRect.right = this.rightMargin;
            // Adapter position of the child view
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                // A lone item touches both edges, so it gets verticalMargin above and below.
                if (count - 1 == 0) {
                    outRect.bottom = this.verticalMargin;
                    outRect.top = this.verticalMargin;
                    return;
                }
                outRect.top = this.verticalMargin;
                // With verticalPadding 10, each neighbour contributes 5, giving a 10-pixel gap. A
                // value of 11 gives 5 + 5, because integer division drops the odd pixel.
                outRect.bottom = this.verticalPadding / 2;
            } else if (position == count - 1) {
                outRect.top = this.verticalPadding / 2;
                outRect.bottom = this.verticalMargin;
            } else {
                outRect.top = this.verticalPadding / 2;
                outRect.bottom = this.verticalPadding / 2;
            }
        }
    }
}
