/*
 * Runs a QR scanner and sends each decoded code to the server as the device number. The code is
 * bound to this shop on the current speaker type's channel. The camera opens in onStart and closes
 * in onStop, scanning starts in onResume, and the bind failure callback restarts it. On success
 * the screen opens network setup, finishes the unbind screen, and closes itself.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 扫描音箱底部的二维码，把音箱绑定到本店；绑定成功后到网络设置页给音箱配网
 */
public class WiFiSpeakerScanActivity extends SpeakerBaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.zxingview)
    ZXingView zxingview;

    @Override
    public int getContextResourceId() {
        return R.layout.wifi_speaker_activity_scan;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.wifi_speaker_scan_title);
        // The scanner reports decoded text to this activity through onScanQRCodeSuccess.
        zxingview.setDelegate(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opening the camera here and closing it in onStop keeps the two paired across visits to
        // other screens.
        zxingview.startCamera();
        zxingview.showScanRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts on every resume, including a return from another screen.
        zxingview.startSpot();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The view's own teardown runs before the activity's.
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // 一次只提交一个码，失败后再继续扫描
        bindSpeaker(result);
    }

    private void bindSpeaker(String deviceCode) {
        // The decoded text goes to the server unchanged as deviceNo.
        OkGo.<ResponseRoot>post("https://api.merchant.example/v1/shop/device/bind-device")
                .tag(this)
                .params("deviceChannel", getDeviceChannel())
                .params("shopAlias", ShopSettings.getInstance().getShopAlias())
                .params("deviceNo", deviceCode)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(R.string.wifi_speaker_bind_success);
                        goActivity(WiFiSpeakerSetNetWorkActivity.class);
                        // This also finishes any open WiFiSpeakerUnbindActivity, so it is not left
                        // behind network setup.
                        ActivityUtils.finishActivity(WiFiSpeakerUnbindActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        // Base error handling runs first, then scanning resumes so another code
                        // can be tried.
                        zxingview.startSpot();
                    }
                });
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Reached when the camera cannot be opened; the screen stays open with no scanning.
        ToastUtils.showShort("打开相机失败，请检查相机权限");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
