/*
 * Tests the final submit step of a channel application. The screen loads the status of each part
 * from the audit-fail-type endpoint; a flagged part shows an error mark and blocks submitting
 * until it is mended. Opening the flagged part marks it with channelInfoError, and when that
 * screen returns the status is loaded again. An SMS code is then sent to the account's phone, and
 * the application is submitted with that code, after which the in-review screen follows.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.main.Taps;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Submitting the application: a part the platform marks is mended first, the SMS code is sent to
 * the merchant's phone, the application goes in and the in-review screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSubmitActivityTest {

    /**
     * The status endpoint is read when the screen opens and again each time a part screen returns.
     */
    private static final String STATUS = "/v1/mybank/audit-fail-type";
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // The account number set here is the phone shown on the screen and the one the SMS code is
        // sent to.
        UserSettings.getInstance().setAccount("13800000000");
    }

    @After
    public void tearDown() throws Exception {
        Taps.endAll();
        server.stop();
    }

    @Test
    public void mendsTheMarkedPartAndSubmitsWithTheSmsCode() throws Exception {
        // idcardFlag true marks the ID card part as needing changes.
        server.ok(STATUS, "{\"merchantType\":\"03\",\"idcardFlag\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelSubmitActivity.class)
                .putExtra("channelCode", "chunnel13");
        ChannelSubmitActivity submit = Taps.open(ChannelSubmitActivity.class, intent);
        server.settle();
        assertEquals("chunnel13", server.request(STATUS).queryParameter("chunnelCode"));
        assertTrue(text(submit, R.id.tv_phone).contains("13800000000"));
        assertEquals(View.VISIBLE, submit.findViewById(R.id.iv_id_card_error).getVisibility());
        // While a part is marked, submitting is refused with a toast naming that part.
        click(submit, R.id.tv_ok);
        assertEquals("请修改身份证信息", ShadowToast.getTextOfLatestToast());

        click(submit, R.id.ll_id_card);
        ChannelIDCardActivity edit = next(submit, ChannelIDCardActivity.class);
        // The mended part opens with channelInfoError set, the merchantType from the status, and a
        // save button instead of the next-step one.
        assertTrue(edit.getIntent().getBooleanExtra("channelInfoError", false));
        assertEquals("03", edit.getIntent().getStringExtra("merchantType"));
        assertEquals("保存", text(edit, R.id.tv_ok));
        // The status is stubbed again without the flag before the result comes back, because
        // returning triggers a reload.
        server.ok(STATUS, "{\"merchantType\":\"03\"}");
        // Even a cancelled result makes the screen reload the status; with no flag this time the
        // error mark is hidden.
        shadowOf(submit).receiveResult(edit.getIntent(), Activity.RESULT_CANCELED, null);
        server.settle();
        assertEquals(View.GONE, submit.findViewById(R.id.iv_id_card_error).getVisibility());

        click(submit, R.id.tv_ok);
        // With every part fine, submitting still needs the SMS code.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        server.ok("/v1/mybanksms/mybank-send-sms", "null");
        click(submit, R.id.tv_get_code);
        server.settle();
        // The code is sent to the account number set in setUp.
        assertEquals("13800000000", server.request("/mybank-send-sms").queryParameter("mobile"));
        // The get-code button is disabled once the code has been sent.
        assertFalse(submit.findViewById(R.id.tv_get_code).isEnabled());

        ((EditText) submit.findViewById(R.id.edt_sms_code)).setText("123456");
        server.ok("/v1/mybank/mybank-save", "null");
        click(submit, R.id.tv_ok);
        server.settle();
        HttpUrl sent = server.request("/v1/mybank/mybank-save");
        // The typed code is sent as authCode with the channel code.
        assertEquals("123456", sent.queryParameter("authCode"));
        assertEquals("chunnel13", sent.queryParameter("chunnelCode"));
        assertTrue(submit.isFinishing());
        // The submit screen finishes and opens the in-review screen, whose button just closes it.
        ChannelApplyingActivity applying = next(submit, ChannelApplyingActivity.class);
        assertEquals("资料审核中", text(applying, R.id.tv_status));
        click(applying, R.id.tv_ok);
        assertTrue(applying.isFinishing());
    }
}
