/*
 * Camera scanner for a discount code. initData reads the type extra, which picks the title and is
 * tagged onto the result. The camera opens in onStart, decoding starts in onResume, and onStop and
 * onDestroy release the camera. A decoded string vibrates the device, is posted as a sticky event
 * and closes the screen. The input button instead passes the same type to the manual entry screen.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.module.main.receive.bean.StatusMessage;
import com.velriro.lxq.manager.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 扫描优惠券/会员码
 * type 1优惠券 2会员码，扫到的内容以StatusMessage(type, 内容)发给收款/下单页面；
 * 扫不到时可手动输入(InputDiscountActivity)，输入页发出同样的消息并关闭本页
 */
public class ScanDiscountActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.zxingview)
    ZXingView mZxingview;

    /**
     * Defaults to 1 when the intent has no "type" extra. Any value other than 2 gets the coupon
     * title, but the value is still posted as it is.
     */
    private int type;//类型 1优惠券 2会员码

    @Override
    public int getContextResourceId() {
        return R.layout.receive_activity_scan_discount;
    }

    @Override
    public void initView() {
        // Without this delegate, neither decoded results nor camera errors reach the callbacks
        // below.
        mZxingview.setDelegate(this);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
        // For example, type 2 shows the member-code title, while 1 or any other value shows the
        // coupon title.
        mTvTitle.setText(type == 2 ? R.string.str_receipt_activity_discount_type_scan_member
                : R.string.str_receipt_activity_discount_type_scan);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZxingview.startCamera();
        mZxingview.showScanRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Spotting restarts here on every resume, so scanning resumes after the screen comes back
        // from the manual input screen.
        mZxingview.startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop, so it is released whenever the screen leaves
        // view, for example while the input screen is on top.
        mZxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        //震动一下
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // A 200 ms vibration signals a successful read.
        vibrator.vibrate(200);
        // Sticky, like the manual input: the screen that opened this one reads it when it resumes.
        EventBus.getDefault().postSticky(new StatusMessage(type, result));
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The error is only logged. The screen stays open without a preview, and the manual input
        // button still works.
        LogUtils.e("ScanDiscountActivity", "打开相机出错");
    }

    @OnClick({R.id.iv_back, R.id.tv_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_input://手动输入
                // The type is forwarded so that a typed code is tagged the same way as a scanned
                // one.
                goActivity(InputDiscountActivity.class, new KeyValue("type", type));
                break;
        }
    }
}
