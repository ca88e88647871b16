/*
 * Scans a customer's payment code, submits it for collection, then polls the payment status until
 * a result screen can be opened. Intent extras set the pay type, amount, order number, billing
 * flag and goods order number. A decoded code is encrypted and posted with the amount and cashier
 * details. The returned order number is stored in a field. A self-rescheduling runnable on the
 * main handler queries that order every three seconds until it succeeds, is cancelled or five
 * minutes pass. onStart and onStop pause and resume the camera and the polling together.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.receive.crypto.AesUtils;
import com.velriro.lxq.manager.module.main.receive.bean.ScanBean;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.RandomNumberUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * 扫码收款界面
 */
public class ReceiptScanActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * View fields are not private so the binding class in the same package can assign them.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.zxingview)
    ZXingView mZxingview;
    /**
     * "weixin", "alipay" or "unionPayQC" selects the prompt text; the value is also sent to both
     * endpoints and passed to the result screens.
     */
    private String payType;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    /**
     * Kept as the intent string: sent unchanged as amount and parsed with Double.parseDouble only
     * when a fail screen is opened.
     */
    private String money;
    private String orderNumber;
    private boolean billing;
    private String goodsOrderNo;
    /**
     * Set from the submit response; queryPayStatus does nothing while it is empty.
     */
    private String orderNo;

    private final String logTag = "ReceiptScanActivity";//日志debug标签

    private boolean pollStarted = false;//是否开始了支付状态轮询， 仅开始一次
    private final int pollTimeout = 5 * 60 * 1000;//轮询超时时间， 默认5分钟
    private final int pollInterval = 3000;//轮询间隔时间
    /**
     * Starts at one interval when polling begins and grows by one interval per run. With 300000 ms
     * and 3000 ms, runs at 3000 through 297000 each query (99 queries), and the run that sees
     * 300000 opens the timeout screen.
     */
    private int elapsedMillis = 0;//记录轮询耗时
    private Handler handler = new Handler();
    /**
     * Reposting happens before the query, so polling continues whatever the query returns; only
     * the timeout branch stops rescheduling.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (elapsedMillis >= pollTimeout) {
                openFailActivity(1, payType, Double.parseDouble(money), orderNo, null);
            } else {
                elapsedMillis += pollInterval;
                handler.postDelayed(pollRunnable, pollInterval);
                queryPayStatus();
            }
        }
    };

    public ReceiptScanActivity() {
    }

    @Override
    public void initData() {
        mTvTitle.setText(R.string.str_receipt_activity_title);
        // Routes decoded codes to onScanQRCodeSuccess and camera errors to
        // onScanQRCodeOpenCameraError.
        mZxingview.setDelegate(this);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("payType")) {
            payType = intent.getStringExtra("payType");
            // The WeChat prompt is the default, so an unknown pay type keeps it; the title prefix
            // is empty in every branch, so the title stays the base string.
            int msgId = R.string.str_receipt_scan_weixin_code;
            String title = "";
            switch (payType) {
                case "weixin":
                    title = "";
                    break;
                case "alipay":
                    title = "";
                    msgId = R.string.str_receipt_scan_alipay_code;
                    break;
                case "unionPayQC":
                    title = "";
                    msgId = R.string.str_receipt_scan_unipay_code;
                    break;
                default:

                    break;
            }
            mTvOk.setText(msgId);
            mTvTitle.setText(title + getString(R.string.str_receipt_activity_title));
        }
        // Each remaining extra is read only if present, so absent ones leave the field null or
        // false.
        if (intent.hasExtra("money")) {
            money = intent.getStringExtra("money");
            mTvMoney.setText("" + money);
        }
        if (intent.hasExtra("orderNumber")) {
            orderNumber = intent.getStringExtra("orderNumber");
        }
        if (intent.hasExtra("isBilling")) {
            billing = intent.getBooleanExtra("isBilling", false);
        }
        if (intent.hasExtra("goodsOrderNo")) {
            goodsOrderNo = intent.getStringExtra("goodsOrderNo");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 开启连续扫描并开启弹跳矩形扫码框
        mZxingview.startCamera();
        mZxingview.showScanRect();
        // Polling resumes only after a submit succeeded; elapsedMillis is not reset, so time spent
        // stopped does not count toward the timeout.
        if (pollStarted) {
            handler.postDelayed(pollRunnable, pollInterval);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 显示扫描框，并开始识别
        mZxingview.startSpot();
    }

    @Override
    protected void onStop() {
        // 停止扫码并关闭摄像头
        mZxingview.stopCamera();
        // Removing the pending runnable pauses polling while the screen is not visible; onStart
        // reposts it.
        handler.removeCallbacks(pollRunnable);
        Log.d(logTag, "onStop: ");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 销毁二维码扫描控件
        mZxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.receive_activity_receipt_scan;
    }

    @Override
    public void initView() {

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // A 200 ms pulse confirms a code was read.
        vibrator.vibrate(200);
    }

    /**
     * 返回二维码数据的回调
     *
     * @param result 二维码数据
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(logTag, "result received");
        //震动一下
        vibrate();
        try {
            // The raw code is never sent; if encryption throws, the error is only logged and no
            // request or dialog follows.
            String encryptData = AesUtils.encrypt(result, "");
            submitReverseScan(encryptData);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            Log.d(logTag, "onScanQRCodeSuccess: ");
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean aflag) {
    }

    /**
     * 相机错误回调
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.e(logTag, "打开相机出错");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restores the scan frame after returning from a screen this activity launched.
        mZxingview.showScanRect();
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly, the same path as the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.rl_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exit();
                break;
            case R.id.rl_exchange:
                // Switches from scanning the customer's code to showing a dynamic code.
                requestDynamicCode();
                break;
        }
    }

    private void exit() {
        finish();
    }

    //动态码接口
    private void requestDynamicCode() {
        // The dialog is dismissed in both callbacks below.
        dialogShow("");
        ShopSettings.getInstance().getShopAlias();
        GetRequest request = OkGo.get("https://api.merchant.example/v1/shopopenchunnel/can-use-dynamic-code")
                .params("payType", payType);
        request.tag(this)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        dismissDialog();
                        if (response.body() != null) {
                            ToastUtils.showShort(response.body().resultMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        super.onSuccess(response);
                        dismissDialog();
                        // Polling stops before handing off, and the same intent extras are
                        // forwarded so the code screen continues the same order; this screen then
                        // finishes.
                        handler.removeCallbacks(pollRunnable);
                        goActivity(ReceiptCodeActivity.class,
                                new KeyValue("payType", payType),
                                new KeyValue("money", money),
                                new KeyValue("orderNumber", orderNumber),
                                new KeyValue("isBilling", billing),
                                new KeyValue("goodsOrderNo", goodsOrderNo)
                        );
                        finish();
                    }
                });
    }

    private void submitReverseScan(String result) {

        dialogShow(getString(R.string.str_receipt_scan_getting_paystate));
        // A new suffix is drawn on every submit, e.g. shop id "1024" and suffix "583" give
        // "1024583", so repeated scans send different order app numbers.
        String orderAppNo =
            ShopSettings.getInstance().getShopId() + RandomNumberUtil.getRandomNumber(3);//订单编号需随机
        PostRequest request = OkGo.post("https://api.merchant.example/v1/order/pay/receive-reverse-scan")
            .params("amount", money)
            .params("payType", payType)
            .params("tradeType", "appGather")
            .params("encryptData", result)
            .params("cashierAccountId", UserSettings.getInstance().getMerId())
            .params("cashierAccountRealName", UserSettings.getInstance().getCashierName())
            .params("orderAppNo", orderAppNo);
        // Optional identifiers are attached only when non-empty.
        if (!TextUtils.isEmpty(goodsOrderNo)) {
            request.params("goodsOrderNo", goodsOrderNo);
        }
        if (!TextUtils.isEmpty(orderNumber)) {
            request.params("orderNumber", orderNumber);
        }
        request.execute(new JsonCallback<ResponseRoot<ScanBean>>() {
                @Override
                public void onSuccess(Response<ResponseRoot<ScanBean>> response) {
                    // The server's order number is what queryPayStatus polls; a later successful
                    // scan replaces it.
                    ScanBean bean = response.body().getResultObj();
                    orderNo = bean.getOrderNo();
                    //以下逻辑是：扫描开始后，3秒轮询一次是否已支付，如果支付完成或取消，自动跳转到结果页面
                    if (!pollStarted) {
                        pollStarted = true;
                        elapsedMillis = pollInterval;
                        handler.postDelayed(pollRunnable, pollInterval);
                    }
                }

                @Override
                public void onError(Response<ResponseRoot<ScanBean>> response) {
                    super.onError(response);
                    // State 0 with an empty order number; the server message is shown when
                    // present, otherwise an empty string.
                    openFailActivity(0, payType, Double.parseDouble(money), "",
                        (response != null && response.body() != null) ? response.body().resultMsg : "");
                }
            });
    }

    private void queryPayStatus() {
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        GetRequest request = OkGo.get("https://api.merchant.example/api/payment/query-income-detail-status")
            .params("orderNumber", orderNo);
        // Only success is handled; a failed query is ignored and the next scheduled run tries
        // again.
        request.execute(new JsonCallback<ResponseRoot>(false) {
                @Override
                public void onSuccess(Response<ResponseRoot> response) {
                    if (response.body() != null && response.body().resultObj != null) {
                        handleQueryResult(response.body().resultObj);
                    }
                }
            });
    }

    /**
     * Handles Gson's generic map for the status. "success" stops polling and opens the success
     * screen; "cancel" or an empty status opens the fail screen. Any other status keeps polling,
     * and parse errors are printed without stopping it.
     */
    private void handleQueryResult(Object resultObj) {
        try {
            if (resultObj != null && resultObj instanceof LinkedTreeMap) {
                LinkedTreeMap map = (LinkedTreeMap) resultObj;
                if (map.containsKey("payType")
                    && map.containsKey("tradeAmount")
                    && map.containsKey("orderNumber")
                    && map.containsKey("cashierAlias")
                    && map.containsKey("cashierRealName")
                    ) {

                    String resultStatus = map.get("resultStatus").toString();
                    String payType = map.get("payType").toString();
                    // Gson stores untyped JSON numbers as Double, so this cast matches a numeric
                    // tradeAmount; a string value would throw and be caught below.
                    double tradeAmount = (double) map.get("tradeAmount");
                    String orderNumber = map.get("orderNumber").toString();
                    String cashierAlias = map.get("cashierAlias").toString();
                    String cashierRealName = map.get("cashierRealName").toString();

                    if (!TextUtils.isEmpty(resultStatus)) {
                        if ("success".equals(resultStatus)) {
                            handler.removeCallbacks(pollRunnable);
                            openSuccessActivity(payType, tradeAmount, orderNumber,
                                cashierAlias, cashierRealName);
                        } else if ("cancel".equals(resultStatus)) {
                            openFailActivity(0, payType, tradeAmount, orderNumber, null);
                        }
                    } else {
                        openFailActivity(0, payType, tradeAmount, orderNumber, null);
                    }
                }
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * State 1 marks the poll timeout and state 0 a failure, cancel or rejected submit; a null
     * result is sent as "". This screen is not finished here.
     */
    public void openFailActivity(int state, String payType, double tradeAmount, String orderNumber,
                                 String result) {
        dismissDialog();
        goActivity(ReceiptFailActivity.class,
            new KeyValue("payType", payType),
            new KeyValue("tradeAmount", tradeAmount),
            new KeyValue("orderNumber", orderNumber),
            new KeyValue("state", state),
            new KeyValue("result", result == null ? "" : result)
        );
    }

    /**
     * Also forwards the billing flag from the intent, which the fail screen does not receive.
     */
    private void openSuccessActivity(String payType, double tradeAmount, String orderNumber,
                                     String cashierAlias, String cashierRealName) {
        dismissDialog();
        goActivity(ReceiptSuccessActivity.class,
            new KeyValue("payType", payType),
            new KeyValue("tradeAmount", tradeAmount),
            new KeyValue("orderNumber", orderNumber),
            new KeyValue("cashierAlias", cashierAlias),
            new KeyValue("cashierRealName", cashierRealName),
            new KeyValue("isBilling", billing)
        );
    }
}
