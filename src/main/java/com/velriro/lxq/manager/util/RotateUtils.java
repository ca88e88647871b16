/*
 * Flips an arrow ImageView by 180 degrees about its center over 300 ms and keeps the final angle.
 * With reverse, it animates from 180 to 360 degrees, so alternating calls turn the arrow down and
 * back up.
 */
package com.velriro.lxq.manager.util;

import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateUtils {

    public static void rotateArrow(ImageView imageView, boolean reverse) {
        // The pivot uses the current measured size, so a call made before layout gets 0 and
        // rotates around the top-left corner.
        float pivotX = imageView.getWidth() / 2f;
        float pivotY = imageView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 180f;
        if (reverse) {
            fromDegrees = 180f;
            toDegrees = 360f;
        }
        RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        imageView.startAnimation(rotate);
    }
}
