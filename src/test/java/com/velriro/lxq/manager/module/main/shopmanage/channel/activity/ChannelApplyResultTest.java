/*
 * Tests the two screens that show how a channel application turned out, each driven by a
 * ShopServer that answers with canned JSON. Each test stubs the endpoint the screen loads from,
 * opens the activity with a channelCode extra, waits with server.settle for the call to finish,
 * then checks the query the activity sent and the text it rendered. The fail screen passes the
 * same channel code on to ChannelSubmitActivity and finishes itself. The success screen opens
 * ChannelBankCardActivity in a view-only mode, where tapping the bank row sends no request.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The outcome of an application: a refused one shows why and leads to the submit screen to mend
 * it; an open channel shows its rate and settlement and lets the submitted parts be viewed only.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelApplyResultTest {

    /**
     * Created fresh for each test; tearDown ends every open activity before stopping it, so no
     * screen is left calling a stopped server.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        Taps.endAll();
        server.stop();
    }

    /**
     * Builds the launch intent that both result screens read their channel code from; the code is
     * passed on unchanged, so chunnel13 reaches the submit screen as chunnel13.
     */
    private static Intent channel(Class<?> screen, String code) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("channelCode", code);
    }

    @Test
    public void aRefusedApplicationShowsWhyAndIsMended() throws Exception {
        // The fail screen joins authenRemark and failSelDetail into one two-line description, each
        // behind its own label, as the tv_desc assertion below shows.
        server.ok("/v1/shopopenchunnel/find-chunnel-audit-fail", "{\"chunnelName\":\"网商银行\","
                + "\"authenRemark\":\"门店照片不清晰\",\"failSelDetail\":\"门店照片\"}");
        ChannelApplyFailActivity fail = Taps.open(ChannelApplyFailActivity.class,
                channel(ChannelApplyFailActivity.class, "chunnel13"));
        server.settle();
        // shopAlias is not in the intent, so the activity adds it to the request on its own.
        assertEquals("S01", server.request("/find-chunnel-audit-fail").queryParameter("shopAlias"));
        assertEquals("网商银行", text(fail, R.id.tv_title));
        assertEquals("失败原因：门店照片不清晰\n需修改的资料：门店照片", text(fail, R.id.tv_desc));
        click(fail, R.id.tv_ok);
        assertTrue(fail.isFinishing());
        Intent submit = shadowOf(fail).getNextStartedActivity();
        assertEquals(ChannelSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals("chunnel13", submit.getStringExtra("channelCode"));
    }

    @Test
    public void anOpenChannelShowsItsTermsAndItsPartsViewOnly() throws Exception {
        // Both payRateDesc and settlePeriod end up in one description; merchantType is not shown
        // here but is carried on to the bank card screen.
        server.ok("/v1/mybank/natural/merchant-bind-stat", "{\"payRateDesc\":\"0.38%\",\"settlePeriod\":\"T+1\","
                + "\"merchantType\":\"01\"}");
        ChannelApplySuccessActivity success = Taps.open(ChannelApplySuccessActivity.class,
                channel(ChannelApplySuccessActivity.class, "chunnel17"));
        server.settle();
        assertEquals("费率：0.38%\n结算周期：T+1", text(success, R.id.tv_desc));
        // With merchantType 01 in this response, the licence entry stays hidden.
        assertEquals(View.GONE, success.findViewById(R.id.tv_license_info).getVisibility());

        server.ok("/v1/mybank/natural/bankcard-bind-info", "{\"bankPic\":\"bank/front.jpg\",\"bankTypeName\":\"招商银行\","
                + "\"bankTypeNo\":\"308\",\"account\":\"6225880000001234\",\"acctName\":\"王五\"}");
        click(success, R.id.tv_bank_card_info);
        ChannelBankCardActivity bankCard = next(success, ChannelBankCardActivity.class);
        server.settle();
        // The merchantType from merchant-bind-stat reaches the bank card screen as an intent extra
        // rather than through a second request.
        assertEquals("01", bankCard.getIntent().getStringExtra("merchantType"));
        assertEquals("招商银行", text(bankCard, R.id.tv_bank));
        assertEquals("6225880000001234", text(bankCard, R.id.edt_account_no));
        // In view-only mode the save button is gone; the next lines also check that the bank row
        // does nothing.
        assertEquals(View.GONE, bankCard.findViewById(R.id.tv_ok).getVisibility());
        click(bankCard, R.id.ll_bank);
        server.settle();
        // A null from server.request means no call to that path was recorded, so tapping the bank
        // row did not load the bank list.
        assertNull(server.request("/v1/bank/find-bank-list"));
    }
}
