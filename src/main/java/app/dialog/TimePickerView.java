/*
 * Dialog view that lets the user pick a time of day as an hour from 0 to 23 plus a half-hour slot,
 * styled from a PickerConfig. The constructor sets up the dialog, inflates the layout and styles
 * the submit and cancel buttons. setupWheels then fills the hour and minute wheels, hides the
 * others and preselects a time from config.date or the clock. On submit, onClick writes the chosen
 * time as text into the tag of the hidden year wheel and passes that wheel to
 * config.timeSelectListener. Either button then dismisses the view.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norlebex.greenway.travels.timepicker.view.PickerViewBase;
import com.norlebex.greenway.travels.timepicker.adapter.NumericWheelAdapter;
import com.norlebex.greenway.travels.timepicker.configure.PickerConfig;

import com.norlebex.greenway.R;
import com.norlebex.greenway.travels.timepicker.wheel.view.WheelView;

import datasource.RangeData;

import java.util.Calendar;

public class TimePickerView extends PickerViewBase implements View.OnClickListener {
    /**
     * Tags that onClick compares against to tell submit from cancel.
     */
    public static final String SUBMIT_TAG = "submit";
    public static final String CANCEL_TAG = "cancel";

    /**
     * Hidden, but kept because its tag carries the selected time string to the select listener.
     */
    public WheelView yearWheel;

    public WheelView hourWheel;
    public WheelView minuteWheel;

    public TimePickerView(PickerConfig pickerConfig) {
        super(pickerConfig.context);
        // Must be assigned before initView, which reads config throughout.
        this.config = pickerConfig;
        initView(pickerConfig.context);
    }

    private void initView(Context context) {
        // The base-class setup runs before the inflate, which places the layout into contentView.
        initDialog();
        initLayout();
        initAnimation();

        LayoutInflater.from(context).inflate(R.layout.pickerview_time, this.contentView);
        RelativeLayout layout = (RelativeLayout) findView(R.id.rv_topbar);
        Button submit = (Button) findView(R.id.btnSubmit);
        Button cancel = (Button) findView(R.id.btnCancel);
        submit.setTag(SUBMIT_TAG);
        cancel.setTag(CANCEL_TAG);
        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // A null or empty submitText falls back to the sure string resource, and the cancel line
        // below does the same with the cancel resource.
        submit.setText(TextUtils.isEmpty(this.config.submitText) ? context.getResources().getString(R.string.sure) : this.config.submitText);
        cancel.setText(TextUtils.isEmpty(this.config.cancelText) ? context.getResources().getString(R.string.cancel) : this.config.cancelText);
        submit.setTextColor(this.config.submitTextColor);
        cancel.setTextColor(this.config.cancelTextColor);
        // A backgroundColor of 0 leaves the top bar with its layout background.
        if (config.backgroundColor != 0) {
            layout.setBackgroundColor(config.backgroundColor);
        }
        submit.setTextSize(this.config.buttonTextSize);
        cancel.setTextSize(this.config.buttonTextSize);
        LinearLayout timepicker = (LinearLayout) findView(R.id.timepicker);
        timepicker.setBackgroundColor(this.config.wheelBackgroundColor);
        // Runs last, because it needs the inflated timepicker layout.
        setupWheels(timepicker);
    }

    /**
     * Selects the hour and snaps the minutes down to item 0 (minute 0) or item 1 (minute 30). With
     * no configured date, the current time is used, so 14:47 selects hour 14 and item 1.
     */
    private void setTimeToNow() {
        Calendar calendar = Calendar.getInstance();
        if (this.config.date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            // The hour adapter starts at 0, so the hour itself is the item index; 23 selects the
            // last item.
            this.hourWheel.setCurrentItem(hour);
            if (minute < 30) {
                this.minuteWheel.setCurrentItem(0);
            } else {
                this.minuteWheel.setCurrentItem(1);
            }
            return;
        }

        int year = this.config.date.get(Calendar.YEAR);
        int month = this.config.date.get(Calendar.MONTH);
        int day = this.config.date.get(Calendar.DAY_OF_MONTH);
        int hour = this.config.date.get(Calendar.HOUR_OF_DAY);
        int minute = this.config.date.get(Calendar.MINUTE);
        int second = this.config.date.get(Calendar.SECOND);
        this.hourWheel.setCurrentItem(hour);
        if (minute < 30) {
            this.minuteWheel.setCurrentItem(0);
        } else {
            this.minuteWheel.setCurrentItem(1);
        }

    }

    /**
     * Writes config only; initView has already copied the earlier value onto the cancel button.
     */
    public void setCancelTextColor(int textColorCancel) {
        this.config.cancelTextColor = textColorCancel;
    }

    /**
     * Writes config only; setupWheels has already passed the earlier value to both wheels.
     */
    public void setItemsVisibleCount(int itemsVisibleCount) {
        this.config.itemsVisibleCount = itemsVisibleCount;
    }

    @Override
    public boolean isCancelable() {
        // Comes from the builder's setCancelable.
        return this.config.cancelable;
    }

    public void onClick(View v) {
        // Only the submit and cancel buttons use this listener, and initView tags both, so the tag
        // is one of the two strings.
        String tag = (String) v.getTag();
        if (tag.equals(SUBMIT_TAG)) {

            // The parity of the minute item picks the minutes: even items mean 0 and odd items
            // mean 30. So hour item 9 with minute item 3 gives "9:30", and minute item 0 gives
            // "9:0".
            this.yearWheel.setTag(hourWheel.getCurrentItem()
                    + ":" + ((minuteWheel.getCurrentItem()
                    % 2 == 0) ? 0 : 30));

            // The listener reads the time back from this tag; the builder's default listener turns
            // it into the OnSubmitListener's text.
            this.config.timeSelectListener.onTimeSelect(this.yearWheel);
        } else if (tag.equals(CANCEL_TAG) && this.config.cancelListener != null) {
            this.config.cancelListener.onClick(v);
        }
        // Runs after either button, so the view closes on submit and on cancel alike.
        dismissView();
    }

    private void setupWheels(LinearLayout timePickerView) {
        this.yearWheel = timePickerView.findViewById(R.id.year);
        // The year, month, day and second wheels are all hidden; the year wheel still carries the
        // tag in onClick.
        this.yearWheel.setVisibility(View.GONE);

        WheelView monthWheel = timePickerView.findViewById(R.id.month);
        monthWheel.setVisibility(View.GONE);

        WheelView dayWheel = timePickerView.findViewById(R.id.day);
        dayWheel.setVisibility(View.GONE);

        this.hourWheel = timePickerView.findViewById(R.id.hour);
        // 24 items, where each index equals its hour.
        this.hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        this.hourWheel.setGravity(this.config.gravity);

        this.minuteWheel = timePickerView.findViewById(R.id.min);
        // Ten items that onClick maps to 0 or 30 by index parity, consistent with the items 0 and
        // 1 that setTimeToNow selects.
        this.minuteWheel.setAdapter(new RangeData(0, 9));
        this.minuteWheel.setGravity(this.config.gravity);
        // Both adapters must be set first, because this selects an item on each wheel.
        setTimeToNow();
        WheelView second = timePickerView.findViewById(R.id.second);
        second.setVisibility(View.GONE);

        this.minuteWheel.setOnItemSelectedListener(index -> {
        });
        this.minuteWheel.setOnItemSelectedListener(index -> {
        });
        this.hourWheel.setLabel(this.config.hourLabel);
        this.minuteWheel.setLabel(this.config.minuteLabel);
        this.hourWheel.setTextSize(this.config.textSize);
        this.minuteWheel.setTextSize(this.config.textSize);
        this.hourWheel.setTextXOffset(this.config.hourTextXOffset);
        this.minuteWheel.setTextXOffset(this.config.minuteTextXOffset);
        this.hourWheel.setItemsVisibleCount(this.config.itemsVisibleCount);
        this.minuteWheel.setItemsVisibleCount(this.config.itemsVisibleCount);
        this.hourWheel.setAlphaGradient(this.config.alphaGradient);
        this.minuteWheel.setAlphaGradient(this.config.alphaGradient);
        setCenterVisible(this.config.centerVisible);
        this.hourWheel.setCyclic(this.config.cyclic);
        this.minuteWheel.setCyclic(this.config.cyclic);
        this.hourWheel.setDividerColor(this.config.dividerColor);
        this.minuteWheel.setDividerColor(this.config.dividerColor);
        this.hourWheel.setDividerType(this.config.dividerType);
        this.minuteWheel.setDividerType(this.config.dividerType);
        this.hourWheel.setLineSpacingMultiplier(this.config.lineSpacing);
        this.minuteWheel.setLineSpacingMultiplier(this.config.lineSpacing);
        this.hourWheel.setTextColorOut(this.config.textColorOut);
        this.minuteWheel.setTextColorOut(this.config.textColorOut);
        this.hourWheel.setCurved(this.config.curved);
        this.minuteWheel.setCurved(this.config.curved);
    }

    /**
     * Updates the preselected hour and half-hour at once; a null date reselects them from the
     * current time.
     */
    public void setDate(Calendar date) {
        this.config.date = date;
        setTimeToNow();
    }
}
