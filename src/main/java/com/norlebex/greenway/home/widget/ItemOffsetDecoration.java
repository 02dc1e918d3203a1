/*
 * Spaces the rows of a vertical list. Every item except the last gets half of itemSpace on its
 * spaced sides: the first item gets none on top, and the second-to-last gets bottomSpace below
 * instead.
 */
package com.norlebex.greenway.home.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemOffsetDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    /**
     * Pixel offset below the second-to-last item, or below the only item when there is just one.
     */
    public final int bottomSpace;
    /**
     * Halved with integer division, so neighbouring middle items sit itemSpace apart, one pixel
     * less when it is odd.
     */
    public final int itemSpace;
    
    @java.lang.Override()
    public void getItemOffsets(@org.jetbrains.annotations.NotNull()
    android.graphics.Rect outRect, @org.jetbrains.annotations.NotNull()
    android.view.View view, @org.jetbrains.annotations.NotNull()
    androidx.recyclerview.widget.RecyclerView parent, @org.jetbrains.annotations.NotNull()
    androidx.recyclerview.widget.RecyclerView.State state) {
        // The default leaves every side of outRect at zero, and any side not set below stays that
        // way.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount;
        if (adapter != null) {
            itemCount = adapter.getItemCount();
        } else {
            itemCount = 0;
        }
        // A missing adapter counts as zero items, which leaves every offset at zero.
        if (itemCount > 0) {
            int position = parent.getChildAdapterPosition(view);
            // With five items and itemSpace 50: item 0 gets bottom 25, items 1 and 2 get 25 above
            // and below, item 3 gets 25 above and bottomSpace below, and item 4 gets nothing. With
            // two items, item 0 gets bottom 25 rather than bottomSpace, because the first-item
            // branch is checked first.
            if (position == 0) {
                if (itemCount == 1) {
                    outRect.bottom = bottomSpace;
                } else {
                    outRect.bottom = itemSpace / 2;
                }
            } else if (position != itemCount - 1) {
                // the last item gets no offset, the one before it gets bottomSpace below
                if (position == itemCount - 2) {
                    outRect.top = itemSpace / 2;
                    outRect.bottom = bottomSpace;
                } else {
                    outRect.top = itemSpace / 2;
                    outRect.bottom = itemSpace / 2;
                }
            }
        }
    }
    
    public ItemOffsetDecoration(int bottomSpace, int itemSpace) {
        super();
        this.bottomSpace = bottomSpace;
        this.itemSpace = itemSpace;
    }
}
