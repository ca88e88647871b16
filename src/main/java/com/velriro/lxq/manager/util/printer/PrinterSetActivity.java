/*
 * Lets the user pick one of three shop printer options and choose a Bluetooth printer from a list
 * of paired and discovered devices. initData checks the saved option's radio button, fills the
 * list with bonded devices and, after a one-second delay, asks for location permission (on Android
 * M and later) before scanning. Discovery and bond broadcasts come back through the
 * BluetoothActivity callbacks, which add, replace or reorder list entries. Tapping a bonded device
 * saves its address and name through PrintUtil; tapping an unbonded one starts pairing, and the
 * later bond-state callback saves it. mAdapter is the shared list state that every path reads and
 * edits.
 */
package com.velriro.lxq.manager.util.printer;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.PrinterSettings;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.util.printer.adapter.BluetoothDeviceAdater;
import com.velriro.lxq.manager.util.printer.bt.BluetoothActivity;
import com.velriro.lxq.manager.util.printer.bt.BtUtil;
import com.velriro.lxq.manager.util.printer.print.PrintUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;
import java.util.Set;

/**
 * 蓝牙打印机设置
 */
public class PrinterSetActivity extends BluetoothActivity {
    private static final String TAG = "PrinterSetActivity";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.radioBtn_one)
    RadioButton mRadioBtnOne;
    @BindView(R.id.radioBtn_two)
    RadioButton mRadioBtnTwo;
    @BindView(R.id.radioBtn_three)
    RadioButton mRadioBtnThree;
    @BindView(R.id.rdoGp_state)
    RadioGroup mRdoGpState;
    @BindView(R.id.mListView)
    RecyclerView mListView;
    @BindView(R.id.btn_scan)
    Button mBtnScan;
    //蓝牙设备地址
    private String connectBltAddress;
    private BluetoothAdapter mBluetoothAdapter;
    private StringBuilder mBuilder = new StringBuilder();
    private BluetoothDeviceAdater mAdapter;
    /**
     * Kept as a field so onDestroy can dismiss the dialog if it is still showing.
     */
    private AlertDialog mBluetoothDialog;

    @Override
    public void initView() {
        mTvTitle.setText("打印机设置");

        //初始化listView
        initListView();
    }

    @Override
    public void initData() {
        // The saved option must be checked before the radio listener is attached in
        // setDefaultCheck, so this initial check is not written back.
        setDefaultCheck();

        //获取蓝牙适配器
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        //连接的蓝牙地址
        connectBltAddress = PrintUtil.getDefaultBluethoothDeviceAddress(getApplicationContext());

        //获取已配对的设备
        getDeviceList();

        // Runs one second after setup. On M and later the scan waits for the permission callback,
        // which then reloads bonded devices and scans; on older versions no runtime grant is
        // needed, so both steps run directly.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                } else {
                    // Bonded devices are loaded a second time; entries already in the list are
                    // skipped, so this adds nothing twice.
                    getDeviceList();
                    toScan();
                }
            }
        }, 1000);
    }

    /**
     * 获取已经配对的设备
     */
    private void getDeviceList() {
        //拿到已配对的蓝牙设备
        if (mBluetoothAdapter != null) {
            Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
            // Only the paired devices the list lacks are added, so each is listed once.
            for (BluetoothDevice device : bondedDevices) {
                // BluetoothDevice equality compares hardware addresses, so a device already in the
                // list is skipped even if it is a different object. mAdapter must already exist,
                // which initListView ensures.
                if (!mAdapter.getData().contains(device)) {
                    mAdapter.addData(device);
                }
            }
        }

    }

    private void initListView() {
        mAdapter = new BluetoothDeviceAdater();
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception below, including a null item, a missing createBond method or a
                // failed reflective call, ends in the catch and shows the retry toast.
                final BluetoothDevice item = mAdapter.getItem(position);
                try {
                    //配对前先取消搜索
                    BtUtil.cancelDiscovery(mBluetoothAdapter);

                    if (item.getBondState() == BluetoothDevice.BOND_BONDED) {
                        //已经配对过
                        connectBlt(item);
                    } else {
                        // Pairing is started through reflection and finishes later; the result
                        // arrives as a bond-state broadcast that btBondStatusChange hands to
                        // dealBlt, which then calls connectBlt.
                        BluetoothDevice.class.getMethod("createBond").invoke(item);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    ToastUtils.showShort("蓝牙绑定失败,请重试");
                }
            }
        });
    }

    /**
     * 链接蓝牙
     */
    private void connectBlt(BluetoothDevice item) {
        connectBltAddress = item.getAddress();
        // Redraws every row after the selected address changes.
        mAdapter.notifyDataSetChanged();//刷新

        //保存地址 打印的时候备用
        PrintUtil.setDefaultBluetoothDeviceAddress(getApplicationContext(), item.getAddress());
        PrintUtil.setDefaultBluetoothDeviceName(getApplicationContext(), item.getName());
    }

    /**
     * 设置默认选择项
     */
    private void setDefaultCheck() {
        // Stored values 1, 2 and 3 map to the three buttons. Any other value, such as 0, checks
        // button two on screen but saves nothing until the user changes the selection.
        int checkedPrinter = PrinterSettings.getInstance().getShopPrinter();
        if (checkedPrinter == 1) {
            mRadioBtnOne.setChecked(true);
        } else if (checkedPrinter == 2) {
            mRadioBtnTwo.setChecked(true);
        } else if (checkedPrinter == 3) {
            mRadioBtnThree.setChecked(true);
        } else {
            mRadioBtnTwo.setChecked(true);
        }
        // Attached after the initial setChecked so that call does not trigger a save; only user
        // changes write through to PrinterSettings.
        mRdoGpState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioBtn_one) {
                    PrinterSettings.getInstance().setShopPrinter(1);
                } else if (checkedId == R.id.radioBtn_two) {
                    PrinterSettings.getInstance().setShopPrinter(2);
                } else if (checkedId == R.id.radioBtn_three) {
                    PrinterSettings.getInstance().setShopPrinter(3);
                }
            }
        });
    }

    /**
     * 开始扫描
     */
    @Override
    public void btStartDiscovery(Intent intent) {
        Log.d(TAG, "开始扫描");
        // The button stays disabled until discovery finishes or Bluetooth turns off, which
        // prevents a second scan from starting during the first.
        mBtnScan.setText("扫描中......");
        mBtnScan.setEnabled(false);
    }

    /**
     * 扫描完成
     */
    @Override
    public void btFinishDiscovery(Intent intent) {
        Log.d(TAG, "扫描完成");
        mBtnScan.setText("扫描");
        mBtnScan.setEnabled(true);
    }

    /**
     * 发现新设备
     */
    @Override
    public void btFoundDevice(Intent intent) {
        // Entries are matched by address. A known device is replaced at the same index only when
        // the new name is non-empty and different. For example, with list [A "P1", B unnamed],
        // finding B named "P2" replaces index 1 and A stays first. An unknown address is appended.
        BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        if (mAdapter != null && remoteDevice != null) {
            List<BluetoothDevice> data = mAdapter.getData();

            boolean isExist = false;
            for (int i = 0; i < data.size(); i++) {
                BluetoothDevice item = data.get(i);
                if (item != null && item.getAddress().equals(remoteDevice.getAddress())) {
                    //设备已经存在
                    isExist = true;

                    //判断名字
                    if (!TextUtils.isEmpty(remoteDevice.getName()) && !remoteDevice.getName().equals(item.getName())) {
                        //名字不一样
                        mAdapter.remove(i);
                        mAdapter.addData(i, remoteDevice);

                    }
                    break;
                }
            }
            if (!isExist) {
                //设备不存在
                mAdapter.addData(remoteDevice);
            }

            Log.d(TAG, "设备名字：" + remoteDevice.getName());
        }
    }

    /**
     * 设备绑定状态改变
     */
    @Override
    public void btBondStatusChange(Intent intent) {
        // The base class handles the broadcast first; the device may be absent from the intent,
        // and dealBlt ignores null.
        super.btBondStatusChange(intent);
        //状态改变的设备

        BluetoothDevice bondedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        dealBlt(bondedDevice);
    }

    /**
     * 更新列表里的蓝牙设备
     */
    private void dealBlt(BluetoothDevice bondedDevice) {
        // The matching entry is removed, then reinserted. If it is now bonded it moves to index 0
        // and is saved as the default. For example, bonding the device at index 3 shifts the
        // entries at 0 to 2 down to 1 to 3. Otherwise it goes back at its old index with its new
        // state. Devices not in the list are ignored.
        if (mAdapter != null && bondedDevice != null) {
            List<BluetoothDevice> data = mAdapter.getData();

            //就地删除
            for (int i = 0; i < data.size(); i++) {
                BluetoothDevice item = data.get(i);
                if (item != null && item.getAddress().equals(bondedDevice.getAddress())) {
                    //将自己删除
                    mAdapter.remove(i);
                    if (bondedDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        //已经配对完成，加到0的位置
                        mAdapter.addData(0, bondedDevice);
                        connectBlt(bondedDevice);

                    } else {
                        mAdapter.addData(i, bondedDevice);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void btStatusChanged(Intent intent) {
        //蓝牙关闭时重新打开
        if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            mBtnScan.setText("扫描");
            mBtnScan.setEnabled(true);
            mBluetoothAdapter.enable();
        }
        if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
            //开始扫描
            searchDeviceOrOpenBluetooth();
        }
    }

    /**
     * 蓝牙已打开时发起扫描
     */
    private void searchDeviceOrOpenBluetooth() {
        //如果蓝牙打开了
        if (BtUtil.isOpen(mBluetoothAdapter)) {
            // Any scan already running is cancelled so searchDevices starts a new one.
            if (mBluetoothAdapter.isDiscovering()) {
                //取消扫描
                BtUtil.cancelDiscovery(mBluetoothAdapter);
            }
            BtUtil.searchDevices(mBluetoothAdapter);
        }
    }

    /**
     * 请求位置权限（如果当前没有权限）
     */
    private void requestPermission(String... permission) {
        // Inside these callbacks, this refers to the PermissionCallback object, not the activity.
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> list, boolean b) {
                getDeviceList();
                toScan();
            }

            @Override
            public void onDenied(List list, boolean b) {
                PermissionDispatcher.dispatchResult(this, list, b);
            }
        }, permission);
    }

    private void toScan() {
        // Uses a freshly fetched default adapter rather than the field. If enable returns false,
        // Bluetooth cannot be turned on from here, so a dialog offers the system Bluetooth
        // settings instead.
        BluetoothAdapter bltAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bltAdapter != null) {
            //如果是关闭状态，就打开
            if (!bltAdapter.isEnabled()) {
                //打开
                boolean success = bltAdapter.enable();
                if (!success) {
                    // The dialog's only button is the negative one, which opens settings.
                    mBluetoothDialog = new AlertDialog.Builder(this)
                            .setTitle(R.string.premission_hint_bltooh)
                            .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openSetting();
                                }
                            }).show();
                } else {
                    searchDeviceOrOpenBluetooth();
                }

            } else {
                searchDeviceOrOpenBluetooth();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive its window after the activity is
        // destroyed.
        if (mBluetoothDialog != null && mBluetoothDialog.isShowing()) {
            mBluetoothDialog.dismiss();
        }
    }

    /**
     * 打开设置页面
     */
    private void openSetting() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        // NEW_TASK lets the settings screen start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If the settings screen cannot be opened, the failure is only logged and the user
            // sees no message.
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ThrowableExtension.printStackTrace(ex);
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    @OnClick({R.id.btn_scan, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_scan:
                List<BluetoothDevice> data = mAdapter.getData();
                // The list is cleared only when it holds more than one entry; a single entry
                // stays. The rescan path then adds the bonded devices it lacks.
                if (data != null && data.size() > 1) {
                    mAdapter.setNewData(null);
                }
                // Same permission-then-scan path as the delayed start in initData.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                } else {
                    getDeviceList();
                    toScan();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int getContextResourceId() {
        // Layout inflated by the base class for this screen.
        return R.layout.printer_activity_printer_set;
    }
}
