/*
 * Extends NestedScrollView so that each scroll change is passed to an optional raw-offset listener
 * and to an optional progress listener that gets a ratio capped at 1. It also overrides touch
 * interception. ACTION_DOWN records the touch point and still goes to the parent class.
 * ACTION_MOVE returns its own decision based on how far the touch has moved from that point
 * compared with touchSlop. Any other action is left to the parent class.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.widget.NestedScrollView;

public class NestScrollView extends NestedScrollView {
    public static final int INVALID_POINTER = -1;

    public int scrollRange;

    public OnScrollChangedListener scrollListener;

    public OnScrollProgressListener progressListener;

    public int downX;

    public int downY;

    public int touchSlop;

    public NestScrollView(Context context) {
        super(context);
        // touchSlop is the density-scaled distance a touch must move before it counts as a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public NestScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public NestScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        if(progressListener!=null){
            // With range 200, t 50 gives 0.25, and t 300 gives 1.5, which the next line caps to 1.
            float progress = (float) t / (float) scrollRange;
            progress = progress>1f?1f:progress;
            progressListener.onScrollProgress(progress);
        }
    }

    /**
     * The range and the listener are stored together because progress is computed from this range
     * on every scroll change.
     */
    public void setProgressListener(int range, OnScrollProgressListener listener) {
        scrollRange = range;
        progressListener = listener;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    public int activePointerId = INVALID_POINTER;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean superBack = false;
        // Actions other than DOWN and MOVE, including pointer-indexed actions, fall through to the
        // parent class.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                // Adding 0.5 before the cast rounds to the nearest pixel for positive coordinates,
                // so 10.6 becomes 11.
                final int x = (int) (ev.getX() + 0.5f);
                final int y = (int) (ev.getY() + 0.5f);
                downX = x;
                downY = y;
                // break instead of return, so the parent class still sees DOWN and sets up its own
                // state.
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) (ev.getX() + 0.5f);//点击事件的x坐标
                int moveY = (int) (ev.getY() + 0.5f);//点击事件的y坐标
                int dx = moveX - downX;
                int dy = moveY - downY;
                // Take over drags that are mostly vertical and past the touch slop
                superBack= (Math.abs(dy) > touchSlop && Math.abs(dy) >= Math.abs(dx));
                // MOVE never reaches the parent class's interception, so only this test decides.
                return superBack;
        }
        return super.onInterceptTouchEvent(ev);

    }

    public interface OnScrollChangedListener {

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnScrollProgressListener {

        void onScrollProgress(float progress);
    }
}
