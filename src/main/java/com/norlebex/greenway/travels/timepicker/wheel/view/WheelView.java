/*
 * Draws adapter items as rows on a Canvas and turns vertical drags into whole-item steps. A row is
 * the text size times the line-spacing multiplier, and the view is that row times the visible
 * count tall. onDraw places rows around the middle, each shifted by the part-row drag still
 * pending; onTouchEvent steps the selection through scrollBy for each whole row dragged and
 * reports getCurrentItem to the listener on release.
 */
package com.norlebex.greenway.travels.timepicker.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import app.data.DataSource;

/**
 * A vertical wheel of items: the selected item in the middle between two divider lines, its neighbours above and
 * below. Dragging by one item height moves the selection by one item; a cyclic wheel runs round from the last item
 * to the first. The item-selected listener hears the new index when a drag ends.
 */
public class WheelView extends View {

    public enum DividerType { FILL, WRAP, CIRCLE }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private DataSource adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * May hold any int from setCurrentItem; reads go through getCurrentItem, which wraps or clamps
     * it.
     */
    private int selectedItem;
    private String label;
    private int gravity = Gravity.CENTER;
    private int itemsVisibleCount = 5;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private boolean centerVisible = true;
    private boolean alphaGradient;
    private boolean curved;
    private int textXOffset;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Finger position from which the current partial drag is measured; moved forward by each whole
     * row consumed.
     */
    private float downY;
    /**
     * Pixels dragged since downY, kept under one row height in magnitude after each move and
     * zeroed on release.
     */
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(18);
    }

    public final void setAdapter(DataSource adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public final DataSource getAdapter() {
        return adapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Stored as given; a value beyond the items is wrapped or clamped only when read.
     */
    public final void setCurrentItem(int currentItem) {
        this.selectedItem = currentItem;
        invalidate();
    }

    /** The selected index within the items: wrapped round on a cyclic wheel, else held to the first or last item. */
    public final int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            // The double modulo keeps negatives in range: with 12 items, -1 gives ((-1 % 12) + 12)
            // % 12 = 11, and 13 gives 1.
            return ((selectedItem % count) + count) % count;
        }
        return Math.max(0, Math.min(selectedItem, count - 1));
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setTextSize(float sizeSp) {
        if (sizeSp > 0) {
            // Sizes are taken in sp and stored in pixels; a size of zero or less leaves the
            // previous size.
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp,
                    getResources().getDisplayMetrics()));
        }
    }

    public final void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
    }

    public final void setItemsVisibleCount(int count) {
        // An even count gets one more row so that the selection sits in the middle.
        this.itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public final void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public final boolean isCyclic() {
        return cyclic;
    }

    public final void setCenterVisible(boolean centerVisible) {
        this.centerVisible = centerVisible;
    }

    public final void setDividerColor(int dividerColor) {
        // Zero, a fully transparent ARGB value, is ignored and leaves the current colour; the two
        // text colour setters below follow the same rule.
        if (dividerColor != 0) {
            this.dividerColor = dividerColor;
        }
    }

    public final void setDividerType(DividerType dividerType) {
        if (dividerType != null) {
            this.dividerType = dividerType;
        }
    }

    public final void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
        }
    }

    public final void setTextColorOut(int textColorOut) {
        if (textColorOut != 0) {
            this.textColorOut = textColorOut;
        }
    }

    public final void setTextColorCenter(int textColorCenter) {
        if (textColorCenter != 0) {
            this.textColorCenter = textColorCenter;
        }
    }

    public final void setCurved(boolean curved) {
        this.curved = curved;
    }

    private float itemHeight() {
        // In pixels: 18sp at a density of 2 is 36px, and times 1.6 that gives a 57.6px row.
        return textPaint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With five rows of 57.6px the wanted height is 288px; resolveSize lets the parent's
        // measure spec cap or fix it.
        int height = (int) (itemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /** The text of the item index rows away from the selection, or null where a non-cyclic wheel has none. */
    private String itemText(int offset) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return null;
        }
        // Offsets count from the normalized selection, so a cyclic wheel wraps the sum again and a
        // non-cyclic one shows nothing past either end.
        int index = getCurrentItem() + offset;
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = itemHeight();
        float middle = getHeight() / 2f;
        // Integer division: with 5 visible rows, offsets run from -2 to 2.
        int half = itemsVisibleCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            String text = itemText(offset);
            if (text == null) {
                continue;
            }
            boolean center = offset == 0;
            if (center && label != null && centerVisible) {
                text = text + label;
            }
            textPaint.setColor(center ? textColorCenter : textColorOut);
            if (alphaGradient && !center) {
                // Set after setColor, which resets alpha on each pass: offset 1 gives 195, offset
                // 2 gives 135, and from offset 4 on the floor of 40 applies.
                textPaint.setAlpha(Math.max(40, 255 - 60 * Math.abs(offset)));
            }
            // Row centre plus the pending drag remainder, then moved by minus half of descent plus
            // ascent (a negative sum) so the glyphs sit vertically centred on that row.
            float y = middle + offset * rowHeight + dragged % rowHeight - (textPaint.descent() + textPaint.ascent()) / 2f;
            float width = textPaint.measureText(text);
            float x;
            // Only the horizontal bits of gravity are compared; anything but LEFT or RIGHT centres
            // the text.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                x = getPaddingLeft();
            } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x = getWidth() - getPaddingRight() - width;
            } else {
                x = (getWidth() - width) / 2f;
            }
            canvas.drawText(text, x + textXOffset, y, textPaint);
        }
        dividerPaint.setColor(dividerColor);
        float left = dividerType == DividerType.WRAP ? getWidth() / 4f : 0;
        float right = dividerType == DividerType.WRAP ? getWidth() * 3 / 4f : getWidth();
        // The two dividers sit half a row above and below the middle, framing the selected row.
        canvas.drawLine(left, middle - rowHeight / 2f, right, middle - rowHeight / 2f, dividerPaint);
        canvas.drawLine(left, middle + rowHeight / 2f, right, middle + rowHeight / 2f, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragged = 0;
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged = event.getY() - downY;
                // A drag of one row height moves the selection one item (up the list when dragged down).
                int rows = (int) (dragged / itemHeight());
                // The cast truncates toward zero: a 130px drag with 57.6px rows gives 2 rows,
                // moves the selection back two items, and leaves 14.8px in dragged.
                if (rows != 0) {
                    scrollBy(-rows);
                    downY += rows * itemHeight();
                    dragged -= rows * itemHeight();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like up, so the listener also hears the index when the gesture
                // is cancelled.
                dragged = 0;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollBy(int items) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int next = getCurrentItem() + items;
        // Stores the already normalized index, so selectedItem stays within the items after any
        // drag.
        selectedItem = cyclic ? ((next % count) + count) % count : Math.max(0, Math.min(next, count - 1));
    }
}
