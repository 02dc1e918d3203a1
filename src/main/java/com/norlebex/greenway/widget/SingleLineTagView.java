/*
 * Shows tag strings as outlined chips in one horizontal row. setData rebuilds the chips, each
 * onMeasure pass decides which chips stay VISIBLE and which go GONE, and getShownCount counts the
 * visible ones, so its answer only holds after a measure pass that follows setData.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tag chips on one line: setData shows each non-empty tag as a chip, in order, and the
 * chips that do not fit in the row's width are left out (never wrapped or cut).
 */
public class SingleLineTagView extends LinearLayout {

    /**
     * Pixel gap after every chip: it is each chip's right margin, and it is part of the width that
     * onMeasure counts as used.
     */
    private final int spacing;

    public SingleLineTagView(Context context) {
        this(context, null);
    }

    public SingleLineTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        spacing = dp(4);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /** Replaces the chips with the given tags (null or empty leaves the row empty). */
    public void setData(List<String> tags) {
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            // Blank tags such as "  " are skipped, so the number of chips can be lower than the
            // size of the list.
            if (tag == null || tag.trim().isEmpty()) {
                continue;
            }
            TextView chip = new TextView(getContext());
            chip.setText(tag);
            chip.setSingleLine(true);
            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            chip.setTextColor(Color.parseColor("#2EBA73"));
            chip.setPadding(dp(4), dp(1), dp(4), dp(1));
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(2));
            background.setStroke(1, Color.parseColor("#2EBA73"));
            chip.setBackground(background);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.rightMargin = spacing;
            addView(chip, params);
        }
    }

    /** The number of chips that fit (after layout). */
    public int getShownCount() {
        int shown = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit to fit in, and every chip is kept.
        boolean limited = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int used = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each pass starts from VISIBLE, so a chip hidden at a narrow width comes back when
            // the row is measured wider.
            child.setVisibility(VISIBLE);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int width = child.getMeasuredWidth() + spacing;
            // A chip fits if its own width, without its trailing gap, fits in what is left. Once
            // one chip misses, full keeps every later chip GONE even if it is narrower, so the
            // shown chips are always the first ones in the list. Example: available 100, spacing
            // 4, chips 40 wide: the first chip leaves used at 44 and the second at 88, and the
            // third would need 128, so it is hidden.
            if (full || (limited && used + child.getMeasuredWidth() > available)) {
                child.setVisibility(GONE);
                full = true;
            } else {
                used += width;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
