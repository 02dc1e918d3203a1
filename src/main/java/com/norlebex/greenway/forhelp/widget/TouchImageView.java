/*
 * The scale detector sees every touch first. onScale clamps the running zoom mScale and scales
 * mMatrix around the fingers. Moves made while zoomed shift the same matrix. applyMatrix either
 * shows that matrix or drops back to FIT_CENTER at 1x. canScrollHorizontally reads the shown
 * picture's bounds, so a scrolling parent such as a pager can tell whether a sideways swipe still
 * belongs to the picture.
 */
package com.norlebex.greenway.forhelp.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture that can be pinched between 1x and 4x and dragged while zoomed. It reports horizontal
 * scrolling as long as the zoomed picture has more to show on that side.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1f;
    private float mLastX;
    private float mLastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // At mScale 3 with a factor of 2, the target is clamped to 4 rather than 6. The
                // applied factor becomes 4/3, so the matrix ends at exactly 4x.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = target / mScale;
                mScale = target;
                startMatrix();
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * The first zoom starts from the matrix the view worked out for its current scale type, so the
     * picture does not jump when switching to MATRIX.
     */
    private void startMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            mMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    private void applyMatrix() {
        // At 1x any drag is dropped, because FIT_CENTER works out the fit again. The next zoom
        // starts over from that fitted matrix.
        if (mScale <= 1f) {
            mScale = 1f;
            setScaleType(ScaleType.FIT_CENTER);
            return;
        }
        setImageMatrix(mMatrix);
    }

    private RectF imageBounds() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // The intrinsic size mapped through the shown matrix gives the picture's rectangle on
        // screen.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = imageBounds();
        if (mScale <= 1f || rect == null) {
            return false;
        }
        // The one-pixel margin keeps float rounding at an edge from counting as more to scroll.
        return direction > 0 ? rect.right > getWidth() + 1 : rect.left < -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning pauses during a pinch. The last point is still updated, so panning
                // resumes without a jump.
                if (mScale > 1f && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // When a finger lifts, tracking moves to another finger: index 1 if the first
                // finger lifted, otherwise index 0.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(keep);
                mLastY = event.getY(keep);
                break;
            }
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }
}
