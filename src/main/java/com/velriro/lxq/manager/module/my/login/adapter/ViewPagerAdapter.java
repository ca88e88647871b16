/*
 * Pages a fixed list of ready-made views. instantiateItem adds the view at a position to the
 * pager's container and returns that same view as the page key. isViewFromObject matches by
 * identity, and destroyItem removes the view again, so views are reused, never recreated.
 */
package com.velriro.lxq.manager.module.my.login.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页：每页一个现成的视图
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<? extends View> views;

    /**
     * @param viewPager 显示这些页的 ViewPager
     */
    public ViewPagerAdapter(List<? extends View> views, ViewPager viewPager) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so destroyItem must have removed it before it is added
        // again here.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
