/*
 * Runs the payment-taking screen end to end against the stub server: keypad entry, a discount
 * (member card by scan or list, custom rate, coupon), the pay-type popup, the order request and
 * the screen that follows. setUp sets the cashier name that cash bookings send. It also clears the
 * qrcode.camera.image property, and tearDown clears it again, so a value set in one test can't
 * reach the next. Each test keys an amount and may open the discount list under tv_right. It then
 * presses tv_ok, which requests the shop's pay types and shows the popup. Picking a type requests
 * the order, then either books the payment or opens the screen that collects it.
 */
package com.velriro.lxq.manager.module.main.receive;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.confirm;
import static com.velriro.lxq.manager.module.main.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velriro.lxq.manager.CameraPicture;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.main.membermanage.MemberManageActivity;
import com.velriro.lxq.manager.module.main.membermanage.SelectMemberActivity;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.TradeSettingOfflineActivity;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Taking a payment: the amount typed on the keypad, a discount or member card, a pay type, the
 * order, and the screen that takes the money.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // This name is what the cash booking sends as cashierAccountRealName.
        UserSettings.getInstance().setCashierName("李");
        System.clearProperty("qrcode.camera.image");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("qrcode.camera.image");
    }

    @Test
    public void cashBookedForTheSummedItemsOpensTheSuccessScreen() throws Exception {
        // Only weixin is offered online. The cash entry sits in grid_view1, apart from the online
        // pay types in grid_view.
        server.ok("/support-pay-type-list", "{\"weixin\":\"微信\"}")
                .ok("/gene-goods-order-code", "{\"goodsOrderNo\":\"G1\",\"orderNumber\":\"N1\"}")
                .ok("/receive-cash-card", "{\"payType\":\"cash\",\"tradeAmount\":30.5,\"orderNumber\":\"P30\","
                        + "\"cashierAlias\":\"c1\",\"cashierRealName\":\"李\"}");
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        // The keys enter 25, then +, then 5.5. The keypad sums the terms into 30.5 and shows it
        // with two decimals as ¥30.50.
        click(receive, R.id.tv_number_2, R.id.tv_number_5, R.id.ll_add, R.id.tv_number_5, R.id.tv_number_dot,
                R.id.tv_number_5);
        assertEquals("¥30.50", ((TextView) receive.findViewById(R.id.tv_money)).getText().toString());

        click(receive, R.id.tv_ok);
        server.settle();
        PopupWindow payTypes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(payTypes.getContentView().findViewById(R.id.grid_view1), 0); // 现金记账
        server.settle();

        // No discount was chosen, so discountType is noChoose and both original and pay price are
        // the sum, sent unpadded as 30.5.
        HttpUrl order = server.request("/gene-goods-order-code");
        assertEquals("noChoose", order.queryParameter("discountType"));
        assertEquals("30.5", order.queryParameter("originalPrice"));
        assertEquals("30.5", order.queryParameter("payPrice"));
        // The cash booking reuses goodsOrderNo G1 from the order response.
        HttpUrl paid = server.request("/receive-cash-card");
        assertEquals("cash", paid.queryParameter("payType"));
        assertEquals("G1", paid.queryParameter("goodsOrderNo"));
        assertEquals("30.5", paid.queryParameter("amount"));
        assertEquals("李", paid.queryParameter("cashierAccountRealName"));

        // The success screen receives the fields the booking returned, so its amount shows
        // unpadded as ¥30.5.
        Intent next = shadowOf(receive).getNextStartedActivity();
        assertEquals(ReceiptSuccessActivity.class.getName(), next.getComponent().getClassName());
        ReceiptSuccessActivity success = Robolectric.buildActivity(ReceiptSuccessActivity.class, next).setup().get();
        assertEquals("¥30.5", ((TextView) success.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("现金收款-收款成功", ((TextView) success.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("李", ((TextView) success.findViewById(R.id.tv_cashier)).getText().toString());
        click(success, R.id.tv_ok); // 继续收款
        assertEquals(ReceiveActivity.class.getName(),
                shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedMemberCardDiscountsTheWeChatPayment() throws Exception {
        // The scan answer carries member M7 with card PR1 at rate 0.85.
        server.ok("/get-max-pack-right-discount", "{\"memCode\":\"M7\",\"memName\":\"王\",\"memPhone\":\"139\","
                        + "\"packRightDiscount\":{\"packRightCode\":\"PR1\",\"discountRate\":0.85}}")
                .ok("/support-pay-type-list", "{\"weixin\":\"微信\"}")
                .ok("/gene-goods-order-code", "{\"goodsOrderNo\":\"G2\",\"orderNumber\":\"N2\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShopSettings.getInstance().setScanGuide(false); // the guide comes first until the user switches
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        // 100 is keyed, then tv_right opens the discount list. Row 1 starts the scan screen with
        // type 2.
        click(receive, R.id.tv_number_1, R.id.tv_number_0, R.id.tv_number_0, R.id.tv_right);
        tap(receive.findViewById(R.id.listView), 1); // 扫描会员码
        Intent scan = shadowOf(receive).getNextStartedActivity();
        assertEquals(2, scan.getIntExtra("type", 0));

        // D123 is set before the scan screen is built, so its setup reads the code and sends it as
        // dynamicNo.
        CameraPicture.show("D123");
        Robolectric.buildActivity(ScanDiscountActivity.class, scan).setup();
        server.settle();
        assertEquals("D123", server.request("/get-max-pack-right-discount").queryParameter("dynamicNo"));
        // The member row shows name and phone. The 0.85 rate displays as 8.5折, and 100 × 0.85
        // gives ¥85.00.
        assertEquals("王   139", ((TextView) receive.findViewById(R.id.tv_add_member)).getText().toString());
        assertEquals("8.5折", ((TextView) receive.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals("¥85.00", ((TextView) receive.findViewById(R.id.tv_money)).getText().toString());

        click(receive, R.id.tv_ok);
        server.settle();
        // With a member chosen, the pay-type request carries memCode.
        assertEquals("M7", server.request("/support-pay-type-list").queryParameter("memCode"));
        PopupWindow payTypes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(payTypes.getContentView().findViewById(R.id.grid_view), 0); // 微信
        server.settle();

        // The order is tagged memDiscountCard with the card and member codes and a pay price of
        // 85.0.
        HttpUrl order = server.request("/gene-goods-order-code");
        assertEquals("memDiscountCard", order.queryParameter("discountType"));
        assertEquals("PR1", order.queryParameter("packRightCode"));
        assertEquals("M7", order.queryParameter("memCode"));
        assertEquals("85.0", order.queryParameter("payPrice"));
        // WeChat is not booked here. The guide screen receives the pay type, order number and
        // amount it has to collect.
        Intent next = shadowOf(receive).getNextStartedActivity();
        assertEquals(ReceiptGuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("weixin", next.getStringExtra("payType"));
        assertEquals("G2", next.getStringExtra("goodsOrderNo"));
        assertEquals("85.0", next.getStringExtra("money"));
    }

    @Test
    public void memberPickedFromTheMemberListBringsTheirDiscountCard() throws Exception {
        // One member, M9, with one card, PR9, at rate 0.9.
        server.ok("/shop-member-list", "{\"memberList\":[{\"memCode\":\"M9\",\"realName\":\"赵\",\"phone\":\"137\"}]}")
                .ok("/list-shop-member-discount", "{\"discountCardList\":[{\"packRightCode\":\"PR9\",\"discountRate\":0.9}]}");
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        click(receive, R.id.tv_number_2, R.id.tv_number_0, R.id.tv_number_0, R.id.tv_right);
        tap(receive.findViewById(R.id.listView), 0); // 添加会员
        // The member picked here opens the card list, and confirming a card there returns straight
        // to the payment screen.
        MemberManageActivity members = Robolectric.buildActivity(MemberManageActivity.class,
                shadowOf(receive).getNextStartedActivity()).setup().get();
        server.settle();
        tap(members.findViewById(R.id.recycler_view), 0);
        SelectMemberActivity cards = Robolectric.buildActivity(SelectMemberActivity.class,
                shadowOf(members).getNextStartedActivity()).setup().get();
        server.settle();
        // The card list is requested for the picked member's code.
        assertEquals("M9", server.request("/list-shop-member-discount").queryParameter("memCode"));
        tap(cards.findViewById(R.id.rv_discount_card), 0);
        click(cards, R.id.tv_ok);

        // 200 × 0.9 gives ¥180.00, with the rate shown as 9折.
        assertEquals("赵   137", ((TextView) receive.findViewById(R.id.tv_add_member)).getText().toString());
        assertEquals("9折", ((TextView) receive.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals("¥180.00", ((TextView) receive.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void customRateIsSentWithTheOrderAsTheRatePaid() throws Exception {
        server.ok("/support-pay-type-list", "{\"alipay\":\"支付宝\"}")
                .ok("/gene-goods-order-code", "{\"goodsOrderNo\":\"G4\",\"orderNumber\":\"N4\"}");
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        click(receive, R.id.tv_number_2, R.id.tv_number_0, R.id.tv_number_0, R.id.tv_right);
        tap(receive.findViewById(R.id.listView), 3); // 自定义折扣
        Dialog rate = ShadowDialog.getLatestDialog();
        ((EditText) rate.findViewById(R.id.edt_name)).setText("8.5");
        click(rate.findViewById(R.id.tv_ok));
        assertEquals("8.5折", ((TextView) receive.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals("¥170.00", ((TextView) receive.findViewById(R.id.tv_money)).getText().toString());

        click(receive, R.id.tv_ok);
        server.settle();
        PopupWindow payTypes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(payTypes.getContentView().findViewById(R.id.grid_view), 0);
        server.settle();
        // The custom rate goes out divided by ten, as 0.85, with pay price 170.0.
        HttpUrl order = server.request("/gene-goods-order-code");
        assertEquals("customDiscount", order.queryParameter("discountType"));
        assertEquals("0.85", order.queryParameter("discountRate"));
        assertEquals("170.0", order.queryParameter("payPrice"));
    }

    @Test
    public void typedCouponBelowItsThresholdStopsThePayment() throws Exception {
        // Coupon T1 takes 20 off, but only on amounts of 150 or more.
        server.ok("/get-mem-ticket-order-info", "{\"memberTicket\":{\"ticketOrderNo\":\"T1\",\"parValue\":20,"
                + "\"useLimit\":150}}");
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        click(receive, R.id.tv_number_1, R.id.tv_number_0, R.id.tv_number_0, R.id.tv_right);
        tap(receive.findViewById(R.id.listView), 2); // 扫描优惠券
        ScanDiscountActivity scan = Robolectric.buildActivity(ScanDiscountActivity.class,
                shadowOf(receive).getNextStartedActivity()).setup().get();
        // Instead of scanning, the code is typed on the input screen and sent as checkNum.
        click(scan, R.id.tv_input);
        InputDiscountActivity input = Robolectric.buildActivity(InputDiscountActivity.class,
                shadowOf(scan).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.edt_content)).setText("C100");
        click(input, R.id.tv_ok);
        server.settle();

        assertEquals("C100", server.request("/get-mem-ticket-order-info").queryParameter("checkNum"));
        // The coupon shows as its rule while the amount stays ¥100.00. At tv_ok, 100 is below the
        // 150 threshold, so a toast appears and the pay types are never requested.
        assertEquals("满150减20", ((TextView) receive.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals("¥100.00", ((TextView) receive.findViewById(R.id.tv_money)).getText().toString());
        click(receive, R.id.tv_ok);
        server.settle();
        assertEquals("未达到优惠券的使用门槛", ShadowToast.getTextOfLatestToast());
        assertNull(server.request("/support-pay-type-list"));
    }

    @Test
    public void keypadKeepsTwoDecimalsNoLeadingZerosAndTheCap() throws Exception {
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        // 0 then 00 stay a single 0. Dot and 5 5 5 keep two decimals, giving 0.55. The second + is
        // ignored, and 9999 is accepted. A fifth 9 would make 0.55 + 99999 = 99999.55, which is
        // over the cap, so it is refused with a toast and the equation stays 0.55+9999.
        click(receive, R.id.tv_number_0, R.id.tv_number_00, R.id.tv_number_dot, R.id.tv_number_5,
                R.id.tv_number_5, R.id.tv_number_5, R.id.ll_add, R.id.ll_add, R.id.tv_number_9,
                R.id.tv_number_9, R.id.tv_number_9, R.id.tv_number_9, R.id.tv_number_9);
        assertEquals("收款金额不能超过99999元", ShadowToast.getTextOfLatestToast());
        assertEquals("0.55+9999", ((TextView) receive.findViewById(R.id.tv_equation)).getText().toString());
        // Delete drops one 9, so 0.55 + 999 shows as ¥999.55.
        click(receive, R.id.ll_delete);
        assertEquals("¥999.55", ((TextView) receive.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void withoutTheShopsPayTypesWeChatLeadsToTheTradeSettings() throws Exception {
        // Channel status 1 is set before the screen is built. With no pay-type answer stubbed,
        // tapping the first online entry asks to go to the offline trade settings, and confirming
        // opens them without any order request.
        ShopSettings.getInstance().setShopChannelStatus(1);
        ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class).setup().get();
        click(receive, R.id.tv_number_8, R.id.tv_ok);
        server.settle(); // no answer: the shop's pay types fail to load
        PopupWindow payTypes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(payTypes.getContentView().findViewById(R.id.grid_view), 0);
        confirm();
        assertNull(server.request("/gene-goods-order-code"));
        assertEquals(TradeSettingOfflineActivity.class.getName(),
                shadowOf(receive).getNextStartedActivity().getComponent().getClassName());
    }
}
