/*
 * Drives the bonus account screen against a stub server: get-account-info fills the balances, and
 * judge-auth decides whether tv_ok asks for WeChat authorisation, asks the user to follow the
 * official account, or opens the withdrawal. The first test hands a WeChat SDK response to
 * WXEntryActivity. That activity exchanges the code at the WeChat token endpoint and saves the
 * user; after this the bonus screen asks judge-auth again and moves on to BonusWithdrawActivity by
 * itself. The other tests cover the QR-code popup's save and the dialog shown when the platform
 * refuses the account. Each test settles the server after every step that sends a request.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.util.FileUtil;
import com.velriro.lxq.manager.wxapi.WXEntryActivity;

import java.io.File;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bonus account: its balances, and the WeChat authorisation and following a withdrawal needs. */
@RunWith(RobolectricTestRunner.class)
public class BonusActivityTest {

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
    public void authorisesTheWeChatUserWeChatAnswersWithOnTheWayToWithdrawing() throws Exception {
        // remainMoney and canTakeMoney are shown with two decimals. canTakeMoneyMin and
        // canTakeMoneyMax fill the rule text as "2-150".
        server.ok("/get-account-info", "{\"accountCode\":\"A1\",\"remainMoney\":12.5,\"canTakeMoney\":10,"
                + "\"totalTookMoney\":3,\"canTakeMoneyMin\":2,\"canTakeMoneyMax\":150}");
        // The user is neither bound nor following, so tv_ok is expected to show the authorisation
        // popup instead of starting an activity.
        server.ok("/judge-auth", "{\"hasBindApp\":false,\"hasSubscribe\":false}");
        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        server.settle();
        assertEquals("12.50", text(bonus, R.id.tv_my_bonus));
        assertEquals("10.00", text(bonus, R.id.tv_withdrawable));
        assertEquals(bonus.getString(R.string.bonus_rule_explain_2, "2-150"), text(bonus, R.id.tv_no_2_content_2));
        assertEquals(bonus.getString(R.string.bonus_author), text(bonus, R.id.tv_author));

        bonus.findViewById(R.id.tv_ok).performClick();
        server.settle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_author).performClick();
        // The popup's authorise button closes the popup.
        assertFalse(pop.isShowing());

        // WeChat answers the authorisation with a code, which the app exchanges at WeChat.
        server.answer("/sns/oauth2/access_token",
                "{\"access_token\":\"at\",\"openid\":\"o1\",\"unionid\":\"u1\"}");
        // These stubs replace the first judge-auth answer. Once the user is saved, the next
        // judge-auth reports the user bound and following, with the nickname used for the
        // withdrawal.
        server.ok("/save-auth-user", "null");
        server.ok("/judge-auth", "{\"hasBindApp\":true,\"hasSubscribe\":true,"
                + "\"weixinUserInfo\":{\"openId\":\"o1\",\"nickName\":\"小王\"}}");
        Application app = RuntimeEnvironment.getApplication();
        // Builds the SDK response WeChat would send: a SendAuth response carrying the code, plus
        // the token key. MMessageActV2.send delivers it to this app's package, and this delivery
        // is expected to start WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = answer;
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        // Building WXEntryActivity from that Intent makes it handle the response. settle() then
        // lets the token exchange, the save and the refreshed judge-auth all complete.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup();
        server.settle();

        assertEquals("wx-code", server.request("/sns/oauth2/access_token").queryParameter("code"));
        HttpUrl saved = server.request("/save-auth-user");
        assertEquals("o1", saved.queryParameter("openId"));
        assertEquals("u1", saved.queryParameter("unionId"));
        // The token reply's openid, unionid and access_token reach save-auth-user as openId,
        // unionId and accessToken.
        assertEquals("at", saved.queryParameter("accessToken"));
        assertEquals(bonus.getString(R.string.bonus_authored), text(bonus, R.id.tv_author));
        assertFalse(bonus.findViewById(R.id.tv_author).isEnabled());
        // After authorising, the bonus screen marks the author button done and disabled, and
        // starts the withdrawal with the WeChat nickname and the account code.
        Intent withdraw = shadowOf(bonus).getNextStartedActivity();
        assertEquals(BonusWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("小王", withdraw.getStringExtra("nickName"));
        assertEquals("A1", withdraw.getStringExtra("accountCode"));
    }

    @Test
    public void asksToFollowTheOfficialAccountAndSavesItsCode() throws Exception {
        server.ok("/get-account-info", "{\"accountCode\":\"A1\"}");
        server.ok("/judge-auth", "{\"hasBindApp\":true,\"hasSubscribe\":false}");
        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        server.settle();
        // Bound but not following: the follow row asks the user to follow.
        assertEquals(bonus.getString(R.string.bonus_follow), text(bonus, R.id.tv_follow));

        bonus.findViewById(R.id.tv_ok).performClick();
        server.settle();
        // Here tv_ok starts nothing and shows the popup with the official account's QR code
        // instead.
        assertNull(shadowOf(bonus).getNextStartedActivity());
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ImageView code = pop.getContentView().findViewById(R.id.iv_qr_code);
        assertNotNull(code.getDrawable());
        // The main looper is idled before tapping save.
        shadowOf(Looper.getMainLooper()).idle();
        pop.getContentView().findViewById(R.id.tv_save).performClick();
        server.settle();
        // The picture is written; the gallery entry itself is refused by Robolectric's media store.
        File[] saved = new File(FileUtil.getDCIMDefaultPath()).listFiles();
        // The saved file's name ends in "_office_account_code.jpg" in the DCIM path FileUtil
        // reports.
        assertTrue(saved[0].getName().endsWith("_office_account_code.jpg"));
    }

    @Test
    public void closesWhenThePlatformRefusesTheAccount() throws Exception {
        // The refusal's resultMsg becomes the dialog's title, and its positive button closes the
        // bonus screen.
        server.answer("/get-account-info", "{\"resultCode\":0,\"resultMsg\":\"未开通奖金账户\"}");
        server.ok("/judge-auth", "{\"hasBindApp\":false,\"hasSubscribe\":false}");
        BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        server.settle();

        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("未开通奖金账户", ((TextView) refused.findViewById(R.id.tv_title)).getText().toString());
        refused.findViewById(R.id.tv_positive).performClick();
        assertTrue(bonus.isFinishing());
    }

    /**
     * Reads the visible text of a view on the bonus screen by id.
     */
    private static String text(BonusActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
