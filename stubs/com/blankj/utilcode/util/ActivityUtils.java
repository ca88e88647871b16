package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Stand-in for utilcode's ActivityUtils (see README, "Stand-ins in stubs/"): finds, finishes and
 * starts activities through the list of live activities that Utils keeps.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static boolean isActivityExistsInStack(Class<?> clz) {
        for (Activity activity : Utils.activities()) {
            if (activity.getClass().equals(clz) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Started from the newest activity, or from the application as a new task when none is live.
     */
    public static void startActivity(Class<?> clz) {
        List<Activity> activities = Utils.activities();
        Context context = activities.isEmpty() ? Utils.getApp() : activities.get(0);
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void finishActivity(Class<?> clz) {
        for (Activity activity : Utils.activities()) {
            if (activity.getClass().equals(clz)) {
                finish(activity, false);
            }
        }
    }

    public static void finishAllActivities() {
        finishAllActivities(false);
    }

    public static void finishAllActivities(boolean isLoadAnim) {
        for (Activity activity : Utils.activities()) {
            finish(activity, isLoadAnim);
        }
    }

    public static void finishAllActivitiesExceptNewest() {
        List<Activity> activities = Utils.activities();
        for (int i = 1; i < activities.size(); i++) {
            finish(activities.get(i), false);
        }
    }

    private static void finish(Activity activity, boolean isLoadAnim) {
        activity.finish();
        if (!isLoadAnim) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
