/*
 * Tests the bill screen and the payment screen it leads to, against a stubbed server. Goods reach
 * the cart in three ways: a barcode read by the camera is looked up on the server, a price is
 * typed on the keypad as a custom goods, or a row is tapped in the category list. The cart screen
 * is built from the intent the bill started, and leaving it sends the changes back. The payment
 * screen gets its goods either from that intent or from a sticky EventBus event. Discounts change
 * the total shown there, and a cash payment creates the order first and then books the cash
 * receipt with the returned order number.
 */
package com.velriro.lxq.manager.module.main.openbill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velriro.lxq.manager.CameraPicture;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.openbill.bean.DiscountGoodsStateCopy;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;
import com.velriro.lxq.manager.module.main.receive.ReceiptSuccessActivity;

import java.time.Duration;
import java.util.Collections;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Opening a bill: goods scanned, typed in or picked by category, the cart, payment booked as cash. */
@RunWith(RobolectricTestRunner.class)
public class OpenBillActivityTest {

    /**
     * Category 1 holds goods 11 at 12.50, which has a goods number and a barcode; category 2 holds
     * goods 21 at 8.00. The tests reuse both the category prefix and the full text.
     */
    static final String GOODS = "{\"cgoodsCateList\":[{\"id\":1,\"cateName\":\"饮品\"},{\"id\":2,\"cateName\":\"小吃\"}],"
            + "\"cgoodsInfoList\":[{\"id\":11,\"cgoodsCateId\":1,\"goodsName\":\"奶茶\",\"goodsNumber\":\"G11\","
            + "\"barCode\":\"6901\",\"stockNum\":\"9\",\"salePrice\":\"12.50\",\"salePriceRange\":\"¥12.50\"},"
            + "{\"id\":21,\"cgoodsCateId\":2,\"goodsName\":\"薯条\",\"stockNum\":\"9\",\"salePrice\":\"8.00\"}]}";

