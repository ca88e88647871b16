/*
 * Runs a camera scanning screen that reads a code, looks it up on the server and opens a
 * confirmation screen with the result. The ZXingView starts in onStart and stops in onStop. When a
 * code is decoded, recognition pauses, the phone vibrates, and the code is posted together with
 * the merchant id. The reply becomes a bean chosen by the code's leading characters and is passed
 * with the code to ComfirmVerificationActivity; codes starting with "CP" trigger a second GET for
 * a list of card rows. Success, error and unknown-prefix paths each call startScan, and when an
 * error dialog is shown this happens only after it is closed.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.content.DialogInterface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.Convert;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.codeverification.bean.CheckoutOrderBean;
import com.velriro.lxq.manager.module.main.codeverification.bean.CounttingCardBean;
import com.velriro.lxq.manager.module.main.codeverification.bean.GiftBean;
import com.velriro.lxq.manager.module.main.coupon.bean.CouponDetailBean;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class CodeVerificationActivity extends BaseActivity implements QRCodeView.Delegate {
    private final String logTag = "CodeVerificationActivity";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.zxingview)
    ZXingView mZxingview;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Error dialog from the last failed lookup. It is kept so that a new error can replace an open
     * dialog and onDestroy can dismiss it.
     */
    private SimpleAlertDialog alertDialog;


    @Override
    public int getContextResourceId() {
        return R.layout.code_verification_activity_code_verification;
    }

    /**
     * Registers this activity as the scanner delegate, so decode results and camera errors arrive
     * in the callbacks below.
     */
    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_code_verification_activity_title);
        mTvRight.setText(R.string.str_code_verification_activity_right);
        mZxingview.setDelegate(CodeVerificationActivity.this);


    }

    @Override
    public void initData() {

    }

    /**
     * Camera and recognition start on every onStart, so coming back from the confirmation, history
     * or manual-entry screen restarts scanning without any extra call.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mZxingview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZxingview.startSpotAndShowRect(); // 显示扫描框，并且开始识别


    }

    /**
     * Pairs with onStart, so the camera is held only while the screen is visible.
     */
    @Override
    protected void onStop() {
        mZxingview.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();

    }

    /**
     * Dismisses any open error dialog before the activity goes away, because a dialog still
     * showing at that point would outlive its window.
     */
    @Override
    protected void onDestroy() {
        mZxingview.onDestroy(); // 销毁二维码扫描控件
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Handles the back arrow, the right-hand title text (which opens history) and the manual-entry
     * row. The click wiring comes from the binding class.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.rl_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_right:

            goActivity(VerificationgHistoryActivity.class);


                break;
            case R.id.rl_input:
                goActivity(InputCodeVerificationActivity.class);
                break;
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * An empty result only shows a hint and leaves recognition running. A non-empty one stops
     * recognition first, so no further code is reported while its request is in flight.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.i(logTag, "result:" + result);
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort(R.string.str_code_verification_activity_input_hint);
            return;
        }
        stopScan();
        vibrate();
        requestCheckInfo(result);


    }
/**
 * Resumes recognition 500 ms later through a Runnable posted on the scanner view, so recognition
 * does not restart at the instant the previous code was handled. The null check covers calls made
 * after unbind cleared the field.
 */
public void startScan(){

    LogUtils.d(logTag,"startScan");
            if (mZxingview != null){
               mZxingview.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       mZxingview.startSpot(); // 需要识别二维码的时候，开启扫描

                   }
               },500);



            }
        }


/**
 * Stops recognition only. The camera preview keeps running, so startScan can resume without
 * reopening the camera.
 */
