/*
 * Tests the detail screen of one dice activity, opened with its alias in the "type" extra. The
 * screen asks the stubbed server for the activity, and the test checks the request's gameAlias and
 * how the prizes, daily times and status are rendered. Stopping the activity goes through a
 * confirm dialog and the status update call. The test then presses three buttons through press(),
 * which idles first to get past the click debounce, and checks which screen each one starts and
 * which extra carries the alias.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.midautumn.bean.MidAutumnDetailBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A dice activity's detail: its prizes, taking it off sale, and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MidAutumnDetailActivityTest {

    /**
     * Stub server, made fresh for each test and stopped after the looper drains in tearDown.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Lets ButterKnife's click debouncing re-enable clicks before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void showsTheActivityStopsItAndLeadsToEditDataAndQrCode() throws Exception {
        // Only prize slots 1 and 6 are filled, and the other slots have no code, name or count.
        server.ok("/get-shake-dice-info", "{\"gameAlias\":\"G1\",\"gameName\":\"中秋博饼\",\"publishStatus\":\"normal\","
                + "\"validBeginDate\":\"2024-09-01\",\"validEndDate\":\"2024-09-30\",\"dailyTimes\":2,"
                + "\"prizeCode1\":\"T1\",\"prizeName1\":\"5元代金券\",\"prizeNum1\":10,"
                + "\"prizeCode6\":\"C6\",\"prizeName6\":\"月饼礼盒\",\"prizeNum6\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MidAutumnDetailActivity.class)
                .putExtra("type", "G1");
        MidAutumnDetailActivity detail = Robolectric.buildActivity(MidAutumnDetailActivity.class, intent).setup().get();
        server.settle();
        // The alias from the intent extra is sent as the gameAlias query parameter.
        assertEquals("G1", server.request("/get-shake-dice-info").queryParameter("gameAlias"));
        // Each filled slot becomes one line of "label：name ×count", in slot order. Slot 1 gets the
        // first label and slot 6 the second, and the empty slots 2–5 add no line, so the text is
        // two lines.
        assertEquals("一秀：5元代金券 ×10\n状元：月饼礼盒 ×1", text(detail, R.id.tv_prize));
        // dailyTimes 2 is written into the per-person daily sentence.
        assertEquals("每人每天可参与2次", text(detail, R.id.tv_times));
        // publishStatus "normal" maps to the mid_autumn_status_normal string.
        assertEquals(detail.getString(R.string.mid_autumn_status_normal), text(detail, R.id.tv_status));

        // The status update answers with a null body, and the screen is expected to accept it.
        server.ok("/update-shake-dice-status", "null");
        detail.findViewById(R.id.tv_status_change).performClick();
        // Tapping the status button only opens a confirm dialog, and the request is sent only once
        // tv_positive is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_positive).performClick();
        server.settle();
        // An activity that is currently "normal" is switched to "stop".
        assertEquals("stop", server.request("/update-shake-dice-status").queryParameter("publishStatus"));

        Intent edit = press(detail, R.id.tv_right);
        assertEquals(EditMidAutumnActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the whole detail bean as a Serializable "bean" extra, not just
        // the alias.
        assertEquals("G1", ((MidAutumnDetailBean) edit.getSerializableExtra("bean")).getGameAlias());
        Intent data = press(detail, R.id.tv_data);
        assertEquals(MidAutumnActiveDataActivity.class.getName(), data.getComponent().getClassName());
        // The data screen takes the alias in "type", while the QR code screen below takes it in
        // "gameAlias".
        assertEquals("G1", data.getStringExtra("type"));
        Intent qrCode = press(detail, R.id.tv_qrcode);
        assertEquals(MidAutumnQRCodeActivity.class.getName(), qrCode.getComponent().getClassName());
        assertEquals("G1", qrCode.getStringExtra("gameAlias"));
    }

    /**
     * Idles before clicking so the previous click's debounce is over, then returns the next intent
     * the activity started, or null if the click started none.
     */
    private static Intent press(MidAutumnDetailActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads a TextView's current text as a String, for comparing against the expected rendering.
     */
    private static String text(MidAutumnDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
