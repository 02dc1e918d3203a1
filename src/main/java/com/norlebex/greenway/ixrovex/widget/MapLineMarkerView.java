/*
 * Builds the numbered map marker for a route stop. updateMarker shows the stop's 1-based position
 * and sizes the label larger when the stop is selected.
 */
package com.norlebex.greenway.ixrovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;

import androidx.annotation.Nullable;

import app.util3.DrawableUtils;

public class MapLineMarkerView extends LinearLayout {

    public TextView titleView;

    public MapLineMarkerView(Context context) {
        this(context, null);
    }

    public MapLineMarkerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.view_map_line_marker_view, this, true);
        this.titleView = findViewById(R.id.view_audio_marker_title);
    }

    /**
     * Example: position 2 and selected gives the label "3", 16 dp text and a 36 dp square;
     * unselected, it gives 12 dp text in a 26 dp square.
     */
    public void updateMarker(int position, boolean selected) {
        this.titleView.setText(String.valueOf((position + 1)));
        int size = (int) DrawableUtils.dpToPx(selected ? 36.0F : 26.0F);
        if (selected) {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        } else {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        }
        // New LayoutParams on each call replace the earlier size, so the marker can switch between
        // states repeatedly.
        this.titleView.setLayoutParams(new LayoutParams(size, size));
    }
}
