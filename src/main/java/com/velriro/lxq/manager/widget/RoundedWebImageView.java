/*
 * Draws its image clipped with a radius that follows the view's size instead of a fixed one.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形网络图片（头像、店铺 logo）：图片裁成以短边为直径的圆。图片由 Glide 等加载到这个 ImageView。
 */
public class RoundedWebImageView extends ShapeImageView {

    public RoundedWebImageView(Context context) {
        super(context);
    }

    public RoundedWebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedWebImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getCornerRadius(float width, float height) {
        // Half the shorter side: a 90x90 view shows a circle, and a 100x60 view shows a pill with
        // 30px ends.
        return Math.min(width, height) / 2;
    }
}
