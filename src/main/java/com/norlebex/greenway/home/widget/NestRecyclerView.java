package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView placed inside another scrolling list (the home feed's sections, list screens
 * with a pull-to-refresh frame): while it can still scroll in the direction of a move it keeps the
 * parent from taking the touch, and at its ends it lets the parent scroll on.
 */
public class NestRecyclerView extends RecyclerView {
    private float lastX;
    private float lastY;

    public NestRecyclerView(Context context) {
        this(context, null);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Adds the decoration once; a second call with the same object changes nothing. */
    public void addDecoration(ItemDecoration decoration) {
        for (int i = 0; i < getItemDecorationCount(); i++) {
            if (getItemDecorationAt(i) == decoration) {
                return;
            }
        }
        addItemDecoration(decoration);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - lastX;
                float dy = ev.getY() - lastY;
                boolean canScroll;
                if (Math.abs(dx) > Math.abs(dy)) {
                    canScroll = canScrollHorizontally(dx > 0 ? -1 : 1);
                } else {
                    canScroll = canScrollVertically(dy > 0 ? -1 : 1);
                }
                getParent().requestDisallowInterceptTouchEvent(canScroll);
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
