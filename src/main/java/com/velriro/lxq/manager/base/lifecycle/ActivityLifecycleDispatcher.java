/*
 * Relays the platform's activity lifecycle events to callbacks registered against an activity
 * class. Two static lists are kept in lockstep, with index i of callbacks belonging to index i of
 * activities. Every hook walks them together, calling each callback whose registered activity has
 * the same class name as the one reporting the event. The same walk drops entries whose registered
 * activity is finishing, and a destroy event removes the first matching entry. Events arrive only
 * after an instance is registered with Application.registerActivityLifecycleCallbacks.
 */
package com.velriro.lxq.manager.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity周期分发器（利用Application的ActivityLifecycleCallbacks来实现）
 * 可以让fragment或者其他组件根据activity的生命周期，做出相应的处理
 */

public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Parallel to activities; both lists must be changed together or the index pairing breaks.
     */
    public static List<ActivityCallback> callbacks = new ArrayList<>();
    public static List<Activity> activities = new ArrayList<>();

    /**
     * Null arguments are ignored; the same activity may be registered many times, each with its
     * own callback.
     */
    public static void register(Activity activity, ActivityCallback callback) {
        if (null == callback || null == activity) {
            return;
        }
        callbacks.add(callback);
        activities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        android.util.Log.d("ActivityLife", activity.getClass().getSimpleName() + "...onCreate");
        if (activities != null && activities.size() > 0 && callbacks != null
                && callbacks.size() > 0) {
            for (int i = 0; i < activities.size(); i++) {
                Activity mActivity = activities.get(i);
                ActivityCallback callback = callbacks.get(i);
                // Matching is by class name, not by instance, so a callback registered with one
                // instance also fires for other instances of that class.
                if (mActivity.getClass().getName().equals(activity.getClass().getName())) {
                    callback.onActivityCreated(activity, savedInstanceState);
                }
                // Pruning happens after the dispatch, so a finishing activity's callback still
                // receives this event before it is dropped. i-- revisits the index the next entry
                // shifted into. For example, with [A, B] and A finishing, i goes 0, -1, 0 and B is
                // checked at index 0.
                if (mActivity.isFinishing()) {
                    activities.remove(i);
                    callbacks.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        android.util.Log.d("ActivityLife", activity.getClass().getSimpleName() + "...onStart");
        if (activities != null && activities.size() > 0 && callbacks != null
                && callbacks.size() > 0) {
            // Same match-then-prune walk as onActivityCreated.
            for (int i = 0; i < activities.size(); i++) {
                Activity mActivity = activities.get(i);
                ActivityCallback callback = callbacks.get(i);
                if (mActivity.getClass().getName().equals(activity.getClass().getName())) {
                    callback.onActivityStarted(activity);
                }
                if (mActivity.isFinishing()) {
                    activities.remove(i);
                    callbacks.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        android.util.Log.d("ActivityLife", activity.getClass().getSimpleName() + "...onResumed");
        if (activities != null && activities.size() > 0 && callbacks != null
                && callbacks.size() > 0) {
            // Same match-then-prune walk, for resume events.
            for (int i = 0; i < activities.size(); i++) {
                Activity mActivity = activities.get(i);
                ActivityCallback callback = callbacks.get(i);
                if (mActivity.getClass().getName().equals(activity.getClass().getName())) {
                    callback.onActivityResumed(activity);
                }
                if (mActivity.isFinishing()) {
                    activities.remove(i);
                    callbacks.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        android.util.Log.d("ActivityLife", activity.getClass().getSimpleName() + "...onPaused");
        if (activities != null && activities.size() > 0 && callbacks != null
                && callbacks.size() > 0) {
            // Same match-then-prune walk, for pause events.
            for (int i = 0; i < activities.size(); i++) {
                Activity mActivity = activities.get(i);
                ActivityCallback callback = callbacks.get(i);
                if (mActivity.getClass().getName().equals(activity.getClass().getName())) {
                    callback.onActivityPaused(activity);
                }
                if (mActivity.isFinishing()) {
                    activities.remove(i);
                    callbacks.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        android.util.Log.d("ActivityLife", activity.getClass().getSimpleName() + "...onStopped");
        if (activities != null && activities.size() > 0 && callbacks != null
                && callbacks.size() > 0) {
            // Same match-then-prune walk, for stop events.
            for (int i = 0; i < activities.size(); i++) {
                Activity mActivity = activities.get(i);
                ActivityCallback callback = callbacks.get(i);
                if (mActivity.getClass().getName().equals(activity.getClass().getName())) {
                    callback.onActivityStopped(activity);
                }
                if (mActivity.isFinishing()) {
                    activities.remove(i);
                    callbacks.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        android.util.Log.d("ActivityLife",
                activity.getClass().getSimpleName() + "...onSaveInstanceState");
        if (activities != null && activities.size() > 0 && callbacks != null
                && callbacks.size() > 0) {
            // Same match-then-prune walk, passing outState through unchanged.
            for (int i = 0; i < activities.size(); i++) {
                Activity mActivity = activities.get(i);
                ActivityCallback callback = callbacks.get(i);
                if (mActivity.getClass().getName().equals(activity.getClass().getName())) {
                    callback.onActivitySaveInstanceState(activity, outState);
                }
                if (mActivity.isFinishing()) {
                    activities.remove(i);
                    callbacks.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        android.util.Log.d("ActivityLife",
                activity.getClass().getSimpleName() + "...onActivityDestroyed");
        if (activities != null && activities.size() > 0 && callbacks != null
                && callbacks.size() > 0) {
            for (int i = 0; i < activities.size(); i++) {
                Activity mActivity = activities.get(i);
                ActivityCallback callback = callbacks.get(i);
                if (mActivity.getClass().getName().equals(activity.getClass().getName())) {
                    callback.onActivityDestroyed(activity);
                    // Only the first entry of this class is called and removed before the loop
                    // stops, so later entries of the same class stay registered and are not pruned
                    // this time. For example, with [Main#1, Other, Main#2] and Main destroyed,
                    // only index 0 is called and removed, leaving [Other, Main#2].
                    activities.remove(i);
                    callbacks.remove(i);
                    break;
                }
                // Entries before the match are still pruned if their activity is finishing.
                if (mActivity.isFinishing()) {
                    activities.remove(i);
                    callbacks.remove(i);
                    i--;
                }
            }
        }
    }

}
