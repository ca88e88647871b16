/*
 * The setters store sizes exactly as given, in dp, and the chart converts them when it draws,
 * whereas MPAndroidChart's setters convert sizes to pixels when they are set.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): the points of one line and how it is drawn: line
 * colour and width, point circles (colours by point index, repeating), an inner hole, and the
 * values written above the points. Sizes are in dp, text sizes in sp.
 */
public class LineDataSet {
    final List<Entry> entries;
    final String label;
    int color = 0xFF8CEAFF;
    float lineWidth = 1f;
    List<Integer> circleColors = new ArrayList<>();
    float circleRadius = 4f;
    int circleHoleColor = Color.WHITE;
    float circleHoleRadius = 2f;
    boolean drawCircleHole = true;
    boolean drawValues = true;
    List<Integer> valueTextColors = new ArrayList<>();
    float valueTextSize = 9f;
    YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    IValueFormatter valueFormatter;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<Entry>();
        this.label = label;
        circleColors.add(color);
        valueTextColors.add(Color.BLACK);
    }

    public List<Entry> getValues() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getCircleColor(int index) {
        return circleColors.get(index % circleColors.size());
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public int getValueTextColor(int index) {
        return valueTextColors.get(index % valueTextColors.size());
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleColor(int color) {
        circleColors = new ArrayList<>();
        circleColors.add(color);
    }

    public void setCircleColors(int... colors) {
        circleColors = new ArrayList<>();
        for (int c : colors) {
            circleColors.add(c);
        }
        if (circleColors.isEmpty()) {
            circleColors.add(color);
        }
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleColorHole(int color) {
        circleHoleColor = color;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /**
     * A null or empty list is ignored and the current colours stay, whereas the library stores
     * whatever list it is given.
     */
    public void setValueTextColors(List<Integer> colors) {
        if (colors != null && !colors.isEmpty()) {
            valueTextColors = colors;
        }
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
