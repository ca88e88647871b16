/*
 * Draws a toggle entirely in onDraw: a pill-shaped track inside the padding and a white knob at
 * the end chosen by the checked state. CompoundButton handles clicks and checked-state changes;
 * setChecked is overridden only to trigger a redraw. onMeasure asks for a fixed 48x28dp plus
 * padding.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.velriro.lxq.manager.R;

/**
 * 开关：圆角轨道上一个白色圆钮，打开时轨道为主题色、圆钮在右，关闭时轨道为灰色、圆钮在左。点击切换，
 * 通过 setOnCheckedChangeListener 通知。
 */
public class SwitchButton extends CompoundButton {

    private static final int OFF_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onColor = ContextCompat.getColor(context, R.color.theme);
        setClickable(true);
        setFocusable(true);
        // Without a button drawable and background, onDraw does all of the drawing.
        setButtonDrawable(null);
        setBackground(null);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the requested size unless the parent's spec limits it; at density 2
        // with no padding that is 96x56px.
        int width = resolveSize((int) (48 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Half the track height turns both ends into full semicircles.
        float radius = track.height() / 2;
        paint.setColor(isChecked() ? onColor : OFF_COLOR);
        if (!isEnabled()) {
            // Dims only the track, because the knob's setColor(Color.WHITE) below resets the alpha
            // to full.
            paint.setAlpha(128);
        }
        canvas.drawRoundRect(track, radius, radius, paint);

        // Gap between the knob and the track edge, never below 2px. A 56px track gives radius 28,
        // inset 3.5 and a knob radius of 24.5.
        float inset = Math.max(2f, radius / 8);
        // The knob centre sits one radius in from the chosen end, so the knob fills that end's
        // semicircle.
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius - inset, paint);
    }
}
