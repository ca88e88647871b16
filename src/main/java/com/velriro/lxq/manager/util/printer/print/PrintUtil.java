/*
 * Stores the default printer's address and name in a private SharedPreferences file and checks the
 * address against the adapter's bonded devices. The address setter also updates BtUtil.btAddress,
 * so the in-memory copy stays in step.
 */
package com.velriro.lxq.manager.util.printer.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velriro.lxq.manager.util.printer.bt.BtUtil;

import java.util.Set;

/**
 * 默认蓝牙打印机的保存和查询
 */
public class PrintUtil {

    private static final String FILENAME = "bluetooth_printer";
    private static final String DEFAULT_BLUETOOTH_DEVICE_ADDRESS = "default_bluetooth_device_address";
    private static final String DEFAULT_BLUETOOTH_DEVICE_NAME = "default_bluetooth_device_name";

    private static SharedPreferences getPreferences(Context context) {
        // Going through the application context means any Context reaches the same file.
        return context.getApplicationContext().getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    public static void setDefaultBluetoothDeviceAddress(Context context, String address) {
        // apply writes to disk in the background, but reads through the same SharedPreferences see
        // the new value at once.
        getPreferences(context).edit().putString(DEFAULT_BLUETOOTH_DEVICE_ADDRESS, address).apply();
        BtUtil.btAddress = address;
    }

    public static void setDefaultBluetoothDeviceName(Context context, String name) {
        getPreferences(context).edit().putString(DEFAULT_BLUETOOTH_DEVICE_NAME, name).apply();
    }

    public static String getDefaultBluethoothDeviceAddress(Context context) {
        // Returns "" when no address is saved.
        return getPreferences(context).getString(DEFAULT_BLUETOOTH_DEVICE_ADDRESS, "");
    }

    /**
     * 默认打印机是否在已配对的设备里
     */
    public static boolean isBondPrinter(Context context, BluetoothAdapter adapter) {
        String address = getDefaultBluethoothDeviceAddress(context);
        // No adapter, or no saved printer, counts as not bonded. Otherwise the saved address must
        // exactly equal a bonded device's address.
        if (adapter == null || TextUtils.isEmpty(address)) {
            return false;
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        // getBondedDevices can return null, for example while Bluetooth is off.
        if (devices != null) {
            for (BluetoothDevice device : devices) {
                if (address.equals(device.getAddress())) {
                    return true;
                }
            }
        }
        return false;
    }
}
