/*
 * A custom horizontal scrollbar view: onDraw paints a rounded translucent white track across the
 * whole measured size, then a 15dp rounded thumb whose left edge slides from 0 to the width minus
 * the thumb as progress goes from 0 to 1. onMeasure caches the size that onDraw uses, and
 * setProgress stores the value and requests a redraw. The two color setters only change the
 * paints.
 */
package com.norlebex.greenway.member.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.util3.DrawableUtils;

public final class PrivilegeScrollbar extends View {
    public final float scrollbarWidth = DrawableUtils.dpToPx(15.0f);

    public final float radius = DrawableUtils.dpToPx(2.0f);

    /**
     * Read only when the constructor body builds mPaint; field initializers run first, so the
     * thumb starts with this color, and later changes to the field do not reach the paint.
     */
    public int scrollbarColor = Color.parseColor("#FFFFFF");

    public final int bgColor;

    public final Paint mBgPaint;

    /**
     * Both zero until the first onMeasure, so a draw before measuring paints empty rectangles.
     */
    public float mHeight;

    public float mWidth;

    public HashMap _$_findViewCache;

    public float progress;

    public final Paint mPaint;

    /**
     * Left edge of the thumb: the free travel times progress. Example: width 200px, a thumb of
     * 40px, progress 0.5 gives (200 - 40) * 0.5 = 80, so the thumb spans 80 to 120.
     */
    private final float getOffset() {
        return (this.mWidth - this.scrollbarWidth) * this.progress;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        // Track drawn first so the thumb, painted second, sits on top.
        RectF rectF = new RectF(0f, 0f, this.mWidth, this.mHeight);
        float f = this.radius;
        canvas.drawRoundRect(rectF, f, f, this.mBgPaint);
        RectF rectF2 = new RectF(getOffset(), 0f, this.scrollbarWidth + getOffset(), this.mHeight);
        float f2 = this.radius;
        canvas.drawRoundRect(rectF2, f2, f2, this.mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.mHeight = (float) getMeasuredHeight();
        this.mWidth = (float) getMeasuredWidth();
    }

    /**
     * Does not call invalidate, so the new color appears at the next redraw, for example after
     * setProgress.
     */
    public final void setBarBackgroundColor(@ColorInt int color) {
        this.mBgPaint.setColor(color);
    }

    public final void setBarColor(@ColorInt int color) {
        this.mPaint.setColor(color);
    }

    public final void setProgress(float value) {
        this.progress = value;
        invalidate();
    }

    @JvmOverloads
    public PrivilegeScrollbar(@NotNull Context mContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        Paint paint = new Paint();
        paint.setColor(this.scrollbarColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.0f);
        this.mPaint = paint;
        this.bgColor = Color.parseColor("#4DFFFFFF");
        Paint paint2 = new Paint();
        paint2.setColor(this.bgColor);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setStrokeWidth(1.0f);
        this.mBgPaint = paint2;
    }

    @JvmOverloads
    public PrivilegeScrollbar(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public PrivilegeScrollbar(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Looks up a view by id, caching the result
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
