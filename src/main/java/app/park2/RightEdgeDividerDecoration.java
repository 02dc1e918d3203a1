/*
 * Draws a solid vertical line lineOffset to the right of each attached child, spanning the child's
 * top to bottom. The last adapter item is skipped, so no line trails the list.
 */
package app.park2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;

import app.util3.AppResources;
import app.util3.DrawableUtils;

import org.jetbrains.annotations.NotNull;

public final class RightEdgeDividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();

    public final float lineOffset = DrawableUtils.dpToPx(20.0f);

    public RightEdgeDividerDecoration(@NotNull Context context) {
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(DrawableUtils.dpToPx(1.0f));
        this.paint.setColor(AppResources.getColor2(R.color.color_e7e4e7));
    }

    @Override
    public void onDraw(@NotNull Canvas canvas, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            Path path = new Path();
            // The adapter is read once per child; with none, itemCount is 0 and the comparison
            // below is against -1.
            RecyclerView.Adapter adapter = parent.getAdapter();
            int itemCount = adapter != null ? adapter.getItemCount() : 0;
            // --itemCount turns the count into the last index; with 5 items, position 4 is skipped
            // and positions 0 to 3 get lines.
            if (position != --itemCount) {
                path.moveTo(this.lineOffset + view.getRight(), view.getTop());
                path.lineTo(this.lineOffset + view.getRight(), view.getBottom());
                canvas.drawPath(path, this.paint);
            }
        }
    }
}
