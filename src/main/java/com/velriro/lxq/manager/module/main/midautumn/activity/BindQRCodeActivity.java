/*
 * Scans a QR code with the camera and asks the server whether it can be bound to the game named by
 * the gameAlias extra. The camera opens and shows the scan frame in onStart, and scanning starts
 * in onResume. The camera stops in onStop, and the scan view is torn down in onDestroy. Each
 * decoded result is stored in qrCodeUrl, checked by checkQrCode, and followed by a vibration. A
 * non-empty number from the server opens ConfirmBindQRCodeActivity with that number, the scanned
 * text and the alias. Otherwise scanning restarts.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 博饼二维码 扫描
 */
public class BindQRCodeActivity extends BaseActivity implements QRCodeView.Delegate, CancelAdapt {
    /**
     * The last scanned text. It is sent with the check and passed on to the confirm screen as
     * result.
     */
    private String qrCodeUrl;
    /**
     * Read in initData from the launching intent, and null if that extra was not supplied.
     */
    private String gameAlias;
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

    @Override
    public int getContextResourceId() {
        return R.layout.mid_autumn_activity_bind;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.mid_autumn_bind_title);
        // Sends decode results and camera events to this activity's Delegate methods.
        zxingview.setDelegate(this);
    }

    @Override
    public void initData() {
        gameAlias = getIntent().getStringExtra("gameAlias");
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
        //销毁扫描控件
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Scanning is not restarted here. Only a failed check or an empty result calls startSpot
        // again, so one code is checked at a time.
        qrCodeUrl = result;
        checkQrCode();
        // The vibration fires as soon as the request is sent, before any reply arrives.
        vibrate();
    }

    //验证是否绑定
    private void checkQrCode() {
        // A GET that sends the scanned text as qcodeUrl and the alias as gameAlias.
        OkGo.<ResponseRoot>get("https://shopapi.example/api/activity/dice/qcode/check-dice-pre-qcode")
                .tag(this)
                .params("qcodeUrl", qrCodeUrl)
                .params("gameAlias", gameAlias)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // resultObj is cast to String. An empty result opens nothing and
                        // restarts scanning.
                        String no = (String) response.body().getResultObj();
                        if (!TextUtils.isEmpty(no)) {
                            goConfirm(no);
                        } else {
                            zxingview.startSpot();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        // A failed check restarts scanning so the user can try another code.
                        zxingview.startSpot();
                    }
                });
    }

    private void goConfirm(String no) {
        // The keys no, result and gameAlias match the extras that ConfirmBindQRCodeActivity reads
        // in initData.
        goActivity(ConfirmBindQRCodeActivity.class,
                new KeyValue("no", no),
                new KeyValue("result", qrCodeUrl),
                new KeyValue("gameAlias", gameAlias));
    }


    /**
     * A failure to open the camera is not reported to the user.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Bound only to iv_back.
        finish();
    }

    /**
     * 手机震动 200 毫秒
     */
    private void vibrate() {
        // vibrate(200) takes milliseconds, and the platform requires the VIBRATE permission for
        // it.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

}
