/*
 * Supplies a ViewPager with pages from a fragment list, with optional tab titles in a parallel
 * array indexed by page position.
 */
package com.velriro.lxq.manager.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BasePagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;
    String[] titles;

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public BasePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    public BasePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must come from the three-argument constructor or setTitles, with one entry per
        // fragment index.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged treat every page as removed, so all
        // pages are rebuilt after the list or titles change.
        return POSITION_NONE;
    }

}
