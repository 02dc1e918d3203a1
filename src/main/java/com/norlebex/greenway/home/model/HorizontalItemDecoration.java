package com.norlebex.greenway.home.model;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Offsets for a horizontal list: {@code verticalMargin} above and below every item,
 * {@code horizontalMargin} before the first and after the last item, and {@code horizontalPadding}
 * between two neighbours (half on each side).
 */
public final class HorizontalItemDecoration extends RecyclerView.ItemDecoration {
    public int verticalMargin;
    public int verticalPadding;
    public int horizontalMargin;
    public int horizontalPadding;

    public HorizontalItemDecoration(int verticalMargin, int verticalPadding, int horizontalMargin, int horizontalPadding) {
        this.verticalMargin = verticalMargin;
        this.verticalPadding = verticalPadding;
        this.horizontalMargin = horizontalMargin;
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (count <= 0) {
            return;
        }
        outRect.top = verticalMargin + verticalPadding / 2;
        outRect.bottom = verticalMargin + verticalPadding / 2;
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? horizontalMargin : horizontalPadding / 2;
        outRect.right = position == count - 1 ? horizontalMargin : horizontalPadding / 2;
    }
}
