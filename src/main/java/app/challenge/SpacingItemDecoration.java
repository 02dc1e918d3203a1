/*
 * Adds vertical gaps between RecyclerView rows while leaving the first row with no added offset.
 * With top and bottom set to 10, the second row gets 10/5, middle rows 5/5 and the last row 5/10.
 */
package app.challenge;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacingTop;
    public final int spacingBottom;

    public SpacingItemDecoration(final int spacingTop, final int spacingBottom) {
        super();
        this.spacingTop = spacingTop;
        this.spacingBottom = spacingBottom;
    }

    @Override
    public void getItemOffsets(@NotNull final Rect outRect, @NotNull final View view, @NotNull final RecyclerView parent, @NotNull final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the count is 0, so only positions 0 and 1 are special.
        final int itemCount = adapter != null ? adapter.getItemCount() : 0;
        final int itemPosition = parent.getChildAdapterPosition(view);

        // 跳过第一个item
        if (itemPosition != 0) {
            // The second-row check comes first, so in a two-row list the second row takes this
            // branch even though it is also the last.
            if (itemPosition == 1) {
                // 第二个item单独处理
                outRect.top = spacingTop;
                outRect.bottom = spacingBottom / 2;
            } else if (itemPosition == itemCount - 1) {
                // 最后一个item单独处理
                outRect.top = spacingBottom / 2;
                outRect.bottom = spacingTop;
            } else {
                // 中间的item处理
                outRect.top = spacingBottom / 2;
                outRect.bottom = spacingBottom / 2;
            }
        }
    }
}
