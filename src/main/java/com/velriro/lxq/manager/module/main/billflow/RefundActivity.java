/*
 * Shows the trade amount of a bill passed in through the intent and, when the refund button is
 * tapped, posts a refund request for that bill's order number along with the current cashier's
 * account and name. initData reads the serialized BillRecordDetailV2Bean into mBillDetail, and
 * every later step reads that field; without it the amount labels stay unset and requestRefund
 * returns early. For four pay types a confirmation dialog sits between the tap and the request.
 * Any other type, or a missing bill, goes straight to requestRefund. Either outcome of the request
 * opens RefundResultActivity with the amount, the order number and a boolean "type" flag, plus a
 * reason on failure.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.Convert;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordDetailV2Bean;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordRefundDetailBean;
import com.velriro.lxq.manager.module.main.billflow.payment.BillFlowLabels;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 订单退款
 */
public class RefundActivity extends BaseActivity {
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_money) TextView mTvMoney;
    @BindView(R.id.tv_refund_money) TextView mTvRefundMoney;


    /**
     * Set only when the intent carries a "bean" extra of the right type and stays null otherwise,
     * which both the click handler and requestRefund check.
     */
    private BillRecordDetailV2Bean mBillDetail;
    /**
     * Kept so onDestroy can dismiss the dialog if it is still showing.
     */
    private SimpleAlertDialog mConfirmDialog;

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_refund_activity_title);
    }

    @Override
    public void initData() {
        // The instanceof check guards the cast below; a missing or differently typed extra leaves
        // mBillDetail null and the amount views untouched.
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof BillRecordDetailV2Bean) {
            mBillDetail = (BillRecordDetailV2Bean) getIntent().getSerializableExtra("bean");
            showTradeFee();
        }
    }

    private void showTradeFee() {
        // The double is concatenated as is, with no rounding or formatting, so a fee of 10 shows
        // as "10.0" and 12.5 as "12.5".
        double tradeFee = mBillDetail.getTradeFee();
        mTvMoney.setText("¥" + tradeFee);
        mTvRefundMoney.setText("￥" + tradeFee);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.bill_flow_activity_refund;
    }

    @OnClick({R.id.iv_back, R.id.tv_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_refund:
                // True when there is no bill or its pay type is none of weixin, alipay, unionPayQC
                // or prepay. Only those four types get the confirmation dialog first. The null
                // test comes first, so getPayType is never called on a null bill.
                if (mBillDetail == null || !("weixin".equals(mBillDetail.getPayType())
                        || "alipay".equals(mBillDetail.getPayType())
                        || "unionPayQC".equals(mBillDetail.getPayType())
                        || "prepay".equals(mBillDetail.getPayType()))) {//不是以上支付方式 直接退款
                    requestRefund();
                } else {//以上都支付方式弹框确认
                    showRefundConfirm();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示退款確認框
     */
    private void showRefundConfirm() {
        // The label goes into the dialog title, which reads label, then "退款  ¥", then the raw fee,
        // for example "…退款  ¥12.5".
        String payType = BillFlowLabels.payTypeLabel(mBillDetail.getPayType());

        // Confirm dismisses the dialog and then sends the refund. Cancel only dismisses it, so no
        // request is made and the user stays on this screen.
        mConfirmDialog = new SimpleAlertDialog.Builder(RefundActivity.this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestRefund();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle(payType + "退款" + "  ¥" + mBillDetail.getTradeFee())
                .setMessage(R.string.str_refund_activity_confirm_refund_dialog_tip)
                .setMsgColor(R.color.text_explain)
                .setCancelable(true)
                .show();
    }

    /**
     * 发起退款
     */
    private void requestRefund() {
        // The click handler reaches this method directly when mBillDetail is null, so this guard
        // stops a request that has no order number.
        if (mBillDetail == null) {
            return;
        }
        //退款
        String refundUrl = "https://shopapi.merchant.example/v2/refund/refund-trade";
        PostRequest<ResponseRoot<BillRecordRefundDetailBean>> request = OkGo.<ResponseRoot<BillRecordRefundDetailBean>>post(refundUrl);
        // The order number is turned into a string by concatenation. The cashier account and name
        // are read from the UserSettings singleton at the moment of sending.
        request.params("orderNumber", mBillDetail.getOrderNumber() + "")
                .params("cashierAccountId", UserSettings.getInstance().getAccount())
                .params("cashierAccountRealName", UserSettings.getInstance().getCashierName())
                .execute(new DialogCallback<ResponseRoot<BillRecordRefundDetailBean>>(RefundActivity.this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<BillRecordRefundDetailBean>> response) {
                        // Empty strings are the defaults if the bill is null. These values are
                        // passed as extras that RefundResultActivity reads by the same keys.
                        String money = "";
                        String orderNumber = "";
                        if (mBillDetail != null) {
                            money = mBillDetail.getTradeFee() + "";
                            orderNumber = mBillDetail.getOrderNumber() + "";
                        }

                        // "type" true makes RefundResultActivity show the success layout with the
                        // amount and the print button.
                        goActivity(RefundResultActivity.class,
                                new KeyValue("money", money),
                                new KeyValue("orderNumber", orderNumber),
                                new KeyValue("type", true));
                    }

                    @Override
                    public void onError(Response<ResponseRoot<BillRecordRefundDetailBean>> response) {
                        // super.onError runs first so DialogCallback's own error handling still
                        // happens. The block below runs only when the response has a body, so a
                        // failure without a body opens no result screen.
                        super.onError(response);
                        if (response.body() != null) {
                            // resultMsg may itself hold a JSON-encoded ResponseRoot. If it parses
                            // and its inner resultMsg is non-empty, that inner message replaces
                            // the outer one; otherwise the raw outer text is kept. A parse
                            // exception is printed and ignored, which leaves msg as the outer
                            // text.
                            String msg = response.body().resultMsg;
                            if (!TextUtils.isEmpty(response.body().resultMsg)) {
                                try {
                                    ResponseRoot bean = Convert.fromJson(response.body().resultMsg, ResponseRoot.class);
                                    if (!TextUtils.isEmpty(bean.resultMsg)) {
                                        msg = bean.resultMsg;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            String money = "";
                            String orderNumber = "";
                            if (mBillDetail != null) {
                                money = mBillDetail.getTradeFee() + "";
                                orderNumber = mBillDetail.getOrderNumber() + "";
                            }

                            // "type" false selects the failure layout, which shows "reason" in
                            // place of the amount.
                            goActivity(RefundResultActivity.class,
                                    new KeyValue("reason", msg),
                                    new KeyValue("money", money),
                                    new KeyValue("orderNumber", orderNumber),
                                    new KeyValue("type", false));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to an
        // activity being destroyed.
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.dismiss();
        }
        super.onDestroy();
    }
}
