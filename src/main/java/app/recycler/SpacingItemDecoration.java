/*
 * Item decoration that leaves a fixed gap after each item, on its right and bottom, so
 * neighbouring items in rows and columns are kept space pixels apart.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final String tag;
    /**
     * Gap in pixels, set from the constructor argument.
     */
    public int space;

    public SpacingItemDecoration(int paddingOffset) {
        this.tag = "FlowItemDecoration";
        this.space = paddingOffset;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Left and top keep the values the base call set, so with space 16 the first row and
        // column get no leading gap, and each item has 16 px after it.
        outRect.bottom = outRect.right = this.space;

    }

}
