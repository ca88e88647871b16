/*
 * Draws each data set straight onto a Canvas, and a tap only picks a point; there is no drag or
 * zoom gesture. Unlike MPAndroidChart, the y range is the data's own or the axis' fixed bounds,
 * without the library's default 10% space above and below. Axis labels split that range into equal
 * steps rather than the library's rounded steps.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (not served by any registry): a line chart drawn on a Canvas.
 * Each data set is a line through its points with a circle on each point and its value above
 * it; the x range is the data's, the y range the axis' fixed one or the data's. A tap picks the
 * nearest point (told to the OnChartValueSelectedListener and marked with a line) or, away from
 * every point, none. The chart does not zoom.
 */
public class LineChart extends View {
    private LineData data;
    private String noDataText = "No chart data available.";
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private OnChartValueSelectedListener listener;
    private boolean drawGridBackground = true;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private Entry highlighted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Room in dp left around the drawn data, beyond the labels.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    /**
     * The chart never zooms, so this changes nothing.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    private boolean hasData() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (!set.getValues().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** {min, max} of x over all data sets. */
    private float[] xRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        return new float[]{min, max};
    }

    /** {min, max} of the axis: its fixed bounds, else those of the data sets that depend on it. */
    private float[] yRange(YAxis axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            if (set.getAxisDependency() != axis.getAxisDependency()) {
                continue;
            }
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        if (axis.getAxisMinimum() != null) {
            min = axis.getAxisMinimum();
        }
        if (axis.getAxisMaximum() != null) {
            max = axis.getAxisMaximum();
        }
        if (max == min) {
            max = min + 1;
        }
        return new float[]{min, max};
    }

    private RectF contentRect() {
        textPaint.setTextSize(sp(10));
        float labelHeight = textPaint.getFontSpacing();
        float valueRoom = labelHeight;
        for (LineDataSet set : data.getDataSets()) {
            if (set.isDrawValuesEnabled()) {
                valueRoom = Math.max(valueRoom, dp(set.getCircleRadius() + 3) + sp(set.getValueTextSize()) * 1.2f);
            }
        }
        RectF rect = viewPortHandler.getContentRect();
        rect.set(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop) + valueRoom,
                getWidth() - getPaddingRight() - dp(extraRight), getHeight() - getPaddingBottom() - dp(extraBottom));
        if (axisLeft.isDrawLabelsEnabled()) {
            rect.left += textPaint.measureText(axisLeft.getFormattedLabel(yRange(axisLeft)[1])) + dp(4);
        }
        if (axisRight.isDrawLabelsEnabled()) {
            rect.right -= textPaint.measureText(axisRight.getFormattedLabel(yRange(axisRight)[1])) + dp(4);
        }
        if (xAxis.isDrawLabelsEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                rect.bottom -= labelHeight + dp(4);
            } else {
                rect.top += labelHeight + dp(4);
            }
        }
        if (legend.isEnabled() || !isEmpty(description.getText())) {
            rect.bottom -= labelHeight;
        }
        return rect;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    private float toPixelX(RectF rect, float[] range, float x) {
        if (range[1] == range[0]) {
            return rect.centerX();
        }
        return rect.left + (x - range[0]) / (range[1] - range[0]) * rect.width();
    }

    private float toPixelY(RectF rect, float[] range, float y) {
        return rect.bottom - (y - range[0]) / (range[1] - range[0]) * rect.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(sp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        RectF rect = contentRect();
        float[] xr = xRange();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(rect, paint);
        }
        drawYAxis(canvas, rect, axisLeft, rect.left, Paint.Align.RIGHT, -dp(4));
        drawYAxis(canvas, rect, axisRight, rect.right, Paint.Align.LEFT, dp(4));
        drawXAxis(canvas, rect, xr);
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            drawDataSet(canvas, rect, xr, sets.get(s), s);
        }
        if (highlighted != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.rgb(255, 187, 115));
            float x = toPixelX(rect, xr, highlighted.getX());
            canvas.drawLine(x, rect.top, x, rect.bottom, paint);
        }
        drawLegendAndDescription(canvas);
    }

    private void drawYAxis(Canvas canvas, RectF rect, YAxis axis, float x, Paint.Align align, float labelShift) {
        float[] range = yRange(axis);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        textPaint.setTextSize(sp(10));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(align);
        int count = axis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = range[0] + (range[1] - range[0]) * i / (count - 1);
            float y = toPixelY(rect, range, value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(rect.left, y, rect.right, y, paint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getFormattedLabel(value), x + labelShift, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(x, rect.top, x, rect.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, RectF rect, float[] range) {
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? rect.bottom : rect.top;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        textPaint.setTextSize(sp(10));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int count = range[1] == range[0] ? 1 : xAxis.getLabelCount();
        for (int i = 0; i < count; i++) {
            float value = count == 1 ? range[0] : Math.round(range[0] + (range[1] - range[0]) * i / (count - 1));
            float x = toPixelX(rect, range, value);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, rect.top, x, rect.bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                float y = bottom ? axisY + dp(4) + textPaint.getTextSize() : axisY - dp(4);
                canvas.drawText(xAxis.getFormattedLabel(value), x, y, textPaint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(rect.left, axisY, rect.right, axisY, paint);
        }
    }

    private void drawDataSet(Canvas canvas, RectF rect, float[] xr, LineDataSet set, int index) {
        float[] yr = yRange(set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight);
        List<Entry> entries = set.getValues();
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = toPixelX(rect, xr, entries.get(i).getX());
            float y = toPixelY(rect, yr, entries.get(i).getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(sp(set.getValueTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        IValueFormatter formatter = set.getValueFormatter();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = toPixelX(rect, xr, e.getX());
            float y = toPixelY(rect, yr, e.getY());
            paint.setColor(set.getCircleColor(i));
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), paint);
            }
            if (set.isDrawValuesEnabled()) {
                // With no formatter the value is written with String.valueOf, so 12 shows as 12.0,
                // whereas MPAndroidChart falls back to its default value formatter.
                String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, index, viewPortHandler)
                        : String.valueOf(e.getY());
                textPaint.setColor(set.getValueTextColor(i));
                canvas.drawText(text, x, y - dp(set.getCircleRadius()) - dp(3), textPaint);
            }
        }
    }

    private void drawLegendAndDescription(Canvas canvas) {
        textPaint.setTextSize(sp(10));
        float baseline = getHeight() - getPaddingBottom() - textPaint.descent();
        if (legend.isEnabled()) {
            float x = getPaddingLeft() + dp(4);
            float square = textPaint.getTextSize() * 0.8f;
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(Color.DKGRAY);
            paint.setStyle(Paint.Style.FILL);
            for (LineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - square, x + square, baseline, paint);
                x += square + dp(4);
                String label = set.getLabel() != null ? set.getLabel() : "";
                canvas.drawText(label, x, baseline, textPaint);
                x += textPaint.measureText(label) + dp(8);
            }
        }
        if (!isEmpty(description.getText())) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(description.getTextColor());
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - dp(4), baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        RectF rect = contentRect();
        float[] xr = xRange();
        Entry nearest = null;
        int nearestSet = -1;
        // A point counts only if it lies within 24dp of the tap in a straight line, while
        // MPAndroidChart's default highlight reach is 500dp, so there a tap picks a point from
        // much farther away.
        float best = dp(24);
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            float[] yr = yRange(set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight);
            for (Entry e : set.getValues()) {
                float dx = toPixelX(rect, xr, e.getX()) - event.getX();
                float dy = toPixelY(rect, yr, e.getY()) - event.getY();
                float distance = (float) Math.hypot(dx, dy);
                if (distance < best) {
                    best = distance;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        // A tap on the point that is already highlighted picks it again here and keeps it marked,
        // whereas the library's tap handling clears the highlight and reports that nothing is
        // selected.
        highlighted = nearest;
        invalidate();
        if (listener != null) {
            if (nearest != null) {
                listener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
            } else {
                listener.onNothingSelected();
            }
        }
        performClick();
        return true;
    }
}
