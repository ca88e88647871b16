/*
 * Draws a rounded badge holding a number or a dot as a Drawable on a target view's overlay, so it
 * appears over the target without changing its layout. bindTarget attaches it and keeps its bounds
 * equal to the target's size through a layout-change listener. Each setter stores a value and
 * calls invalidateSelf. draw turns the number into text, sizes the badge from the font and
 * padding, places it by gravity and offsets, then paints the background, the optional shadow and
 * the text.
 */
package com.velriro.lxq.manager.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * 角标。bindTarget 把角标加到目标 View 的 overlay 上，随目标的大小画在目标的角上，不改变布局。
 */
public class QBadgeView extends Drawable implements Badge {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final float density;
    private final float scaledDensity;
    private View target;

    private int badgeNumber;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;
    private float padding;
    private boolean showShadow = true;

    public QBadgeView(Context context) {
        // Sizes are kept in pixels: dp values are multiplied by density, and sp text sizes by
        // scaledDensity.
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        bgPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * scaledDensity);
        padding = 4 * density;
        offsetX = offsetY = 1 * density;
    }

    public Badge bindTarget(View target) {
        this.target = target;
        target.getOverlay().add(this);
        // Bounds start at the target's current size, which is 0x0 before its first layout; the
        // listener below updates them on every layout.
        setBounds(0, 0, target.getWidth(), target.getHeight());
        target.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setBounds(0, 0, right - left, bottom - top);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidateSelf();
        return this;
    }

    /**
     * 当前显示的文字：0 为 null（不显示），负数为 ""（圆点）。
     */
    String getBadgeText() {
        if (badgeNumber == 0) {
            return null;
        }
        if (badgeNumber < 0) {
            return "";
        }
        // Numbers above 99 are capped, so 150 shows "99+".
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? padding * density : padding;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? size * scaledDensity : size);
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        String text = getBadgeText();
        if (text == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // A dot is half a text line tall, and text gets one line plus padding. Width is never less
        // than height, so short text sits in a circle: with a 30px line, 12px padding and text
        // 18px wide, both sides are 42px, while text 54px wide gives 78x42.
        float height = text.isEmpty() ? textHeight / 2 : textHeight + padding;
        float width = text.isEmpty() ? height : Math.max(height, textPaint.measureText(text) + padding * 2);

        // START and END are resolved against the target's layout direction, so END means the right
        // edge left-to-right and the left edge right-to-left; without a target, left-to-right is
        // assumed.
        int absolute = Gravity.getAbsoluteGravity(gravity, target != null ? target.getLayoutDirection() : View.LAYOUT_DIRECTION_LTR);
        float left;
        if ((absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            left = offsetX;
        } else if ((absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            left = (getBounds().width() - width) / 2;
        } else {
            // Right, or no horizontal gravity at all, places the badge offsetX in from the right
            // edge; centred placement ignores offsetX.
            left = getBounds().width() - width - offsetX;
        }
        float top;
        if ((absolute & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            top = getBounds().height() - height - offsetY;
        } else if ((absolute & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            top = (getBounds().height() - height) / 2;
        } else {
            // Top, or no vertical gravity, places it offsetY below the top edge.
            top = offsetY;
        }
        badgeRect.set(left, top, left + width, top + height);
        if (showShadow) {
            bgPaint.setShadowLayer(2 * density, 0, density, 0x55000000);
        } else {
            bgPaint.clearShadowLayer();
        }
        // A corner radius of half the height rounds the ends fully.
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, bgPaint);
        if (!text.isEmpty()) {
            // ascent is negative, so subtracting the mean of ascent and descent puts the glyphs in
            // the vertical centre of the rectangle.
            canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        bgPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the background takes the colour filter; the text keeps its colour.
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
