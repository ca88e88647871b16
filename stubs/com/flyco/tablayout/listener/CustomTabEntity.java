package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout (not served by any registry): one tab of a CommonTabLayout, its
 * title and its icons (drawable resource ids) for the selected and the unselected state.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
