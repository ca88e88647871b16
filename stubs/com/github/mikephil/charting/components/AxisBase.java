package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Stand-in for MPAndroidChart (not served by any registry): what an axis of a LineChart draws: its line, its
 * labels (labelCount of them, written by the value formatter), grid lines at the labels, and an
 * optional fixed range.
 */
public abstract class AxisBase {
    boolean drawAxisLine = true;
    boolean drawGridLines = true;
    boolean drawLabels = true;
    int labelCount = 6;
    Float axisMinimum;
    Float axisMaximum;
    IAxisValueFormatter valueFormatter;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, count);
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** The fixed minimum, or null for the data's own. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    /** The fixed maximum, or null for the data's own. */
    public Float getAxisMaximum() {
        return axisMaximum;
    }

    /**
     * The label for value: from the value formatter, or the value rounded to two decimals.
     */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == (long) value ? String.valueOf((long) value) : String.format("%.2f", value);
    }
}
