/*
 * Collects hour-and-minute picker settings into one PickerConfig through chained setters, then
 * hands that config to a TimePickerView in build(). Each setter writes one or a few config fields
 * and returns the builder, so calls can come in any order and a later call overwrites an earlier
 * one. The constructor installs a default select listener. It reads the chosen time from the tag
 * of the view it is given and forwards that time as text to the caller's OnSubmitListener. The
 * built view is given this same config object, not a copy.
 */
package app.dialog;

import android.content.Context;

import com.norlebex.greenway.travels.timepicker.configure.PickerConfig;

import com.norlebex.greenway.travels.timepicker.listener.LayoutDecorator;
import com.norlebex.greenway.travels.timepicker.listener.OnTimeSelectListener;

import com.norlebex.greenway.travels.timepicker.wheel.view.WheelView;

import java.util.Calendar;

public class TimePickerBuilder {
    /**
     * Shared with the built TimePickerView, which reads these fields while laying itself out.
     */
    public PickerConfig config;

    public TimePickerBuilder(Context context, OnSubmitListener timeSelectListener) {
        this.config = new PickerConfig(2);
        this.config.context = context;
        // TimePickerView writes the selection into a view's tag before calling this, for example
        // "14:30" or "14:0". String.valueOf turns the tag into the text passed to onSubmit, and a
        // null tag would arrive as the text "null".
        this.config.timeSelectListener = view -> timeSelectListener.onSubmit(String.valueOf(view.getTag()));
    }

    public TimePickerBuilder setSubmitText(String textContentConfirm) {
        this.config.submitText = textContentConfirm;
        return this;
    }

    public TimePickerBuilder setTitleText(String textContentTitle) {
        this.config.titleText = textContentTitle;
        return this;
    }

    public TimePickerBuilder setCancelable(boolean cancelable) {
        this.config.cancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.config.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setGravity(int gravity) {
        this.config.gravity = gravity;
        return this;
    }

    public TimePickerBuilder setItemsVisibleCount(int itemsVisibleCount) {
        this.config.itemsVisibleCount = itemsVisibleCount;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        this.config.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setButtonTextSize(int textSizeSubmitCancel) {
        this.config.buttonTextSize = textSizeSubmitCancel;
        return this;
    }

    public TimePickerBuilder setSubmitTextColor(int textColorConfirm) {
        this.config.submitTextColor = textColorConfirm;
        return this;
    }

    public TimePickerBuilder setOffsetSize(int measuredCountTotal) {
        this.config.offsetSize = measuredCountTotal;
        return this;
    }

    public TimePickerBuilder setTextColorOut(int textColorOut) {
        this.config.textColorOut = textColorOut;
        return this;
    }

    /**
     * The value becomes backgroundColor. TimePickerView paints the top bar with it only when it is
     * not 0, so 0 keeps the layout's own background.
     */
    public TimePickerBuilder setBackgroundColor(int textColorTitle) {
        this.config.backgroundColor = textColorTitle;
        return this;
    }

    public TimePickerBuilder setWheelTextColor(int bgColorWheel) {
        this.config.wheelTextColor = bgColorWheel;
        return this;
    }

    public TimePickerBuilder setItemsPadding(int itemsPadding) {
        this.config.itemsPadding = itemsPadding;
        return this;
    }

    public TimePickerBuilder setCancelText(String textContentCancel) {
        this.config.cancelText = textContentCancel;
        return this;
    }

    /**
     * Painted behind the whole row of wheels.
     */
    public TimePickerBuilder setWheelBackgroundColor(int bgColorWheelItem) {
        this.config.wheelBackgroundColor = bgColorWheelItem;
        return this;
    }

    public TimePickerBuilder setCancelTextColor(int textColorCancel) {
        this.config.cancelTextColor = textColorCancel;
        return this;
    }

    public TimePickerBuilder setTextSize(int textSize) {
        this.config.textSize = textSize;
        return this;
    }

    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        this.config.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setCenterVisible(boolean centerVisible) {
        this.config.centerVisible = centerVisible;
        return this;
    }

    public TimePickerBuilder setAlphaGradient(boolean alphaGradient) {
        this.config.alphaGradient = alphaGradient;
        return this;
    }

    public TimePickerBuilder setCurved(boolean curved) {
        this.config.curved = curved;
        return this;
    }

    public TimePickerBuilder setCyclic(boolean cyclic) {
        this.config.cyclic = cyclic;
        return this;
    }

    /**
     * The date's hour selects the hour wheel and its minute picks the 0 or 30 slot. A null date
     * makes the picker use the current time.
     */
    public TimePickerBuilder setDate(Calendar date) {
        this.config.date = date;
        return this;
    }

    /**
     * Replaces the listener installed by the constructor, so the OnSubmitListener given there is
     * no longer called.
     */
    public TimePickerBuilder setType(int type, OnTimeSelectListener timeSelectListener) {
        this.config.type = type;
        this.config.timeSelectListener = timeSelectListener;
        return this;
    }

    public TimePickerBuilder setRange(Calendar startDate, Calendar endDate) {
        this.config.startDate = startDate;
        this.config.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLineSpacing(float lineSpacingMultiplier) {
        this.config.lineSpacing = lineSpacingMultiplier;
        return this;
    }


    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        this.config.dividerType = dividerType;
        return this;
    }

    /**
     * Writes the same field as setTextColorCenter, so whichever of the two runs last wins.
     */
    @Deprecated
    public TimePickerBuilder setLabelsColor(int labelColor) {
        this.config.textColorCenter = labelColor;
        return this;
    }

    /**
     * TimePickerView applies only hourLabel and minuteLabel, because the year, month, day and
     * second wheels are hidden.
     */
    public TimePickerBuilder setLabels(String label1, String label2, String label3, String label4, String label5,
                                        String label6) {
        this.config.yearLabel = label1;
        this.config.monthLabel = label2;
        this.config.dayLabel = label3;
        this.config.hourLabel = label4;
        this.config.minuteLabel = label5;
        this.config.secondLabel = label6;
        return this;
    }

    /**
     * As with the labels, only the hour and minute offsets reach a visible wheel.
     */
    public TimePickerBuilder setTextXOffsets(int xoffset1, int xoffset2, int xoffset3, int xoffset4, int xoffset5,
                                             int xoffset6) {
        this.config.yearTextXOffset = xoffset1;
        this.config.monthTextXOffset = xoffset2;
        this.config.dayTextXOffset = xoffset3;
        this.config.hourTextXOffset = xoffset4;
        this.config.minuteTextXOffset = xoffset5;
        this.config.secondTextXOffset = xoffset6;
        return this;
    }

    public TimePickerBuilder setDecorator(LayoutDecorator decorator) {
        this.config.decorator = decorator;
        return this;
    }

    /**
     * Each call creates a new view over the same config object.
     */
    public TimePickerView build() {
        return new TimePickerView(this.config);
    }

    /**
     * Receives the selected time as text, such as "9:30" or "9:0", with no zero padding.
     */
    public interface OnSubmitListener {
        void onSubmit(String time);
    }
}
