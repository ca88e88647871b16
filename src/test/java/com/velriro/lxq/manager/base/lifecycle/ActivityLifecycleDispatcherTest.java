package com.velriro.lxq.manager.base.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispatcher that App registers hands each activity's lifecycle to the callbacks registered
 * for an activity of the same class, and drops a registration once such an activity is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleDispatcherTest {

    public static class ScreenA extends Activity {
    }

    public static class ScreenB extends Activity {
    }

    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityLifecycleDispatcher.callbacks.clear();
        ActivityLifecycleDispatcher.activities.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher());
    }

    @Test
    public void callbackFollowsActivitiesOfTheRegisteredClassUntilOneIsDestroyed() {
        ActivityLifecycleDispatcher.register(Robolectric.buildActivity(ScreenA.class).get(), new Recorder());

        Robolectric.buildActivity(ScreenB.class).setup().destroy();
        assertTrue(calls.isEmpty());

        ActivityController<ScreenA> second = Robolectric.buildActivity(ScreenA.class).setup();
        assertEquals("[created, started, resumed]", calls.toString());

        second.pause().stop().destroy();
        assertEquals("[created, started, resumed, paused, stopped, destroyed]", calls.toString());
        assertTrue(ActivityLifecycleDispatcher.callbacks.isEmpty());
        assertTrue(ActivityLifecycleDispatcher.activities.isEmpty());

        Robolectric.buildActivity(ScreenA.class).setup();
        assertEquals(6, calls.size());
    }

    private class Recorder implements ActivityCallback {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { calls.add("created"); }
        public void onActivityStarted(Activity activity) { calls.add("started"); }
        public void onActivityResumed(Activity activity) { calls.add("resumed"); }
        public void onActivityPaused(Activity activity) { calls.add("paused"); }
        public void onActivityStopped(Activity activity) { calls.add("stopped"); }
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { calls.add("saved"); }
        public void onActivityDestroyed(Activity activity) { calls.add("destroyed"); }
    }
}