public void stopScan(){
    LogUtils.d(logTag,"stopScan");
    if(mZxingview != null){
        mZxingview.stopSpot(); // 停止识别二维码


    }


}

    /**
     * Only logs and shows a toast; nothing here retries opening the camera.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.e(logTag, R.string.str_code_verification_activity_camera_error);

        ToastUtils.showShort(R.string.str_code_verification_activity_camera_error);

    }

    /**
     * A 200 ms vibration signals that a code was decoded.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);

    }


    /**
     *
     * 从网络中请求数据
     *
     * @param checkNum 校验码
     */
    private void requestCheckInfo(final String checkNum) {

        // An empty code is rejected before any request is made. This return does not call
        // startScan.
        if (TextUtils.isEmpty(checkNum)) {

            ToastUtils.showShort(R.string.str_code_verification_activity_empty);
            return;
        }
        // Sends the code and the stored merchant id as parameters. DialogCallback ties the request
        // to this activity.
        PostRequest request = OkGo.<ResponseRoot>post("https://shopapi.example/v1/ticket/get-check-info").params("checkNum", checkNum).params("merId", UserSettings.getInstance().getMerId());
        request.execute(new DialogCallback<ResponseRoot>(this, false) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                // Prefix dispatch: "1" parses the reply as CouponDetailBean, "2" as GiftBean and
                // "3" as CheckoutOrderBean, and each opens the same confirmation screen with the
                // keys "bean" and "checkNum". For example, "2123456" becomes a GiftBean. "CP"
                // hands off to requestCountCardData, whose onFinish resumes scanning. A null body
                // or resultObj, or any other prefix, shows an error toast and resumes scanning.
                if (response != null && response.body() != null && response.body().resultObj != null) {
                    //返回数据 校验码前缀

                    //券验证详情
                    if (checkNum.startsWith("1")) {

                        //重新开启扫描功能
                        startScan();
                        // Convert.fromJson parses the string form of resultObj into the target
                        // bean type.
                        CouponDetailBean bean = Convert.fromJson(response.body().resultObj.toString(), CouponDetailBean.class);
                        //跳转详情页面
                        goActivity(ComfirmVerificationActivity.class, new KeyValue("bean", bean), new KeyValue("checkNum", checkNum));

                    } else if (checkNum.startsWith("2")) {
                        //重新开启扫描功能
                        startScan();
                        GiftBean bean = Convert.fromJson(response.body().resultObj.toString(), GiftBean.class);
                        //跳转确认兑换页面
                        goActivity(ComfirmVerificationActivity.class, new KeyValue("bean", bean), new KeyValue("checkNum", checkNum));

                    } else if (checkNum.startsWith("3")) {
                        startScan();
                        CheckoutOrderBean bean = Convert.fromJson(response.body().resultObj.toString(), CheckoutOrderBean.class);
                        goActivity(ComfirmVerificationActivity.class, new KeyValue("bean", bean), new KeyValue("checkNum", checkNum));
                    } else if (checkNum.startsWith("CP")) {
                        //计次卡

                        requestCountCardData(checkNum);


                    } else {
                        ToastUtils.showShort(R.string.empty_error_data);
                        startScan();
                    }


                } else {
                    ToastUtils.showShort(R.string.empty_error_data);
                    startScan();
                }
            }

            // If the error body carries a message, it is shown in a dialog that replaces any open
            // one, and scanning resumes only when the user taps close. Otherwise scanning resumes
            // at once.
            @Override
            public void onError(Response<ResponseRoot> response) {
                super.onError(response);

                if(response.body()!= null && response.body().resultMsg!= null){


                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }

                    alertDialog = new SimpleAlertDialog.Builder(CodeVerificationActivity.this)
                            .setMessage(response.body().resultMsg)
                            .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startScan();
                                }
                            }).show();

                    return;
                }
                startScan();
            }

        });
    }

    /**
     * 计次卡二维码
     * @param checkNum 校验码
     */
    private void requestCountCardData(final String checkNum){
        if (TextUtils.isEmpty(checkNum)) {

            ToastUtils.showShort(R.string.str_code_verification_activity_empty);
            return;
        }
        // Second request, used only for "CP" codes. Its reply is typed as a list of
        // CounttingCardBean rows.
        GetRequest<ResponseRoot<List<CounttingCardBean>>> request = OkGo.<ResponseRoot<List<CounttingCardBean>>>get("https://shopapi.example/v1/ticket/count-card-verify-data-list").params("checkNum", checkNum);
        request.execute(new DialogCallback<ResponseRoot<List<CounttingCardBean>>>(this,false) {
            // onFinish runs after both success and error, so this one call resumes scanning on
            // every outcome of this request.
            @Override
            public void onFinish() {
                super.onFinish();
                //重新开启扫描功能
                startScan();
            }

            @Override
            public void onSuccess(Response<ResponseRoot<List<CounttingCardBean>>> response) {
                // The whole list goes to the confirmation screen under "bean", the same key the
                // single-bean cases use, so the receiving screen must check which type it gets. A
                // null body or resultObj opens nothing.
                if (response.body() != null && response.body().resultObj != null) {

                    goActivity(ComfirmVerificationActivity.class,new KeyValue("bean",response.body().resultObj),new KeyValue("checkNum",checkNum));



                }


            }

        });



    }



}
