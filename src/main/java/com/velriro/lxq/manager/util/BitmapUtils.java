/*
 * Scales bitmaps by drawing them onto a new canvas. resizeToWidth turns a target width into a
 * scale factor, and resizeBitmapByScale draws the copy and can recycle the source. getConfig picks
 * the pixel format of the copy.
 */
package com.velriro.lxq.manager.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapUtils {

    public BitmapUtils() {
    }

    /**
     * The input comes back untouched when it is null or recycled, or when the target or source
     * width is below 1; otherwise, for example, 400x300 resized to width 200 gives scale 0.5 and a
     * 200x150 bitmap.
     */
    public static Bitmap resizeToWidth(Bitmap src, float width, boolean recycle) {
        if (null != src && !src.isRecycled()) {
            if (width < 1.0F) {
                return src;
            } else {
                int srcWidth = src.getWidth();
                if (srcWidth < 1) {
                    return src;
                } else {
                    float scale = width / (float)srcWidth;
                    return resizeBitmapByScale(src, scale, recycle);
                }
            }
        } else {
            return src;
        }
    }

    public static Bitmap resizeBitmapByScale(Bitmap bitmap, float scale, boolean recycle) {
        int width = Math.round((float)bitmap.getWidth() * scale);
        int height = Math.round((float)bitmap.getHeight() * scale);
        // When rounding leaves the size unchanged, the same object is returned and is not
        // recycled, even with recycle set; a scale that rounds a side to 0 makes createBitmap
        // throw.
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        } else {
            Bitmap target = Bitmap.createBitmap(width, height, getConfig(bitmap));
            Canvas canvas = new Canvas(target);
            canvas.scale(scale, scale);
            Paint paint = new Paint(6);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
            if (recycle) {
                bitmap.recycle();
            }

            return target;
        }
    }

    private static Bitmap.Config getConfig(Bitmap bitmap) {
        // A bitmap can report a null config, and then the copy uses ARGB_8888.
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }

        return config;
    }
}
