package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a vertical axis, on the left or the right of the chart;
 * a data set is scaled by the one it depends on.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency side;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    public AxisDependency getAxisDependency() {
        return side;
    }
}
