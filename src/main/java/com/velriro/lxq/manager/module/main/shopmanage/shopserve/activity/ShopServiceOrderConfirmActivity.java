/*
 * Shows a confirmation screen for buying a shop service and takes the user through payment with
 * either WeChat or Alipay. initData picks Alipay as the default payment type and fetches the order
 * details for the serviceCode passed in the intent, and bindOrderData fills the prices and the
 * confirm button from the result. Confirming checks that the chosen payment app is installed,
 * posts the order and hands the returned data to the matching SDK. Alipay results come back
 * through a background thread and a handler. A successful payment, or any TaggedValue event tagged
 * shop_serve_status, finishes the activity.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopserve.activity;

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
import com.velriro.lxq.manager.module.main.shopmanage.shopserve.bean.ShopServeBean;
import com.velriro.lxq.manager.module.main.shopmanage.shopserve.bean.ShopServeOrderBean;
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

public class ShopServiceOrderConfirmActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_service_hotline)
    TextView tvServiceHotline;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_shop_name)
    LinearLayout llShopName;
    @BindView(R.id.tv_serve_name)
    TextView tvServeName;
    @BindView(R.id.tv_serve_item)
    TextView tvServeItem;
    @BindView(R.id.tv_serve_charge)
    TextView tvServeCharge;
    @BindView(R.id.tv_serve_price)
    TextView tvServePrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_ok)
    TextView tvConfirm;
    /**
     * Holds either "wechat" or "alipay" and is set only by selectPayType; it is sent to the server
     * and decides which SDK handles the submitted order.
     */
    private String payType;
    /**
     * Created in initData and used by startWechatPay to send the payment request.
     */
    private IWXAPI wxApi;
    private String serviceCode;
    /**
     * Null until loadOrderData succeeds with a result; submitOrder does nothing while it is still
     * null.
     */
    private ShopServeBean serveBean;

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
        // Alipay is selected before the order loads, so payType already has a value by the time
        // any order data arrives.
        selectPayType(R.id.tv_alipay);
        serviceCode = getIntent().getStringExtra("serviceCode");
        loadOrderData();
    }

    private void loadOrderData() {
        OkGo.<ResponseRoot<ShopServeBean>>get("https://api.shop.example/api/product/scheme/load-scheme-order-data")
                .tag(this)
                .params("serviceCode", serviceCode)
                .execute(new DialogCallback<ResponseRoot<ShopServeBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<ShopServeBean>> response) {
                        // A null result object leaves the views at their layout defaults and
                        // serveBean null, which also keeps submitOrder from sending anything.
                        serveBean = response.body().getResultObj();
                        if (serveBean != null) {
                            bindOrderData();
                        }
                    }
                });
    }

    private void bindOrderData() {
        tvShopName.setText(ShopSettings.getInstance().getShopName());
        // Null or empty titles and descriptions are shown as an empty string.
        tvServeName.setText(TextUtils.isEmpty(serveBean.getServiceTitle()) ? "" : serveBean.getServiceTitle());
        tvServeItem.setText(TextUtils.isEmpty(serveBean.getServiceDescription()) ? "" : serveBean.getServiceDescription());
        String salePrice = getString(R.string.symbol_of_rmb, PriceUtils.formatPrice(serveBean.getSalePrice()));
        tvServePrice.setText(salePrice);
        tvOriginalPrice.setText(getString(R.string.symbol_of_rmb, PriceUtils.formatPrice(serveBean.getOriginalPrice())));
        // INVISIBLE rather than GONE keeps the space the view takes in the layout when there is no
        // original price.
        tvOriginalPrice.setVisibility(serveBean.getOriginalPrice() == 0 ? View.INVISIBLE : View.VISIBLE);
        // setFlags replaces all paint flags with strike-through, which is why anti-aliasing is set
        // again on the next line.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPrice.getPaint().setAntiAlias(true);
        // The formatted sale price is embedded in the should_pay string. The first three
        // characters get the text_content colour and the rest get the theme colour, so the string
        // must be at least three characters long or setSpan throws. For a ten-character result,
        // the spans cover 0 to 3 and 3 to 10.
        String string = getString(R.string.should_pay, salePrice);
        int length = string.length();
        SpannableStringBuilder style = new SpannableStringBuilder(string);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_content)),    //设置部分字体颜色
                0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme)),
                3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPaymentAmount.setText(style);
        // The confirm button also shows the sale price, replacing the text set in initView.
        tvConfirm.setText(getString(R.string.confirm_pay, salePrice));
    }

    @OnClick({R.id.iv_back, R.id.tv_service_hotline, R.id.tv_wechat, R.id.tv_alipay, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_service_hotline:
                callHotline();
                break;
            case R.id.tv_wechat:
                selectPayType(R.id.tv_wechat);
                break;
            case R.id.tv_alipay:
                selectPayType(R.id.tv_alipay);
                break;
            case R.id.tv_ok:
                // Each check uses the package name of the chosen payment app; if that app is
                // missing, a toast is shown and no order is sent to the server.
                if ("wechat".equals(payType) && !DemoUtils.isValidClient("com.tencent.mm")) {
                    ToastUtils.showShort(R.string.not_install_wechat);
                    return;
                }
                if ("alipay".equals(payType) && !DemoUtils.isValidClient("com.eg.android.AlipayGphone")) {
                    ToastUtils.showShort(R.string.not_install_alipay);
                    return;
                }
                submitOrder();
                break;
        }
    }

    /**
     * Ignored until the order data has loaded, since the amount comes from serveBean.
     */
    private void submitOrder() {
        if (serveBean == null) {
            return;
        }
        // payAmount is the same formatted sale price that is shown on screen, and payType tells
        // the server which payment data to return.
        OkGo.<ResponseRoot<ShopServeOrderBean>>post("https://api.shop.example/api/product/scheme/submit-service-scheme-order")
                .tag(this)
                .params("serviceCode", serviceCode)
                .params("payType", payType)
                .params("payAmount", PriceUtils.formatPrice(serveBean.getSalePrice()))
                .execute(new DialogCallback<ResponseRoot<ShopServeOrderBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<ShopServeOrderBean>> response) {
                        ShopServeOrderBean orderBean = response.body().getResultObj();
                        if (orderBean != null) {
                            // Anything other than "wechat" goes to Alipay, which matches
                            // selectPayType, since it only ever sets these two values.
                            if ("wechat".equals(payType)) {
                                //微信支付
                                startWechatPay(orderBean);
                            } else {
                                //支付宝支付
                                String alipayOrderInfo = TextUtils.isEmpty(orderBean.getOrderInfo()) ? "" : orderBean.getOrderInfo();
                                // Missing order info is passed on as an empty string rather than
                                // null.
                                startAlipayPay(alipayOrderInfo);
                            }

                        }
                    }
                });
    }

    /**
     * Any id other than tv_wechat selects Alipay. Both rows get their logo on the left, and only
     * the selected row gets the check mark on the right.
     */
    private void selectPayType(int type) {
        Drawable check = getResources().getDrawable(R.drawable.ic_check);
        Drawable wechatDrawable = getResources().getDrawable(R.drawable.wechat_pay_logo);
        Drawable alipayDrawable = getResources().getDrawable(R.drawable.alipay_logo);
        // 这一步必须要做,否则不会显示.
        check.setBounds(0, 0, check.getMinimumWidth(), check.getMinimumHeight());
        // setCompoundDrawables draws each drawable within its own bounds, which is why all three
        // are sized to their minimum dimensions first.
        wechatDrawable.setBounds(0, 0, wechatDrawable.getMinimumWidth(), wechatDrawable.getMinimumHeight());
        alipayDrawable.setBounds(0, 0, alipayDrawable.getMinimumWidth(), alipayDrawable.getMinimumHeight());
        if (type == R.id.tv_wechat) {
            tvWechat.setCompoundDrawables(wechatDrawable, null, check, null);
            tvAlipay.setCompoundDrawables(alipayDrawable, null, null, null);
            payType = "wechat";
        } else {
            tvWechat.setCompoundDrawables(wechatDrawable, null, null, null);
            tvAlipay.setCompoundDrawables(alipayDrawable, null, check, null);
            payType = "alipay";
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 1 is the code startAlipayPay uses for an Alipay result.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only result status "9000" is handled; any other status leaves the screen open
                // with no message.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort(R.string.pay_success);
                    // Posts the same tag that event() and onDestroy use, so subscribers to it are
                    // notified of a successful payment.
                    EventBus.getDefault().post(new TaggedValue<>("shop_serve_status"));
                    finish();
                }
            }
        }
    };

    private void callHotline() {
        Uri data = Uri.parse("tel:4000000000");// 拨打电话
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does not
        // place the call itself.
        Intent call = new Intent(Intent.ACTION_VIEW, data);
        startActivity(call);
    }

    /**
     * payV2 runs on a new thread because it waits for the Alipay flow to finish, and its result
     * map is sent back to the handler as message 1.
     */
    private void startAlipayPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ShopServiceOrderConfirmActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Each required field is checked in turn, and the first empty one shows its own toast and
     * stops the request, so at most one message appears.
     */
    private void startWechatPay(ShopServeOrderBean orderBean) {
        if (TextUtils.isEmpty(orderBean.getPartnerid())) {
            ToastUtils.showShort(R.string.partnerid_empty);
            return;
        }
        if (TextUtils.isEmpty(orderBean.getPrepayid())) {
            ToastUtils.showShort(R.string.prepayid_empty);
            return;
        }
        if (TextUtils.isEmpty(orderBean.getNoncestr())) {
            ToastUtils.showShort(R.string.noncestr_empty);
            return;
        }
        if (TextUtils.isEmpty(orderBean.getTimestamp())) {
            ToastUtils.showShort(R.string.timestamp_empty);
            return;
        }
        if (TextUtils.isEmpty(orderBean.getSign())) {
            ToastUtils.showShort(R.string.sign_empty);
            return;
        }
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = orderBean.getPartnerid();
        request.prepayId = orderBean.getPrepayid();
        // The package value is a fixed string rather than a field from the server response.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = orderBean.getNoncestr();
        request.timeStamp = orderBean.getTimestamp();
        request.sign = orderBean.getSign();
        wxApi.sendReq(request);
    }

    /**
     * Registered here and unregistered in onDestroy, so event() receives tagged events for the
     * activity's whole life.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag is posted on every destroy, including back navigation. It is posted before
        // unregister, so this activity's own subscriber is still registered when the event is
        // sent.
        EventBus.getDefault().post(new TaggedValue<>("shop_serve_status"));
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, and any TaggedValue tagged shop_serve_status, whether from this
     * class or elsewhere, closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        if ("shop_serve_status".equals(taggedValue.getTag())) {
            finish();
        }
    }
}
