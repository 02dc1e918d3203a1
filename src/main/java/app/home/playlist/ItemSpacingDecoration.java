/*
 * Sets the vertical gaps around rows of a list: position 0 gets none, position 1 gets topSpacing
 * above it, the last position gets topSpacing below it, and each other edge gets half of
 * bottomSpacing, so two neighbouring rows together leave a bottomSpacing gap.
 */
package app.home.playlist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int topSpacing;
    public final int bottomSpacing;

    public ItemSpacingDecoration(int topSpacing, int bottomSpacing) {
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int n = adapter != null ? adapter.getItemCount() : 0;
        int index = parent.getChildAdapterPosition(view);
        switch(index) {
            case 0:
                // the header line gets no spacing
                return;
            case 1:
                outRect.top = this.topSpacing;
                outRect.bottom = this.bottomSpacing/2;
                break;
            default:
                // With n items, index n-1 is the last row, but with n equal to 2 index 1 is caught
                // by case 1 first. Example with spacings 20 and 30: each middle row gets 15 above
                // and 15 below, so rows sit 30 apart.
                if(index == n-1) {
                    outRect.top = this.bottomSpacing/2;
                    outRect.bottom = this.topSpacing;
                } else {
                    outRect.top = this.bottomSpacing/2;
                    outRect.bottom = this.bottomSpacing/2;
                }
        }

    }
}
