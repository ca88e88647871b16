/*
 * Binds one take-out order card in a list: convert hands each TakeOutOrderBean to bindOrder, which
 * looks up the row's views, fills texts and visibilities from the bean, and wires the taps.
 * Cancel, arrived, print and navigate taps are forwarded to an OrderActionListener set through
 * setListener. Dialing and the goods preview are started straight from the adapter's context. The
 * state string given at construction decides whether the cancel and arrived actions can appear.
 * Shop coordinates from ShopSettings feed the distance suffix shown after a delivery address, and
 * each bind builds a fresh nested GoodAdapter for the goods list.
 */
package com.velriro.lxq.manager.module.main.goodorder.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.main.goodorder.bean.TakeOutOrderBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.RotateUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

public class ContinueAdapter extends BaseQuickAdapter<TakeOutOrderBean, BaseViewHolder> {

    /**
     * Receiver for the cancel, arrived, print and navigate taps; while it is null those taps do
     * nothing.
     */
    private OrderActionListener listener;
    /**
     * List-wide order state shared by every row; only "accepted" shows the cancel and arrived
     * actions. bindOrder calls equals on it, so it must not be null.
     */
    private String state;

    @Override
    protected void convert(BaseViewHolder holder, TakeOutOrderBean item) {
        bindOrder(holder, item);
    }

    public ContinueAdapter(String state) {
        // Every row inflates this single layout, so each view id looked up in bindOrder has to
        // exist in it.
        super(R.layout.good_order_layout_order_detail_continue);
        this.state = state;
    }

