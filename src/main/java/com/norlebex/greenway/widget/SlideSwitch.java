/*
 * A pill-shaped switch drawn entirely in onDraw from one boolean field. Every path that changes
 * the field calls invalidate, so the next draw shows the new state.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a knob on the right (green) when on. A tap flips it and
 * tells the listener; setState changes it without telling.
 */
public class SlideSwitch extends View {

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean isOn);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mState;
    private OnToggleChangedListener mListener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            // The state is flipped before the listener runs, so onToggleChanged receives the new
            // value.
            mState = !mState;
            invalidate();
            if (mListener != null) {
                mListener.onToggleChanged(mState);
            }
        });
    }

    public void setState(boolean isOn) {
        mState = isOn;
        invalidate();
    }

    public boolean getState() {
        return mState;
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 48 by 28 dp (96 by 56 px at density 2), used unless the parent's
        // measure spec imposes a size.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        mRect.set(0, 0, w, h);
        mPaint.setColor(mState ? Color.parseColor("#2EBA73") : Color.parseColor("#DDDDDD"));
        // Corner radii of half the height round the track's ends into semicircles.
        canvas.drawRoundRect(mRect, h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob is 2 px smaller than half the height, which leaves a rim. Its centre sits half
        // a height in from the left or right end, for example x 68 with radius 26 on a 96 by 56 px
        // switch that is on.
        float r = h / 2 - 2;
        canvas.drawCircle(mState ? w - h / 2 : h / 2, h / 2, r, mPaint);
    }
}
