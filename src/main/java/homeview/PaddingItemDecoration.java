/*
 * Spaces items by setting each view's horizontal padding by adapter position, instead of setting
 * outRect offsets. The first and last items get the outer margin, and neighbours share a gap.
 */
package homeview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 补齐头尾 padding的 ItemDecoration
 */
public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    public int top;
    public int bottom;
    public int left;
    public int right;

    public PaddingItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;

    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The super call leaves outRect empty, so only the view padding changes the spacing.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int i = 0;
        if (adapter != null) {
            i = adapter.getItemCount();
        }
        // Example with left 16 and right 12: the first item gets padding 16 and 6, middle items 6
        // and 6, and the last 6 and 16, so adjacent contents sit 12 apart. A single item takes the
        // first branch, and a position of -1 falls to the middle one.
        if (i > 0) {
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == 0) {
                view.setPadding(left, top, right / 2, bottom);
                return;
            }
            if (itemPosition == i - 1) {
                view.setPadding(right / 2, top, left, bottom);
            } else {
                view.setPadding(right / 2, top, right / 2, bottom);
            }
        }
    }

}
