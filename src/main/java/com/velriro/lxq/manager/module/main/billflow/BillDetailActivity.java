/*
 * Shows one payment order, fetched by the order id passed in the intent, with amounts, parties,
 * discounts and its goods list. The detail is fetched again on every resume and stored in
 * billDetail, which both bottom buttons then use. The left button either opens the linked refund,
 * when the order already has a refund number, or starts a refund after a permission check. The
 * right button confirms printing and hands the order to the Bluetooth print service, or offers
 * printer setup when no usable printer is bound. Print messages arrive over EventBus, and only
 * those of type 2 are shown as a toast.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.adapter.GoodsAdapter;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordDetailV2Bean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.RotateUtils;
import com.velriro.lxq.manager.util.printer.PrinterSetActivity;
import com.velriro.lxq.manager.util.printer.bt.PrintMsgEvent;
import com.velriro.lxq.manager.util.printer.print.PrintUtil;
import com.velriro.lxq.manager.util.printer.service.BtService;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//账单 详情页
public class BillDetailActivity extends BaseActivity {
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.inc_bottom)
    LinearLayout llOption;
    @BindView(R.id.tv_bottom_right)
    TextView mTvPrint;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_show_good)
    ImageView mIvShowGood;
    @BindView(R.id.tv_trade_type)
    TextView mTvTradeType;
    @BindView(R.id.tv_trade_time)
    TextView mTvTradeTime;
    @BindView(R.id.tv_trade_number)
    TextView mTvTradeNumber;
    @BindView(R.id.tv_wechat_number)
    TextView mTvWechatNumber;
    @BindView(R.id.tv_pay_person)
    TextView mTvPayPerson;
    @BindView(R.id.tv_cashier)
    TextView mTvCashier;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_total_money)
    LinearLayout mLlTotalMoney;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.ll_discount_type)
    LinearLayout mLlDiscountType;
    @BindView(R.id.tv_discount_type)
    TextView mTvDiscountType;
    @BindView(R.id.ll_dsicount_money)
    LinearLayout mLlDsicountMoney;
    @BindView(R.id.tv_discount_money)
    TextView mTvDiscountMoney;
    @BindView(R.id.tv_bottom_left)
    TextView mTvRefund;

    private GoodsAdapter goodsAdapter;
    private SimpleAlertDialog printDialog;
    /**
     * Loaded once in initData and checked only when a refund is started.
     */
    private List<AccountPermissionBean> accountPermissions;
    private String orderId;
    /**
     * Null until the first successful fetch; print and refund pass this object on.
     */
    private BillRecordDetailV2Bean billDetail;
    private boolean goodsExpanded;
    /**
     * Set by bindBillDetail; while it is false, the left button starts a new refund.
     */
    private boolean refundLinked; // 是否显示关联退款按钮：若订单有退款情况下，显示（查看关联退款单）

    @Override
    public int getContextResourceId() {
        return R.layout.bill_flow_activity_bill_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_bill_detail_activity_title);
        mTvRefund.setText(R.string.str_bill_detail_activity_refund);
        mTvPrint.setText(R.string.str_bill_detail_activity_print);
    }

    @Override
    public void initData() {
        accountPermissions = AccountPermissionUtils.loadPermissions(this);
        goodsAdapter = new GoodsAdapter(R.layout.bill_flow_layout_bill_detail_good_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(goodsAdapter);
        if (getIntent() != null && getIntent().hasExtra("id")) {
            orderId = getIntent().getStringExtra("id");
        }

        // With no order id the screen shows a toast and stays empty, because onResume also skips
        // the fetch.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showShort(R.string.empty_no_data);
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched on every resume, not only once, so it is reloaded after returning
        // from any screen opened from here. Nothing is fetched without an order id.
        if (!TextUtils.isEmpty(orderId)) {
            loadBillDetail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so print events are received for the
        // whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // An open print dialog is dismissed before the activity goes away so that its window is
        // not left attached.
        if (printDialog != null && printDialog.isShowing()) {
            printDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.ll_good, R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_good:
                // The state is read from the list's real visibility before flipping it. A visible
                // list gives true, which flips to false, so the list hides and the arrow is
                // rotated with true.
                goodsExpanded = mRecyclerView.getVisibility() == View.VISIBLE;
                goodsExpanded = !goodsExpanded;
                RotateUtils.rotateArrow(mIvShowGood, !goodsExpanded);
                if (goodsExpanded) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_bottom_left:
                if (refundLinked) {
                    // 查看关联退款单
                    openRefundDetail();
                } else {
                    // 发起退款
                    if (!AccountPermissionUtils.hasPermission(accountPermissions, "B_BILL_REFUND", true)) {
                        return;
                    }
                    openRefund();
                }
                break;
            case R.id.tv_bottom_right:
                showPrintDialog();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintMsgEvent data) {
        // Print messages of any type other than 2 are ignored here.
        if (data.type == 2) {
            ToastUtils.showShort(data.msg);
        }
    }

    private void showPrintDialog() {
        // Printing is offered only when a default printer address is saved, the Bluetooth adapter
        // is on and the printer is bonded; otherwise the user is sent to printer setup.
        if (!TextUtils.isEmpty(PrintUtil.getDefaultBluethoothDeviceAddress(BillDetailActivity.this)) && BluetoothAdapter.getDefaultAdapter().isEnabled() && PrintUtil.isBondPrinter(mContext, BluetoothAdapter.getDefaultAdapter())) {
            printDialog = new SimpleAlertDialog.Builder(BillDetailActivity.this)
                    .setMessage("是否确认打印该订单")
                    .setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The print job goes to BtService with the payment-order action, the
                            // bound detail under "data" and a type of 0.
                            Intent intent = new Intent(getApplicationContext(), BtService.class);
                            intent.setAction("action_print_payment_order");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", billDetail);
                            intent.putExtras(bundle);
                            intent.putExtra("type", 0);
                            startService(intent);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            printDialog = new SimpleAlertDialog.Builder(this)
                    .setMessage("是否设置打印机")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // After setup, returning here triggers onResume, which fetches the
                            // detail again.
                            goActivity(PrinterSetActivity.class);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    private void openRefund() {
        // This screen stays open, so returning from a refund reloads the detail, and a new refund
        // number switches the left button to the linked-refund mode.
        goActivity(RefundActivity.class, new KeyValue("bean", billDetail));
    }

    private void openRefundDetail() {
        // The refund detail is opened by the order number, and this screen closes so that back
        // does not return to it.
        goActivity(BillDetailRefundActivity.class, new KeyValue("id", billDetail.getOrderNumber()));
        finish();
    }

    private void loadBillDetail() {
        GetRequest getRequest = OkGo.get("https://api.example/v2/pay/pay-detail")
                .params("payOrderNumber", orderId);
        getRequest.execute(new DialogCallback<ResponseRoot<BillRecordDetailV2Bean>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<BillRecordDetailV2Bean>> response) {
                // A reply with no body or no result object leaves the screen as it was.
                if (response.body() != null && response.body().resultObj != null) {
                    bindBillDetail(response.body().resultObj);
                }
            }

            @Override
            public void
            onError(Response<ResponseRoot<BillRecordDetailV2Bean>> response) {
                super.onError(response);
                // Any failed fetch closes the screen, including a reload on resume.
                finish();
            }
        });
    }

    private void bindBillDetail(BillRecordDetailV2Bean bean) {
        billDetail = bean;
        // The fee is formatted to two decimals before it fills the currency string, for example
        // 12.5 becomes 12.50.
        mTvMoney.setText(getString(R.string.symbol_of_rmb, String.format("%.2f", bean.getTradeFee())));
        mTvPayType.setText(TextUtils.isEmpty(bean.getPayTypeStr()) ? "" : bean.getPayTypeStr());
        mTvTradeType.setText(TextUtils.isEmpty(bean.getTradeTypeStr()) ? "" : bean.getTradeTypeStr());
        mTvTradeTime.setText(TextUtils.isEmpty(bean.getPayTime()) ? "" : DateUtils.getData(DateUtils.mDateFormat_yMd_Hms, bean.getPayTime()));
        mTvTradeNumber.setText(bean.getOrderNumber());
        mTvPayPerson.setText(TextUtils.isEmpty(bean.getPayerDesp()) ? "" : bean.getPayerDesp());
        // An empty cashier name or remark shows as "--", while the other empty text fields are
        // left blank.
        mTvCashier.setText(TextUtils.isEmpty(bean.getCashierAccountRealName()) ? "--" : bean.getCashierAccountRealName());
        mTvRemark.setText(TextUtils.isEmpty(bean.getRemark()) ? "--" : bean.getRemark());
        // The goods count comes from the list size, so the goods list must be present in every
        // reply.
        mTvNum.setText("" + bean.getOrderGoodsInfoVOList().size());
        // 应付总额
        if (!TextUtils.isEmpty(bean.getShouldFee())) {
            mTvTotalMoney.setText(getString(R.string.symbol_of_rmb, bean.getShouldFee()));
        } else {
            mLlTotalMoney.setVisibility(View.GONE);
        }
        // 折扣类型
        if (!TextUtils.isEmpty(bean.getDiscountTypeDesp())) {
            mTvDiscountType.setText(bean.getDiscountTypeDesp());
        } else {
            mLlDiscountType.setVisibility(View.GONE);
        }
        // 折扣金额
        if (!TextUtils.isEmpty(bean.getDiscountPrice()) && Double.valueOf(bean.getDiscountPrice()) != 0) {
            mTvDiscountMoney.setText("-" + getString(R.string.symbol_of_rmb, bean.getDiscountPrice()));
        } else {
            mLlDsicountMoney.setVisibility(View.GONE);
        }

        // With no trade number, the view keeps the text it already had.
        if (!TextUtils.isEmpty(bean.getTradeNo())) {
            mTvWechatNumber.setText(bean.getTradeNo());
        }

        // A refund number means a refund already exists, so the left button is relabelled to open
        // it instead of starting another refund.
        if (!TextUtils.isEmpty(bean.getRefundNo())) {
            mTvRefund.setVisibility(View.VISIBLE);
            mTvRefund.setText(R.string.str_bill_detail_refund_activity_relation_refund_bill);
            refundLinked = true;
        } else {
            if (bean.getEnableRefund()) {
                mTvRefund.setVisibility(View.VISIBLE);
            } else {
                // 不可退款的账单不能发起退款
                mTvRefund.setVisibility(View.GONE);
                // When refund is not allowed, the print button gets full width with no left margin
                // so that it alone fills the bottom bar.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 0;
                mTvPrint.setLayoutParams(params);
                refundLinked = false;
            }
        }
        // The goods list is replaced with the new reply on every fetch, not appended to.
        goodsAdapter.setNewData(bean.getOrderGoodsInfoVOList());
    }
}
