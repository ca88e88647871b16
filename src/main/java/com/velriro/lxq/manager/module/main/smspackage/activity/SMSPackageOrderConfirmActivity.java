/*
 * Confirms and pays for one SMS package whose productCode arrives as an intent extra. initData
 * selects alipay as the default channel, then loadOrderInfo fetches the package and bindOrderView
 * fills in names and prices; payType changes only through updatePayChannel. The confirm button
 * checks that the chosen payment app is installed, submitOrder posts the order, and the returned
 * data starts either a WeChat PayReq or an Alipay payV2 call on a worker thread whose result
 * returns through payHandler. An alipay status of "9000" posts "sms_package_status", which
 * SMSPackageActivity uses to reload its balance and this activity uses to finish.
 */
package com.velriro.lxq.manager.module.main.smspackage.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.shopserve.bean.ShopServeOrderBean;
import com.velriro.lxq.manager.module.main.smspackage.SMSPackageBean;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.alipay.PayResult;
import com.velriro.lxq.manager.util.sharesdk.DemoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 短信礼包确认订单
 */

public class SMSPackageOrderConfirmActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_shop_name)
    LinearLayout llShopName;
    @BindView(R.id.tv_serve_name)
    TextView tvServeName;
    @BindView(R.id.tv_serve_item)
    TextView tvServeItem;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_serve_price)
    TextView tvServePrice;
    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_ok)
    TextView tvConfirm;
    @BindView(R.id.tv_service_hotline)
    TextView tvServiceHotline;
    @BindView(R.id.tv_serve_charge)
    TextView tvServeCharge;


    /**
     * Created in initData and used by startWechatPay to send the payment request.
     */
    private IWXAPI wxApi;
    /**
     * Either "wechat" or "alipay", written only by updatePayChannel; initData sets "alipay" before
     * any click can arrive.
     */
    private String payType;

    /**
     * Package returned by loadOrderInfo; stays null until that request succeeds, and submitOrder
     * does nothing while it is null.
     */
    private SMSPackageBean packageBean;
    private String productCode;

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 marks a message sent by startAlipay; its obj is the result map returned by
            // payV2.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                // Only the status "9000" leads to the success toast, the event and finish(); any
                // other status leaves the screen open without a message.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.showShort(R.string.pay_success);
                    EventBus.getDefault().post(new TaggedValue<>("sms_package_status"));
                    finish();
                }
            }
        }
    };

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_shop_serve_order_confirm;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.confirm_order);
        tvConfirm.setText(R.string.str_store_pay_activity_balance_pay);
    }

    @Override
    public void initData() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Setting the default channel here also draws the check mark on the alipay row before the
        // user touches anything.
        updatePayChannel(R.id.tv_alipay);
        productCode = getIntent().getStringExtra("productCode");
        loadOrderInfo();
    }

    private void loadOrderInfo() {
        OkGo.<ResponseRoot<SMSPackageBean>>get("https://api.shop.example/api/product/sms/get-sms-pack-order")
                .tag(this)
                .params("productCode", productCode)
                .execute(new DialogCallback<ResponseRoot<SMSPackageBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<SMSPackageBean>> response) {
                        packageBean = response.body().getResultObj();
                        // A null result leaves the views as inflated and keeps packageBean null,
                        // which later blocks submitOrder.
                        if (packageBean != null) {
                            bindOrderView();
                        }
                    }
                });
    }

    private void bindOrderView() {
        tvShopName.setText(ShopSettings.getInstance().getShopName());
        // isEmpty covers both null and "", so either shows as an empty text.
        tvServeName.setText(TextUtils.isEmpty(packageBean.getServiceName())?"":packageBean.getServiceName());
        tvServeItem.setText(TextUtils.isEmpty(packageBean.getServiceContent())?"":packageBean.getServiceContent());
        String price = getString(R.string.symbol_of_rmb, PriceUtils.formatPrice(packageBean.getDiscountPrice()));
        tvServePrice.setText(price);
        tvOriginalPrice.setText(getString(R.string.symbol_of_rmb, PriceUtils.formatPrice(packageBean.getOriginalPrice())));
        // INVISIBLE rather than GONE keeps the original-price slot's space, so a zero original
        // price does not shift the surrounding layout.
        tvOriginalPrice.setVisibility(packageBean.getOriginalPrice() == 0.00 ? View.INVISIBLE : View.VISIBLE);
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿

        String content1 = getString(R.string.should_pay, price);
        // The first three characters of the should_pay text take the text_content color and
        // everything from index 3 to the end takes the theme color; for a 10-character string,
        // indices 0 to 2 are gray and 3 to 9 are highlighted.
        int indexOfPrice = 3;
        int indexOfPriceEnd = content1.length();
        SpannableStringBuilder builder1 = new SpannableStringBuilder(content1);
        ForegroundColorSpan grayColor1 = new ForegroundColorSpan(getResources().getColor(R.color.text_content));
        ForegroundColorSpan redColor1 = new ForegroundColorSpan(getResources().getColor(R.color.theme));
        builder1.setSpan(grayColor1, 0, indexOfPrice, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(redColor1, indexOfPrice, indexOfPriceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPaymentAmount.setText(builder1);
        tvConfirm.setText(getString(R.string.confirm_pay, price));
    }

    @OnClick({R.id.iv_back, R.id.tv_wechat, R.id.tv_alipay, R.id.tv_ok, R.id.tv_service_hotline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_wechat:
                updatePayChannel(R.id.tv_wechat);
                break;
            case R.id.tv_alipay:
                updatePayChannel(R.id.tv_alipay);
                break;
            case R.id.tv_ok:
                // The installed-app check matches the selected channel; if it fails a toast is
                // shown and no order is submitted.
                if ("wechat".equals(payType)) {
                    if (!DemoUtils.isValidClient("com.tencent.mm")) {
                        ToastUtils.showShort(R.string.not_install_wechat);
                        return;
                    }
                } else if ("alipay".equals(payType)) {
                    if (!DemoUtils.isValidClient("com.eg.android.AlipayGphone")) {
                        ToastUtils.showShort(R.string.not_install_alipay);
                        return;
                    }
                }
                submitOrder();
                break;
            case R.id.tv_service_hotline:
                callHotline();
                break;
        }
    }

    private void submitOrder() {
        if (packageBean == null) {
            return;
        }
        // The amount sent is the formatted discount price, the same value shown on the screen and
        // the confirm button.
        OkGo.<ResponseRoot<ShopServeOrderBean>>post("https://api.shop.example/api/product/sms/submit-sms-pack-order")
                .tag(this)
                .params("productCode", productCode)
                .params("payType", payType)
                .params("payAmount", PriceUtils.formatPrice(packageBean.getDiscountPrice()))
                .execute(new DialogCallback<ResponseRoot<ShopServeOrderBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<ShopServeOrderBean>> response) {
                        ShopServeOrderBean order = response.body().getResultObj();
                        if (order != null) {
                            // Any payType other than "wechat" takes the Alipay path; a null
                            // orderInfo is passed on as an empty string.
                            if ("wechat".equals(payType)) {
                                startWechatPay(order);
                            } else {
                                String orderInfo = TextUtils.isEmpty(order.getOrderInfo()) ? "" : order.getOrderInfo();
                                startAlipay(orderInfo);
                            }
                        }
                    }
                });
    }

    private void updatePayChannel(int id) {
        // Drawables are loaded again on each call, so every switch starts from fresh copies.
        Drawable iconChecked = getResources().getDrawable(R.drawable.ic_check);
        Drawable wechatPayLogo = getResources().getDrawable(R.drawable.wechat_pay_logo);
        Drawable alipayLogo = getResources().getDrawable(R.drawable.alipay_logo);
        // setCompoundDrawables draws with each drawable's own bounds, so the bounds are set to the
        // minimum size first; without them the icons would not appear.
        iconChecked.setBounds(0, 0, iconChecked.getMinimumWidth(), iconChecked.getMinimumHeight());
        wechatPayLogo.setBounds(0, 0, wechatPayLogo.getMinimumWidth(), wechatPayLogo.getMinimumHeight());
        alipayLogo.setBounds(0, 0, alipayLogo.getMinimumWidth(), alipayLogo.getMinimumHeight());
        // Any id other than tv_wechat selects alipay, which is how initData sets the default.
        if (id == R.id.tv_wechat) {
            tvWechat.setCompoundDrawables(wechatPayLogo, null, iconChecked, null);
            tvAlipay.setCompoundDrawables(alipayLogo, null, null, null);
            payType = "wechat";
        } else {
            tvWechat.setCompoundDrawables(wechatPayLogo, null, null, null);
            tvAlipay.setCompoundDrawables(alipayLogo, null, iconChecked, null);
            payType = "alipay";
        }
    }

    private void callHotline() {
        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in, without placing
        // the call.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    private void startAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SMSPackageOrderConfirmActivity.this);
                // payV2 blocks until the payment flow ends, which is why it runs on its own thread
                // instead of the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                // what = 1 is the value payHandler checks before it reads the result map.
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 在子线程中调起支付宝支付，结果交给payHandler处理
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void startWechatPay(ShopServeOrderBean payResult) {
        // The five required fields are checked in this order; the first empty one shows its own
        // toast and stops the request.
        if (TextUtils.isEmpty(payResult.getPartnerid())) {
            ToastUtils.showShort(R.string.partnerid_empty);
            return;
        }
        if (TextUtils.isEmpty(payResult.getPrepayid())) {
            ToastUtils.showShort(R.string.prepayid_empty);
            return;
        }
        if (TextUtils.isEmpty(payResult.getNoncestr())) {
            ToastUtils.showShort(R.string.noncestr_empty);
            return;
        }
        if (TextUtils.isEmpty(payResult.getTimestamp())) {
            ToastUtils.showShort(R.string.timestamp_empty);
            return;
        }

        if (TextUtils.isEmpty(payResult.getSign())) {
            ToastUtils.showShort(R.string.sign_empty);
            return;
        }

        //调用微信支付
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = payResult.getPartnerid();
        req.prepayId = payResult.getPrepayid();
        // Fixed package value sent with every request; the other fields all come from the server's
        // order response.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payResult.getNoncestr();
        req.timeStamp = payResult.getTimestamp();
        req.sign = payResult.getSign();
        //调起微信支付
        wxApi.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets event() close this screen when the status event is posted; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue bean) {
        // Finishes on the purchase-status tag no matter who posts it; other tags are ignored.
        if ("sms_package_status".equals(bean.getTag())) {
            finish();
        }
    }
}
