package com.norlebex.greenway.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views inside a SlidingTabLayout; it draws the indicator line under the selected
 * tab, sliding it between tabs while the pager scrolls.
 */
public class SlidingTabStrip extends LinearLayout {

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorHeight;
    private int indicatorWidth;
    private int[] indicatorColors = {0xFF2EBA73};
    private int selectedPosition;
    private float selectionOffset;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = Math.round(3 * density);
        indicatorWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
    }

    /** Colours of the indicator, one for each tab in turn (repeating). */
    /** The indicator's height in pixels (the events screens set it from a dimension). */
    public void setmIndicatorHight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    /** The indicator's width in pixels (the events screens set it from a dimension). */
    public void setmIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    public void setSelectedIndicatorColors(int... colors) {
        if (colors != null && colors.length > 0) {
            indicatorColors = colors;
        }
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        float center = (selected.getLeft() + selected.getRight()) / 2f;
        if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
            View next = getChildAt(selectedPosition + 1);
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            center = center + (nextCenter - center) * selectionOffset;
        }
        indicatorPaint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
        float bottom = getHeight();
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom, indicatorPaint);
    }
}
