/*
 * Walks the three-screen chain for the shop's member system. MemberSystemActivity shows the
 * current system, SetMemberSystemActivity changes the system and the level-name type, and
 * SelectLevelNameActivity picks the level name. Robolectric does not launch started activities, so
 * each next screen is built by hand from the captured intent, and its result is handed back with
 * receiveResult. The save request carries the code and name of both the system and the level type,
 * and the tests read these from the recorded URL.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberSystsemBean;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The member system: choose another system and its level names, save, and see it shown. */
@RunWith(RobolectricTestRunner.class)
public class MemberSystemActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void choosesASystemAndALevelNameAndSavesThem() throws Exception {
        // Stubs the current settings (S1 with level type L1), the two systems offered, the two
        // level types offered, and an empty save reply.
        server.ok("/get-shop-member-system", "{\"sysCode\":\"S1\",\"sysName\":\"成长值体系\",\"levelTypeCode\":\"L1\",\"levelTypeName\":\"VIP\"}");
        server.ok("/get-member-system", "[{\"sysCode\":\"S1\",\"sysName\":\"成长值体系\"},{\"sysCode\":\"S2\",\"sysName\":\"消费体系\"}]");
        server.ok("/get-member-level-type", "[{\"levelTypeCode\":\"L1\",\"levelTypeName\":\"VIP\"},{\"levelTypeCode\":\"L2\",\"levelTypeName\":\"金银铜\"}]");
        server.ok("/save-shop-member-system", "null");
        MemberSystemActivity system = Robolectric.buildActivity(MemberSystemActivity.class).setup().get();
        server.settle();
        assertEquals("成长值体系", text(system, R.id.tv_select));

        Taps.click(system.findViewById(R.id.rl_select));
        Intent toSet = shadowOf(system).getNextStartedActivity();
        // The set screen is built from the intent MemberSystemActivity started, and it shows the
        // current level name "VIP".
        SetMemberSystemActivity set = Robolectric.buildActivity(SetMemberSystemActivity.class, toSet).setup().get();
        server.settle();
        assertEquals("VIP", text(set, R.id.tv_level_name));
        Taps.click(set.findViewById(R.id.rl_select_system));
        // Choosing system 1 clears the old level name, but the level row stays visible.
        Taps.pick(set, 1);
        assertEquals("消费体系", text(set, R.id.tv_select_system));
        assertEquals("", text(set, R.id.tv_level_name));
        assertEquals(View.VISIBLE, set.findViewById(R.id.rl_level_name).getVisibility());

        Taps.click(set.findViewById(R.id.rl_level_name));
        Intent toLevels = shadowOf(set).getNextStartedActivity();
        SelectLevelNameActivity levels = Robolectric.buildActivity(SelectLevelNameActivity.class, toLevels).setup().get();
        server.settle();
        // Row 1 is the second level type, L2; tv_right confirms the choice and finishes the screen
        // with a result.
        Taps.tap(levels.findViewById(R.id.recycler_view), 1);
        Taps.click(levels.findViewById(R.id.tv_right));
        assertTrue(levels.isFinishing());
        // The result code and intent that SelectLevelNameActivity set are passed to the set screen
        // as if the framework had delivered them.
        shadowOf(set).receiveResult(toLevels, shadowOf(levels).getResultCode(), shadowOf(levels).getResultIntent());
        assertEquals("金银铜", text(set, R.id.tv_level_name));

        Taps.click(set.findViewById(R.id.tv_ok));
        server.settle();
        HttpUrl sent = server.request("/save-shop-member-system");
        // All four saved fields come from the choices just made, not from the original S1/L1
        // settings.
        assertEquals("S2", sent.queryParameter("sysCode"));
        assertEquals("消费体系", sent.queryParameter("sysName"));
        assertEquals("L2", sent.queryParameter("levelTypeCode"));
        assertEquals("金银铜", sent.queryParameter("levelTypeName"));
        assertTrue(set.isFinishing());
        // The set screen's result is handed back the same way, and the first screen's label shows
        // the new system.
        shadowOf(system).receiveResult(toSet, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals("消费体系", text(system, R.id.tv_select));
    }

    @Test
    public void theSystemWithoutLevelsWarnsAndSavesNoLevelName() throws Exception {
        // Choosing NO_LEVEL hides the level row and shows a dialog, and the save then sends empty
        // level fields.
        server.ok("/get-member-system", "[{\"sysCode\":\"S1\",\"sysName\":\"成长值体系\"},{\"sysCode\":\"NO_LEVEL\",\"sysName\":\"无等级\"}]");
        server.ok("/save-shop-member-system", "null");
        // The current settings go straight into the "bean" extra, so this test starts at the set
        // screen.
        MemberSystsemBean current = new Gson().fromJson("{\"sysCode\":\"S1\",\"sysName\":\"成长值体系\","
                + "\"levelTypeCode\":\"L1\",\"levelTypeName\":\"VIP\"}", MemberSystsemBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetMemberSystemActivity.class).putExtra("bean", current);
        SetMemberSystemActivity set = Robolectric.buildActivity(SetMemberSystemActivity.class, intent).setup().get();
        server.settle();
        Taps.click(set.findViewById(R.id.rl_select_system));
        Taps.pick(set, 1);
        assertEquals(View.GONE, set.findViewById(R.id.rl_level_name).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Taps.click(set.findViewById(R.id.tv_ok));
        server.settle();
        HttpUrl sent = server.request("/save-shop-member-system");
        assertEquals("NO_LEVEL", sent.queryParameter("sysCode"));
        // Although L1/VIP was set before, saving a system without levels sends empty strings, not
        // the old values.
        assertEquals("", sent.queryParameter("levelTypeCode"));
        assertEquals("", sent.queryParameter("levelTypeName"));
    }

    @Test
    public void anOpenSystemPickerClosesWhenTheScreenIsRecreated() throws Exception {
        server.ok("/get-member-system", "[{\"sysCode\":\"S1\",\"sysName\":\"成长值体系\"}]");
        // Only the system list is stubbed. The picker is opened and must be the only fragment;
        // after recreation no fragment may remain.
        ActivityController<SetMemberSystemActivity> set = Robolectric.buildActivity(SetMemberSystemActivity.class).setup();
        server.settle();
        Taps.click(set.get().findViewById(R.id.rl_select_system));
        server.settle();
        // Idling lets the picker fragment be added before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, set.get().getSupportFragmentManager().getFragments().size());
        set.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(set.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}
