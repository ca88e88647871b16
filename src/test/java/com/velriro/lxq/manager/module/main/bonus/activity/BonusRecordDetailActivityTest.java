/*
 * Opens BonusRecordDetailActivity for record R2, passed as the "type" extra the way the record
 * list passes it, and checks how a failed withdrawal is shown once get-bounty-record-info answers.
 * The failure reuses the channel row to show the reason, and the trade number row is hidden.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bonus record's detail, as the record list opens it with the record number under "type". */
@RunWith(RobolectricTestRunner.class)
public class BonusRecordDetailActivityTest {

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
    public void showsAFailedWithdrawalWithItsReason() throws Exception {
        // A CASH record with status FAIL, a payout target and a failure reason in errCodeDes.
        server.ok("/get-bounty-record-info", "{\"recordNo\":\"R2\",\"recordType\":\"CASH\",\"status\":\"FAIL\","
                + "\"money\":-5,\"targetTypeStr\":\"微信零钱\",\"errCodeDes\":\"余额不足\",\"addTime\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BonusRecordDetailActivity.class)
                .putExtra("type", "R2");
        BonusRecordDetailActivity detail =
                Robolectric.buildActivity(BonusRecordDetailActivity.class, intent).setup().get();
        server.settle();

        // The "type" extra is sent to the server as recordNo.
        assertEquals("R2", server.request("/get-bounty-record-info").queryParameter("recordNo"));
        assertEquals(detail.getString(R.string.bonus_withdraw), text(detail, R.id.tv_type));
        // money -5 is shown as a withdrawal, "- ¥5.00", with the sign placed before ¥.
        assertEquals("- ¥5.00", text(detail, R.id.tv_money));
        assertEquals(detail.getString(R.string.bonus_withdraw_fail), text(detail, R.id.tv_withdraw_status));
        assertEquals("微信零钱", text(detail, R.id.tv_trade_money));
        // For a failure the channel row's label becomes the fail-reason label, and its value is
        // errCodeDes. targetTypeStr goes to tv_trade_money.
        assertEquals(detail.getString(R.string.bonus_fail_reason), text(detail, R.id.tv_channel_name));
        assertEquals("余额不足", text(detail, R.id.tv_channel));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_channel).getVisibility());
        // The channel row, holding the reason, is shown, while the trade number row is hidden for
        // a failed withdrawal.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_trade_no).getVisibility());
    }

    /**
     * Reads the visible text of a view on the detail screen by id.
     */
    private static String text(BonusRecordDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
