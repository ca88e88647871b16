/*
 * Clips an image view's drawing to a rounded rectangle covering the whole view. onDraw asks
 * getCornerRadius for the radius on every frame, so a subclass can compute it from the view's
 * size. setRadius and the XML attribute only set the fixed value that the base getCornerRadius
 * returns.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.velriro.lxq.manager.R;

/**
 * 圆角图片：图片裁成圆角矩形显示，圆角半径由 siv_radius 属性或 setRadius 设置（0 为直角）。
 */
public class ShapeImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView);
        // The attribute value arrives in pixels. Without it the default is 4dp scaled by density,
        // for example 12px at density 3.
        radius = a.getDimension(R.styleable.ShapeImageView_siv_radius,
                getDefaultRadiusDp() * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    /**
     * 没有 siv_radius 属性时的圆角半径（dp）。
     */
    protected float getDefaultRadiusDp() {
        return 4;
    }

    /**
     * @param radius 圆角半径（px）
     */
    public void setRadius(int radius) {
        this.radius = radius;
        // Only schedules a redraw; the new radius is read in the next onDraw.
        invalidate();
    }

    /**
     * 实际使用的圆角半径，子类可改为按尺寸计算（如圆形）。
     */
    protected float getCornerRadius(float width, float height) {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getCornerRadius(getWidth(), getHeight());
        // A radius of zero or less draws unclipped and skips the path work.
        if (r <= 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        // The path is reused across frames, so it must be cleared before this frame's shape is
        // added.
        clipPath.reset();
        clipPath.addRoundRect(bounds, r, r, Path.Direction.CW);
        // Restoring to the saved count removes the clip, so it does not affect anything drawn
        // after this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
