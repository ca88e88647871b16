/*
 * Shows a QR code that a customer scans to pay a given amount, then polls the server for the
 * outcome. initData reads the pay type, amount and order extras, labels the screen, schedules
 * pollRunnable and calls requestPayCode. That response supplies the QR content and the server
 * order number orderNo, which queryPayStatus needs before it sends anything. The QR bitmap carries
 * the shop logo in its centre when the logo loads, otherwise the launcher icon. Poll results lead
 * to ReceiptSuccessActivity or ReceiptFailActivity. Back or switching to ReceiptScanActivity stops
 * polling, and it pauses between onStop and onRestart.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.receive.bean.CodeBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler2;
import com.velriro.lxq.manager.util.RandomNumberUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.WriterException;
import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * isBilling 是否开单标记
 */
public class ReceiptCodeActivity extends BaseActivity {

    private String TAG = ReceiptCodeActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.rl_exchange)
    RelativeLayout mRlExchange;

    private String payType;
    private String money;
    private String orderNumber;
    /**
     * Read here only to forward it to the success page and to ReceiptScanActivity.
     */
    private boolean isBilling;
    private String goodsOrderNo;
    private String picUrl;

    //自创的的订单号
    private String orderNo;

    /**
     * 用来保存创建二维码的图片，方便内存管理
     */
    private WeakReference<Bitmap> qrBitmap;

    /**
     * Guards against scheduling a second polling chain if initData runs again.
     */
    private boolean hasStarted = false;

    private final int timeoutMillis = 5 * 60 * 1000;   //5分钟后超时
    private final int intervalMillis = 3 * 1000;    //每3秒查询一次，

    /**
     * Counts simulated time from scheduled ticks, not wall-clock time. onStop and onRestart leave
     * it as is, so time spent in the background does not count toward the timeout.
     */
    private int elapsedMillis = 0;
    private Handler handler = new Handler();
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: initData sets elapsed to 3000 and posts the first tick at 3 s. Tick k sees
            // 3000·k, so ticks 1 to 99 query the server and tick 100, at about 300 s, opens the
            // timeout page and stops rescheduling.
            if (elapsedMillis >= timeoutMillis) {
                //失败页面
                goFailActivity(1, payType, Double.parseDouble(money), orderNo, null);
            } else {
                elapsedMillis += intervalMillis;
                // Rescheduled before the query, so a slow or failing query never breaks the
                // polling chain.
                handler.postDelayed(pollRunnable, intervalMillis);
                queryPayStatus();
            }
        }
    };


    /**
     * Side length in pixels for every QR bitmap made here, including the fallback one.
     */
    private int qrSize;

    @Override
    public int getContextResourceId() {
        return R.layout.receive_activity_receipt_qrcode;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        qrSize = DisplayUtil.dip2px(this, 220);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("payType")) {
                payType = intent.getStringExtra("payType");
            }
            if (intent.hasExtra("money")) {
                money = intent.getStringExtra("money");
            }

            if (intent.hasExtra("orderNumber")) {
                orderNumber = intent.getStringExtra("orderNumber");
            }
            if (intent.hasExtra("isBilling")) {
                isBilling = intent.getBooleanExtra("isBilling", false);
            }

            if (intent.hasExtra("goodsOrderNo")) {
                goodsOrderNo = intent.getStringExtra("goodsOrderNo");
            }

            String title = "";
            // An unknown pay type leaves the title empty, so the screen just reads "收款".
            switch (payType) {
                case "alipay":    //支付宝
                    title = "支付宝";
                    break;
                case "weixin":    //微信
                    title = "微信";
                    break;
                case "unionPayQC":  //银联二维码
                    title = "银联二维码";
                    break;
                case "posPay":  //pos刷卡
                    title = "POS刷卡";
                    break;
                case "cash":  //现金记账
                    title = "现金记账";
                    break;
                case "bycard":  //刷卡记账
                    title = "刷卡记账";
                    break;
                case "payOnDelivery":  //货到付款
                    title = "货到付款";
                    break;
                case "prepay":  //储值卡
                    title = "储值卡";
                    break;
            }

            mTvTitle.setText(title + "收款");
            mTvOk.setText("请使用" + title + "扫一扫付款");
            mTvMoney.setText("¥" + money);


            // Polling starts at once, before the QR code request returns; the early ticks find no
            // orderNo and send nothing.
            if (!hasStarted) {
                hasStarted = true;
                elapsedMillis = intervalMillis;
                handler.postDelayed(pollRunnable, intervalMillis);
            }

            requestPayCode();
        }

    }

    /**
     * 查询付款状态
     */
    private void queryPayStatus() {

        // Until requestPayCode succeeds there is no server order number. These skipped ticks still
        // count toward the timeout.
        if (TextUtils.isEmpty(orderNo)) return;


        String url = "https://shopapi.merchant.example/api/payment/query-income-detail-status";
        OkGo.<ResponseRoot>get(url)
                .params("orderNumber", orderNo)
                .execute(new JsonCallback<ResponseRoot>(false) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {

                        // An empty body is ignored; the next tick asks again.
                        if (response.body() == null || response.body().resultObj == null) return;

                        handlePollResult(response.body().resultObj);
                    }
                });

    }

    /**
     * 处理查询付款状态的结果
     * <p>
     * resultStatus 为 success 时跳转付款成功页；
     * 为 cancel 或为空时跳转付款失败页；其他值继续轮询
     */
    private void handlePollResult(Object obj) {

        try {
            if (obj != null && (obj instanceof LinkedTreeMap)) {
                LinkedTreeMap _obj = (LinkedTreeMap) obj;
                // A result lacking any of these five keys is ignored, and polling simply
                // continues.
                if (_obj.containsKey("payType") && _obj.containsKey("tradeAmount")
                        && _obj.containsKey("orderNumber") && _obj.containsKey("cashierAlias")
                        && _obj.containsKey("cashierRealName")) {

                    String resultStatus = _obj.get("resultStatus").toString();
                    String payType = _obj.get("payType").toString();
                    // Gson stores JSON numbers in a LinkedTreeMap as Double, which is why the
                    // direct cast works; for example, 12.5 arrives as Double 12.5.
                    double tradeAmount = (double) _obj.get("tradeAmount");
                    String orderNumber = _obj.get("orderNumber").toString();
                    String cashierAlias = _obj.get("cashierAlias").toString();
                    String cashierRealName = _obj.get("cashierRealName").toString();

                    // A non-empty status other than success or cancel, such as one still in
                    // progress, does nothing here, so the next tick polls again.
                    if (!TextUtils.isEmpty(resultStatus)) {
                        if ("success".equals(resultStatus)) {
                            handler.removeCallbacks(pollRunnable);
                            goSuccessActivity(payType, tradeAmount, orderNumber, cashierAlias, cashierRealName);
                        } else if ("cancel".equals(resultStatus)) {
                            goFailActivity(0, payType, tradeAmount, orderNumber, null);
                        }
                    } else {
                        goFailActivity(0, payType, tradeAmount, orderNumber, null);
                    }

                }
            }
        } catch (Exception ex) {
            // Parsing errors are only logged. The next tick was already posted, so polling goes
            // on.
            ThrowableExtension.printStackTrace(ex);
        }

    }

    public void goFailActivity(int state, String payType, double tradeAmount, String orderNumber, String result) {
        // Closes any dialog still showing before the result page opens. An absent server message
        // is sent as an empty string.
        dismissDialog();

        //1超时、0失败或取消
        goActivity(ReceiptFailActivity.class,
                new KeyValue("payType", payType),
                new KeyValue("tradeAmount", tradeAmount),
                new KeyValue("orderNumber", orderNumber),
                new KeyValue("state", state),
                new KeyValue("result", result == null ? "" : result));
    }

    private void goSuccessActivity(String payType, double tradeAmount, String orderNumber, String cashierAlias, String cashierRealName) {
        // Shows the payment details from the poll result rather than the launching extras, plus
        // isBilling from the intent.
        dismissDialog();
        //付款成功页
        goActivity(ReceiptSuccessActivity.class,
                new KeyValue("payType", payType),
                new KeyValue("tradeAmount", tradeAmount),
                new KeyValue("orderNumber", orderNumber),
                new KeyValue("cashierAlias", cashierAlias),
                new KeyValue("cashierRealName", cashierRealName),
                new KeyValue("isBilling", isBilling));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses polling while the screen is hidden. onRestart resumes it with the same elapsed
        // count.
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes one tick after returning. The timeout count continues from where onStop left it.
        handler.postDelayed(pollRunnable, intervalMillis);
    }

    /**
     * 显示二维码
     *
     * @param content 二维码内容
     */
    private void showQrCode(String content) {
        Log.d(TAG, "二维码：" + content);
        // The logo path comes from a shop-level prefix and the shop's logo value. An empty result
        // makes renderQrCode skip the logo download.
        String baseKey = StringBuilderUtils.getShopLogoPicBuffer();
        //店铺logo
        String shopLogo = ShopSettings.getInstance().getShopLogo();
        String imgStr = StringBuilderUtils.getPicPath(baseKey, shopLogo);

        try {
            renderQrCode(content, imgStr, mIvQrCode);
        } catch (WriterException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * 生成二维码，没有logo地址时使用默认图片
     *
     * @param content   二维码内容
     * @param imgStr    logo地址
     * @param imageView 显示二维码的控件
     */
    private void renderQrCode(final String content, String imgStr, ImageView imageView) throws WriterException {

        Bitmap bitmap = null;
        // Without a logo the bitmap is made synchronously. Otherwise the work finishes later in a
        // Glide callback.
        if (TextUtils.isEmpty(imgStr)) {
            bitmap = createQrBitmap(content);
            cacheQrBitmap(bitmap);
            imageView.setImageBitmap(bitmap);
        } else {
            loadQrWithLogo(content, imgStr, imageView);
        }
    }

    /**
     * 用来保存创建二维码的图片，方便内存管理
     *
     * @param bitmap 二维码图片
     */
    private void cacheQrBitmap(Bitmap bitmap) {
        // A null bitmap leaves the previous reference in place. The weak reference does not keep
        // the bitmap alive; the ImageView holds it.
        if (bitmap != null) {
            if (qrBitmap == null) {
                qrBitmap = new WeakReference<Bitmap>(bitmap);
            } else {
                qrBitmap.clear();
                qrBitmap = null;
                qrBitmap = new WeakReference<Bitmap>(bitmap);
            }
        }
    }

    /**
     * 创建二维码图片
     * {@link R.mipmap.ic_launcher} default image,默认图片
     *
     * @param content zxing参数
     * @return 二维码图片
     * @throws WriterException
     */
    private Bitmap createQrBitmap(String content) throws WriterException {
        // Puts the launcher icon in the centre. All fallback paths end here.
        Bitmap qrBitmap = EncodingHandler2.createQRCodeAndLogo(content, qrSize, R.mipmap.ic_launcher);
        return qrBitmap;
    }

    /*
     * 加载logo图片，生成中间带logo的二维码
     *
     * @param content zxing参数
     * @param logoUrl logo地址
     * @param imageView 显示二维码的控件
     */
    private void loadQrWithLogo(final String content, String logoUrl, final ImageView imageView) {

        // The logo takes a fifth of the QR side; for example, a qrSize of 440 px gives an 88 px
        // logo.
        int iconSize = qrSize / 5;
        // Requests a jpg of exactly iconSize by iconSize from the image service, so Glide
        // downloads a small image.
        String url = OSSUrlStyle.getInstance().getUrl(logoUrl, iconSize, iconSize, true, "jpg");

        //图片圆角处理
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(mContext, 6, 0));

        Glide.with(mContext)
                .asBitmap()
                .load(url).apply(options)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object image, Transition transition) {
                        // SimpleTarget is used as a raw type, so the resource arrives as Object
                        // and is cast to the Bitmap that asBitmap() yields.
                        onBitmapReady((Bitmap) image, transition);
                    }

                    public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            Bitmap qrBitmap = EncodingHandler2.createQRCodeAndLogo(content, qrSize, resource);
                            cacheQrBitmap(qrBitmap);
                            // If the logo version cannot be built, the plain version with the
                            // default icon is drawn instead.
                            if (qrBitmap == null) {
                                //生成失败，使用默认图片
                                renderQrCode(content, null, imageView);
                            } else {
                                //显示二维码
                                imageView.setImageBitmap(qrBitmap);
                            }
                        } catch (WriterException ex) {
                            ThrowableExtension.printStackTrace(ex);
                        }

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            // Passing a null logo path forces the synchronous default-icon QR
                            // code.
                            renderQrCode(content, null, imageView);//加载失败，调用默认
                        } catch (WriterException ex) {
                            ThrowableExtension.printStackTrace(ex);
                        }
                    }

                });

    }

    private void requestPayCode() {

        long shopId = ShopSettings.getInstance().getShopId();
        // shopId is concatenated with the random digits as a string; for example, shop 1024 and
        // digits "507" give "1024507".
        String orderAppNo = shopId + RandomNumberUtil.getRandomNumber(3);

        String url = "https://shopapi.merchant.example/v1/order/pay/receive-positive-scan";//生成二维码
        PostRequest<ResponseRoot<CodeBean>> request = OkGo.<ResponseRoot<CodeBean>>post(url)
                .params("amount", money)
                .params("payType", payType)
                .params("tradeType", "appGather")
                .params("cashierAccountId", UserSettings.getInstance().getMerId())
                .params("cashierAccountRealName", UserSettings.getInstance().getCashierName())
                .params("orderAppNo", orderAppNo);


        // The goods and order numbers are sent only when the launching intent supplied them.
        if (!TextUtils.isEmpty(goodsOrderNo)) {
            request.params("goodsOrderNo", goodsOrderNo);
        }

        if (!TextUtils.isEmpty(orderNumber)) {
            request.params("orderNumber", orderNumber);
        }

        // DialogCallback shows the loading text while the request runs; goFailActivity and
        // goSuccessActivity dismiss it.
        request.execute(new DialogCallback<ResponseRoot<CodeBean>>(this, "获取二维码中...") {
            @Override
            public void onError(Response<ResponseRoot<CodeBean>> response) {
                super.onError(response);

                // No server order number exists yet, so the fail page gets an empty one along with
                // the server's message if there is a body.
                goFailActivity(0, payType, Double.parseDouble(money), "",
                        response.body() == null ? null : response.body().resultMsg);

            }

            @Override
            public void onSuccess(Response<ResponseRoot<CodeBean>> response) {
                if (response.body() == null || response.body().resultObj == null)
                    return;

                CodeBean codeBean = response.body().resultObj;
                // Despite its name, this value is the text encoded into the QR code, not an image
                // to download.
                picUrl = codeBean.getPicUrl();
                // Setting orderNo is what lets queryPayStatus start sending queries on later
                // ticks.
                orderNo = codeBean.getOrderNo();

                if (!TextUtils.isEmpty(picUrl)) {
                    showQrCode(picUrl);
                }
            }
        });
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            // Back stops polling before closing, so no tick fires after the screen is gone.
            stopAndFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.rl_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                stopAndFinish();
                break;
            case R.id.rl_exchange:      //切换到扫码
                // Switching to scan mode needs the camera, so the permission is requested first.
                requestPermissionAndScan(Manifest.permission.CAMERA);
                break;
        }
    }

    private void stopAndFinish() {
        handler.removeCallbacks(pollRunnable);
        finish();
    }

    /**
     * 请求权限，并扫描
     */
    private void requestPermissionAndScan(String... permissions) {

        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsList, boolean isAll) {
                //关闭轮训
                handler.removeCallbacks(pollRunnable);
                // Polling has already stopped. The scan screen gets the same amount, pay type and
                // order extras, and this screen finishes so back does not return to it.
                goActivity(ReceiptScanActivity.class,
                        new KeyValue("payType", payType),
                        new KeyValue("money", money),
                        new KeyValue("orderNumber", orderNumber),
                        new KeyValue("isBilling", isBilling), new KeyValue("goodsOrderNo", goodsOrderNo)
                );

                finish();
            }

            @Override
            public void onDenied(List deniedPermissions, boolean isAll) {
                // Denials are handed to PermissionDispatcher. Polling keeps running, since only
                // onGranted removes it.
                PermissionDispatcher.dispatchResult(this, deniedPermissions, isAll);
            }
        }, permissions);

    }
}
