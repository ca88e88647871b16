/*
 * Drives a camera scanner view and hands its decoded text back to the caller. The activity
 * registers itself as the view's delegate in initView, so results arrive in onScanQRCodeSuccess.
 * The camera follows onStart and onStop, and decoding is restarted in each onResume, so returning
 * to the screen resumes scanning.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;

/**
 * 扫描商品条码：扫到的内容以 "result" 随 RESULT_OK 交回调用方（请求码 210）
 */
public class ScanAddActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.zxingview)
    ZXingView zxingview;

    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_scan_add;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.goods_manage_scan_title);
        zxingview.setDelegate(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        //打开摄像头并显示扫描框
        zxingview.startCamera();
        zxingview.showScanRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始扫描
        zxingview.startSpot();
    }

    @Override
    protected void onStop() {
        //关闭摄像头
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release its own resources before the activity's teardown runs.
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The first successful decode finishes the activity, so one scan gives exactly one result.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Brightness changes and camera open errors are ignored; the screen stays as it is with no
     * message.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
