/*
 * Shifts the canvas before the normal TextView draw, so a top or left compound drawable and the
 * text are centred together. When both are set, only the top drawable is handled; with neither,
 * drawing is unchanged.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 图标和文字作为一个整体居中的 TextView：上方图标时整体竖直居中，左侧图标时整体水平居中。
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        if (top != null) {
            // 内容从顶部开始排，再整体下移到中间
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Estimated from icon height, drawable padding and line count times line height. A 48
            // px icon, 8 px padding and two 40 px lines give 136, so in 200 px of space the canvas
            // moves down 32 px.
            float contentHeight = top.getBounds().height() + getCompoundDrawablePadding()
                    + getLineCount() * getLineHeight();
            float space = getHeight() - getPaddingTop() - getPaddingBottom();
            // Clamped at 0, so content taller than the space starts at the top padding.
            canvas.translate(0, Math.max(0, (space - contentHeight) / 2));
        } else if (left != null) {
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // Measures the whole text as one run, ignoring line breaks. Content wider than the
            // space is not shifted and starts at the left padding.
            float contentWidth = left.getBounds().width() + getCompoundDrawablePadding()
                    + getPaint().measureText(getText().toString());
            float space = getWidth() - getPaddingLeft() - getPaddingRight();
            canvas.translate(Math.max(0, (space - contentWidth) / 2), 0);
        }
        super.onDraw(canvas);
    }
}
