/*
 * Wraps ViewPager so that swipe paging can be switched off while taps still reach a click
 * listener. Every touch passes through dispatchTouchEvent, which feeds the gesture detector before
 * normal dispatch, so a tap is seen even when a child consumes it. With enableDrag false, the
 * pager neither takes moves from its children nor pages itself.
 */
package com.norlebex.greenway.home.widget.HomeSubiconsFunctionView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off ({@link #setEnableDrag}) and that reports a tap on
 * its page to a click listener ({@link #setOnTouchLis}), which the pager's own touch handling
 * would otherwise swallow.
 */
public class CustomViewPager extends ViewPager {

    private boolean enableDrag = true;
    private View.OnClickListener tapListener;
    private final GestureDetector tapDetector;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onClick(CustomViewPager.this);
                }
                // The return value only affects what the detector reports, and dispatchTouchEvent
                // ignores that.
                return false;
            }
        });
    }

    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    public boolean isEnableDrag() {
        return enableDrag;
    }

    public void setOnTouchLis(View.OnClickListener listener) {
        this.tapListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When drag is off this stays false, so a horizontal move is never taken from the child
        // views.
        return enableDrag && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableDrag && super.onTouchEvent(ev);
    }
}
