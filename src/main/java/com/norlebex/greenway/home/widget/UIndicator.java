/*
 * Draws a page indicator of itemCount marks, horizontally or vertically, in one of three styles:
 * all circles, all rounded rectangles, or circles with the current mark drawn as a wider rounded
 * rectangle. Sizes, colours, orientation and style are read from XML in the constructor; onMeasure
 * turns them and itemCount into measuredWidth and measuredHeight, which onDraw reuses for layout
 * and centring. The current position comes from an attached ViewPager, with this view as its page
 * listener, or a RecyclerView, whose scroll listener reads the first visible item once scrolling
 * stops; both listeners schedule a redraw. Whenever the count is set through setItemCount or an
 * attach call with an adapter, the view hides itself if it has one mark or none.
 */
package com.norlebex.greenway.home.widget;


import com.norlebex.greenway.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;



public class UIndicator extends View implements ViewPager.OnPageChangeListener {
    public static final String TAG = "UIndicator";

    public static final int HORIZONTAL = 0;//水平方向

    public static final int VERTICAL = 1;//垂直方向

    /**
     * Style values are compared with the int read from attribute index 12, and orientation with
     * index 6, so the XML values must equal these constants.
     */
    public static final int STYLE_CIRCLE_RECT = 2;//矩形带圆点

    public static final int STYLE_CIRCLE = 0;//圆点

    public static final int STYLE_RECT = 1;//矩形

    public ViewPager viewPager;

    public RecyclerView recyclerView;

    public Context context;

    public int orientation = HORIZONTAL;

    public int indicatorStyle = STYLE_CIRCLE;

    public int circleRadius = 0;

    public int itemRadius = 0;

    public int rectWidth = 0;

    public int rectHeight = 0;

    // STYLE_CIRCLE_RECT 样式使用的尺寸
    public int lastRectRadius = 0;

    public int lastRectWidth = 0;

    public int lastRectHeight = 0;

    public int lastItemRadius = 0;

    public int spacing;

    public int itemCount = 0;

    /**
     * Kept below itemCount by clampPosition and by the modulo in the listeners.
     */
    public int currentPosition = 0;//当前下标位置

    /**
     * measuredWidth and measuredHeight are set in onMeasure and read by onDraw to centre marks
     * across the cross axis.
     */
    public int measuredWidth;

    public int measuredHeight;

    public RectF rectF;

    public ColorStateList selectedColors;

    public ColorStateList unselectedColors;

    // item的画笔
    public Paint unselectedPaint;

    public Paint selectedPaint;

    private void initPaints(){
        // item画笔
        unselectedPaint = new Paint();
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setAntiAlias(true);
        // Only the default colour of each ColorStateList is used.
        unselectedPaint.setColor(unselectedColors == null ? Color.GRAY : unselectedColors.getDefaultColor());

        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColors == null ? Color.RED : selectedColors.getDefaultColor());

