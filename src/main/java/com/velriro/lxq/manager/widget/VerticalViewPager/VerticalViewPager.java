/*
 * Makes a ViewPager page vertically once setVertical(true) is called. Touch coordinates are mapped
 * from vertical to horizontal before ViewPager sees them, and a page transformer moves each page
 * from its horizontal slot to a vertical one. With vertical false it behaves as a plain ViewPager.
 */
package com.velriro.lxq.manager.widget.VerticalViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可竖直翻页的 ViewPager。setVertical(true) 后页面上下排列：触摸的横纵坐标互换交给 ViewPager 处理，
 * 页面变换把横向位移换成纵向位移。
 */
public class VerticalViewPager extends ViewPager {

    private boolean vertical;

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        setOverScrollMode(vertical ? OVER_SCROLL_NEVER : OVER_SCROLL_IF_CONTENT_SCROLLS);
        setPageTransformer(false, vertical ? new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // 抵消横向滑动，改为纵向
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        } : null);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales as well as swaps, so the proportion along each axis is kept: on a 1080x1920
        // pager, a touch at (540, 480) becomes (270, 960).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!vertical) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the event's own coordinates, so children that receive it when
        // the pager does not intercept see their real position.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(vertical ? swapXY(ev) : ev);
    }
}
