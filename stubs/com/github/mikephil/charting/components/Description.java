package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a text written at the bottom right of the chart (none
 * when empty).
 */
public class Description {
    private String text = "Description Label";
    private int textColor = Color.BLACK;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }
}
