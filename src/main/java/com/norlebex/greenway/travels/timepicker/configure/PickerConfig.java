/*
 * Carries a time picker's settings as public mutable fields with defaults, set before the picker
 * view is built and read by it; nothing here checks or limits the values.
 */
package com.norlebex.greenway.travels.timepicker.configure;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.norlebex.greenway.travels.timepicker.listener.LayoutDecorator;
import com.norlebex.greenway.travels.timepicker.listener.OnTimeSelectListener;
import com.norlebex.greenway.travels.timepicker.wheel.view.WheelView;

import java.util.Calendar;

/** The settings a time picker is built with; the builder writes them, the picker view reads them. */
public class PickerConfig {
    public static final int TYPE_PICKER_TIME = 2;

    public int type;
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;
    public LayoutDecorator decorator;

    public String submitText;
    public String cancelText;
    public String titleText;
    public boolean cancelable = true;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    public String hourLabel;
    public String minuteLabel;
    public String secondLabel;
    public int yearTextXOffset;
    public int monthTextXOffset;
    public int dayTextXOffset;
    public int hourTextXOffset;
    public int minuteTextXOffset;
    public int secondTextXOffset;

    public int gravity = Gravity.CENTER;
    /**
     * Odd so the selection sits on the middle row; WheelView raises an even count by one.
     */
    public int itemsVisibleCount = 9;
    public int offsetSize;
    public int itemsPadding;
    public int buttonTextSize = 17;
    public int textSize = 18;
    /**
     * Colours are ARGB ints; the leading FF makes them fully opaque.
     */
    public int submitTextColor = 0xFF057DFF;
    public int cancelTextColor = 0xFF057DFF;
    /**
     * Defaults to 0, a fully transparent ARGB value; WheelView's colour setters ignore 0 and keep
     * their own colour.
     */
    public int backgroundColor;
    public int wheelBackgroundColor = 0xFFFFFFFF;
    public int wheelTextColor;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    /**
     * FILL draws the wheel's dividers across its full width.
     */
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /**
     * Multiplies the text size to give the row height: 18sp text at 1.6 gives 28.8sp rows.
     */
    public float lineSpacing = 1.6f;
    public boolean centerLabel = true;
    public boolean centerVisible = true;
    public boolean alphaGradient;
    public boolean curved;
    public boolean cyclic;

    public PickerConfig(int type) {
        this.type = type;
    }
}
