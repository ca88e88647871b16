package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart (not served by any registry): writes an axis label for a value.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
