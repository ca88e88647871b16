/*
 * Drives the payment success screen in Robolectric against a ShopServer stub that records each
 * request. Every test builds the screen through success(), which passes the extras of a finished
 * cash payment, so order number PAY30 is what the print and move requests must echo. Printing is
 * traced twice. The first time no default printer is saved, which detours through the printer
 * settings screen. The second time one is set, which hands the loaded bill to BtService. Moving
 * the payment picks another cashier on the selection screen, whose result is then fed back to the
 * success screen by hand.
 */
package com.velriro.lxq.manager.module.main.receive;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.confirm;
import static com.velriro.lxq.manager.module.main.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordDetailV2Bean;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.SelectCashierActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.util.printer.PrinterSetActivity;
import com.velriro.lxq.manager.util.printer.print.PrintUtil;
import com.velriro.lxq.manager.util.printer.service.BtService;

import java.time.Duration;
import java.util.Collections;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The success screen: printing the receipt (printer setup first, then the bill to the print
 * service) and moving the payment to another cashier.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptSuccessActivityTest {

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
     * Builds and fully sets up the screen with the extras ReceiveActivity sends on success: pay
     * type cash, amount 30.5, order PAY30 and cashier c1. Each test stubs its responses before
     * calling this, because setup may already make requests.
     */
    private ReceiptSuccessActivity success() {
        Intent fromReceive = new Intent().putExtra("payType", "cash").putExtra("tradeAmount", 30.5)
                .putExtra("orderNumber", "PAY30").putExtra("cashierAlias", "c1").putExtra("cashierRealName", "李");
        return Robolectric.buildActivity(ReceiptSuccessActivity.class, fromReceive).setup().get();
    }

    @Test
    public void printAsksForAPrinterThenHandsTheLoadedBillToThePrintService() throws Exception {
        server.ok("/v2/pay/pay-detail", "{\"orderNumber\":\"PAY30\",\"tradeFee\":30.5,\"payTypeStr\":\"现金\"}");
        ReceiptSuccessActivity success = success();

        // Print loads the bill first, sending the order number from the intent extras as
        // payOrderNumber.
        click(success, R.id.tv_print);
        server.settle();
        assertEquals("PAY30", server.request("/v2/pay/pay-detail").queryParameter("payOrderNumber"));
        // With no default printer saved yet, the screen asks whether to set one up instead of
        // printing.
        assertEquals("是否设置打印机",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        confirm();
        // The Bluetooth state and location permissions are arranged after confirming but before
        // the printer screen is built, so that screen sees them when it sets up. The one bonded
        // device is the single row expected in its list.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(adapter.getRemoteDevice("00:11:22:33:44:55")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent toPrinters = shadowOf(success).getNextStartedActivity();
        assertEquals(PrinterSetActivity.class.getName(), toPrinters.getComponent().getClassName());
        PrinterSetActivity printers = Robolectric.buildActivity(PrinterSetActivity.class, toPrinters).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // paired printers loaded again with location
        assertEquals(1, ((RecyclerView) printers.findViewById(R.id.mListView)).getAdapter().getItemCount());
        assertTrue("new printers are searched for", adapter.isDiscovering());

        // Saving this address as the default printer makes the second print go to the print
        // service once its confirm dialog is accepted.
        PrintUtil.setDefaultBluetoothDeviceAddress(RuntimeEnvironment.getApplication(), "00:11:22:33:44:55");
        click(success, R.id.tv_print);
        confirm();
        // The bill reaches BtService as the serializable data extra, carrying the order number
        // PAY30 from the pay-detail stub, with type 0.
        Intent print = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BtService.class.getName(), print.getComponent().getClassName());
        assertEquals("action_print_payment_order", print.getAction());
        assertEquals("PAY30", ((BillRecordDetailV2Bean) print.getSerializableExtra("data")).getOrderNumber());
        assertEquals(0, print.getIntExtra("type", -1));
    }

    @Test
    public void paymentIsMovedToAnotherCashier() throws Exception {
        // Two cashiers are listed, and row 1, c2, is the one the payment moves to.
        server.ok("/list-data-v2", "[{\"casherAlias\":\"c1\",\"realName\":\"李\"},{\"casherAlias\":\"c2\",\"realName\":\"张\"}]")
                .ok("/update-income-detail-cashier", "{}");
        // The permission is saved before the screen is built, so the cashier row opens the
        // selection screen.
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(), "[{\"functionCode\":\"F_SHOP_ACCOUNT\"}]");
        ReceiptSuccessActivity success = success();
        click(success, R.id.ll_cashier);
        // Started for result, so the chosen cashier has to come back through the success screen's
        // result handling.
        Intent toCashiers = shadowOf(success).getNextStartedActivityForResult().intent;
        SelectCashierActivity cashiers = Robolectric.buildActivity(SelectCashierActivity.class, toCashiers).setup().get();
        server.settle();
        // Picking row 1 and confirming sends the move request from the selection screen, with the
        // order number passed on from the success screen and the new alias.
        tap(cashiers.findViewById(R.id.recycler_view), 1);
        click(cashiers, R.id.tv_ok);
        server.settle();

        HttpUrl moved = server.request("/update-income-detail-cashier");
        assertEquals("PAY30", moved.queryParameter("orderNumber"));
        assertEquals("c2", moved.queryParameter("cashierAlias"));
        // Robolectric does not pass results between separately built activities, so the selection
        // screen's result code and intent are handed over by hand. The success screen then shows
        // the new cashier's name.
        shadowOf(success).receiveResult(toCashiers, shadowOf(cashiers).getResultCode(), shadowOf(cashiers).getResultIntent());
        assertEquals("张", ((TextView) success.findViewById(R.id.tv_cashier)).getText().toString());
    }
}