        rectF = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(orientation == HORIZONTAL){
            switch(indicatorStyle){
                case STYLE_CIRCLE:{
                    // Circles sit on the middle of the measured height; centre x steps by one
                    // diameter plus spacing, so radius 3 and spacing 6 give 3, 15, 27.
                    float r    = measuredHeight / 2;
                    for(int i = 0; i < itemCount; i++) {
                        canvas.drawCircle(
                                (circleRadius + spacing + circleRadius) * i + circleRadius,
                                r,
                                circleRadius,
                                i == currentPosition ? selectedPaint : unselectedPaint);
                    }
                    break;
                }
                case STYLE_RECT:{

                    for(int i = 0; i < itemCount; i++) {
                        // Rectangles start at the top edge and step right by rectWidth + spacing;
                        // the selected one differs only in paint.
                        rectF.set(i * rectWidth + i * spacing,
                                0,
                                i * rectWidth + i * spacing + rectWidth,
                                rectHeight);
                        canvas.drawRoundRect(rectF, itemRadius, itemRadius, i == currentPosition ? selectedPaint : unselectedPaint);
                    }
                    break;
                }
                case STYLE_CIRCLE_RECT:{
                    Log.e(TAG,"STYLE_CIRCLR_RECT itemCount -> "+itemCount);
                    for(int i = 0;i<itemCount;i++){
                        // The selected rectangle starts after currentPosition circles and gaps,
                        // and circles after it shift right by lastRectWidth in place of one
                        // diameter. Example with radius 3, spacing 6, width 15, position 2 of 4:
                        // circles centre at 3 and 15, the rectangle spans 24 to 39, and the last
                        // circle centres at 2·6 + 3·6 + 15 + 3 = 48.
                        int totalWidth = currentPosition * (2*lastItemRadius + spacing);
                        int x = totalWidth;
                        int y;
                        if(currentPosition == i){
                            y = (measuredHeight - lastRectHeight) / 2;
                            rectF.set(x, y, x + lastRectWidth, y + lastRectHeight);
                            canvas.drawRoundRect(rectF, lastRectRadius, lastRectRadius, selectedPaint);
                        }else {
                            y = (measuredHeight - 2*lastItemRadius) / 2 + lastItemRadius;
                            int cx;
                            if(currentPosition < i) {
                                cx = (i - 1) * (2*lastItemRadius) + i * spacing + lastRectWidth;
                            }else {
                                cx = i * (2*lastItemRadius) + i * spacing;
                            }
                            cx += lastItemRadius;
                            Log.e(TAG,"cx -> "+cx);
                            canvas.drawCircle(cx, y, lastItemRadius, unselectedPaint);
                        }
                    }

                    break;
                }
            }

        } else {
            switch(indicatorStyle){
                case STYLE_CIRCLE:{
                    // Vertical mode mirrors horizontal: marks stack down from the top and are
                    // centred across measuredWidth.
                    float centerX    = measuredWidth / 2;
                    for(int i = 0; i < itemCount; i++){
                        canvas.drawCircle(
                                centerX,
                                (circleRadius + spacing + circleRadius) * i + circleRadius,
                                circleRadius,
                                i == currentPosition ? selectedPaint : unselectedPaint);
                    }
                    break;
                }
                case STYLE_RECT:{

                    for(int i = 0; i < itemCount; i++){
                        int y  = i * rectHeight + i * spacing;
                        // Each rectangle is centred horizontally while y steps down by rectHeight
                        // + spacing.
                        int cx = (measuredWidth - rectWidth) / 2;
                        rectF.set(cx, y, cx + rectWidth, y + rectHeight);
                        canvas.drawRoundRect(rectF, itemRadius, itemRadius, i == currentPosition ? selectedPaint : unselectedPaint);
                    }
                    break;
                }
                case STYLE_CIRCLE_RECT:{
                    for(int i = 0;i<itemCount;i++){
                        if(currentPosition == i){
                            int x = (measuredWidth - lastRectWidth) / 2;

                            // The rectangle's top comes after currentPosition diameters and gaps,
                            // and circles below it shift down by lastRectHeight instead of one
                            // diameter.
                            int y = currentPosition*(2*lastItemRadius+spacing);

                            rectF.set(x,y,x+ lastRectWidth,y+lastRectHeight);
                            canvas.drawRoundRect(rectF,lastRectRadius,lastRectRadius,selectedPaint);

                        }else {
                            int x = (measuredWidth - 2*lastItemRadius) / 2 + lastItemRadius;
                            int y;
                            if(currentPosition<i){
                                y = (i - 1) * (2*lastItemRadius) + i * spacing + lastRectHeight;
                            }else {
                                y = i * (2*lastItemRadius) + i * spacing;
                            }
                            y += lastItemRadius;
                            canvas.drawCircle(x,y,lastItemRadius,unselectedPaint);
                        }
                    }
                    break;
                }
            }



        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size from super.onMeasure is replaced by setMeasuredDimension at the end. Along the
        // main axis the size comes from the marks, and the cross axis takes the larger of the
        // offered size and the mark size. Example, horizontal circles with radius 3, spacing 6 and
        // 4 items: width 4·6 + 3·6 = 42.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width  = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        switch(indicatorStyle){
            case STYLE_CIRCLE:{
                if (orientation == HORIZONTAL) {
                    measuredWidth = circleRadius * 2 * itemCount + spacing * (itemCount - 1);
                    measuredHeight = Math.max(height, circleRadius * 2);
                } else {
                    measuredHeight = circleRadius * 2 * itemCount + spacing * (itemCount - 1);
                    measuredWidth = Math.max(width, circleRadius * 2);
                }

                break;
            }
            case STYLE_RECT:{
                if (orientation == HORIZONTAL) {
                    measuredWidth = rectWidth * itemCount + spacing * (itemCount - 1);
                    measuredHeight = Math.max(height, rectHeight);
                } else {
                    measuredHeight = rectHeight * itemCount + spacing * (itemCount - 1);
                    measuredWidth = Math.max(width, rectWidth);
                }
                break;
            }
            case STYLE_CIRCLE_RECT:{
                if(orientation == HORIZONTAL){
                    // One rectangle plus (itemCount − 1) circles and gaps: width 15, radius 3,
                    // spacing 6 and 4 items give 15 + 18 + 18 = 51, matching the last circle's
                    // right edge at 48 + 3 = 51 in onDraw.
                    measuredWidth = lastRectWidth +
                            (2*lastItemRadius)*(itemCount - 1) +
                            spacing * (itemCount - 1);
                    measuredHeight = Math.max(height, Math.max(lastRectHeight,lastItemRadius*2));
                    Log.e(TAG,"width -> "+measuredWidth);
                    Log.e(TAG,"height -> "+measuredHeight);
                }else {
                    measuredHeight = lastRectHeight + (2*lastItemRadius)*(itemCount - 1) + spacing * (itemCount - 1);
                    measuredWidth = Math.max(width, Math.max(lastRectWidth,lastItemRadius*2));
                }
                break;
            }
        }


