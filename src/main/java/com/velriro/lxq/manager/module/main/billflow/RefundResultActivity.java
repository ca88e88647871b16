/*
 * Shows the outcome of a refund from intent extras and offers to print a receipt when the refund
 * succeeded. initData copies "type", "reason", "money" and "orderNumber" into fields, each keeping
 * its default when the extra is absent, and showResult picks the success or failure layout from
 * the boolean. Print fetches refund details for the order number, then either offers the printer
 * settings screen or starts BtService with those details. Every exit path goes through
 * returnToHome, which closes the bill-flow screens and opens home or login. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy, so print messages reach it only while it
 * lives.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordRefundDetailBean;
import com.velriro.lxq.manager.module.my.login.LoginActivity;
import com.velriro.lxq.manager.util.printer.PrinterSetActivity;
import com.velriro.lxq.manager.util.printer.bt.PrintMsgEvent;
import com.velriro.lxq.manager.util.printer.print.PrintUtil;
import com.velriro.lxq.manager.util.printer.service.BtService;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退款结果
 */

public class RefundResultActivity extends BaseActivity {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_result) ImageView ivResult;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.tv_result) TextView tvResult;
    @BindView(R.id.tv_print) TextView tvPrint;

    /**
     * Defaults to failure, so an intent without "type" shows the failure layout.
     */
    private boolean success = false;//退款结果
    private String money = "";//退款金额
    private String orderNumber = "";//订单编号
    private String reason = "";//失败原因

    private SimpleAlertDialog printDialog;

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_refund_result_activity_title);
    }

    @Override
    public void initData() {
        // showResult is called only when an intent exists; without one, the layout keeps its
        // defaults.
        if (getIntent() != null) {
            if (getIntent().hasExtra("type")) {
                success = getIntent().getBooleanExtra("type", false);
            }
            if (getIntent().hasExtra("reason")) {
                reason = getIntent().getStringExtra("reason");
            }
            if (getIntent().hasExtra("money")) {
                money = getIntent().getStringExtra("money");
            }
            if (getIntent().hasExtra("orderNumber")) {
                orderNumber = getIntent().getStringExtra("orderNumber");
            }

            showResult();
        }
    }

    /**
     * 显示退款结果
     */
    private void showResult() {
        if (success) {
            ivResult.setImageResource(R.drawable.ic_success);
            tvMoney.setText("¥" + money);
            // Success shows something like "¥12.5" at 30sp and reveals the print button. Failure
            // puts a fixed failure string at 14sp, shows the reason line and hides print, so
            // printing can only be reached after a success.
            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            tvResult.setText(R.string.str_bill_fragment_record_refund_succ);
            tvPrint.setVisibility(View.VISIBLE);
        } else {
            ivResult.setImageResource(R.drawable.ic_fail);
            tvMoney.setText(R.string.str_refund_result_activity_fail);
            tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // reason stays "" when the extra was absent, which leaves an empty but visible line.
            tvResult.setText(reason);
            tvResult.setVisibility(View.VISIBLE);
            tvPrint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.bill_flow_activity_refund_result;
    }

    @OnClick({R.id.iv_back, R.id.tv_back_to_list, R.id.tv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and back-to-list share the same exit path.
            case R.id.iv_back:
                returnToHome();
                break;

            case R.id.tv_back_to_list:
                returnToHome();
                break;

            case R.id.tv_print:
                requestRefundDetail();//打印小票
                break;

            default:
                break;
        }
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and returnToHome then still runs its
        // navigation.
        super.onBackPressed();
        returnToHome();
    }

    /**
     * 返回到首页
     */
    private void returnToHome() {
        // The existing home screen is finished along with the refund and bill detail screens
        // before navigating, so they leave the back stack.
        ActivityUtils.finishActivity(HomeActivity.class);
        ActivityUtils.finishActivity(RefundActivity.class);
        ActivityUtils.finishActivity(BillDetailActivity.class);
        ActivityUtils.finishActivity(BillDetailRefundActivity.class);
        // When logged in, home opens with type 2 and an "open_bill" event is posted on the default
        // EventBus; otherwise login opens. The event reaches only the subscribers registered at
        // the time it is posted.
        if (UserSettings.getInstance().isLoginStatus()) {
            goActivity(HomeActivity.class, new KeyValue("type", 2));
            EventBus.getDefault().post(new TaggedValue<>("open_bill"));
        } else {
            goActivity(LoginActivity.class);
        }
        finish();
    }

    /**
     * 获取打印返回消息
     *
     * @param event 返回消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintMsgEvent event) {
        // Only messages of type 2 are shown, as a short toast; other types are ignored here.
        if (event.type == 2) {
            ToastUtils.showShort(event.msg);
        }
    }

    private void requestRefundDetail() {
        // Refund details are looked up with orderNumber sent as "payOrderNumber". A response
        // without a body or resultObj shows nothing.
        final GetRequest<ResponseRoot<BillRecordRefundDetailBean>> request = OkGo.<ResponseRoot<BillRecordRefundDetailBean>>get("https://shopapi.merchant.example/v2/pay/refund-detail");
        request.params("payOrderNumber", orderNumber);//支付订单编号
        request.execute(new DialogCallback<ResponseRoot<BillRecordRefundDetailBean>>(RefundResultActivity.this) {
            @Override
            public void onSuccess(Response<ResponseRoot<BillRecordRefundDetailBean>> response) {
                if (response.body() != null && response.body().resultObj != null) {
                    showPrintDialog(response.body().resultObj);
                }
            }
        });
    }

    private void showPrintDialog(final BillRecordRefundDetailBean bean) {

        String ydadress = PrintUtil.getDefaultBluethoothDeviceAddress(RefundResultActivity.this);

        // Printing is offered only when a default printer address is stored, Bluetooth is on and
        // PrintUtil reports a bonded printer; failing any of these leads to the settings prompt
        // instead. The conditions are checked left to right, so the adapter is not queried when no
        // address is stored.
        if (TextUtils.isEmpty(ydadress) || !BluetoothAdapter.getDefaultAdapter().isEnabled() || !PrintUtil.isBondPrinter(mContext, BluetoothAdapter.getDefaultAdapter())) {
            printDialog = new SimpleAlertDialog.Builder(RefundResultActivity.this)
                    .setMessage("是否设置打印机")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            goActivity(PrinterSetActivity.class);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            printDialog = new SimpleAlertDialog.Builder(RefundResultActivity.this)
                    .setMessage("是否确认打印该订单")
                    .setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // BtService receives the detail bean under "data", the action
                            // "action_print_payment_order" and type -1.
                            Intent poPrintIntent = new Intent(getApplicationContext(), BtService.class);
                            poPrintIntent.setAction("action_print_payment_order");
                            Bundle b = new Bundle();
                            b.putSerializable("data", bean);
                            poPrintIntent.putExtras(b);
                            poPrintIntent.putExtra("type", -1);//打印类型
                            startService(poPrintIntent);

                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);//注册eventbus
    }

    @Override
    protected void onDestroy() {
        // The print dialog is dismissed before super.onDestroy. EventBus is unregistered last, so
        // no PrintMsgEvent is delivered after that point.
        if (printDialog != null && printDialog.isShowing()) {
            printDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除eventbus
    }
}
