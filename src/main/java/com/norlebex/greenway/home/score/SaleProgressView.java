/*
 * Draws a rounded progress bar: a stroked outline plus a fill image clipped to the completed
 * fraction. setProgress stores max and a clamped progress and asks for a redraw. onDraw turns the
 * shown progress into a two-decimal ratio and draws the outline, then the fill; when animation is
 * on, it moves the shown value one step toward the target and requests another frame.
 * onSizeChanged must run before drawing, since it sets the size, corner radius and bounds that
 * drawing uses.
 */
package com.norlebex.greenway.home.score;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norlebex.greenway.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import com.norlebex.greenway.R;

// 销售进度View
public class SaleProgressView extends View {
    public int width;

    public int height;

    public RectF bounds;

    public int max;
    public int progress;
    /**
     * The value currently drawn; it trails progress by whole steps while animating.
     */
    public int displayProgress;
    /**
     * Shown progress over max, rounded to two decimals; 0 skips the fill.
     */
    public float ratio;
    public float radius;
    public boolean animate;

    public int strokeColor;
    public int highlightColor;
    public float textSize;
    public float strokeWidth;

    public Paint strokePaint;
    public Paint maskPaint;
    public Paint textPaint;

    public float textX;
    public float textY;
    public float textBaseline;

    public Bitmap bitmap;
    public Bitmap fillBitmap;

    public Bitmap secondaryBitmap;


    public PorterDuffXfermode xfermode;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 读取XML属性值
        readAttributes(context, attrs);

        // 初始化画笔
        initPaints();
    }

    /**
     * Adds 0.5 before truncating so the result rounds: 2dp at density 2.75 is 5.5, plus 0.5 gives
     * 6.
     */
    private int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private int spToPx(float sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Reads attributes by index, falling back to the default outline and highlight colors, a 2dp
     * stroke, 16sp text and animation on; recycle releases the typed array.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SaleProgressView);
        strokeColor = a.getColor(3, 0xFFCCF5E3);
        highlightColor = a.getColor(5, 0xFFFF3C32);
        strokeWidth = a.getDimension(4, dpToPx(2));
        textSize = a.getDimension(6, spToPx(16));
        animate = a.getBoolean(0, true);
        a.recycle();
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Half the height makes both ends fully round.
        radius = height / 2f;

        // Inset by the stroke width so the stroke stays inside the view. This is updated on every
        // size change.
        if (bounds == null) {
            bounds = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        } else {
            bounds.set(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        }

        if (textBaseline == 0) {
            Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
            // Centers text vertically: for height 40, ascent -30 and descent 8, this gives 20 - (4
            // - 15) = 31. It is computed only while the field is still zero.
            int baseline = height / 2 - (metrics.descent / 2 + metrics.ascent / 2);
            textBaseline = baseline;
        }
    }

    // 绘制进度模块
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!animate) {
            displayProgress = progress;
        }

        //保留两位小数
        if (max == 0) {
            ratio = 0;
        } else {
            // Locale.US fixes the decimal point so that parseFloat can read the formatted text
            // back; for example, 1 of 3 becomes 0.33.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            ratio = Float.parseFloat(df.format((float) displayProgress / max));
        }

        // 画边

        drawStroke(canvas);
        // 画进度条
        drawProgress(canvas);

        // Each frame draws the old value first, then steps it by one and posts another invalidate,
        // so going from 0 to 50 takes 50 redraws.
        if (displayProgress != progress) {
            if (displayProgress < progress) {
                displayProgress++;
            } else {
                displayProgress--;
            }
            postInvalidate();
        }
    }

    // 绘制Stroke
    private void drawStroke(Canvas canvas) {
        canvas.drawRoundRect(bounds, this.radius, this.radius, strokePaint);
    }

    // 绘制进度信息
    private void drawProgress(Canvas canvas) {
        if (ratio == 0) {
            return;
        }

        // A fresh offscreen bitmap each frame keeps the mask and fill separate from what is
        // already on the view's canvas.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(bitmap);

        if (fillBitmap == null) {
            fillBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.aaaa);
        }

        // 画已完成进度的圆角矩形作为遮罩，再用填充图覆盖
        maskCanvas.drawRoundRect(new RectF(strokeWidth, strokeWidth, (width - strokeWidth) * ratio, height - strokeWidth), radius, radius, maskPaint);
        // With SRC_IN, the fill image scaled to bounds keeps only the pixels where the rounded
        // mask was drawn; for width 200, stroke 2 and ratio 0.5, the mask ends at x 99.
        maskPaint.setXfermode(xfermode);
        maskCanvas.drawBitmap(fillBitmap, null, bounds, maskPaint);

        canvas.drawBitmap(bitmap, 0, 0, null);
        // Reset so the next frame's mask is drawn as a plain shape.
        maskPaint.setXfermode(null);
    }


    public void setProgress(int max, int progress) {
        this.max = max;
        // Progress above max is clamped: setProgress(100, 120) stores 100.
        this.progress = progress > max ? max : progress;
        postInvalidate();
    }
}
