package com.jzxiang.pickerview.adapters;

import android.content.Context;

/**
 * Stand-in for the jzxiang TimePickerDialog library (not served by any registry): the numbers
 * from minValue to maxValue, each written with format and followed by unit (for date and time
 * wheels).
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;
    private final String unit;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format, String unit) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.unit = unit;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        String text = format != null ? String.format(format, value) : Integer.toString(value);
        return unit != null ? text + unit : text;
    }

    /** The number shown at index. */
    public int getItem(int index) {
        return minValue + index;
    }
}
