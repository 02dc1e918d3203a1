package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.i0_2;

import ix.d_2;

/**
 * Gives each item space on its right and bottom only, so gaps fall after items.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final String tag;
    public int space;

    public SpacingItemDecoration(int paddingOffset) {
        this.tag = "FlowItemDecoration";
        this.space = paddingOffset;
    }

    @Override
    public void getItemOffsets(@d_2 Rect outRect, @d_2 View view, @d_2 RecyclerView parent, @d_2 RecyclerView.State state) {
        i0_2.f(outRect, "outRect");
        i0_2.f(view, "view");
        i0_2.f(parent, "parent");
        i0_2.f(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Left and top keep the zero that super sets.
        outRect.bottom = outRect.right = this.space;

    }

}
