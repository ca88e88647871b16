package com.velriro.lxq.manager.util.printer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordDetailV2Bean;
import com.velriro.lxq.manager.util.printer.print.PrintUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A bill printed from the bill detail screen: BtService turns it into ESC/POS bytes for 58 mm paper
 * and sends them to the default printer (Robolectric's Bluetooth shadows stand for the printer).
 */
@RunWith(RobolectricTestRunner.class)
public class BtServiceTest {

    @Test
    public void billFromDetailScreenPrintsTitleLinesTotalAndCut() throws Exception {
        ShopSettings.getInstance().setShopName("小店");
        String address = "00:11:22:33:44:55";
        PrintUtil.setDefaultBluetoothDeviceAddress(RuntimeEnvironment.getApplication(), address);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        shadowOf(adapter.getRemoteDevice(address).createRfcommSocketToServiceRecord(UUID.randomUUID()))
                .setOutputStream(new PipedOutputStream() {
                    @Override
                    public void write(byte[] b, int off, int len) {
                        received.write(b, off, len);
                    }
                });

        // the bill as the detail screen gets it from the server and hands it to the service
        BillRecordDetailV2Bean bill = new Gson().fromJson("{\"orderNumber\":\"P001\",\"tradeFee\":7.0,"
                + "\"payTypeStr\":\"现金\",\"orderGoodsInfoVOList\":[{\"goodsName\":\"可乐\","
                + "\"goodsPrice\":\"3.5\",\"buyNum\":2,\"spec\":\"500ml\"}]}", BillRecordDetailV2Bean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BtService.class);
        intent.setAction("action_print_payment_order");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bill);
        intent.putExtras(bundle);
        intent.putExtra("type", 0);
        Robolectric.buildIntentService(BtService.class, intent).create().handleIntent();

        // two copies by default, each: reset, centred, the receipt, three line feeds
        String out = new String(received.toByteArray(), Charset.forName("GB18030"));
        String copy = out.substring(0, out.length() / 2);
        assertEquals(copy + copy, out);
        assertTrue(copy, copy.startsWith("\u001b@\u001ba\u0001\u001ba\u0001\u001d!\"小店\n"
                + "\u001ba\u0000\u001d!\u0000销售单\n\n\u001ba\u0000销售单号：P001\n"));
        assertTrue(copy, copy.contains("\u001ba\u0000可乐(500ml)\n"
                + "￥3.50" + " ".repeat(9) + "x2" + " ".repeat(9) + "￥7.00\n"));
        assertTrue(copy, copy.contains("-".repeat(32) + "\n\u001ba\u0000总数：2\n\u001ba\u0000合计：￥7.00\n"
                + "\u001ba\u0000付款方式：现金\n"));
        assertTrue(copy, copy.endsWith("谢谢惠顾，欢迎再次光临！\n\u001dVB\u0000\n\n\n"));
    }
}
