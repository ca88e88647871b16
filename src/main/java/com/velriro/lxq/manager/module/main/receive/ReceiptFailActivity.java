/*
 * Shows the result screen for a failed payment and lets the user return to where the payment
 * started or print the payment record. initView works out the origin screen from the activity
 * stack, then closes that screen and the intermediate payment screens. initData fills the amount,
 * the failure text and the print button's visibility from intent extras. The back key, the back
 * icon and the ok button all go through exitToOrder. The print button loads the payment detail
 * once over HTTP, keeps it in billRecord, and asks for confirmation before sending it to
 * BtService. Between onCreate and onDestroy the screen is registered on EventBus and shows a toast
 * for PrintMsgEvent messages of type 2.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordDetailV2Bean;
import com.velriro.lxq.manager.module.main.openbill.GoodPaymentActivity;
import com.velriro.lxq.manager.module.main.openbill.OpenBillActivity;
import com.velriro.lxq.manager.module.main.openbill.ShoppingCartActivity;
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
 * 功能:    扫码收款失败
 */
public class ReceiptFailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_extra)
    TextView mTvExtra;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_ok)
    TextView mTvToOrder;
    @BindView(R.id.tv_print)
    TextView mTvPrint;

    /**
     * Kept so that onDestroy can dismiss whichever confirmation dialog was shown last.
     */
    private SimpleAlertDialog dialog;
    /**
     * Defaults to false and is set only in initView, so exitToOrder opens OpenBillActivity unless
     * ReceiveActivity was found in the stack.
     */
    private boolean fromReceive;//true:从收款跳转过来。false:从下单跳转过来
    private String orderNumber;
    private String payType;
    /**
     * Stays null until queryPayDetail succeeds; after that it acts as a cache, so later print taps
     * skip the request.
     */
    private BillRecordDetailV2Bean billRecord;
    private final String TAG = "ReceiptFailActivity";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the default finish does not run and
        // navigation goes through exitToOrder instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitToOrder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens ReceiveActivity when fromReceive is true and OpenBillActivity otherwise, passes the
     * "open_bill" TaggedValue to EventBus.getDefault().post, then finishes this screen.
     */
    private void exitToOrder() {
        goActivity(fromReceive ? ReceiveActivity.class : OpenBillActivity.class);
        EventBus.getDefault().post(new TaggedValue<>("open_bill"));
        finish();
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_receipt_fail_title);
        // These checks must run before the ActivityUtils.finishActivity calls below, which are
        // given the same classes. If neither branch matches, the button keeps its layout text and
        // fromReceive stays false, so exiting opens OpenBillActivity.
        if (ActivityUtils.isActivityExistsInStack(ReceiveActivity.class)) {
            mTvToOrder.setText(R.string.str_payment_fail_order);
            fromReceive = true;
        } else if (ActivityUtils.isActivityExistsInStack(OpenBillActivity.class)) {
            mTvToOrder.setText(R.string.str_receipt_fail_order);
            fromReceive = false;
        }

        //删除扫码收款失败以下页面
        ActivityUtils.finishActivity(ReceiveActivity.class);
        ActivityUtils.finishActivity(ScanDiscountActivity.class);
        ActivityUtils.finishActivity(ReceiptCodeActivity.class);
        ActivityUtils.finishActivity(ReceiptScanActivity.class);
        ActivityUtils.finishActivity(StorePayActivity.class);

        //删除下单支付失败以下页面
        ActivityUtils.finishActivity(OpenBillActivity.class);
        ActivityUtils.finishActivity(GoodPaymentActivity.class);
        ActivityUtils.finishActivity(ShoppingCartActivity.class);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.hasExtra("payType")) {
                payType = intent.getStringExtra("payType");
            }
            if (intent.hasExtra("tradeAmount")) {
                // Uses Double's default string form, so 12.5 shows as "¥12.5" and 10 shows as
                // "¥10.0"; the money and extra views get the same text.
                double money = intent.getDoubleExtra("tradeAmount", 0);
                mTvMoney.setText("¥" + money);
                mTvExtra.setText("¥" + money);
            }
            if (intent.hasExtra("state")) {
                // Both branches use a non-empty "result" extra when there is one; only the
                // fallback differs. State 0 falls back to the generic tip, and any other value
                // falls back to the timeout text. Without a "state" extra, mTvType keeps its
                // layout text.
                int state = intent.getIntExtra("state", 0);//0:系统错误，1:超时方式
                if (state == 0) {
                    if (intent.hasExtra("result") && !TextUtils.isEmpty(intent.getStringExtra("result"))) {
                        mTvType.setText(intent.getStringExtra("result"));
                    } else {
                        mTvType.setText(getString(R.string.str_receipt_fail_tip));
                    }
                } else {
                    if (intent.hasExtra("result") && !TextUtils.isEmpty(intent.getStringExtra("result"))) {
                        mTvType.setText(intent.getStringExtra("result"));
                    } else {
                        mTvType.setText(getString(R.string.str_receipt_fail_over_time));
                    }
                }

            }
            if (intent.hasExtra("orderNumber")) {
                orderNumber = intent.getStringExtra("orderNumber");
                // The print button is hidden when the order number is all digits and shown
                // otherwise, so "123456" hides it and "P123" shows it. Without the extra, it keeps
                // its layout visibility.
                mTvPrint.setVisibility(TextUtils.isDigitsOnly(orderNumber) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.tv_print})
    public void onViewClicked(View view) {
        // iv_back falls through to tv_ok, so both leave the screen the same way.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_ok:
                exitToOrder();
                break;
            case R.id.tv_print:
                // On the first tap the confirmation is shown from the request callback rather than
                // here.
                if (billRecord == null) {
                    queryPayDetail(orderNumber);
                } else {
                    showPrintConfirm();
                }
                break;
        }
    }

    //查询支付详情
    private void queryPayDetail(String billCode) {
        // Sends the order number as payOrderNumber. The result is stored and the confirmation
        // shown only when both the body and resultObj are non-null; otherwise nothing appears,
        // billRecord stays null, and the next tap sends the request again.
        OkGo.<ResponseRoot<BillRecordDetailV2Bean>>get("https://shopapi.example/v2/pay/pay-detail")
                .params("payOrderNumber", billCode)
                .execute(new DialogCallback<ResponseRoot<BillRecordDetailV2Bean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<BillRecordDetailV2Bean>> response) {
                        if (response.body() != null && response.body().resultObj != null) {
                            billRecord = response.body().resultObj;
                            if (billRecord != null) {
                                showPrintConfirm();
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintMsgEvent event) {
        // Only type 2 messages produce a toast; all other types are ignored.
        if (event.type == 2) {
            ToastUtils.showShort(event.msg);
        }
    }

    private void showPrintConfirm() {
        // Offers printer setup instead of printing if no default device address is stored, the
        // adapter is disabled, or no bonded printer is found; the checks short-circuit in that
        // order.
        if (TextUtils.isEmpty(PrintUtil.getDefaultBluethoothDeviceAddress(this))
                || !BluetoothAdapter.getDefaultAdapter().isEnabled()
                || !PrintUtil.isBondPrinter(mContext, BluetoothAdapter.getDefaultAdapter())) {
            dialog = new SimpleAlertDialog.Builder(this)
                    .setMessage("是否设置打印机")
                    .setPositiveButton("去设置", (DialogInterface dialog, int which) -> {
                        dialog.dismiss();
                        goActivity(PrinterSetActivity.class);
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
        } else {
            dialog = new SimpleAlertDialog.Builder(this)
                    .setMessage("是否确认打印该订单")
                    .setPositiveButton(R.string.str_sure, (DialogInterface dialog, int which) -> {
                        dialog.dismiss();
                        // Sends billRecord as a Serializable under "data", with the print-payment
                        // action and type 0, for BtService to handle.
                        Intent intent = new Intent(this, BtService.class);
                        intent.setAction("action_print_payment_order");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", billRecord);
                        intent.putExtras(bundle);
                        intent.putExtra("type", 0);
                        startService(intent);
                    })
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy is what lets onEventMainThread receive
        // PrintMsgEvent while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps an open dialog from staying attached to the
        // finished activity's window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContextResourceId() {
        // The bound views, including tv_ok, tv_print and iv_back, are looked up in this layout.
        return R.layout.receive_activity_receipt_fail;
    }
}