    @SuppressWarnings("deprecation")
    protected void bindOrder(BaseViewHolder holder, final TakeOutOrderBean order) {
        final TextView tvNumDate, mode, cashOnDelivery, tvOrder, status, deliveryType, deliveryTypeTip, name, times, address, goodsNum;
        final LinearLayout llArrived, llPrint, llCancel, llGoodsDetail, llFlex, llSendFee, llDiscount;
        final ImageView call, location, down;
        tvNumDate = holder.getView(R.id.tv_date);
        mode = holder.getView(R.id.tv_mode);
        cashOnDelivery = holder.getView(R.id.tv_cash_delivery);
        tvOrder = holder.getView(R.id.tv_order_num);
        status = holder.getView(R.id.tv_status);
        deliveryType = holder.getView(R.id.tv_delivery_type);
        deliveryTypeTip = holder.getView(R.id.tv_delivery_type_tip);

        name = holder.getView(R.id.tv_name);
        times = holder.getView(R.id.tv_times);
        address = holder.getView(R.id.tv_address);
        call = holder.getView(R.id.iv_call);
        location = holder.getView(R.id.iv_location);
        goodsNum = holder.getView(R.id.tv_goods_num);

        final RecyclerView listView = holder.getView(R.id.listView);

        final TextView tvOrderFlex = holder.getView(R.id.tv_order_flex);
        final ImageView ivDown = holder.getView(R.id.iv_down);
        final TextView tvRemark = holder.getView(R.id.tv_remark);
        final View vGoodLine = holder.getView(R.id.v_good_line);
        final LinearLayout llRemark = holder.getView(R.id.ll_remark);


        final TextView tvSendFee = holder.getView(R.id.tv_send_fee);
        final TextView tvDiscount = holder.getView(R.id.tv_discount);
        final TextView tvTotal = holder.getView(R.id.tv_total);
        final TextView tvPay = holder.getView(R.id.tv_pay);
        // 一级容器
        llGoodsDetail = holder.getView(R.id.ll_goods_detail);
        llSendFee = holder.getView(R.id.ll_send_fee);
        llDiscount = holder.getView(R.id.ll_discount);

        // 操作部分
        llCancel = holder.getView(R.id.ll_cancel);
        llArrived = holder.getView(R.id.ll_arrived);
        TextView tvArrived = holder.getView(R.id.tv_arrived);
        llPrint = holder.getView(R.id.ll_print);

        TextView tvDiscountTotal = holder.getView(R.id.tv_discount_total);


        llFlex = holder.getView(R.id.ll_flex);
        // The unfold flag lives on the order bean. Only a tap here changes the flag; binding
        // restores the arrow, the details container and the label from it.
        RotateUtils.rotateArrow(ivDown, order.isUnfold());
        llGoodsDetail.setVisibility(order.isUnfold() ? View.VISIBLE : View.GONE);
        tvOrderFlex.setText(order.isUnfold() ? "收起" : "展开");
        llFlex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order.setUnfold(!order.isUnfold());
                RotateUtils.rotateArrow(ivDown,order.isUnfold());
                if (order.isUnfold()) {
                    llGoodsDetail.setVisibility(View.VISIBLE);
                    tvOrderFlex.setText("收起");
                } else {
                    llGoodsDetail.setVisibility(View.GONE);
                    tvOrderFlex.setText("展开");
                }
            }
        });

        // The constant comes first, so a null pay type just hides the cash-on-delivery badge.
        if ("payOnDelivery".equals(order.getPayTypeStr())) {
            cashOnDelivery.setVisibility(View.VISIBLE);
        } else {
            cashOnDelivery.setVisibility(View.GONE);
        }
        // Outside the "accepted" list both actions are hidden. Inside it, arrived always shows and
        // cancel is shown first and then possibly hidden below.
        if (state.equals("accepted")) {
            llCancel.setVisibility(View.VISIBLE);
            llArrived.setVisibility(View.VISIBLE);

            // Cancel survives only while getOffectDay between the parsed add time and the current
            // time is zero; abs makes the direction of the offset irrelevant.
            if (Math.abs(DateUtils.getOffectDay(DateUtils.stringToLong(DateUtils.mDateFormat_yMd_Hms, order.getAddTime()), System.currentTimeMillis())) > 0) {
                llCancel.setVisibility(View.GONE);
            }


        } else {
            llCancel.setVisibility(View.GONE);
            llArrived.setVisibility(View.GONE);
        }

        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coordinates and address are passed on as raw strings, possibly empty; the
                // listener decides what to do with them.
                String latitude = order.getLatitude();
                String longitude = order.getLongitude();
                String siteAddr = order.getAddress();

                if (listener != null) {
                    listener.navigateToAddress(latitude, longitude, siteAddr);
                }

            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than
                // placing the call, and it needs no listener.
                String url = "tel:" + order.getPhone();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(intent);
            }
        });

        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelOrder(order);
                }
            }
        });
        llArrived.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confirmArrived(order);
                }
            }
        });
        llPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.printOrder(order);
                }
            }
        });

        String day = DateUtils.getData(DateUtils.mDateFormat_yMd_Hms, order.getAddTime());
        // Keeps the text after the first dash and before the last colon, so a year-month-day
        // hour:minute:second value shows as month-day hour:minute.
        tvNumDate.setText(day.substring(day.indexOf("-") + 1, day.lastIndexOf(":")));
        // Only "merSend" takes the delivery branch; any other send mode, including null, is shown
        // as store pickup.
        if ("merSend".equals(order.getSendMode())) {
            deliveryTypeTip.setText("期望送达时间：");
            mode.setText("外送");
            mode.setBackgroundResource(R.drawable.red_corners_rim_red);
            mode.setTextColor(mContext.getResources().getColor(R.color.theme));
            // An empty send time shows the as-soon-as-possible text instead of a time.
            deliveryType.setText(TextUtils.isEmpty(order.getSendTime()) ? "尽快送达" : order.getSendTime());
            location.setVisibility(View.VISIBLE);
            tvArrived.setText("已送达");
            tvArrived.setEnabled(true);
            name.setText(TextUtils.isEmpty(order.getMemName()) ? "未知用户" : order.getMemName());
            String distance = "";
            // The distance suffix is computed only when both order coordinates are present. An
            // empty or null result from calculateDistance leaves it empty, while "1.53" becomes
            // "[1.53km]".
            if (!TextUtils.isEmpty(order.getLatitude()) && !TextUtils.isEmpty(order.getLongitude())) {
                String disit = calculateDistance(order.getLatitude(), order.getLongitude());
                if (!TextUtils.isEmpty(disit)) {
                    distance = "[" + disit + "km]";
                }
            }
            address.setVisibility(View.VISIBLE);
            // The ternary covers the whole concatenation: an empty address shows the
            // unknown-address text with no distance, and otherwise the address is followed by the
            // suffix.
            address.setText(TextUtils.isEmpty(order.getAddress()) ? "未知地址" : order.getAddress() + distance);

        } else {
            deliveryTypeTip.setText("期望到店时间：");
            mode.setText("自提");
            deliveryType.setText(TextUtils.isEmpty(order.getSendTime()) ? "尽快到店" : order.getSendTime());
            mode.setBackgroundResource(R.drawable.blue_corners_rim_blue);
            mode.setTextColor(mContext.getResources().getColor(R.color.blue));
            location.setVisibility(View.GONE);

            tvArrived.setText("已提货");
            // For pickup the label is disabled, but the llArrived click listener set above stays
            // attached.
            tvArrived.setEnabled(false);
            name.setText(TextUtils.isEmpty(order.getRealName()) ? "未知用户" : order.getRealName());
            // The pickup address line shows only the pickup site name, and the line is hidden when
            // there is none.
            address.setVisibility(TextUtils.isEmpty(order.getSiteName()) ? View.GONE : View.VISIBLE);
            address.setText(TextUtils.isEmpty(order.getSiteName()) ? "" : "自提门店：" + order.getSiteName());
        }


        tvOrder.setText("订单号:" + order.getGoodsOrderNo());
        // Maps the order state to a label. "success" means waiting to accept, "accepted" means
        // accepted and "closed" means done; an empty or unrecognised state keeps the unknown text.
        String st = "未知状态";
        if (!TextUtils.isEmpty(order.getOrderState())) {
            if (order.getOrderState().equals("success")) {
                st = "等待接单";
            }
            if (order.getOrderState().equals("accepted")) {
                st = "已接单";
            }
            if (order.getOrderState().equals("closed")) {
                st = "已完成";
            }
            if (order.getOrderState().equals("refunded")) {
                // For refunds, only a "customer" cancel party shows the user-cancelled text;
                // "merchant", null or any other party shows merchant rejected/cancelled.
                if ("merchant".equals(order.getCancelParty())) {
                    st = "商家拒单/取消";
                } else if ("customer".equals(order.getCancelParty())) {
                    st = "用户取消";
                } else {
                    st = "商家拒单/取消";
                }
            }
        }
        status.setText(st);
        // Shows which order this is for the customer, defaulting to 1 when empty; "3" gives the
        // text for third order.
        times.setText("第" + (TextUtils.isEmpty(order.getOrderNum()) ? "1" : order.getOrderNum()) + "次下单");
        String distance = "";
        if (!TextUtils.isEmpty(order.getLatitude()) && !TextUtils.isEmpty(order.getLongitude())) {
            String disit = calculateDistance(order.getLatitude(), order.getLongitude());
            if (!TextUtils.isEmpty(disit)) {
                distance = "[" + disit + "km]";
            }
        }
        // A null goods list counts as 0. With no goods, the divider, fold label and arrow are
        // hidden.
        goodsNum.setText("商品(" + (order.getIncomeGoodsVOList() == null ? 0 : order.getIncomeGoodsVOList().size()) + ")");
        vGoodLine.setVisibility(order.getIncomeGoodsVOList() == null || order.getIncomeGoodsVOList().size() == 0 ? View.GONE : View.VISIBLE);
        tvOrderFlex.setVisibility(order.getIncomeGoodsVOList() == null || order.getIncomeGoodsVOList().size() == 0 ? View.GONE : View.VISIBLE);
        ivDown.setVisibility(order.getIncomeGoodsVOList() == null || order.getIncomeGoodsVOList().size() == 0 ? View.GONE : View.VISIBLE);

        llRemark.setVisibility(TextUtils.isEmpty(order.getOrderRemark()) ? View.GONE : View.VISIBLE);
        tvRemark.setText(TextUtils.isEmpty(order.getOrderRemark()) ? "" : order.getOrderRemark());


        // The nested goods list gets a new adapter only when there are goods. Otherwise the
        // RecyclerView's adapter is cleared.
        if (order.getIncomeGoodsVOList() != null && order.getIncomeGoodsVOList().size() != 0) {
            // A new adapter and layout manager are created on every bind. The item click reads the
            // goods number at the tapped position from this order's list and opens it in the web
            // view under the "params-url" extra.
            GoodAdapter adapter = new GoodAdapter(R.layout.good_order_layout_order_goods_detail_item, order.getIncomeGoodsVOList());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            listView.setLayoutManager(manager);
            listView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("params-url",
                            StringBuilderUtils.getGoodsPreviewUrl(order.getIncomeGoodsVOList().get(position).getGoodsNumber()));
                    mContext.startActivity(intent);
                }
            });

        } else {
            listView.setAdapter(null);
        }

        // The send fee is parsed from its string, and its row shows only when the fee is positive;
        // 5 gives "￥5.00".
        Double freightCharge = Double.valueOf(order.getSendFee());
        if (freightCharge > 0) {
            tvSendFee.setText("￥" + String.format("%.2f", freightCharge));
            llSendFee.setVisibility(View.VISIBLE);
        } else {
            llSendFee.setVisibility(View.GONE);
        }

        Double discountPrice = new Double(0);

        // Picks one discount source by priority. A coupon order number uses the coupon's par
        // price. Otherwise a member card number or a discount type uses discountPay, and with none
        // of these the discount stays 0.
        if (!TextUtils.isEmpty(order.getTicketOrderNo())) {
            discountPrice = Double.valueOf(order.getTicketParPrice());
        } else if (!TextUtils.isEmpty(order.getMemCardNo())) {
            discountPrice = Double.valueOf(order.getDiscountPay());
        } else if (!TextUtils.isEmpty(order.getDiscountType())) {
            discountPrice = Double.valueOf(order.getDiscountPay());
        }
        // A positive discount fills both the detail row and the summary line; 3.5 gives "-￥3.50"
        // and "优惠￥3.50". Zero or a negative value hides both.
        if (discountPrice > 0) {
            tvDiscount.setText("-￥" + String.format("%.2f", discountPrice));
            tvDiscountTotal.setText("优惠￥"+String.format("%.2f", discountPrice));
            llDiscount.setVisibility(View.VISIBLE);
            tvDiscountTotal.setVisibility(View.VISIBLE);
        } else {
            llDiscount.setVisibility(View.GONE);
            tvDiscountTotal.setVisibility(View.GONE);
        }
        // The total and the paid amount come straight from the bean's string fields with two
        // decimals; they are not recomputed from the goods or the discount.
        tvTotal.setText("总计￥" + String.format("%.2f", Double.valueOf(order.getTotalPrice())));
        tvPay.setText("￥" + String.format("%.2f", Double.valueOf(order.getPayPrice())));

    }

    /**
     * Returns the straight-line distance from the shop to the order in kilometres as text. It
     * returns "" when the shop coordinates are unset and null when they are not both positive;
     * callers treat both the same through TextUtils.isEmpty.
     */
    private String calculateDistance(String orderlat, String orderlon) {

        if (TextUtils.isEmpty(ShopSettings.getInstance().getShopLatitude()) ||
                TextUtils.isEmpty(ShopSettings.getInstance().getShopLongitude())) {
            return "";
        }
        String distance = null;
        Double storeLat = Double.valueOf(ShopSettings.getInstance().getShopLatitude());
        Double storeLan = Double.valueOf(ShopSettings.getInstance().getShopLongitude());
        // A shop latitude or longitude of zero or below gives null, so no distance is shown for
        // it.
        if (storeLat > 0 && storeLan > 0) {
            LatLng storeLatLng = new LatLng(storeLat, storeLan);
            LatLng userLatLng = new LatLng(Double.valueOf(orderlat), Double.valueOf(orderlon));
            // calculateLineDistance returns metres, and dividing by 1000 gives kilometres; 1534 m
            // becomes 1.534 and is formatted as "1.53".
            float disitl = (AMapUtils.calculateLineDistance(storeLatLng, userLatLng)) / 1000;
            distance = String.format("%.2f", disitl);
            return distance;
        }
        return null;
    }


    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host screen. The adapter forwards only the bound order, or for navigation
     * its latitude, longitude and address.
     */
    public interface OrderActionListener {
        void cancelOrder(TakeOutOrderBean order);

        void navigateToAddress(String latitude, String longitude, String siteAddr);

        void confirmArrived(TakeOutOrderBean order);

        void printOrder(TakeOutOrderBean order);
    }
}
