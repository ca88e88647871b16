/*
 * Base activity that listens for Bluetooth adapter and device broadcasts and routes each one, by
 * action, to an empty hook method. The receiver is registered in onCreate and unregistered in
 * onDestroy, so hooks run on the main thread only between those two calls. Subclasses override
 * just the hooks they need, and each hook gets the raw Intent so it can read the extras itself.
 */
package com.velriro.lxq.manager.util.printer.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.velriro.lxq.manager.base.BaseActivity;

/**
 * 接收蓝牙广播的页面：蓝牙开关、搜索开始和结束、发现设备、配对状态改变，
 * 分别交给下面的方法处理，子类按需覆盖
 */
public abstract class BluetoothActivity extends BaseActivity {

    /**
     * One receiver handles all five actions, and any other action is ignored.
     */
    private final BroadcastReceiver mBtReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Null actions are dropped before the switch, because switching on a null String
            // throws NullPointerException.
            if (action == null) {
                return;
            }
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    btStatusChanged(intent);
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                    btStartDiscovery(intent);
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    btFinishDiscovery(intent);
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    btFoundDevice(intent);
                    break;
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    btBondStatusChange(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        // Registering here pairs with the unregister in onDestroy. A subclass that overrides
        // either method must call super, or the receiver leaks or the unregister throws.
        registerReceiver(mBtReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps broadcasts away from an activity that is
        // being torn down.
        unregisterReceiver(mBtReceiver);
        super.onDestroy();
    }

    /**
     * 蓝牙开关状态改变
     */
    public void btStatusChanged(Intent intent) {
    }

    /**
     * 开始搜索
     */
    public void btStartDiscovery(Intent intent) {
    }

    /**
     * 搜索结束
     */
    public void btFinishDiscovery(Intent intent) {
    }

    /**
     * 发现设备
     */
    public void btFoundDevice(Intent intent) {
    }

    /**
     * 设备配对状态改变
     */
    public void btBondStatusChange(Intent intent) {
    }
}
