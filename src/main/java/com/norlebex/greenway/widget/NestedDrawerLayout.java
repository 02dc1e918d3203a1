package com.norlebex.greenway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The pull-up drawer at the bottom of the parking and toilet maps that holds their lists. It shows its first
 * {@link #getPeekHeight()} pixels when collapsed; a tap on that strip (its handle) opens or closes it, and lists
 * inside keep scrolling on their own.
 */
public class NestedDrawerLayout extends LinearLayout {
    private boolean expanded = true;
    private int peekHeight;
    private float downY;

    public NestedDrawerLayout(Context context) {
        this(context, null);
    }

    public NestedDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        peekHeight = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        setTranslationY(0);
    }

    /** Slides the drawer down so only its peek strip stays on screen. */
    public void collapse() {
        expanded = false;
        setTranslationY(Math.max(0, getHeight() - peekHeight));
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return downY <= peekHeight;
            case MotionEvent.ACTION_UP:
                if (downY <= peekHeight && Math.abs(event.getY() - downY) < peekHeight) {
                    toggle();
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
