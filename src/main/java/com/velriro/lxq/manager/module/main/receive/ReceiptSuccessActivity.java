/*
 * Binds the payment-success screen and drives what follows it. initData closes the receipt and
 * billing screens of the flow, then fills amount, pay-type label, print button and cashier row
 * from the launching Intent. initView decides whether the continue action returns to
 * ReceiveActivity or OpenBillActivity. The back key, the back icon and the OK button all go
 * through continueToNextBill. Printing fetches the payment detail once, caches it in paymentDetail
 * and passes it to BtService after a confirm dialog; the cashier row opens SelectCashierActivity,
 * and onActivityResult writes the choice back into the same fields and views.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordDetailV2Bean;
import com.velriro.lxq.manager.module.main.openbill.GoodPaymentActivity;
import com.velriro.lxq.manager.module.main.openbill.OpenBillActivity;
import com.velriro.lxq.manager.module.main.openbill.ShoppingCartActivity;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.SelectCashierActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.printer.PrinterSetActivity;
import com.velriro.lxq.manager.util.printer.bt.PrintMsgEvent;
import com.velriro.lxq.manager.util.printer.print.PrintUtil;
import com.velriro.lxq.manager.util.printer.service.BtService;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付成功
 */

public class ReceiptSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.ll_cashier)
    LinearLayout llCashier;
    @BindView(R.id.tv_cashier)
    TextView tvCashier;

    /**
     * Kept so onDestroy can dismiss whichever print dialog is still on screen, so its window does
     * not outlive the activity.
     */
    private SimpleAlertDialog printDialog;
    private String orderNumber;
    /**
     * Null until the first successful detail request; once set, later print taps reuse it and make
     * no new request.
     */
    private BillRecordDetailV2Bean paymentDetail;
    /**
     * Comes from the launching Intent and is replaced by the picker result; it is also passed back
     * to the picker as its starting value.
     */
    private String cashierAlias;
    /**
     * The cashier row is shown only when both this and cashierAlias are non-empty, and this is the
     * text it displays.
     */
    private String cashierRealName;
    /**
     * true sends the continue action to ReceiveActivity, false to OpenBillActivity; it stays false
     * when neither screen is found in initView.
     */
    private boolean receiveMode;

    @Override
    public int getContextResourceId() {
        return R.layout.receive_activity_receipt_success;
    }

    @Override
    public void initData() {
        // Finishes every screen of the receipt and billing flow so that continuing cannot land
        // back on a completed order; continueToNextBill reopens the one it needs.
        ActivityUtils.finishActivity(ReceiveActivity.class);
        ActivityUtils.finishActivity(ScanDiscountActivity.class);
        ActivityUtils.finishActivity(ReceiptCodeActivity.class);
        ActivityUtils.finishActivity(ReceiptScanActivity.class);
        ActivityUtils.finishActivity(StorePayActivity.class);
        ActivityUtils.finishActivity(OpenBillActivity.class);
        ActivityUtils.finishActivity(GoodPaymentActivity.class);
        ActivityUtils.finishActivity(ShoppingCartActivity.class);

        Intent data = getIntent();
        // All five extras must be present; if any is missing nothing is filled, the views keep
        // their layout defaults and orderNumber stays null.
        if (data != null && data.hasExtra("payType")
                && data.hasExtra("tradeAmount") && data.hasExtra("orderNumber")
                && data.hasExtra("cashierAlias") && data.hasExtra("cashierRealName")) {
            String payType = getIntent().getStringExtra("payType");
            double tradeAmount = getIntent().getDoubleExtra("tradeAmount", 0);
            orderNumber = getIntent().getStringExtra("orderNumber");
            cashierAlias = getIntent().getStringExtra("cashierAlias");
            cashierRealName = getIntent().getStringExtra("cashierRealName");

            // An order number of digits only hides the print button: "123456" hides it while
            // "P123" shows it, and an empty string also counts as digits only and hides it.
            tvPrint.setVisibility(TextUtils.isDigitsOnly(orderNumber) ? View.GONE : View.VISIBLE);

            // Same visibility rule as in onActivityResult, so the row looks the same whether the
            // cashier came from the Intent or from the picker.
            if (!TextUtils.isEmpty(cashierAlias) && !TextUtils.isEmpty(cashierRealName)) {
                llCashier.setVisibility(View.VISIBLE);
                tvCashier.setText(cashierRealName);
            } else {
                llCashier.setVisibility(View.GONE);
            }

            //设置金额
            tvMoney.setText("¥" + PriceUtils.formatPrice(tradeAmount));

            //设置支付方式
            String msg = "";
            // An empty pay type, or one with no case below, leaves msg empty, so tvType is set to
            // blank rather than keeping older text.
            if (!TextUtils.isEmpty(payType)) {
                switch (payType) {
                    case "weixin":
                        msg = "微信收款-收款成功";
                        break;
                    case "alipay":
                        msg = "支付宝收款-收款成功";
                        break;
                    case "jingdong":
                        msg = "京东钱包收款-收款成功";
                        break;
                    case "cash":
                        msg = "现金收款-收款成功";
                        break;
                    case "bycard":
                        msg = "刷卡收款-收款成功";
                        break;
                    case "unionPayQC":
                        msg = "银联二维码收款-收款成功";
                        break;
                    case "storePay":
                        msg = "储值卡收款-收款成功";
                        break;
                }
            }
            // Runs for every pay type, including unknown ones, so the label always reflects this
            // payment.
            tvType.setText(msg);
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_receipt_success_title);

        // ReceiveActivity is checked first, so when both screens are in the stack the screen acts
        // in receive mode; if neither is found, tvOk keeps its layout text.
        if (ActivityUtils.isActivityExistsInStack(ReceiveActivity.class)) {
            tvOk.setText(R.string.str_receipt_continue);
            receiveMode = true;
        } else if (ActivityUtils.isActivityExistsInStack(OpenBillActivity.class)) {
            tvOk.setText(R.string.str_payment_continue);
            receiveMode = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is consumed, which keeps the default finish from
        // running; a back press continues to the next bill like the OK button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                continueToNextBill();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void continueToNextBill() {
        // Opens the screen picked by receiveMode, posts the "open_bill" TaggedValue on EventBus
        // for any subscribers, then finishes this screen so it does not stay under the new one.
        goActivity(receiveMode ? ReceiveActivity.class : OpenBillActivity.class);
        EventBus.getDefault().post(new TaggedValue<>("open_bill"));
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.tv_print, R.id.ll_cashier})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_ok:
                continueToNextBill();
                break;
            case R.id.tv_print:
                // The first tap starts the request and the dialog opens from its callback; later
                // taps open the dialog straight from the cache.
                if (paymentDetail == null) {
                    loadPaymentDetail(orderNumber);
                } else {
                    showPrintDialog();
                }
                break;
            case R.id.ll_cashier:
                // Only accounts whose loaded permissions pass the F_SHOP_ACCOUNT check can change
                // the cashier; for others the tap does nothing. Request code 210 must match the
                // check in onActivityResult.
                if (AccountPermissionUtils.hasPermission(AccountPermissionUtils.loadPermissions(this),
                        "F_SHOP_ACCOUNT", true)) {
                    goActivityForResult(SelectCashierActivity.class, 210,
                            new KeyValue("orderNumber", orderNumber),
                            new KeyValue("cashierAlias", cashierAlias),
                            new KeyValue("cashierRealName", cashierRealName));
                }
                break;
        }
    }

    // 加载支付订单详情
    private void loadPaymentDetail(String payOrderNumber) {
        // Only onSuccess is overridden, so on a failed request the DialogCallback base behaviour
        // applies and paymentDetail stays null.
        OkGo.<ResponseRoot<BillRecordDetailV2Bean>>get("https://api.merchant.example/v2/pay/pay-detail")
                .params("payOrderNumber", payOrderNumber)
                .execute(new DialogCallback<ResponseRoot<BillRecordDetailV2Bean>>(this) {

                    @Override
                    public void onSuccess(Response<ResponseRoot<BillRecordDetailV2Bean>> response) {
                        // With no body or no resultObj, paymentDetail stays null and no dialog is
                        // shown; the next print tap sends the request again.
                        if (response.body() != null && response.body().resultObj != null) {
                            paymentDetail = response.body().resultObj;
                            if (paymentDetail != null) {
                                showPrintDialog();
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintMsgEvent event) {
        // Only events of type 2 have their msg shown as a short toast; every other type is
        // ignored.
        switch (event.type){
            case 2:
                ToastUtils.showShort(event.msg);
                break;
        }
    }

    private void showPrintDialog() {
        String address = PrintUtil.getDefaultBluethoothDeviceAddress(this);
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The setup prompt appears when any check fails: no saved printer address, Bluetooth
        // turned off, or PrintUtil finding no bonded printer. The print confirmation appears only
        // when all three pass.
        if (TextUtils.isEmpty(address) || !mBluetoothAdapter.isEnabled() || !PrintUtil.isBondPrinter(mContext, mBluetoothAdapter)) {
            printDialog = new SimpleAlertDialog.Builder(this).setMessage("是否设置打印机")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            goActivity(PrinterSetActivity.class);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            printDialog = new SimpleAlertDialog.Builder(this).setMessage("是否确认打印该订单")
                    .setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The service gets an explicit Intent with action
                            // "action_print_payment_order", the cached detail as a Serializable
                            // under "data" and type 0.
                            Intent serviceIntent = new Intent(getApplicationContext(), BtService.class);
                            serviceIntent.setAction("action_print_payment_order");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", paymentDetail);
                            serviceIntent.putExtras(bundle);
                            serviceIntent.putExtra("type", 0);
                            startService(serviceIntent);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while this activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so a dialog left open does not outlive the activity's window.
        if (printDialog != null && printDialog.isShowing()) {
            printDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 210 with result code 310 and both cashier extras is accepted; any other
        // result, a cancel included, leaves the current cashier unchanged.
        if (requestCode == 210 && resultCode == 310 && data != null
                && data.hasExtra("cashierAlias") && data.hasExtra("cashierRealName")) {
            cashierAlias = data.getStringExtra("cashierAlias");
            cashierRealName = data.getStringExtra("cashierRealName");
            if (!TextUtils.isEmpty(cashierAlias) && !TextUtils.isEmpty(cashierRealName)) {
                llCashier.setVisibility(View.VISIBLE);
                tvCashier.setText(cashierRealName);
            } else {
                llCashier.setVisibility(View.GONE);
            }
        }
    }

}
