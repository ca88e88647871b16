/*
 * Tests the payment channel list and the first steps of applying. Setup grants the channel-open
 * permission, stubs six channels in a fixed order of states and starts the list through Taps, so
 * each test taps rows by their index. A channel's openState and code choose the screen that opens.
 * chunnel16 opens its agreement first, chunnel15 opens the merchant-type choice, and an
 * unsupported channel only shows a toast.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The payment channels: each channel opens the screen of its state (failed, in review, open, or
 * the first step of applying), chunnel16 shows its agreement once, chunnel15 asks the merchant type.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    private ShopServer server;
    /**
     * Started in setUp through Taps and ended in tearDown.
     */
    private ChannelActivity channels;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Grants F_PAY_CHUNNEL_OPEN, passed as a parsed JSON value rather than as a string.
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(),
                new Gson().fromJson("[{\"functionCode\":\"F_PAY_CHUNNEL_OPEN\"}]", Object.class));
        // Rows 0 to 5 in order: failed, in review, open and in use, chunnel15 unopened, chunnel16
        // unopened, and an unopened channel with no in-app flow.
        server.ok("/v1/shopopenchunnel/find-shop-chunnel-list", "["
                + "{\"chunnelCode\":\"chunnel13\",\"chunnelName\":\"网商银行\",\"openState\":\"fail\"},"
                + "{\"chunnelCode\":\"chunnel18\",\"chunnelName\":\"蓝海\",\"openState\":\"checking\"},"
                + "{\"chunnelCode\":\"chunnel17\",\"chunnelName\":\"网商个人\",\"openState\":\"success\",\"useStatus\":true},"
                + "{\"chunnelCode\":\"chunnel15\",\"chunnelName\":\"富友\",\"openState\":\"unopen\"},"
                + "{\"chunnelCode\":\"chunnel16\",\"chunnelName\":\"汇付\",\"openState\":\"unopen\"},"
                + "{\"chunnelCode\":\"chunnel9\",\"chunnelName\":\"其他\",\"openState\":\"unopen\"}]");
        channels = start(ChannelActivity.class);
        server.settle();
    }

    @After
    public void tearDown() throws Exception {
        Taps.endAll();
        server.stop();
    }

    /** Taps the channel in the given row (the list's header comes first) and gives the screen it opened. */
    private Intent tap(int row) {
        // row + 1 skips the header; for example tap(0) clicks child 1, the chunnel13 row.
        click(list(channels.findViewById(R.id.recycler_view)).getChildAt(row + 1));
        return shadowOf(channels).getNextStartedActivity();
    }

    @Test
    public void eachChannelOpensTheScreenOfItsState() {
        // The fail state is shown as 审核失败 in the status label of row 0.
        assertEquals("审核失败", ((TextView) list(channels.findViewById(R.id.recycler_view)).getChildAt(1)
                .findViewById(R.id.tv_status)).getText().toString());
        Intent fail = tap(0);
        assertEquals(ChannelApplyFailActivity.class.getName(), fail.getComponent().getClassName());
        assertEquals("chunnel13", fail.getStringExtra("channelCode"));
        // A checking channel opens the in-review screen, and a success channel opens the
        // open-channel screen.
        assertEquals(ChannelApplyingActivity.class.getName(), tap(1).getComponent().getClassName());
        assertEquals(ChannelApplySuccessActivity.class.getName(), tap(2).getComponent().getClassName());
        // Unopened chunnel15 asks the merchant type first, passing the channel name along.
        Intent type = tap(3);
        assertEquals(MerchantTypeActivity.class.getName(), type.getComponent().getClassName());
        assertEquals("富友", type.getStringExtra("channelName"));

        // An unopened channel with no in-app flow starts no screen and shows a toast instead.
        assertEquals(null, tap(5));
        assertEquals("该渠道暂不支持在App内开通，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chunnel16ShowsItsAgreementOnce() {
        // The first tap on chunnel16 opens its agreement.
        Intent agreement = tap(4);
        assertEquals(ChannelAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // Builds the agreement screen from the started intent so that its OK button can be
        // clicked.
        ChannelAgreementActivity agree = Taps.open(ChannelAgreementActivity.class, agreement);
        click(agree, R.id.tv_ok);
        Intent license = shadowOf(agree).getNextStartedActivity();
        assertEquals(ChannelLicenseActivity.class.getName(), license.getComponent().getClassName());
        assertEquals("chunnel16", license.getStringExtra("channelCode"));

        // Once agreed, a second tap on chunnel16 goes straight to the license step.
        assertEquals(ChannelLicenseActivity.class.getName(), tap(4).getComponent().getClassName());
    }

    @Test
    public void theMerchantTypeChoosesTheFirstForm() {
        // Opens the merchant-type screen from the intent that chunnel15's row started.
        MerchantTypeActivity type = Taps.open(MerchantTypeActivity.class, tap(3));
        click(type, R.id.rl_derivative);
        Intent person = shadowOf(type).getNextStartedActivity();
        assertEquals(ChannelIDCardActivity.class.getName(), person.getComponent().getClassName());
        // The individual choice passes merchant type 01 and the channel code on to the ID card
        // step.
        assertEquals("01", person.getStringExtra("merchantType"));
        assertEquals("chunnel15", person.getStringExtra("channelCode"));
        click(type, R.id.rl_enterprise);
        Intent company = shadowOf(type).getNextStartedActivity();
        assertEquals(ChannelLicenseActivity.class.getName(), company.getComponent().getClassName());
        // The enterprise choice passes merchant type 03 on to the license step instead.
        assertEquals("03", company.getStringExtra("merchantType"));
    }
}
