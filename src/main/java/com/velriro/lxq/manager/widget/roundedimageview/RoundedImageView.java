/*
 * Supplies ShapeImageView with an 8 dp default corner radius by overriding getDefaultRadiusDp; the
 * three constructors pass their arguments to ShapeImageView unchanged.
 */
package com.velriro.lxq.manager.widget.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.velriro.lxq.manager.widget.ShapeImageView;

/**
 * 圆角图片（卡片背景）：默认圆角 8dp，可用 siv_radius 属性修改。
 */
public class RoundedImageView extends ShapeImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getDefaultRadiusDp() {
        return 8;
    }
}
