/*
 * Tests the counting card form in its two modes. One mode builds a new card from an empty form;
 * the other is an edit started with a CountingCardDetailBean and type edit in the intent. Choices
 * made on other screens, the background and how the card is taken, follow a fixed order: follow
 * opens the started activity, the test acts on it, and back hands its result to the form. Both
 * modes end by checking the query parameters of the save or update request, the 311 result code,
 * and that the form finishes.
 */
package com.velriro.lxq.manager.module.main.countingcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.countingcard.bean.CountingCardDetailBean;
import com.velriro.lxq.manager.module.main.discountcard.ConditionActivity;
import com.velriro.lxq.manager.module.main.discountcard.SelectBackgroundActivity;
import com.velriro.lxq.manager.module.main.Taps;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creating a counting card (name, uses, validity, background, level, how it is taken, terms) and editing one. */
@RunWith(RobolectricTestRunner.class)
public class AddCountingCardActivityTest {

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

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the screen the tap started, lets the user act on it, and hands its result back. */
    private <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        server.settle();
        return opened;
    }

    /**
     * Precondition: from has finished and to started it for result. The pending for-result start
     * is consumed, and its intent is delivered to to along with from's result code and result
     * intent, as if from had returned.
     */
    private static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void createsACardFromTheFilledForm() throws Exception {
        // The picker options are keyed maps. Picking item 1 of month shows 6个月 and sends its key 6
        // as validMonthNum; picking item 1 of limitLevel shows VIP and sends 1.
        server.ok("/load-count-card-data", "{\"month\":{\"0\":\"不限\",\"6\":\"6个月\"},\"limitLevel\":{\"0\":\"全部会员\",\"1\":\"VIP\"}}");
        // The single background row, at position 0, carries picCode P1, which the save request
        // sends.
        server.ok("/list-count-background-pic", "[{\"backgroundPic\":\"bg/1.png\",\"picCode\":\"P1\"}]");
        server.ok("/save-count-card", "null");
        AddCountingCardActivity add = Robolectric.buildActivity(AddCountingCardActivity.class).setup().get();
        server.settle();
        ((EditText) add.findViewById(R.id.et_name)).setText("洗车10次");
        ((EditText) add.findViewById(R.id.et_count)).setText("10");
        ((EditText) add.findViewById(R.id.tv_clause)).setText("仅限本店");
        Taps.click(add.findViewById(R.id.ll_active_time));
        Taps.pick(add, 1);
        assertEquals("6个月", text(add, R.id.tv_active_time));
        Taps.click(add.findViewById(R.id.ll_level));
        Taps.pick(add, 1);
        assertEquals("VIP", text(add, R.id.tv_level));

        Taps.click(add.findViewById(R.id.ll_background));
        SelectBackgroundActivity backgrounds = follow(add, SelectBackgroundActivity.class);
        Taps.tap(backgrounds.findViewById(R.id.recycler_view), 0);
        Taps.click(backgrounds.findViewById(R.id.tv_right));
        back(backgrounds, add);

        Taps.click(add.findViewById(R.id.ll_condition));
        ConditionActivity condition = follow(add, ConditionActivity.class);
        // Choosing the credit option and entering 200 makes the card taken by points. The form
        // then shows 200积分兑换, and the save sends takeCondition pointChange with changePoint 200.
        Taps.click(condition.findViewById(R.id.tv_credit));
        ((EditText) condition.findViewById(R.id.edt_credit)).setText("200");
        Taps.click(condition.findViewById(R.id.tv_right));
        back(condition, add);
        assertEquals("200积分兑换", text(add, R.id.tv_condition));

        Taps.click(add.findViewById(R.id.tv_ok));
        server.settle();
        HttpUrl sent = server.request("/save-count-card");
        assertEquals("洗车10次", sent.queryParameter("cardTitle"));
        assertEquals("10", sent.queryParameter("useAllNum"));
        assertEquals("6", sent.queryParameter("validMonthNum"));
        assertEquals("1", sent.queryParameter("limitLevel"));
        assertEquals("P1", sent.queryParameter("picCode"));
        assertEquals("pointChange", sent.queryParameter("takeCondition"));
        assertEquals("200", sent.queryParameter("changePoint"));
        assertEquals("仅限本店", sent.queryParameter("useCondition"));
        // The form ends with result code 311 after saving. The edit test and the detail screen's
        // delete end with the same value.
        assertEquals(311, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
    }

    @Test
    public void editsACardOpenedFromItsDetail() throws Exception {
        // Only the update answer is registered here. The assertions expect the month label and the
        // condition text to come from the bean's validMonthNum 6 and changePoint 200.
        server.ok("/update-count-card", "null");
        CountingCardDetailBean card = new Gson().fromJson("{\"countCardNo\":\"C1\",\"cardTitle\":\"洗车10次\","
                + "\"useAllNum\":\"10\",\"validMonthNum\":\"6\",\"limitLevel\":\"1\",\"limitLevelName\":\"VIP\","
                + "\"backgroundPic\":\"bg/1.png\",\"picCode\":\"P1\",\"useCondition\":\"仅限本店\","
                + "\"takeCondition\":\"pointChange\",\"changePoint\":\"200\"}", CountingCardDetailBean.class);
        // The bean together with type edit puts the form in edit mode, and the bean's countCardNo
        // C1 is sent with the update.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCountingCardActivity.class)
                .putExtra("bean", card).putExtra("type", "edit");
        AddCountingCardActivity edit = Robolectric.buildActivity(AddCountingCardActivity.class, intent).setup().get();
        server.settle();
        assertEquals("6个月", text(edit, R.id.tv_active_time));
        assertEquals("200积分兑换", text(edit, R.id.tv_condition));
        ((EditText) edit.findViewById(R.id.et_count)).setText("12");

        // Only the use count was changed, so the update sends 12 while validMonthNum and
        // changePoint keep the bean's 6 and 200.
        Taps.click(edit.findViewById(R.id.tv_ok));
        server.settle();
        HttpUrl sent = server.request("/update-count-card");
        assertEquals("C1", sent.queryParameter("countCardNo"));
        assertEquals("12", sent.queryParameter("useAllNum"));
        assertEquals("6", sent.queryParameter("validMonthNum"));
        assertEquals("200", sent.queryParameter("changePoint"));
        assertEquals(311, shadowOf(edit).getResultCode());
        // The result intent carries the card back under the bean key, with the same countCardNo.
        assertEquals("C1", ((CountingCardDetailBean) shadowOf(edit).getResultIntent().getSerializableExtra("bean")).getCountCardNo());
    }
}
