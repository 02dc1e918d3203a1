package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.i0_2;

import org.jetbrains.annotations.NotNull;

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
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        i0_2.f(outRect, "outRect");
        i0_2.f(view, "view");
        i0_2.f(parent, "parent");
        i0_2.f(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Left and top keep the zero that super sets.
        outRect.bottom = outRect.right = this.space;

    }

}
