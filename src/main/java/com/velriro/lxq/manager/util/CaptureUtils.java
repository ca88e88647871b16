package com.velriro.lxq.manager.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class CaptureUtils {

    /**
     * Draws the view at its laid-out size into a new bitmap. The view must have a width and height.
     */
    public static Bitmap createViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
