/*
 * Draws a vertical dashed guide line at a fixed x down a RecyclerView, one segment per attached
 * child. Each segment starts topInset above its child's top, so consecutive segments join across
 * the gaps. The first adapter item gets no segment, and the last one stops short of its bottom.
 */
package app.park2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;

import app.util3.AppResources;
import app.util3.DrawableUtils;

import org.jetbrains.annotations.NotNull;

public final class DashedDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * One paint is configured in the constructor and reused for every segment on every draw.
     */
    public final Paint paint = new Paint();

    public final float lineX = DrawableUtils.dpToPx(29.0f);
    public final float dashLength = DrawableUtils.dpToPx(4.0f);
    public final float topInset = DrawableUtils.dpToPx(22.0f);

    public final float bottomInset = DrawableUtils.dpToPx(22.0f);

    public DashedDividerDecoration(@NotNull Context context) {
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(DrawableUtils.dpToPx(1.0f));
        this.paint.setColor(AppResources.getColor2(R.color.color_e7e4e7));
        // Dashes and gaps are both dashLength long, with the pattern shifted by 1 px at its start.
        this.paint.setPathEffect(new DashPathEffect(new float[]{this.dashLength, this.dashLength}, 1.0f));
    }

    @Override
    public void onDraw(@NotNull Canvas canvas, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter itemCount is 0, so no child matches the last-item case.
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            final Path path = new Path();
            // Children at adapter position 0 keep an empty path, so nothing is drawn for them.
            if (position != 0) {
                if (position != itemCount - 1) {
                    // With topInset at 44 px, a middle child with top 100 and bottom 300 gets a
                    // segment from y 56 to 300.
                    path.moveTo(this.lineX, view.getTop() - this.topInset);
                    path.lineTo(this.lineX, view.getBottom());
                } else {
                    path.moveTo(this.lineX, view.getTop() - this.topInset);
                    // For the last item, the line stops bottomInset short of the child's bottom.
                    path.lineTo(this.lineX, view.getBottom() - this.bottomInset);
                }
            }
            canvas.drawPath(path, this.paint);
        }
    }
}
