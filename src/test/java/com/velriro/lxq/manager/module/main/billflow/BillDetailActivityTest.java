/*
 * Each test stubs the endpoints on a fresh ShopServer, builds BillDetailActivity for bill id N1,
 * and lets the replies land with settle(). It then follows every started Intent by building the
 * next activity from it, so one test can walk detail, refund, result and back to the home screen.
 * Permissions saved through AccountPermissionUtils decide whether the refund button opens
 * anything. The server is created and the user logged in before each test, and the server is
 * stopped after it.
 */
package com.velriro.lxq.manager.module.main.billflow;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A bill's detail from the bill flow, its refund and the refund's result, and the linked refund bill. */
@RunWith(RobolectricTestRunner.class)
public class BillDetailActivityTest {

    /**
     * The bill JSON is left without its closing brace so each test can finish it: "}" for a plain
     * refundable bill, or ",\"refundNo\":\"R1\"}" for a bill that already has a refund. The single
     * goods entry has buyNum 2. Amounts shown later come from tradeFee 30.5.
     */
    private static final String BILL = "{\"orderNumber\":\"N1\",\"tradeFee\":30.5,\"payType\":\"weixin\","
            + "\"payTypeStr\":\"微信\",\"cashierAccountRealName\":\"李\",\"enableRefund\":true,"
            + "\"orderGoodsInfoVOList\":[{\"goodsName\":\"可乐\",\"goodsPrice\":\"3.5\",\"buyNum\":2}]";

    /**
     * One stub server per test, replaced in setUp and stopped in tearDown, so stubs and recorded
     * requests never leak between tests.
     */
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

    /**
     * Reads the visible text of a TextView found under the given root. Callers pass a decor view
     * so that the same helper works for activities and dialogs.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Stubs pay-detail before building the activity, because the screen requests it while
     * starting. It settles afterwards so the reply is already shown when the caller asserts.
     */
    private BillDetailActivity detail(String bill) throws Exception {
        server.ok("/v2/pay/pay-detail", bill);
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class,
                new Intent().putExtra("id", "N1")).setup().get();
        server.settle();
        return detail;
    }

    @Test
    public void refundNeedsThePermissionIsConfirmedAndEndsBackOnTheBills() throws Exception {
        server.ok("/v2/refund/refund-trade", "{}");
        BillDetailActivity detail = detail(BILL + "}");
        View screen = detail.getWindow().getDecorView();
        // The bill id from the Intent extra "id" reaches the server as the payOrderNumber query
        // parameter.
        assertEquals("N1", server.request("/v2/pay/pay-detail").queryParameter("payOrderNumber"));
        assertEquals("微信", text(screen, R.id.tv_pay_type));
        assertEquals("李", text(screen, R.id.tv_cashier));
        // tv_num is expected to read 1 with one goods entry, even though that entry's buyNum is 2.
        assertEquals("1", text(screen, R.id.tv_num));

        // Without B_BILL_REFUND the tap only shows the no-permission toast and starts no activity.
        click(detail, R.id.tv_bottom_left);
        assertEquals("您没有该功能的使用权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(), "[{\"functionCode\":\"B_BILL_REFUND\"}]");
        // A new detail screen is built after the permission is saved, and the click goes to that
        // screen.
        detail = detail(BILL + "}");
        click(detail, R.id.tv_bottom_left);

        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        click(refund, R.id.tv_refund);
        // The confirmation dialog's title joins the pay type label and the bill's tradeFee, so
        // weixin with 30.5 gives "微信退款  ¥30.5". The refund is sent only after confirm().
        assertEquals("微信退款  ¥30.5", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        confirm();
        server.settle();
        assertEquals("N1", server.request("/v2/refund/refund-trade").queryParameter("orderNumber"));

        RefundResultActivity result = Robolectric.buildActivity(RefundResultActivity.class,
                shadowOf(refund).getNextStartedActivity()).setup().get();
        // The result screen shows the refunded amount and success text, and the print button is
        // visible only on success; compare the refused case below.
        assertEquals("¥30.5", text(result.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("退款成功", text(result.getWindow().getDecorView(), R.id.tv_result));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_print).getVisibility());
        click(result, R.id.tv_back_to_list);
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // "Back to list" opens HomeActivity with int extra type 2. The bills are expected to be
        // what that value selects.
        assertEquals(2, home.getIntExtra("type", 0));
    }

    @Test
    public void refusedRefundShowsThePlatformsReason() throws Exception {
        // The refusal carries resultCode 0 and a resultMsg that is itself a JSON string. The
        // result screen is expected to show only the inner resultMsg, "余额不足".
        server.answer("/v2/refund/refund-trade", "{\"resultCode\":0,\"resultMsg\":"
                + "\"{\\\"resultCode\\\":0,\\\"resultMsg\\\":\\\"余额不足\\\"}\"}");
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(), "[{\"functionCode\":\"B_BILL_REFUND\"}]");
        // A cash bill goes from the refund tap straight to the request, with no confirm() step
        // like the WeChat bill's.
        BillDetailActivity detail = detail(BILL.replace("weixin", "cash") + "}");
        click(detail, R.id.tv_bottom_left);
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        click(refund, R.id.tv_refund);
        server.settle();

        RefundResultActivity result = Robolectric.buildActivity(RefundResultActivity.class,
                shadowOf(refund).getNextStartedActivity()).setup().get();
        // On failure tv_money holds "退款失败" instead of an amount, and the print button is GONE.
        assertEquals("退款失败", text(result.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("余额不足", text(result.getWindow().getDecorView(), R.id.tv_result));
        assertEquals(View.GONE, result.findViewById(R.id.tv_print).getVisibility());
    }

    @Test
    public void refundedBillAndItsRefundBillLeadToEachOther() throws Exception {
        server.ok("/v2/pay/refund-detail", "{\"orderNumber\":\"N1\",\"refundAmount\":30.5,\"payTypeStr\":\"微信\","
                + "\"refunderDesp\":\"张\",\"orderGoodsInfoVOList\":[]}");
        // Once the bill has a refundNo, the bottom-left button changes from refund to "view linked
        // refund bill".
        BillDetailActivity detail = detail(BILL + ",\"refundNo\":\"R1\"}");
        assertEquals("查看关联退款单", text(detail.getWindow().getDecorView(), R.id.tv_bottom_left));
        click(detail, R.id.tv_bottom_left);

        BillDetailRefundActivity refund = Robolectric.buildActivity(BillDetailRefundActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        server.settle();
        HttpUrl asked = server.request("/v2/pay/refund-detail");
        // The refund detail is still looked up by the bill's order number N1, not by the refund
        // number R1.
        assertEquals("N1", asked.queryParameter("payOrderNumber"));
        View screen = refund.getWindow().getDecorView();
        // refundAmount 30.5 is shown with two decimals, "¥30.50", unlike the "¥30.5" of the refund
        // screens. The refund type appends " 原路返回" to payTypeStr.
        assertEquals("¥30.50", text(screen, R.id.tv_money));
        assertEquals("微信 原路返回", text(screen, R.id.tv_refund_type));
        assertEquals("张", text(screen, R.id.tv_refund_person));
        click(refund, R.id.tv_bottom_left);
        // The refund bill's bottom-left button leads back to the original bill, passing N1 under
        // the same "id" extra the detail screen reads.
        assertEquals("N1", shadowOf(refund).getNextStartedActivity().getStringExtra("id"));
    }
}
