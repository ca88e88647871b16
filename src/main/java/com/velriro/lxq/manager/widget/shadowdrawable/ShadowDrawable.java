/*
 * Paints a rounded background with an optional blurred shadow in two passes: a transparent rounded
 * rectangle whose paint carries a shadow layer, then the same rectangle in the background colour
 * on top. onBoundsChange shrinks the drawn rectangle so the blur and offset fit inside the
 * drawable's bounds. setShadowDrawable is the only caller of the private constructor, and it also
 * switches the view to a software layer.
 */
package com.velriro.lxq.manager.widget.shadowdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * 带阴影的圆角背景：圆角矩形四周留出 shadowRadius 的位置画阴影，阴影可偏移。
 */
public class ShadowDrawable extends Drawable {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shapeRadius;
    private final int shadowRadius;
    private final int offsetX;
    private final int offsetY;
    private final RectF rect = new RectF();

    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        this.shapeRadius = shapeRadius;
        this.shadowRadius = shadowRadius;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        shadowPaint.setColor(Color.TRANSPARENT);
        if (shadowRadius > 0) {
            shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        }
        bgPaint.setColor(bgColor);
    }

    /**
     * 把 view 的背景设为带阴影的圆角矩形（阴影要软件绘制，view 改用软件层）。
     *
     * @param bgColor      背景色
     * @param shapeRadius  圆角半径（px）
     * @param shadowColor  阴影颜色
     * @param shadowRadius 阴影大小（px），0 为无阴影
     * @param offsetX      阴影横向偏移（px）
     * @param offsetY      阴影纵向偏移（px）
     */
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor,
                                         int shadowRadius, int offsetX, int offsetY) {
        ShadowDrawable drawable = new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Inset by shadowRadius on each side and shifted against the offset, so the shadow, moved
        // by the offset and spread by the radius, still ends at the bounds: bounds 0,0,200,100
        // with shadowRadius 10 and offsetY 4 give 10,6,190,86, and the shadow reaches down to
        // 86+4+10=100.
        rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        if (shadowRadius > 0) {
            // 透明的形状带阴影层，只画出阴影
            canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
        }
        canvas.drawRoundRect(rect, shapeRadius, shapeRadius, bgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter reach only the background paint; the shadow keeps its own
        // colour.
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners and the shadow margin leave pixels partly or fully
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
