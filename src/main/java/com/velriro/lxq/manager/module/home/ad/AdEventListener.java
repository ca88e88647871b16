/*
 * Callbacks from AdPopupDialog for a picture tap and for dismissal.
 */
package com.velriro.lxq.manager.module.home.ad;

public interface AdEventListener {
    void onAdClick();

    void onAdDismissed();
}
