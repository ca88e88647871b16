/*
 * Supplies VerticalViewPager pages as fragments built by reflection from a list of classes, with
 * each page's title taken from a parallel list at the same index.
 */
package com.velriro.lxq.manager.widget.VerticalViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * VerticalViewPager 的页面：每页一个 Fragment，由给定的类创建，标题与类按下标对应。
 */
public class VerticalViewPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();

    public VerticalViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setUrlList(List<String> titles, List<Class<? extends Fragment>> fragmentClasses) {
        this.titles = titles;
        // Both lists are kept as given, not copied. titles needs an entry for every position in
        // fragmentClasses, or getPageTitle throws.
        this.fragmentClasses = fragmentClasses;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Needs a public no-argument constructor; a failure is rethrown unchecked and names
            // the class.
            return fragmentClasses.get(position).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create page " + fragmentClasses.get(position), e);
        }
    }

    @Override
    public int getCount() {
        return fragmentClasses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
