/*
 * Shows the full detail of one verified pickup or delivery order. initData reads a
 * CheckoutOrderBean from the "bean" intent extra and requests the goods-order info by its order
 * number. On success, fillOrderDetail fills the order section from the fetched TakeOutOrderBean.
 * The verification rows (type, operator, time) come from the intent's orderBean instead. Because
 * the request is only sent after orderBean is assigned, fillOrderDetail can read orderBean without
 * a null check.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.codeverification.adapter.GoodsDetailAdater;
import com.velriro.lxq.manager.module.main.codeverification.bean.CheckoutOrderBean;
import com.velriro.lxq.manager.module.main.goodorder.bean.TakeOutOrderBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.RegexUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SelfLiftDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_self_lift_date)
    TextView mTvSelfLiftDate;
    @BindView(R.id.tv_self_lift_mode)
    TextView mTvSelfLiftMode;
    @BindView(R.id.tv_self_lift_cash)
    TextView mTvSelfLiftCash;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_self_lift_name)
    TextView mTvSelfLiftName;
    @BindView(R.id.tv_self_lift_delivery_type_tip)
    TextView mTvSelfLiftDeliveryTypeTip;
    @BindView(R.id.tv_self_lift_delivery_type)
    TextView mTvSelfLiftDeliveryType;
    @BindView(R.id.tv_self_lift_times)
    TextView mTvSelfLiftTimes;
    @BindView(R.id.tv_self_lift_address)
    TextView mTvSelfLiftAddress;
    @BindView(R.id.tv_self_lift_goods_num)
    TextView mTvSelfLiftGoodsNum;
    @BindView(R.id.ll_self_lift_remark_tip)
    LinearLayout mLlSelfLiftRemarkTip;
    @BindView(R.id.tv_self_lift_remark)
    TextView mTvSelfLiftRemark;
    @BindView(R.id.lv_self_lift)
    RecyclerView mLvSelfLift;
    @BindView(R.id.tv_self_lift_send_fee)
    TextView mTvSelfLiftSendFee;
    @BindView(R.id.ll_self_lift_send_fee)
    LinearLayout mLlSelfLiftSendFee;
    @BindView(R.id.tv_self_lift_discount)
    TextView mTvSelfLiftDiscount;
    @BindView(R.id.ll_self_lift_discount)
    LinearLayout mLlSelfLiftDiscount;
    @BindView(R.id.tv_self_lift_total)
    TextView mTvSelfLiftTotal;
    @BindView(R.id.tv_self_lift_pay)
    TextView mTvSelfLiftPay;
    @BindView(R.id.tv_verification_type)
    TextView tvVerificationType;
    @BindView(R.id.tv_verification_person)
    TextView tvVerificationPerson;
    @BindView(R.id.tv_verification_time)
    TextView tvVerificationTime;
    /**
     * Order passed in by the caller. It is assigned in initData before any request and read again
     * in fillOrderDetail for the verification rows.
     */
    private CheckoutOrderBean orderBean;

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_verification_gift_detail_activity_title);
    }

    @Override
    public void initData() {
        // The instanceof test guards the cast. If the extra is missing or of another type, no
        // request is made and every view keeps its layout default.
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof CheckoutOrderBean) {
            orderBean = (CheckoutOrderBean) getIntent().getSerializableExtra("bean");
            // An empty or null order number skips the network call, so only the title is shown.
            if (orderBean != null && !TextUtils.isEmpty(orderBean.getOrderNumber())) {
                loadOrderInfo(orderBean.getOrderNumber());
            }
        }
    }

    /**
     * 核销订单查询
     */
    private void loadOrderInfo(String goodsOrderNo) {
        // GET request with the order number as the goodsOrderNo query parameter. The callback is
        // built with this activity as its context.
        GetRequest request = OkGo.<ResponseRoot<TakeOutOrderBean>>get("https://shopapi.example/v1/order/goods/goods-order-info")
                .params("goodsOrderNo", goodsOrderNo);
        request.execute(new DialogCallback<ResponseRoot<TakeOutOrderBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<TakeOutOrderBean>> response) {
                // Only a body with a non-null resultObj fills the views. Any other reply leaves
                // the screen as it was.
                if (response.body() != null && response.body().resultObj != null) {
                    fillOrderDetail(response.body().resultObj);
                }
            }
        });
    }

    /**
     * Copies the fetched order into the views in fixed sections: time, send mode, payment, buyer,
     * goods, remark, fees, totals, then verification. A null bean changes nothing.
     */
    private void fillOrderDetail(TakeOutOrderBean bean) {
        if (bean == null) return;

        //下单时间
        mTvSelfLiftDate.setText(DateUtils.getData(
                new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()), bean.getAddTime()));

        //配送类型  自提或外送
        if (!TextUtils.isEmpty(bean.getSendMode())) {
            // "merSend" shows the red delivery style with the address, and "selfGet" shows the
            // blue pickup style with the store name. An empty or unknown send mode leaves the
            // mode, time tip, time and address views untouched. An empty send time shows the "as
            // soon as possible" text for either mode.
            if ("merSend".equals(bean.getSendMode())) {
                mTvSelfLiftMode.setText("外送");
                //顾客默认选择尽快送达
                mTvSelfLiftDeliveryType.setText(TextUtils.isEmpty(bean.getSendTime()) ? "尽快送达" : DateUtils.getData(DateUtils.mDateFormat_yMd_Hm, bean.getSendTime()));
                mTvSelfLiftDeliveryTypeTip.setText("预计送达时间: ");
                mTvSelfLiftMode.setBackgroundResource(R.drawable.red_corners_rim_red);
                mTvSelfLiftMode.setTextColor(ContextCompat.getColor(SelfLiftDetailActivity.this, R.color.theme));
                mTvSelfLiftAddress.setText(TextUtils.isEmpty(bean.getAddress()) ? "" : bean.getAddress());
            } else if ("selfGet".equals(bean.getSendMode())) {
                mTvSelfLiftMode.setText("自提");
                //顾客默认不填写选择尽快到店自提
                mTvSelfLiftDeliveryType.setText(TextUtils.isEmpty(bean.getSendTime()) ? "尽快到店自提" : DateUtils.getData(DateUtils.mDateFormat_yMd_Hm, bean.getSendTime()));
                mTvSelfLiftDeliveryTypeTip.setText("预计到店时间: ");
                mTvSelfLiftMode.setBackgroundResource(R.drawable.blue_corners_rim_blue);
                mTvSelfLiftMode.setTextColor(ContextCompat.getColor(SelfLiftDetailActivity.this, R.color.blue));
                mTvSelfLiftAddress.setText("自提门店：" + bean.getSiteName());
            }
        }

        // The cash-on-delivery tag shows only for "payOnDelivery". A null pay type hides it,
        // because equals on the constant is false for null.
        if ("payOnDelivery".equals(bean.getPayType())) {
            //货到付款
            mTvSelfLiftCash.setVisibility(View.VISIBLE);
        } else {
            //在线支付
            mTvSelfLiftCash.setVisibility(View.GONE);
        }

        //订单编号
        mTvOrderNum.setText("订单号:" + bean.getGoodsOrderNo());

        //买家姓名
        mTvSelfLiftName.setText(TextUtils.isEmpty(bean.getRealName()) ? "未知用户" : bean.getRealName());

        // An empty order count falls back to "1". For example, orderNum "3" gives "第3次下单".
        mTvSelfLiftTimes.setText("第" + (TextUtils.isEmpty(bean.getOrderNum()) ? "1" : bean.getOrderNum()) + "次下单");

        List<TakeOutOrderBean.IncomeGoodsVOListBean> goodvOs = bean.getIncomeGoodsVOList();
        // A null goods list counts as 0, which shows "商品(0)" and hides the list.
        int goodsNum = goodvOs == null ? 0 : goodvOs.size();

        //商品列表
        mTvSelfLiftGoodsNum.setText("商品(" + goodsNum + ")");
        mLvSelfLift.setVisibility(goodsNum == 0 ? View.GONE : View.VISIBLE);
        // The layout manager and adapter are created anew on each call, so a second fill replaces
        // the previous list.
        mLvSelfLift.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsDetailAdater goodsDetailAdater = new GoodsDetailAdater(goodvOs);
        mLvSelfLift.setAdapter(goodsDetailAdater);

        //订单备注
        mLlSelfLiftRemarkTip.setVisibility(TextUtils.isEmpty(bean.getOrderRemark()) ? View.GONE : View.VISIBLE);
        mTvSelfLiftRemark.setText(TextUtils.isEmpty(bean.getOrderRemark()) ? "" : bean.getOrderRemark());

        //配送费用
        mTvSelfLiftSendFee.setText("￥" + bean.getSendFee());
        // The fee row is hidden when the fee is null or parses to zero. The null test comes first,
        // so parseDouble never sees null. For example, "0.00" hides the row and "5" shows "￥5".
        mLlSelfLiftSendFee.setVisibility(bean.getSendFee() == null || Double.parseDouble(bean.getSendFee()) == 0.00 ? View.GONE : View.VISIBLE);

        //订单优惠
        if (bean.getOriginalPrice() != null && Double.parseDouble(bean.getOriginalPrice()) > 0
                && bean.getPayPrice() != null && Double.parseDouble(bean.getPayPrice()) > 0) {
            // The discount is the original price minus the paid price. It is shown only when both
            // prices are positive and the difference is above zero. For example, original "30" and
            // paid "25.5" give 4.5, which is formatted with 2 as the digit argument; equal prices
            // hide the row.
            Double syouhui = Double.parseDouble(bean.getOriginalPrice()) - Double.parseDouble(bean.getPayPrice());
            if (syouhui > 0) {
                mTvSelfLiftDiscount.setText("-￥" + RegexUtils.toFormatNum(syouhui, 2));
                mLlSelfLiftDiscount.setVisibility(View.VISIBLE);
            } else {
                mLlSelfLiftDiscount.setVisibility(View.GONE);
            }
        } else {
            mLlSelfLiftDiscount.setVisibility(View.GONE);
        }

        mTvSelfLiftTotal.setText("总计￥" + bean.getOriginalPrice());
        mTvSelfLiftPay.setText("￥" + bean.getPayPrice());

        // The verification time is taken from the intent's order, not from the fetched order.
        tvVerificationTime.setText(orderBean.getAddTime());
        if (!TextUtils.isEmpty(orderBean.getCheckMode())) {
            String verificationType = "";
            // Maps check-mode codes to display labels. An unknown code sets an empty label, while
            // an empty check mode leaves the view untouched.
            switch (orderBean.getCheckMode()) {
                case "scanCheck"://	扫码核销
                    verificationType = "扫码核销";
                    break;
                case "memCheck"://用户确定
                    verificationType = "用户确定";
                    break;
                case "merCheck"://商家确定
                    verificationType = "商家确定";
                    break;
                case "takeout"://自动核销
                    verificationType = "自动核销";
                    break;
            }
            tvVerificationType.setText(verificationType);
        }
        // An empty operator shows blank text.
        tvVerificationPerson.setText(TextUtils.isEmpty(orderBean.getOperator()) ? "" : orderBean.getOperator());
    }

    @Override
    public int getContextResourceId() {
        // Layout resource this screen inflates; it must contain every id bound above.
        return R.layout.code_verification_activity_self_lift_detail;
    }


    /**
     * The back icon closes this screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
