/*
 * Supplies a ViewPager from a fragment list through the state-saving adapter, which may destroy
 * off-screen fragments and keep only their saved state.
 */
package com.velriro.lxq.manager.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class BaseStatePagerAdapter extends FragmentStatePagerAdapter {

    ArrayList<Fragment> fragments;

    public BaseStatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    String[] titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Nothing in this class sets titles, so it must be assigned within the package before a
        // title is asked for.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
