/*
 * Builds a MidAutumnDetailBean from JSON with Gson and passes it as the "bean" extra to
 * EditMidAutumnActivity. The test checks that the form shows the dates and the daily limit,
 * changes only the name, and then checks the edit request. That request must carry the new name
 * along with every other value unchanged, under the same gameAlias.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.midautumn.bean.MidAutumnDetailBean;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing a dice activity: the form filled from the detail, saved under the activity's alias. */
@RunWith(RobolectricTestRunner.class)
public class EditMidAutumnActivityTest {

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
    public void savesTheChangedActivityWithItsPrizes() throws Exception {
        // The object is left open so the prize fields can be appended before '}' closes it.
        StringBuilder json = new StringBuilder("{\"gameAlias\":\"G1\",\"gameName\":\"中秋博饼\","
                + "\"showPic\":\"dice/cover.jpg\",\"validBeginDate\":\"2024-09-01\",\"validEndDate\":\"2024-09-30\","
                + "\"dailyTimes\":3,\"shareJoin\":true,\"gameDesp\":\"规则\"");
        for (int slot = 1; slot <= 6; slot++) {
            // Slot n gets code "Pn", type ticket and count n * 10, so slot 6 is expected as P6
            // with 60.
            json.append(",\"prizeCode").append(slot).append("\":\"P").append(slot).append("\",\"prizeType")
                    .append(slot).append("\":\"ticket\",\"prizeName").append(slot).append("\":\"券\",\"prizeNum")
                    .append(slot).append("\":").append(slot * 10);
        }
        // Gson fills the bean by field name from the finished JSON.
        MidAutumnDetailBean bean = new Gson().fromJson(json.append('}').toString(), MidAutumnDetailBean.class);
        server.ok("/edit-shake-dice", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditMidAutumnActivity.class)
                .putExtra("bean", bean);
        EditMidAutumnActivity edit = Robolectric.buildActivity(EditMidAutumnActivity.class, intent).setup().get();
        server.settle();
        // The two dates are shown joined by " 至 ".
        assertEquals("2024-09-01 至 2024-09-30", ((TextView) edit.findViewById(R.id.tv_time)).getText().toString());
        // A dailyTimes of 3 is shown using the mid_autumn_everyday_3 string.
        assertEquals(edit.getString(R.string.mid_autumn_everyday_3),
                ((TextView) edit.findViewById(R.id.tv_per_limit)).getText().toString());

        ((EditText) edit.findViewById(R.id.edt_name)).setText("国庆博饼");
        // Idles before the click so that the save click is taken.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_ok).performClick();
        server.settle();

        HttpUrl sent = server.request("/edit-shake-dice");
        assertEquals("G1", sent.queryParameter("gameAlias"));
        assertEquals("国庆博饼", sent.queryParameter("gameName"));
        assertEquals("dice/cover.jpg", sent.queryParameter("showPic"));
        assertEquals("2024-09-30", sent.queryParameter("validEndDate"));
        assertEquals("P6", sent.queryParameter("prizeCode6"));
        assertEquals("60", sent.queryParameter("prizeNum6"));
        assertEquals("3", sent.queryParameter("dailyTimes"));
        // shareJoin true is sent as "1".
        assertEquals("1", sent.queryParameter("shareJoin"));
        assertEquals("规则", sent.queryParameter("gameDesp"));
        assertTrue(edit.isFinishing());
    }
}
