package com.velriro.lxq.manager.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimatorUtil {

    /**
     * An animator (not started) that changes the view's layout height from start to end, for a
     * panel that drops down (0 to full height) or folds up (current height to 0).
     */
    public static ValueAnimator createDropAnim(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        return animator;
    }

    /**
     * Fades a view that was just made visible in.
     */
    public static void visibleAnimator(View view) {
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300).start();
    }
}
