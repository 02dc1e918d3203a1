package com.norlebex.greenway.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A small panel floating over a screen (the audio commentary player). It can be dragged up and down between the
 * top and bottom borders, and {@link #startAnim()} slides it mostly off the right edge, leaving a tab to tap it
 * back.
 */
public class FloatingView extends FrameLayout {
    private int borderMarginTop;
    private int borderMarginBottom;
    private float downRawY;
    private float downTranslationY;
    private boolean dragging;
    private boolean hidden;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderMarginTop(int borderMarginTop) {
        this.borderMarginTop = borderMarginTop;
    }

    public void setBorderMarginBottom(int borderMarginBottom) {
        this.borderMarginBottom = borderMarginBottom;
    }

    public boolean isHidden() {
        return hidden;
    }

    /** Slides the panel to the right, two thirds of it off the parent's edge. */
    public void startAnim() {
        if (hidden) {
            return;
        }
        hidden = true;
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, getTranslationX(), getWidth() * 2f / 3f).setDuration(300).start();
    }

    /** Brings the panel back in place. */
    public void showBack() {
        hidden = false;
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, getTranslationX(), 0f).setDuration(300).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (hidden && ev.getAction() == MotionEvent.ACTION_DOWN) {
            showBack();
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = ev.getRawY();
                downTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getRawY() - downRawY) > 10) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationY(clampTranslationY(downTranslationY + event.getRawY() - downRawY));
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    /** Keeps the panel between the top and bottom borders of its parent. */
    float clampTranslationY(float translationY) {
        if (!(getParent() instanceof ViewGroup)) {
            return translationY;
        }
        int parentHeight = ((ViewGroup) getParent()).getHeight();
        float minY = borderMarginTop - getTop();
        float maxY = parentHeight - borderMarginBottom - getBottom();
        if (maxY < minY) {
            return translationY;
        }
        return Math.max(minY, Math.min(maxY, translationY));
    }
}
