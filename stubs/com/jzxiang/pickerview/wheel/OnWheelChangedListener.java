package com.jzxiang.pickerview.wheel;

/**
 * Stand-in for the jzxiang TimePickerDialog library (not served by any registry): told when a
 * WheelView's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
