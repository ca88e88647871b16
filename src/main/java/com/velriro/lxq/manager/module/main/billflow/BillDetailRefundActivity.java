/*
 * Shows one refund record from the bill flow. initData reads the order id from the "id" extra,
 * fetches the refund detail with OkGo, and fills the text views and the goods list from the
 * result. Clicks arrive through onViewClicked: back closes the page, the goods row toggles the
 * list, the left button opens BillDetailActivity for the related order and closes this one, and
 * the right button starts printing. The refundDetail field is set only after a successful load,
 * and loading, navigation and printing all share it. Print status comes back as EventBus
 * PrintMsgEvent messages, so the activity registers in onCreate and unregisters in onDestroy.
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
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordRefundDetailBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.RotateUtils;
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
 * 流水-退款详情页
 */
public class BillDetailRefundActivity extends BaseActivity {
  /**
   * BillDetailRefundActivity_ViewBinding fills these fields. mTvRefund holds the left bottom
   * button, which here is labelled and used to open the related bill.
   */
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.iv_show_good)
  ImageView mIvShowGood;
  @BindView(R.id.tv_bottom_left)
  TextView mTvRefund;
  @BindView(R.id.tv_bottom_right)
  TextView mTvPrint;
  @BindView(R.id.tv_money)
  TextView mTvMoney;
  @BindView(R.id.tv_refund_type)
  TextView mTvRefundType;
  @BindView(R.id.tv_refundtime)
  TextView mTvRefundtime;
  @BindView(R.id.tv_refund_person)
  TextView mTvRefundPerson;
  @BindView(R.id.tv_relation_number)
  TextView mTvRelationNumber;
  @BindView(R.id.tv_cashier)
  TextView mTvCashier;
  @BindView(R.id.tv_num)
  TextView mTvNum;

  /**
   * Stays null when the intent has no "id" extra, and is then passed unchanged as the request
   * parameter.
   */
  private String orderId;//订单号
  /**
   * Recomputed from the list's visibility on every toggle, so it cannot drift from what is on
   * screen.
   */
  private boolean goodsExpanded;//商品已展开
  private GoodsAdapter goodsAdapter;

  /**
   * Kept so onDestroy can dismiss a dialog that is still showing. Each print tap replaces it with
   * the newest dialog.
   */
  private SimpleAlertDialog alertDialog;
  /**
   * Null until a load succeeds. It guards the related-bill button and is the payload sent for
   * printing.
   */
  private BillRecordRefundDetailBean refundDetail;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this registration, onEventMainThread would never receive PrintMsgEvent.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed before the activity is destroyed so no dialog window outlives it.
    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public int getContextResourceId() {
    return R.layout.bill_flow_activity_bill_detail_refund;
  }

  @Override
  public void initView() {
    mTvTitle.setText(R.string.str_bill_detail_activity_title);
    mTvRefund.setText(R.string.str_bill_detail_refund_activity_relation_bill);
    mTvPrint.setText(R.string.str_bill_detail_refund_activity_print);
  }

  @Override
  public void initData() {
    // The adapter starts empty and is filled only by showRefundDetail once the request returns.
    goodsAdapter = new GoodsAdapter(R.layout.bill_flow_layout_bill_detail_good_item);
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(OrientationHelper.VERTICAL);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setAdapter(goodsAdapter);
    // The null and hasExtra checks keep orderId null rather than failing when the page is opened
    // without an id.
    if (getIntent() != null && getIntent().hasExtra("id")) {
      orderId = getIntent().getStringExtra("id");
    }
    //加载数据
    loadRefundDetail();
  }

  @OnClick({R.id.iv_back, R.id.ll_good, R.id.tv_bottom_left, R.id.tv_bottom_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back://返回
        finish();
        break;
      case R.id.ll_good://展开/收起商品数据
        // Example: the list is visible, so goodsExpanded becomes true and is then flipped to
        // false; rotateArrow gets true and the list is hidden. The next tap does the reverse.
        goodsExpanded = mRecyclerView.getVisibility() == View.VISIBLE;
        goodsExpanded = !goodsExpanded;
        RotateUtils.rotateArrow(mIvShowGood, !goodsExpanded);
        if (goodsExpanded) {
          mRecyclerView.setVisibility(View.VISIBLE);
        } else {
          mRecyclerView.setVisibility(View.GONE);
        }
        break;
      case R.id.tv_bottom_left: //查看关联订单
        // Before the detail loads there is no order number to open, so the tap is ignored.
        if (refundDetail == null) {
          break;
        }
        // Calling finish after opening the order detail keeps this refund page from staying in the
        // back stack underneath it.
        goActivity(BillDetailActivity.class,
            new KeyValue("id", refundDetail.getOrderNumber()));
        finish();
        break;
      case R.id.tv_bottom_right://打印
        showPrintDialog();
        break;
      default:
        break;
    }
  }

  private void loadRefundDetail() {
    OkGo.<ResponseRoot<BillRecordRefundDetailBean>>get("https://shopapi.example/v2/pay/refund-detail")
        .params("payOrderNumber", orderId)
        .execute(new DialogCallback<ResponseRoot<BillRecordRefundDetailBean>>(this) {
          @Override
          public void onError(Response<ResponseRoot<BillRecordRefundDetailBean>> response) {
            // The base callback handles the error first, then the page closes because there is
            // nothing to show.
            super.onError(response);
            finish();
          }

          @Override
          public void onSuccess(Response<ResponseRoot<BillRecordRefundDetailBean>> response) {
            // An empty body or a missing resultObj returns silently: the page stays blank and
            // refundDetail stays null.
            if (response.body() == null || response.body().resultObj == null) {
              return;
            }
            showRefundDetail(response.body().resultObj);
          }
        });

  }

  /**
   * 显示详情内容
   */
  private void showRefundDetail(BillRecordRefundDetailBean refundDetail) {
    // Stored first so later clicks act on the record shown. The amount gets two decimals (12.5
    // shows as "¥12.50"). Empty fields fall back: refund time and refunder show blank, the cashier
    // shows "--", and the goods count shows "0" when the list is null.
    this.refundDetail = refundDetail;
    mTvMoney.setText("¥" + String.format(
        String.format("%.2f", this.refundDetail.getRefundAmount())));
    //退款方式
    mTvRefundType.setText(refundDetail.getPayTypeStr() + " 原路返回");
    //退款时间
    mTvRefundtime
        .setText(TextUtils.isEmpty(this.refundDetail.getRefundTime()) ? "" :
            DateUtils.getData(DateUtils.mDateFormat_yMd_Hms,
                this.refundDetail.getRefundTime()));

    //关联账单号
    mTvRelationNumber.setText(this.refundDetail.getOrderNumber());
    //退款人
    mTvRefundPerson
        .setText(TextUtils.isEmpty(this.refundDetail.getRefunderDesp()) ? "" :
            this.refundDetail.getRefunderDesp());
    //收银员
    mTvCashier.setText(TextUtils.isEmpty(this.refundDetail.getCashierAccountRealName()) ? "--" :
        this.refundDetail.getCashierAccountRealName());
    //商品数量
    mTvNum.setText(refundDetail.getOrderGoodsInfoVOList() != null ? refundDetail
        .getOrderGoodsInfoVOList().size() + "" : "0");

    // addData appends to the adapter's current items. This runs once per page because
    // loadRefundDetail is called only from initData.
    goodsAdapter.addData(refundDetail.getOrderGoodsInfoVOList());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(PrintMsgEvent event) {
    // Only messages of type 2 become toasts; other types are ignored here.
    if (event.type == 2) {
      ToastUtils.showShort(event.msg);
    }
  }

  /**
   * 打印
   */
  private void showPrintDialog() {
    // The setup prompt appears when no default printer address is stored, Bluetooth is off, or the
    // printer is not bonded. The checks run in that order and stop at the first one that fails.
    if (TextUtils.isEmpty(PrintUtil.getDefaultBluethoothDeviceAddress(BillDetailRefundActivity.this))
        || !BluetoothAdapter.getDefaultAdapter().isEnabled()
        || !PrintUtil.isBondPrinter(mContext, BluetoothAdapter.getDefaultAdapter())) {
      alertDialog = new SimpleAlertDialog.Builder(this).setMessage("是否设置打印机")
          .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
              di.dismiss();
              goActivity(PrinterSetActivity.class);
            }
          }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
              di.dismiss();
            }
          }).show();
      return;
    }

    // Printing starts only after the user confirms here.
    alertDialog = new SimpleAlertDialog.Builder(this)
        .setMessage("是否确认打印该订单")
        .setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();

            // BtService reads the action string, the "data" extra holding refundDetail and the
            // "type" extra of -1. These keys must match what the service expects.
            Intent intent = new Intent(BillDetailRefundActivity.this.getApplicationContext(),
                BtService.class);
            intent.setAction("action_print_payment_order");
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("data", refundDetail);
            intent.putExtras(mBundle);
            intent.putExtra("type", -1);
            BillDetailRefundActivity.this.startService(intent);
          }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
          }
        }).show();
  }
}
