/*
 * Serves a contiguous run of ints to a wheel by arithmetic on the index, holding no list.
 */
package com.norlebex.greenway.travels.timepicker.adapter;

import app.data.DataSource;

/** The whole numbers from min to max (both included) as wheel items. */
public class NumericWheelAdapter implements DataSource<Object> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: 0 to 59 gives 60 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object item) {
        try {
            // Unboxes an Integer; any other object, or null, throws and is reported as -1.
            return (int) item - minValue;
        } catch (Exception e) {
            return -1;
        }
    }
}
