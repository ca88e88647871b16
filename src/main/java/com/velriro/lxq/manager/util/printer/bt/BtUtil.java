/*
 * Keeps a static copy of the default printer address. Wraps a few BluetoothAdapter calls in null
 * checks, so callers can pass the result of getDefaultAdapter directly.
 */
package com.velriro.lxq.manager.util.printer.bt;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.velriro.lxq.manager.util.printer.print.PrintUtil;

/**
 * 蓝牙工具
 */
public class BtUtil {

    /**
     * 默认打印机的地址：App 启动时读出，设置打印机时更新；为空时推送来的订单不打印
     */
    public static String btAddress;

    /**
     * Must run before btAddress is read. Until then btAddress is null; afterwards it is an empty
     * string when no printer is saved.
     */
    public static void init(Context context) {
        btAddress = PrintUtil.getDefaultBluethoothDeviceAddress(context);
    }

    public static boolean isOpen(BluetoothAdapter adapter) {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 开始搜索设备，结果由 BluetoothActivity 收到的广播送回
     */
    public static void searchDevices(BluetoothAdapter adapter) {
        if (adapter != null) {
            adapter.startDiscovery();
        }
    }

    public static void cancelDiscovery(BluetoothAdapter adapter) {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }
}
