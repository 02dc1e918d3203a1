/*
 * Adds a top gap of 15 dp, converted to pixels once at construction, above the first adapter item
 * of a RecyclerView; every other item keeps the offsets set by the superclass.
 */
package com.norlebex.greenway.myorder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import app.util3.DrawableUtils;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int topSpace = DrawableUtils.dpToPxInt(15);

    public final int getTopSpace() {
        return topSpace;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter or zero items, no gap is added; a view whose adapter position is not 0,
        // including a removed one, gets no gap either.
        boolean canAddTop = (adapter != null ? adapter.getItemCount() : 0) > 0;
        if (!canAddTop) return;
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topSpace; // item top 边距
        }
    }
}
