/*
 * Walks the SMS flow across several screens using the Taps helpers. In this flow a step may finish
 * the current screen and open a new one. setUp stubs a two-member list for every test.
 * chooseFirstMember goes from the SMS screen through member selection and back to a new SMS screen
 * holding the first member. The first test picks a template by category, submits the batch and
 * sends again from the success screen. The other test leaves the balance at zero, so submitting
 * offers an SMS package. tearDown calls Taps.endAll before stopping the server.
 */
package com.velriro.lxq.manager.module.main.sendsms.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.confirm;
import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.module.main.smspackage.activity.SMSPackageActivity;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sending an SMS: members chosen on their screen, a template picked by category, the batch submitted
 * against the SMS balance and sent again from the draft; too small a balance offers an SMS package.
 */
@RunWith(RobolectricTestRunner.class)
public class SendSMSActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Member 1002 has only a nickname; the tests only ever choose the first member, 1001.
        server.ok("/v1/member/shop-member-list", "{\"totalCount\":\"2\",\"memberList\":["
                + "{\"memCode\":\"1001\",\"realName\":\"张三\",\"phone\":\"13800000001\"},"
                + "{\"memCode\":\"1002\",\"nickname\":\"李四\",\"phone\":\"13800000002\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        Taps.endAll();
        server.stop();
    }

    /** From the SMS screen the home page opens, through the member screen, back with the first member chosen. */
    private SendSMSActivity chooseFirstMember() throws Exception {
        SendSMSActivity first = start(SendSMSActivity.class);
        click(first, R.id.tv_select_member);
        // The first SMS screen finishes, so the SMS screen used later is the one opened by the
        // selection screen's confirm.
        assertTrue(first.isFinishing());
        SendSMSSelectMemberActivity select = next(first, SendSMSSelectMemberActivity.class);
        server.settle();
        // The member list is requested only for members that have a phone.
        assertEquals("1", server.request("/v1/member/shop-member-list").queryParameter("phoneRequired"));
        click(list(select, R.id.recycler_view).getChildAt(0));
        assertEquals("已选1人", ((TextView) select.findViewById(R.id.tv_select_number)).getText().toString());
        click(select, R.id.tv_confirm);
        SendSMSActivity sms = next(select, SendSMSActivity.class);
        // Settled so the new screen's requests are answered before the caller asserts on it.
        server.settle();
        return sms;
    }

    @Test
    public void sendsATemplateToTheChosenMember() throws Exception {
        server.ok("/api/product/sms/get-sms-account", "{\"leftNum\":100}");
        // Three templates in two categories: 节日 holds two and 店庆 holds one.
        server.ok("/api/product/sms/list-sms-template", "[{\"cateName\":\"节日\",\"templateContent\":\"中秋快乐\"},"
                + "{\"cateName\":\"店庆\",\"templateContent\":\"全场八折\"},{\"cateName\":\"节日\",\"templateContent\":\"新年快乐\"}]");
        server.ok("/api/product/sms/submit-sms-batch-order", "null");
        SendSMSActivity sms = chooseFirstMember();
        assertEquals("张三", ((TextView) sms.findViewById(R.id.tv_select_member)).getText().toString());

        click(sms, R.id.tv_select_template);
        SelectSMSTemplateActivity templates = next(sms, SelectSMSTemplateActivity.class);
        server.settle();
        // Categories are grouped by cateName, giving two rows. Picking 店庆 narrows the template
        // list to its one entry.
        assertEquals(2, list(templates, R.id.rv_category).getChildCount());
        click(list(templates, R.id.rv_category).getChildAt(1));
        assertEquals(1, list(templates, R.id.recycler_view).getChildCount());
        // Back in 节日, row 1 is its second template, 新年快乐. Choosing it finishes the picker and
        // fills the content field.
        click(list(templates, R.id.rv_category).getChildAt(0));
        click(list(templates, R.id.recycler_view).getChildAt(1));
        assertTrue(templates.isFinishing());
        assertEquals("新年快乐", ((TextView) sms.findViewById(R.id.edt_sms_content)).getText().toString());

        ((EditText) sms.findViewById(R.id.edt_sms_sign)).setText("小店");
        // The batch carries content, sign and the chosen members as a JSON array of phone and
        // memCode pairs.
        click(sms, R.id.tv_confirm);
        server.settle();
        HttpUrl sent = server.request("/api/product/sms/submit-sms-batch-order");
        assertEquals("新年快乐", sent.queryParameter("msgContent"));
        assertEquals("小店", sent.queryParameter("msgSign"));
        JsonArray receivers = new JsonParser().parse(sent.queryParameter("smsReceiverJson")).getAsJsonArray();
        assertEquals(1, receivers.size());
        assertEquals("13800000001", receivers.get(0).getAsJsonObject().get("phone").getAsString());
        assertEquals("1001", receivers.get(0).getAsJsonObject().get("memCode").getAsString());

        // The result text takes leftNum 100 from the account stub.
        SendSMSSubmitSuccessActivity done = next(sms, SendSMSSubmitSuccessActivity.class);
        server.settle();
        assertEquals("短信已提交发送，剩余短信100条", ((TextView) done.findViewById(R.id.tv_result)).getText().toString());
        // Sending again opens a new SMS screen with the last content and sign already filled in.
        click(done, R.id.tv_send_again);
        SendSMSActivity again = next(done, SendSMSActivity.class);
        assertEquals("新年快乐", ((TextView) again.findViewById(R.id.edt_sms_content)).getText().toString());
        assertEquals("小店", ((TextView) again.findViewById(R.id.edt_sms_sign)).getText().toString());
    }

    @Test
    public void tooFewSmsLeftOffersAPackage() throws Exception {
        server.ok("/api/product/sms/get-sms-account", "{\"leftNum\":0}");
        SendSMSActivity sms = chooseFirstMember();
        ((EditText) sms.findViewById(R.id.edt_sms_content)).setText("店庆");
        // A balance of 0 makes submitting show the dialog, and confirming it opens the package
        // screen.
        click(sms, R.id.tv_confirm);
        assertEquals("短信余额不足，当前剩余0条，请先购买短信包",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        confirm();
        next(sms, SMSPackageActivity.class);
    }
}
