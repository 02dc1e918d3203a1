package com.norlebex.greenway.widget.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

import app.util3.DrawableUtils;

import androidx.core.content.ContextCompat;

public final class ClipView extends View {
    public HashMap _$_findViewCache;
    public final Paint paint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint cornerPaint = new Paint();
    public final Paint lingPaint = new Paint();
    public float mCornerLength = DrawableUtils.dpToPx(20.0f);
    public float mBorderLength = DrawableUtils.dpToPx(335.0f);
    public float clipBorderWidth = DrawableUtils.dpToPx(0.5f);
    public float clipCornerWidth = DrawableUtils.dpToPx(3.0f);
    public float mCornerOffset = DrawableUtils.dpToPx(1.5f);
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    @JvmOverloads
    public ClipView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public ClipView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @NotNull
    public final Rect getClipRect() {
        Rect rect = new Rect();
        rect.left = (int) ((getWidth() - this.mBorderLength) / 2.0f);
        rect.right = (int) (getWidth() - ((getWidth() - this.mBorderLength) / 2));
        rect.top = (int) ((getHeight() - this.mBorderLength) / 2.0f);
        rect.bottom = (int) (getHeight() - ((getHeight() - this.mBorderLength) / 2));
        return rect;
    }

    @Override
    public void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null, 31);
        }
        // Dim the whole view, then cut the centered clip square out of the dimmed layer
        if (canvas != null) {
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.black_half_alpha));
        }
        this.paint.setXfermode(this.xfermode);
        if (canvas != null) {
            canvas.drawRect((getWidth() - this.mBorderLength) / 2.0f, (getHeight() - this.mBorderLength) / 2.0f, getWidth() - ((getWidth() - this.mBorderLength) / 2), getHeight() - ((getHeight() - this.mBorderLength) / 2), this.paint);
        }
        if (canvas != null) {
            canvas.drawRect((getWidth() - this.mBorderLength) / 2.0f, (getHeight() - this.mBorderLength) / 2.0f, getWidth() - ((getWidth() - this.mBorderLength) / 2), getHeight() - ((getHeight() - this.mBorderLength) / 2), this.borderPaint);
        }
        // Corner marks
        if (canvas != null) {
            canvas.drawLine(((getWidth() - this.mBorderLength) / 2.0f) - this.mCornerOffset, (getHeight() - this.mBorderLength) / 2.0f, ((getWidth() - this.mBorderLength) / 2.0f) + this.mCornerLength, (getHeight() - this.mBorderLength) / 2.0f, this.cornerPaint);
        }
        if (canvas != null) {
            canvas.drawLine((getWidth() - this.mBorderLength) / 2.0f, ((getHeight() - this.mBorderLength) / 2.0f) - this.mCornerOffset, (getWidth() - this.mBorderLength) / 2.0f, ((getHeight() - this.mBorderLength) / 2.0f) + this.mCornerLength, this.cornerPaint);
        }
        if (canvas != null) {
            canvas.drawLine(((getWidth() - this.mBorderLength) / 2.0f) - this.mCornerOffset, ((getHeight() - this.mBorderLength) / 2.0f) + this.mBorderLength, ((getWidth() - this.mBorderLength) / 2.0f) + this.mCornerLength, ((getHeight() - this.mBorderLength) / 2.0f) + this.mBorderLength, this.cornerPaint);
        }
        if (canvas != null) {
            canvas.drawLine((getWidth() - this.mBorderLength) / 2.0f, (((getHeight() - this.mBorderLength) / 2.0f) + this.mBorderLength) - this.mCornerLength, (getWidth() - this.mBorderLength) / 2.0f, ((getHeight() - this.mBorderLength) / 2.0f) + this.mBorderLength + this.mCornerOffset, this.cornerPaint);
        }
        if (canvas != null) {
            canvas.drawLine((getWidth() - ((getWidth() - this.mBorderLength) / 2)) - this.mCornerLength, (getHeight() - this.mBorderLength) / 2.0f, (getWidth() - ((getWidth() - this.mBorderLength) / 2)) + this.mCornerOffset, (getHeight() - this.mBorderLength) / 2.0f, this.cornerPaint);
        }
        if (canvas != null) {
            canvas.drawLine(getWidth() - ((getWidth() - this.mBorderLength) / 2), ((getHeight() - this.mBorderLength) / 2.0f) - this.mCornerOffset, getWidth() - ((getWidth() - this.mBorderLength) / 2), ((getHeight() - this.mBorderLength) / 2.0f) + this.mCornerLength, this.cornerPaint);
        }
        if (canvas != null) {
            canvas.drawLine((getWidth() - ((getWidth() - this.mBorderLength) / 2)) - this.mCornerLength, ((getHeight() - this.mBorderLength) / 2.0f) + this.mBorderLength, (getWidth() - ((getWidth() - this.mBorderLength) / 2)) + this.mCornerOffset, ((getHeight() - this.mBorderLength) / 2.0f) + this.mBorderLength, this.cornerPaint);
        }
        if (canvas != null) {
            canvas.drawLine(getWidth() - ((getWidth() - this.mBorderLength) / 2), (((getHeight() - this.mBorderLength) / 2.0f) + this.mBorderLength) - this.mCornerLength, getWidth() - ((getWidth() - this.mBorderLength) / 2), ((getHeight() - this.mBorderLength) / 2.0f) + this.mBorderLength + this.mCornerOffset, this.cornerPaint);
        }
        // Grid lines dividing the clip square into thirds
        if (canvas != null) {
            canvas.drawLine((getWidth() - this.mBorderLength) / 2.0f, ((getHeight() - this.mBorderLength) / 2.0f) + (this.mBorderLength / 3.0f), ((getWidth() - this.mBorderLength) / 2.0f) + this.mBorderLength, ((getHeight() - this.mBorderLength) / 2.0f) + (this.mBorderLength / 3.0f), this.lingPaint);
        }
        if (canvas != null) {
            canvas.drawLine((getWidth() - this.mBorderLength) / 2.0f, ((getHeight() - this.mBorderLength) / 2.0f) + ((this.mBorderLength / 3.0f) * 2.0f), this.mBorderLength + ((getWidth() - this.mBorderLength) / 2.0f), ((getHeight() - this.mBorderLength) / 2.0f) + ((this.mBorderLength / 3.0f) * 2.0f), this.lingPaint);
        }
        if (canvas != null) {
            canvas.drawLine(((getWidth() - this.mBorderLength) / 2.0f) + (this.mBorderLength / 3.0f), (getHeight() - this.mBorderLength) / 2.0f, ((getWidth() - this.mBorderLength) / 2.0f) + (this.mBorderLength / 3.0f), ((getHeight() - this.mBorderLength) / 2.0f) + this.mBorderLength, this.lingPaint);
        }
        if (canvas != null) {
            canvas.drawLine(((getWidth() - this.mBorderLength) / 2.0f) + ((this.mBorderLength / 3.0f) * 2.0f), (getHeight() - this.mBorderLength) / 2.0f, ((getWidth() - this.mBorderLength) / 2.0f) + ((this.mBorderLength / 3.0f) * 2.0f), ((getHeight() - this.mBorderLength) / 2.0f) + this.mBorderLength, this.lingPaint);
        }
        if (canvas != null) {
            canvas.restore();
        }
    }

    @JvmOverloads
    public ClipView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStrokeWidth(this.clipBorderWidth);
        this.borderPaint.setAntiAlias(true);
        this.cornerPaint.setStyle(Paint.Style.STROKE);
        this.cornerPaint.setColor(Color.WHITE);
        this.cornerPaint.setStrokeWidth(this.clipCornerWidth);
        this.cornerPaint.setAntiAlias(true);
        this.lingPaint.setStyle(Paint.Style.STROKE);
        this.lingPaint.setColor(Color.WHITE);
        this.lingPaint.setAlpha(178);
        this.lingPaint.setStrokeWidth(this.clipBorderWidth);
        this.lingPaint.setAntiAlias(true);
    }

    public /* synthetic */ ClipView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaults, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (defaults & 2) != 0 ? null : attributeSet, (defaults & 4) != 0 ? 0 : defStyleAttr);
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
