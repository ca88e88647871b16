/*
 * Tests code verification from both the scanner and typed input; both paths open
 * ComfirmVerificationActivity using the /get-check-info answer. The type helper fills in and
 * submits InputCodeVerificationActivity, then checks that checkNum went out. The typeCode helper
 * then builds the confirmation screen from the intent that the input screen started. Which section
 * of the confirmation screen is visible (gift, counting cards, self pickup or coupon) differs with
 * the fields the answer holds. After confirming, the tests check the /gift-ticket-check-cancel
 * parameters, and the gift test goes on into the history and a gift's detail.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.lxq.manager.CameraPicture;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.codeverification.fragment.GiftFragment;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Verifying a customer's code, scanned or typed: its detail, the confirmation, the history. */
@RunWith(RobolectricTestRunner.class)
public class CodeVerificationActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Idles the main looper before stopping the server, so work still posted from the test
        // runs first. It then clears the qrcode.camera.image property so the value cannot reach
        // the next test.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("qrcode.camera.image");
        server.stop();
    }

    /**
     * Precondition: an answer for /get-check-info must be registered, because the helper settles
     * and then reads that request's checkNum. It returns the input screen so callers can inspect
     * what it started.
     */
    private InputCodeVerificationActivity type(String code) throws Exception {
        InputCodeVerificationActivity input = Robolectric.buildActivity(InputCodeVerificationActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.edt_content)).setText(code);
        input.findViewById(R.id.tv_ok).performClick();
        server.settle();
        assertEquals(code, server.request("/get-check-info").queryParameter("checkNum"));
        return input;
    }

    /**
     * Needs an answer that makes the input screen start the next activity. The refused-code test
     * calls type directly instead, because no activity is started there.
     */
    private ComfirmVerificationActivity typeCode(String code) throws Exception {
        return Robolectric.buildActivity(ComfirmVerificationActivity.class, shadowOf(type(code)).getNextStartedActivity())
                .setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedGiftIsVerifiedAndShownInTheHistory() throws Exception {
        // The scanned code 2000123 is the checkNum that the cancel request later sends.
        CameraPicture.show("2000123");
        // Besides giftName, only the two validity values are given; they are shown as the 至-joined
        // range asserted below.
        server.ok("/get-check-info", "{\"giftName\":\"帆布袋\",\"validBeginDate\":\"1714564800000\","
                + "\"validEndDate\":\"1717243200000\"}");
        CodeVerificationActivity scan = Robolectric.buildActivity(CodeVerificationActivity.class).setup().get();
        server.settle();

        ComfirmVerificationActivity confirm = Robolectric.buildActivity(ComfirmVerificationActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        View detail = confirm.getWindow().getDecorView();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.v_gift).getVisibility());
        assertEquals("帆布袋", text(detail, R.id.tv_gift_name));
        assertEquals("2024-05-01至2024-06-01", text(detail, R.id.tv_gift_time));

        // Both follow-up answers are registered before confirming. The confirm sends the cancel
        // request, and the history opened after it loads the gift list.
        server.ok("/gift-ticket-check-cancel", "null").ok("/gift-check-cancel-history-list",
                "[{\"giftName\":\"帆布袋\",\"checkTime\":\"2024-05-02 09:30:00\",\"checker\":\"王\",\"checkType\":\"scanCode\"}]");
        confirm.findViewById(R.id.tv_bottom_right).performClick();
        server.settle();
        assertEquals("2000123", server.request("/gift-ticket-check-cancel").queryParameter("checkNum"));
        assertEquals("核销成功", ShadowToast.getTextOfLatestToast());

        VerificationgHistoryActivity history = Robolectric.buildActivity(VerificationgHistoryActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        server.settle();
        // Coming from a gift verification, the history opens on page 1. The loop keeps the last
        // GiftFragment it finds and reads that fragment's list.
        assertEquals(1, ((ViewPager) history.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView gifts = null;
        for (Fragment page : history.getSupportFragmentManager().getFragments()) {
            if (page instanceof GiftFragment) {
                gifts = page.getView().findViewById(R.id.listView);
            }
        }
        assertEquals("王", text(gifts.getChildAt(0), R.id.tv_checkout_person));
        gifts.getChildAt(0).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        // The history row's checkType of scanCode is shown on GiftDetailActivity as 扫码验证.
        GiftDetailActivity gift = Robolectric.buildActivity(GiftDetailActivity.class, next).setup().get();
        assertEquals("扫码验证", text(gift.getWindow().getDecorView(), R.id.tv_verification_type));
    }

    @Test
    public void typedCountingCardCodeVerifiesTheChosenCard() throws Exception {
        // An empty check-info object plus a counting card list makes the confirmation show the
        // cards, two here, in list order.
        server.ok("/get-check-info", "{}").ok("/count-card-verify-data-list",
                "[{\"cardTitle\":\"洗车卡\",\"leftNum\":5,\"packRightCode\":\"PR1\"},"
                        + "{\"cardTitle\":\"理发卡\",\"leftNum\":2,\"packRightCode\":\"PR2\"}]");
        ComfirmVerificationActivity confirm = typeCode("CP88");
        RecyclerView cards = confirm.findViewById(R.id.rv_counting_card);
        assertEquals(View.VISIBLE, cards.getVisibility());
        assertEquals("理发卡", text(cards.getChildAt(1), R.id.tv_name));

        // Tapping the second row picks 理发卡, so its packRightCode PR2 goes out together with the
        // code CP88. The screen finishes after the confirm.
        cards.getChildAt(1).performClick();
        server.ok("/gift-ticket-check-cancel", "null");
        confirm.findViewById(R.id.tv_bottom_right).performClick();
        server.settle();
        HttpUrl sent = server.request("/gift-ticket-check-cancel");
        assertEquals("CP88", sent.queryParameter("checkNum"));
        assertEquals("PR2", sent.queryParameter("packRightCode"));
        assertEquals("88", sent.queryParameter("merId")); // the merchant, not the login phone
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void refusedCodeShowsThePlatformsReason() throws Exception {
        // Uses answer instead of ok. The body carries resultCode 0 and a resultMsg, and the screen
        // shows resultMsg in a dialog's tv_message and starts no activity.
        server.answer("/get-check-info", "{\"resultCode\":0,\"resultMsg\":\"该券已核销\"}");
        InputCodeVerificationActivity input = type("1009");
        assertEquals("该券已核销", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_message));
        assertNull(shadowOf(input).getNextStartedActivity());
    }

    @Test
    public void typedSelfPickupAndCouponCodesShowTheirDetail() throws Exception {
        // A single goods entry with buyNum 2 gives 商品(1), so the count is of entries, not units.
        // The discount -￥3.0 matches originalPrice 30 less payPrice 27.
        server.ok("/get-check-info", "{\"goodsOrderNo\":\"GO7\",\"sendMode\":\"selfGet\",\"shopName\":\"一店\","
                + "\"realName\":\"赵\",\"sendFee\":\"0\",\"originalPrice\":\"30\",\"payPrice\":\"27\","
                + "\"incomeGoodsVOList\":[{\"goodsName\":\"奶茶\",\"buyNum\":\"2\"}]}");
        View order = typeCode("3007").getWindow().getDecorView();
        assertEquals(View.VISIBLE, order.findViewById(R.id.v_self_lift).getVisibility());
        assertEquals("订单号:GO7", text(order, R.id.tv_order_num));
        assertEquals("自提门店：一店", text(order, R.id.tv_self_lift_address));
        assertEquals("商品(1)", text(order, R.id.tv_self_lift_goods_num));
        assertEquals("-￥3.0", text(order, R.id.tv_self_lift_discount));

        // A second answer for the same path, used for the code typed next. The parValue of 20 and
        // useLimit of 100 come out with one decimal, as 20.0 and 满100.0使用.
        server.ok("/get-check-info", "{\"parValue\":20,\"useLimit\":100,\"validEndDate\":\"4102444800000\"}");
        View coupon = typeCode("1009").getWindow().getDecorView();
        assertEquals(View.VISIBLE, coupon.findViewById(R.id.v_discount).getVisibility());
        assertEquals("满100.0使用", text(coupon, R.id.tv_condition));
        assertEquals("20.0", text(coupon, R.id.tv_money));
    }
}
