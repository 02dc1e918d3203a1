/*
 * Adds horizontal gaps between cells of a five-column grid, using a separate margin for the
 * leftmost column. The vertical offsets are always zero.
 */
package app.home;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The full gap between neighbouring columns. Each side of a gap gets half of it, rounded down,
     * so 15 gives 7 px per side.
     */
    public int spacing;
    public Context context;
    public int leftMargin;


    public SpacingItemDecoration(Context context, int leftMargin, int spacing) {
        this.leftMargin = leftMargin;
        this.context = context;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.bottom = 0;
        // 每行五列
        if (parent.getChildLayoutPosition(view) % 5 == 0) {
            // 最左边的列
            outRect.left = leftMargin;
            outRect.right = spacing / 2;
            Log.e("jdoe", " 自定义中outRect.left == " + outRect.left + " , right = " + outRect.right);
        } else if (parent.getChildLayoutPosition(view) % 5 == 4) {
            outRect.right = 0;
            outRect.left = spacing / 2;
            Log.e("jdoe", " 自定义中右边边距 ");
        } else {
            outRect.right = spacing / 2;
            outRect.left = spacing / 2;
        }


    }
}
