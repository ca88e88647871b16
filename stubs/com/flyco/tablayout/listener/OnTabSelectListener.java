package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout (not served by any registry): told when a tab is tapped.
 */
public interface OnTabSelectListener {
    /**
     * A tab other than the current one was tapped and is now selected.
     */
    void a(int position);

    /**
     * The current tab was tapped again.
     */
    void b(int position);
}
