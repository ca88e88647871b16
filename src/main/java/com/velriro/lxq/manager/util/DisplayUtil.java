package com.velriro.lxq.manager.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public class DisplayUtil {

    /**
     * dp to px, rounded to the nearest pixel: 10 dp at density 3 gives 30.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The screen diagonal in inches, from the pixel size and the physical dots per inch.
     */
    public static double getScreenInch(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        double width = dm.widthPixels / dm.xdpi;
        double height = dm.heightPixels / dm.ydpi;
        return Math.sqrt(width * width + height * height);
    }

    /**
     * 0 when the system has no status bar height resource.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Measures a view that is not laid out yet, so getMeasuredWidth and getMeasuredHeight give the
     * size its content wants.
     */
    public static void measureView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
