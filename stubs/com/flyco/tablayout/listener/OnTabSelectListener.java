package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout (not served by any registry): told when a tab is tapped.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
