/*
 * Binds each BluetoothDevice to one row showing its name, its address and a state label. The label
 * is worked out from the bond state and the saved default printer address.
 */
package com.velriro.lxq.manager.util.printer.adapter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.util.printer.print.PrintUtil;

/**
 * 蓝牙设备列表：名字、地址和状态（默认打印机显示已连接）
 */
public class BluetoothDeviceAdater extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    public BluetoothDeviceAdater() {
        super(R.layout.printer_item_bluetooth_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        String name = item.getName();
        helper.setText(R.id.tv_name, TextUtils.isEmpty(name) ? "未知设备" : name);
        helper.setText(R.id.tv_address, item.getAddress());
        String state;
        // An unbonded device is never labelled connected, even when its address matches the saved
        // default.
        if (item.getBondState() != BluetoothDevice.BOND_BONDED) {
            state = "未配对";
        } else if (item.getAddress().equals(PrintUtil.getDefaultBluethoothDeviceAddress(mContext))) {
            state = "已连接";
        } else {
            state = "已配对";
        }
        helper.setText(R.id.tv_state, state);
    }
}