        // For a style outside the three constants the switch sets nothing, and the previous field
        // values are used, initially 0.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // The position argument is not used; the pager's current item is taken modulo
            // itemCount, so with 5 marks item 7 shows mark 2. itemCount must be non-zero here,
            // since an int modulo by zero throws ArithmeticException.
            currentPosition = viewPager.getCurrentItem() % itemCount;
        }
        // postInvalidate schedules the redraw and may be called off the UI thread.
        postInvalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setItemCount(int itemCount){
        // Resets to the first mark and requests layout, because every size computed in onMeasure
        // depends on the count.
        this.itemCount = itemCount;
        currentPosition = 0;
        clampPosition();
        requestLayout();
    }

    public UIndicator(Context context) {
        this(context, null);
    }

    public UIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIndicator(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // context must be stored before readAttributes, which reads through it. The attributes
        // must be read before initPaints, whose colours come from them. clampPosition then hides
        // the view while itemCount is still 0.
        readAttributes(attrs);
        initPaints();
        clampPosition();
    }

    private void readAttributes(AttributeSet attrs) {
        // A null attrs gives the defaults below, with dp sizes converted through dp2px.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Indicator);
        selectedColors = a.getColorStateList(10);
        unselectedColors = a.getColorStateList(5);
        spacing = a.getDimensionPixelSize(11, dp2px(6));
        orientation = a.getInt(6, HORIZONTAL);
        indicatorStyle = a.getInt(12, STYLE_CIRCLE);
        circleRadius = a.getDimensionPixelSize(0, dp2px(3));
        rectHeight = a.getDimensionPixelSize(8,dp2px(3));
        rectWidth = a.getDimensionPixelSize(9,dp2px(15));
        itemRadius = a.getDimensionPixelSize(7, 0);
        lastItemRadius = a.getDimensionPixelSize(4, dp2px(3));
        lastRectHeight = a.getDimensionPixelSize(2, dp2px(3));
        lastRectRadius = a.getDimensionPixelSize(1, 0);
        lastRectWidth = a.getDimensionPixelSize(3, dp2px(15));
        a.recycle();
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // The count is taken once at attach time; later adapter changes need setItemCount.
            itemCount = adapter.getItemCount();
            currentPosition = 0;
            clampPosition();
        }

        // Each call adds another listener, so attaching twice updates the position twice per
        // settled scroll.
        recyclerView.addOnScrollListener(new ScrollListener());
    }

    public void attachViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            itemCount = adapter.getCount();
            // The check on itemCount keeps the modulo from dividing by zero; an empty adapter
            // gives position 0 before clamping.
            currentPosition = itemCount > 0 ? viewPager.getCurrentItem()%itemCount : 0;
            clampPosition();
        }
        // Registers this view itself, so page selection reaches onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }

    private void clampPosition() {
        // With itemCount 0 the position becomes -1, but nothing is drawn because the view is then
        // GONE.
        if (currentPosition >= itemCount) currentPosition = itemCount - 1;
        setVisibility(itemCount <= 1 ? View.GONE : View.VISIBLE);
    }

    public int dp2px(float dp) {
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 2.5 gives 7.5
        // + 0.5 = 8.
        return (int)(dp * scale + 0.5f);
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && itemCount > 0) {
                // Updates only once scrolling settles, from the first visible item. The layout
                // manager must be a LinearLayoutManager or a subclass such as GridLayoutManager,
                // or the cast throws ClassCastException.
                currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition()%itemCount;
                postInvalidate();
            }
        }

    }
}
