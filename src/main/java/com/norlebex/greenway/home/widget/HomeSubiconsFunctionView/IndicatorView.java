/*
 * Draws a row of page marks in which the current mark is a rounded rectangle and every other mark
 * is a circle, with circles after the current one shifted right by the rectangle width. Sizes,
 * spacing and colours come from XML in the constructor, which then builds the paints. onMeasure
 * records the height used to centre the marks, and onDraw lays them out from indicatorCount and
 * currentIndicator. setCurrentIndicator triggers the redraw through a Handler message.
 */
package com.norlebex.greenway.home.widget.HomeSubiconsFunctionView;


import com.norlebex.greenway.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;



public class IndicatorView extends View {
    public static final int INITIAL_INDEX = 0;

    public int rectWidth = 0;

    public int rectHeight = 0;

    public int spacing;

    public int rectRadius = 0;

    public int itemCount = 0;

    public int currentIndicator = INITIAL_INDEX;//当前下标位置

    public int measuredWidth;

    public int measuredHeight;

    public RectF rectF;

    public ColorStateList selectedColors;

    public ColorStateList unselectedColors;

    public int indicatorCount= 0;

    public int circleRadius = 0;

    /**
     * The redraw goes through refreshHandler; setIndicatorCount does not redraw by itself, so set
     * the count before the index or the new count shows only on the next redraw.
     */
    public void setCurrentIndicator(int currentIndicator) {
        this.currentIndicator = currentIndicator;
        refreshHandler.sendEmptyMessage(0X12);
    }

    public void setIndicatorCount(int indicatorCount) {
        this.indicatorCount = indicatorCount;
    }

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that constructs the view, and invalidate runs there.
     */
    @SuppressLint("HandlerLeak")
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0X12) {
                invalidate();
            }
        }
    };

    // item的画笔
    public Paint unselectedPaint;

    public Paint selectedPaint;

    private void initPaints(){
        // item画笔
        unselectedPaint = new Paint();
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setAntiAlias(true);
        // Only the default colour of each ColorStateList is used; state-specific colours play no
        // part.
        unselectedPaint.setColor(unselectedColors == null ? Color.GRAY : unselectedColors.getDefaultColor());

        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColors == null ? Color.parseColor("#2EBA73") : selectedColors.getDefaultColor());

        rectF = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {

        Log.e("jsmith"," 数目 ："+ indicatorCount);
        if (indicatorCount > 0) {
            for(int i = 0;i<indicatorCount;i++){
                // Left edge of the rectangle: each mark before it takes one circle diameter plus
                // one spacing.
                int totalWidth = currentIndicator * (2 * circleRadius + spacing);
                int x = totalWidth;
                int y;
                if(currentIndicator == i){
                    y = (measuredHeight - rectHeight) / 2;
                    rectF.set(x, y, x + rectWidth, y + rectHeight);
                    canvas.drawRoundRect(rectF, rectRadius, rectRadius, selectedPaint);
                }else {
                    // Vertical centre of the circle: the top offset of a centred circle plus its
                    // radius.
                    y = (measuredHeight - 2*circleRadius) / 2 + circleRadius;
                    int cx;
                    if(currentIndicator < i) {
                        // Worked example with circleRadius 3, spacing 6, rectWidth 15 and
                        // currentIndicator 1: mark 0 centres at 3, the rectangle spans 12 to 27,
                        // and mark 2 centres at 6 + 12 + 15 + 3 = 36, leaving a 6-pixel gap after
                        // the rectangle.
                        cx = (i - 1) * (2*circleRadius) + i * spacing + rectWidth;
                    }else {
                        cx = i * (2*circleRadius) + i * spacing;
                    }
                    cx += circleRadius;
                    canvas.drawCircle(cx, y, circleRadius, unselectedPaint);
                }
            }

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets the actual view size; the fields computed below only feed onDraw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width  = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        measuredWidth = rectWidth +
                (2*circleRadius)*(itemCount - 1) +
                spacing * (itemCount - 1);
        // The height used for centring is at least the taller of the rectangle and a circle
        // diameter.
        measuredHeight = Math.max(height, Math.max(rectHeight,circleRadius*2));
    }


    public IndicatorView(Context context) {
        this(context, null, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes every size stays 0, so circles and rectangles have no visible extent.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Indicator);
            selectedColors = a.getColorStateList(10);
            unselectedColors = a.getColorStateList(5);
            spacing = a.getDimensionPixelSize(11, dp2px(6));
            rectRadius = a.getDimensionPixelSize(1, 0);
            circleRadius = a.getDimensionPixelSize(4, dp2px(3));
            rectHeight = a.getDimensionPixelSize(2,dp2px(3));
            rectWidth = a.getDimensionPixelSize(3,dp2px(15));
            a.recycle();
        }
        // Must run after the attributes are read, because the paint colours come from
        // selectedColors and unselectedColors.
        initPaints();
    }

    public int dp2px(float dp) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 15 dp at density 1.5 gives
        // 22.5 + 0.5 = 23.
        return (int)(dp * scale + 0.5f);
    }


}