    /**
     * Stub server, made fresh for each test.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the camera image property so a barcode shown in one test is not scanned again in
        // the next.
        System.clearProperty("qrcode.camera.image");
        server.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannedGoodsWithSpecsAreAddedInTheChosenSpec() throws Exception {
        // The camera shows barcode 6902 before the bill screen opens, so the lookup happens during
        // setup.
        CameraPicture.show("6902");
        // The looked-up goods has two specs priced 15.00 and 12.00, so a spec dialog appears
        // instead of the goods being added directly.
        server.ok("/list-data", "[{\"id\":31,\"goodsName\":\"咖啡\",\"salePrice\":\"12.00\",\"stockNum\":\"10\","
                + "\"salePriceRange\":\"¥12.00-15.00\",\"goodsStatus\":\"sale\",\"specList\":["
                + "{\"spec\":\"大杯\",\"salePrice\":\"15.00\",\"stockNum\":5},{\"spec\":\"中杯\",\"salePrice\":\"12.00\",\"stockNum\":5}]}]");
        OpenBillActivity bill = Robolectric.buildActivity(OpenBillActivity.class).setup().get();
        server.settle();

        // The scanned text is sent as the barCode query parameter.
        assertEquals("6902", server.request("/list-data").queryParameter("barCode"));
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals("咖啡", ((TextView) options.findViewById(R.id.tv_title)).getText().toString());
        ((ViewGroup) options.findViewById(R.id.fl_message)).getChildAt(0).performClick();
        assertEquals("¥15.00", ((TextView) options.findViewById(R.id.tv_price)).getText().toString());
        options.findViewById(R.id.tv_positive).performClick();

        // Confirming adds one unit at the chosen spec's price, not at the goods' base salePrice of
        // 12.00.
        assertEquals("¥15.00", ((TextView) bill.findViewById(R.id.tv_old)).getText().toString());
        assertEquals("1", ((TextView) bill.findViewById(R.id.tv_cart_num)).getText().toString());
    }

    @Test
    public void customGoodsAreChangedInTheCartAndComeBack() throws Exception {
        OpenBillActivity bill = Robolectric.buildActivity(OpenBillActivity.class).setup().get();
        // Typing 1, 2, ., 5 and adding makes a 12.50 custom goods; typing 8 and adding makes an 8
        // one. The total is 12.50 + 8 = 20.50.
        for (int key : new int[]{R.id.tv_number_1, R.id.tv_number_2, R.id.tv_number_dot, R.id.tv_number_5,
                R.id.ll_add, R.id.tv_number_8, R.id.ll_add}) {
            bill.findViewById(key).performClick();
        }
        assertEquals("¥20.50", ((TextView) bill.findViewById(R.id.tv_old)).getText().toString());

        bill.findViewById(R.id.iv_cart).performClick();
        // The cart screen is built from the intent the bill just started, so it sees the bill's
        // two custom goods.
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                shadowOf(bill).getNextStartedActivity()).setup().get();
        RecyclerView rows = cart.findViewById(R.id.lv_good);
        // Custom goods get a generated name with a running number, so the first one ends in 1.
        assertEquals("无码商品1", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_message)).getText().toString());
        // Row 0 goes from 1 to 2 units (25.00) and row 1 from 1 to 0 units, which leaves 2 × 12.50
        // = 25.00.
        rows.getChildAt(0).findViewById(R.id.iv_add).performClick();
        rows.getChildAt(1).findViewById(R.id.iv_reduce).performClick();
        // The total is read only after the looper runs, because the cart updates it through posted
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥25.00", ((TextView) cart.findViewById(R.id.tv_old)).getText().toString());

        // Going back carries the cart changes to the bill: the total stays 25.00 and the count is
        // the 2 units left.
        cart.findViewById(R.id.iv_back).performClick();
        assertEquals("¥25.00", ((TextView) bill.findViewById(R.id.tv_old)).getText().toString());
        assertEquals("2", ((TextView) bill.findViewById(R.id.tv_cart_num)).getText().toString());
    }

    @Test
    public void tappedCategoryIsHighlightedAndItsGoodsComeToTheTop() throws Exception {
        // Builds 16 goods with ids 0–15 priced "1". i / 8 + 1 puts ids 0–7 in category 1 and ids
        // 8–15 in category 2, enough rows that category 2 needs a scroll.
        StringBuilder goods = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            goods.append(i == 0 ? "" : ",").append("{\"id\":").append(i).append(",\"cgoodsCateId\":")
                    .append(i / 8 + 1).append(",\"goodsName\":\"g").append(i).append("\",\"salePrice\":\"1\"}");
        }
        // Keeps GOODS's category list and swaps in the generated goods list, closing the JSON
        // again with "]}".
        server.ok("/list-cate-cgoods-info", GOODS.substring(0, GOODS.indexOf("[{\"id\":11")) + "[" + goods + "]}");
        OpenBillActivity bill = Robolectric.buildActivity(OpenBillActivity.class).setup().get();
        server.settle();
        ListView categories = bill.findViewById(R.id.lv_left);
        int black = ContextCompat.getColor(bill, R.color.black);
        // The first category starts selected, and its name is drawn black.
        assertEquals(black, ((TextView) categories.getChildAt(0).findViewById(R.id.tv_message)).getCurrentTextColor());

        // Tapping position 1 selects category 2.
        categories.performItemClick(categories.getChildAt(1), 1, 1);
        // One second gives the right-hand list time to finish its scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The tapped category's name turns black.
        assertEquals(black, ((TextView) categories.getChildAt(1).findViewById(R.id.tv_message)).getCurrentTextColor());
        // Category 1's eight goods come before category 2's, and the list is expected to rest at
        // first visible position 9.
        assertEquals(9, ((ListView) bill.findViewById(R.id.lv_right)).getFirstVisiblePosition());
    }

    @Test
    public void customDiscountAndReductionLowerWhatIsPaid() throws Exception {
        // Type 2, priced 20.00, quantity 1: one custom goods given to the payment screen directly.
        GoodsListBean.CgoodsInfoListBean noCode = new GoodsListBean.CgoodsInfoListBean();
        noCode.setType(2);
        noCode.setSalePrice("20.00");
        noCode.setStockSelectNum(1);
        // Posted as a sticky event, because the payment screen is created after the post and has
        // to pick it up when it registers.
        EventBus.getDefault().postSticky(new DiscountGoodsStateCopy(Collections.singletonList(noCode)));
        ActivityController<GoodPaymentActivity> screen = Robolectric.buildActivity(GoodPaymentActivity.class).setup();
        GoodPaymentActivity payment = screen.get();

        // Row 3 of the discount list is a percentage: 8.5 gives 20.00 × 0.85 = 17.00, while the
        // original 20.00 stays shown as well.
        discount(payment, 3, "8.5");
        assertEquals("¥17.00", ((TextView) payment.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("8.5折", ((TextView) payment.findViewById(R.id.tv_discount)).getText().toString());
        assertEquals("¥20.00", ((TextView) payment.findViewById(R.id.tv_total_old)).getText().toString());

        // Closing the discount brings the total back to the full 20.00.
        payment.findViewById(R.id.iv_close_discount).performClick();
        assertEquals("¥20.00", ((TextView) payment.findViewById(R.id.tv_total)).getText().toString());
        // Row 4 is a fixed reduction: 20.00 − 5 = 15.00, shown as "减免¥5".
        discount(payment, 4, "5");
        assertEquals("¥15.00", ((TextView) payment.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("减免¥5", ((TextView) payment.findViewById(R.id.tv_discount)).getText().toString());
        screen.destroy(); // unregisters it from EventBus, which outlives the test
    }

    /**
     * Idles so any earlier click is past its debounce, opens the discount list from tv_right and
     * idles again so its rows get bound. It then taps the row at the given position, types the
     * value into the dialog and confirms it.
     */
    private static void discount(GoodPaymentActivity payment, int item, String value) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        payment.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RecyclerView) payment.findViewById(R.id.lv_discount)).getChildAt(item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText(value);
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void goodsPickedByCategoryArePaidInCash() throws Exception {
        // The full GOODS list, so goods 11 at 12.50 can be picked.
        server.ok("/list-cate-cgoods-info", GOODS);
        OpenBillActivity bill = Robolectric.buildActivity(OpenBillActivity.class).setup().get();
        server.settle();

        // Child 1 of the right-hand list is the row for goods 11.
        View milkTea = ((ListView) bill.findViewById(R.id.lv_right)).getChildAt(1);
        // Add, add, reduce, add leaves 2 units, and the server is settled after every tap.
        for (int id : new int[]{R.id.iv_add, R.id.iv_add, R.id.iv_reduce, R.id.iv_add}) {
            milkTea.findViewById(id).performClick();
            server.settle();
        }
        // 2 × 12.50 = 25.00, and the cart count is the 2 units.
        assertEquals("¥25.00", ((TextView) bill.findViewById(R.id.tv_old)).getText().toString());
        assertEquals("2", ((TextView) bill.findViewById(R.id.tv_cart_num)).getText().toString());

        bill.findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(bill).getNextStartedActivity();
        // The payment screen is built from the intent the bill started, so it gets the bill's
        // cart.
        ActivityController<GoodPaymentActivity> screen = Robolectric.buildActivity(GoodPaymentActivity.class, next).setup();
        GoodPaymentActivity payment = screen.get();
        assertEquals("¥25.00", ((TextView) payment.findViewById(R.id.tv_total)).getText().toString());

        // Stubs the three calls a cash payment makes: the supported pay types, the order creation
        // that returns ON1, and the cash receipt.
        server.ok("/support-pay-type-list", "{\"weixin\":\"微信\",\"alipay\":\"支付宝\"}")
                .ok("/add-goods-order", "{\"orderNumber\":\"ON1\",\"goodsOrderNo\":\"GO1\",\"tradeFee\":\"25.00\"}")
                .ok("/receive-cash-card", "{\"payType\":\"cash\",\"tradeAmount\":25.0,\"orderNumber\":\"ON1\","
                        + "\"cashierAlias\":\"S01\",\"cashierRealName\":\"王\"}");
        payment.findViewById(R.id.tv_ok).performClick();
        server.settle();
        // Pressing ok shows the pay-type choice in a PopupWindow, found here through the
        // application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup offline = popup.getContentView().findViewById(R.id.grid_view1);
        // The popup's grid is never laid out in this test, so it is measured and laid out by hand.
        // Without this, getChildAt(0) would have no child to click.
        offline.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        offline.layout(0, 0, 1080, 400);
        // The first offline option is cash, as the payType check below confirms.
        offline.getChildAt(0).performClick();
        server.settle();

        HttpUrl order = server.request("/add-goods-order");
        // payPrice is the 25.00 total, sent as 25.0.
        assertEquals("25.0", order.queryParameter("payPrice"));
        // Only goods 11 is sent, with buyNum 2 and empty spec and specNumber, since it has no
        // specs.
        assertEquals("[{\"goodsNumber\":\"G11\",\"barCode\":\"6901\",\"goodsName\":\"奶茶\",\"salePrice\":\"12.50\","
                + "\"buyNum\":2,\"spec\":\"\",\"specNumber\":\"\"}]", order.queryParameter("orderGoodsList"));
        HttpUrl cash = server.request("/receive-cash-card");
        assertEquals("cash", cash.queryParameter("payType"));
        // The cash receipt uses the orderNumber returned by add-goods-order.
        assertEquals("ON1", cash.queryParameter("orderNumber"));
        Intent success = shadowOf(payment).getNextStartedActivity();
        assertEquals(ReceiptSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen receives the traded amount as a double extra.
        assertEquals(25.0, success.getDoubleExtra("tradeAmount", 0), 0.001);
        screen.destroy();
    }
}
