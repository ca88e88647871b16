/*
 * Scans a payment QR code with the camera and asks the server whether it can be bound to the
 * current merchant. The camera starts in onStart and stops in onStop, and recognition is started
 * in onResume. A decoded result is stored, sent in the check request, and followed by a short
 * vibration. A non-empty code number in the response opens the confirm screen with the scanned
 * text and that number; an empty number or an error calls startSpot again.
 */
package com.velriro.lxq.manager.module.main.merchantcard;

import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Description：绑定收款码
 */
public class BindMerchantCardActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.tv_hint)
    TextView tvHint;


    /**
     * Last decoded text, sent as qcodeUrl and forwarded to the confirm screen; each new scan
     * overwrites it.
     */
    private String qrcodeUrl;

    @Override
    public int getContextResourceId() {
        return R.layout.merchant_card_activity_bind;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.bind_merchant_card_title);
        // Scan results and camera errors come back through the Delegate methods below.
        zxingview.setDelegate(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera();
        zxingview.showScanRect();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so recognition also restarts when the user comes back from the
        // confirm screen.
        zxingview.startSpot();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop runs.
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Stored before the request because requestBindCheck reads this field rather than taking a
        // parameter.
        qrcodeUrl = result;
        /**
         * 校验绑定
        */
        requestBindCheck();
        vibrate();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @OnClick({
            R.id.iv_back
    })
    public void onViewClicked() {
        finish();
    }

    /**
     * 校验绑定
     */
    private void requestBindCheck() {
        // Tagged with this activity, which lets OkGo cancel the request by that tag.
        OkGo.<ResponseRoot>get("https://shopapi.example/v1/preincomeqcode/bind-submit-check")
                .tag(this)
                .params("qcodeUrl", qrcodeUrl)
                .params("merId", UserSettings.getInstance().getMerId())
                .execute(new JsonCallback<ResponseRoot>() {

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // The result object is cast to String; a null or empty number leads to
                        // another scan rather than the confirm screen.
                        String no = (String) response.body().getResultObj();
                        if (!TextUtils.isEmpty(no)) {
                            goConfirmActivity(no);
                        } else {
                            zxingview.startSpot();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        // Runs after the base error handling, so a failed check goes back to
                        // scanning.
                        zxingview.startSpot();
                    }
                });
    }

    private void goConfirmActivity(String no) {
        Intent intent = new Intent(mContext, ConfirmBindMerchantCardActivity.class);
        // Both extras are read back by ConfirmBindMerchantCardActivity.initData under the keys
        // "result" and "no".
        intent.putExtra("result", qrcodeUrl);
        intent.putExtra("no", no);
        goActivity(intent);
    }

    /**
     * 震动
     */
    private void vibrate() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }
}
