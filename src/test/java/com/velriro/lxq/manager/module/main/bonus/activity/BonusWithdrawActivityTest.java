/*
 * Reaches BonusWithdrawActivity the way a user does: BonusActivity loads an account that is bound
 * and following, and its tv_ok starts the withdrawal with openId. The withdrawal screen then reads
 * get-can-take-money, whose lastCashTime decides whether a withdrawal was already made today. One
 * test withdraws the full amount and follows the success popup to the records. The other tests the
 * amount and once-a-day checks that stop a take-money request from being sent. setUp saves the
 * B_BOUNTY_CASH permission and the two bonus-account stubs every test needs.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.util.DateUtils;

import java.util.Date;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing the bonus to the authorised WeChat user, from the bonus account's button. */
@RunWith(RobolectricTestRunner.class)
public class BonusWithdrawActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // The permission and stubs are in place before any activity is built, because
        // BonusActivity requests both endpoints while starting.
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(),
                "[{\"functionCode\":\"B_BOUNTY_CASH\"}]");
        server.ok("/get-account-info", "{\"accountCode\":\"A1\",\"canTakeMoney\":35.5}");
        server.ok("/judge-auth", "{\"hasBindApp\":true,\"hasSubscribe\":true,"
                + "\"weixinUserInfo\":{\"openId\":\"o1\",\"nickName\":\"小王\"}}");
    }

    @After
    public void tearDown() throws Exception {
        // Lets ButterKnife's click debouncing re-enable clicks before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * The caller chooses lastCashTime. A past date allows a withdrawal today, while today's date
     * triggers the once-a-day refusal.
     */
    private BonusWithdrawActivity openFromBonusAccount(String lastCashTime) throws Exception {
        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        server.settle();
        bonus.findViewById(R.id.tv_ok).performClick();
        server.settle();
        Intent next = shadowOf(bonus).getNextStartedActivity();
        assertEquals("o1", next.getStringExtra("openId"));
        // Stubbed only after BonusActivity has started the Intent, just before the withdrawal
        // screen that requests it is built.
        server.ok("/get-can-take-money", "{\"canTakeMoney\":35.5,\"lastCashTime\":\"" + lastCashTime + "\"}");
        BonusWithdrawActivity withdraw = Robolectric.buildActivity(BonusWithdrawActivity.class, next).setup().get();
        server.settle();
        return withdraw;
    }

    @Test
    public void withdrawsTheAmountAndOpensTheRecords() throws Exception {
        server.ok("/take-money", "null");
        BonusWithdrawActivity withdraw = openFromBonusAccount("2000-01-01 10:00:00");

        withdraw.findViewById(R.id.tv_withdraw_all).performClick();
        EditText money = withdraw.findViewById(R.id.edt_money);
        // "Withdraw all" fills in canTakeMoney 35.5 with two decimals, and that text is what
        // take-money receives.
        assertEquals("35.50", money.getText().toString());
        // Idling lets the debounce from the previous click run out, so the tap on tv_ok is
        // handled.
        shadowOf(Looper.getMainLooper()).idle();
        withdraw.findViewById(R.id.tv_ok).performClick();
        server.settle();

        HttpUrl sent = server.request("/take-money");
        assertEquals("35.50", sent.queryParameter("money"));
        PopupWindow applied = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the success popup opens the records for the same account code.
        applied.getContentView().findViewById(R.id.tv_confirm).performClick();
        Intent records = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(BonusRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("A1", records.getStringExtra("accountCode"));
    }

    @Test
    public void refusesAmountsOutsideOneToTwoHundredAndASecondWithdrawalToday() throws Exception {
        BonusWithdrawActivity withdraw = openFromBonusAccount(DateUtils.getDay(new Date()) + " 09:00:00");
        EditText money = withdraw.findViewById(R.id.edt_money);
        // 0.5 is below the 1 minimum and 200.01 above the 200 maximum. 200 is within the range, so
        // its refusal can only come from lastCashTime being today.
        String[] amounts = {"0.5", "200.01", "200"};
        int[] toasts = {R.string.bonus_withdraw_not_less_1, R.string.bonus_withdraw_not_more_200,
                R.string.bonus_withdraw_only_once};
        for (int i = 0; i < amounts.length; i++) {
            money.setText(amounts[i]);
            withdraw.findViewById(R.id.tv_ok).performClick();
            // Idling after each tap lets the toast appear and re-enables the button before the
            // next amount.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(withdraw.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }
        server.settle();
        // None of the three attempts may reach the server.
        assertNull(server.request("/take-money"));
    }
}
