/*
 * A vertical container that shows a text view clipped to a fixed number of lines, with a toggle
 * view below it that switches between clipped and full text. Both children are looked up by id
 * after inflation. A toggle click or a call to setText sets needsRemeasure and requests layout,
 * and onMeasure then measures the full text, records its height, reapplies the line limit and
 * decides whether the toggle shows. The nested animation interpolates the container height, using
 * extraHeight captured after a collapsed measure to size the text view.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;

import androidx.core.content.ContextCompat;
import app.util3.DrawableUtils;

public class ExpandableTextView extends LinearLayout {
    public TextView sourceTextView;
    public TextView expandTextView;

    public int collapsedLines = 0;
    public int animationDuration = 0;

    public boolean needsRemeasure = false;
    public int fullTextHeight = 0;
    /**
     * Starts true, so the first measure of long text clips it to collapsedLines.
     */
    public boolean collapsed = true;
    public int measuredHeight = 0;
    /**
     * Container height minus text view height, which is the room taken by the toggle; it is set
     * from a runnable posted after a collapsed measure.
     */
    public int extraHeight = 0;
    public boolean interceptTouches = false;
    /**
     * Icon size is converted from dp to pixels once, at construction.
     */
    public int iconWidth = DrawableUtils.dpToPxInt(10);
    public int iconHeight = DrawableUtils.dpToPxInt(5);
    public int iconTopOffset = DrawableUtils.dpToPxInt(2);
    public OnExpandListener listener;

    public interface OnExpandListener {
        void onExpandChanged(boolean expanding);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);

        // Collapsed text is limited to 4 lines, and animations last 500 ms.
        collapsedLines = 4;
        animationDuration = 500;

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist in the inflated layout, or findViewById returns null and
        // setOnClickListener throws.
        sourceTextView = findViewById(R.id.source_textview);
        expandTextView = findViewById(R.id.expand_textview);
        expandTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The state is flipped first, so the branch below styles the toggle for the new
                // state.
                collapsed = !collapsed;
                if (collapsed) {

                    expandTextView.setText("展开");
                    if (listener != null) {
                        listener.onExpandChanged(true);
                    }

                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_expand);
                    // The top is iconTopOffset and the bottom is iconHeight plus iconTopOffset, so
                    // the icon keeps its 5dp height but is drawn 2dp lower. setCompoundDrawables
                    // uses these bounds as given.
                    drawable.setBounds(0, iconTopOffset, iconWidth, iconHeight + iconTopOffset);
                    expandTextView.setCompoundDrawables(null, null, drawable, null);

                } else {
                    expandTextView.setText("收起");
                    if (listener != null) {
                        listener.onExpandChanged(false);
                    }

                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_expand_up);
                    drawable.setBounds(0, iconTopOffset, iconWidth, iconHeight + iconTopOffset);
                    expandTextView.setCompoundDrawables(null, null, drawable, null);


                }

                // onMeasure redoes the line check only while this flag is set.
                needsRemeasure = true;
                requestLayout(); // Force measure to be triggered
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While true, every touch goes to this container instead of its children, including the
        // toggle.
        return interceptTouches;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getVisibility() == View.GONE || !needsRemeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return; // Hasn't changed
        }

        needsRemeasure = false;

        expandTextView.setVisibility(View.GONE); // Temporarily hide toggle so it is not included in measurements
        sourceTextView.setMaxLines(Integer.MAX_VALUE); // Expand fully
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); // Measure to see how much room it really needs

        int lineCount = sourceTextView.getLineCount();

        // Text that fits, for example 3 lines against a limit of 4, returns here with the toggle
        // still GONE and no line limit, so short text shows in full without a toggle.
        if (lineCount <= collapsedLines) {
            return;
        }
        // Taken before the line limit is reapplied, so it covers every line.
        fullTextHeight = getTextHeight(sourceTextView);
        if (collapsed) {
            sourceTextView.setMaxLines(collapsedLines);
        }

        expandTextView.setVisibility(View.VISIBLE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec); // Re-measure with new setup so it fully lays out again
        if (collapsed) {
            // Posting defers the read until after layout, when getHeight reflects this measure.
            sourceTextView.post(new Runnable() {
                @Override
                public void run() {
                    extraHeight = getHeight() - sourceTextView.getHeight();
                    measuredHeight = getMeasuredHeight();
                }
            });

        }
    }


    private int getTextHeight(TextView pTextView) {
        // getLineTop(lineCount) is the bottom of the last line, which is the laid-out text height,
        // and compound padding is added on both sides. getLayout is non-null only after the view
        // has been measured.
        return pTextView.getLayout().getLineTop(pTextView.getLineCount()) + pTextView.getCompoundPaddingBottom() + pTextView.getCompoundPaddingTop();
    }


    public void setText(String text) {
        needsRemeasure = true;
        sourceTextView.setText(text);
        requestLayout();
    }

    public void setTextAndState(String text, boolean isExpand) {
        // The argument is stored directly as the collapsed flag.
        collapsed = isExpand;
        if (collapsed) {
            expandTextView.setText("展开");
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_expand);
            drawable.setBounds(0, iconTopOffset, iconWidth, iconHeight + iconTopOffset);
            expandTextView.setCompoundDrawables(null, null, drawable, null);
        } else {

            expandTextView.setText("收起");
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_expand_up);
            drawable.setBounds(0, iconTopOffset, iconWidth, iconHeight + iconTopOffset);
            expandTextView.setCompoundDrawables(null, null, drawable, null);
        }
        // Stopping any running animation keeps it from overwriting the height again. The next line
        // drops any fixed pixel height it left behind, and it needs layout params to be set.
        clearAnimation();
        setText(text);
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public class ExpandAnimation extends Animation {
        public int startHeight = 0;
        public int endHeight = 0;

        public ExpandAnimation(int startHeight, int endHeight) {
            setDuration(animationDuration);

            this.startHeight = startHeight;
            this.endHeight = endHeight;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Linear interpolation: start 200, end 500 and time 0.5 give 350, and the text may
            // then use 350 minus extraHeight.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            sourceTextView.setMaxHeight(newHeight - extraHeight);
            getLayoutParams().height = newHeight;
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
