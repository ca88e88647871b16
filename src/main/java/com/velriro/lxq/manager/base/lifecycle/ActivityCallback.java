/*
 * Listener for the seven Activity lifecycle events, each given the Activity concerned. The create
 * and save-state events also get the Bundle being restored from or written to.
 */
package com.velriro.lxq.manager.base.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * 组件关心的Activity生命周期回调，由ActivityLifecycleDispatcher分发给注册时的Activity同类的实例
 */
public interface ActivityCallback {

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);
}
