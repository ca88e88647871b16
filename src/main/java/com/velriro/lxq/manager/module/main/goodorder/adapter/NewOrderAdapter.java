/*
 * Binds each take-out order in the list to the new-order card layout, filling in the date,
 * delivery mode, customer, goods, remark and money rows. convert passes each item to
 * bindOrderView. That method branches on the send mode to fill the delivery or pickup rows, builds
 * a nested GoodAdapter for the goods list, and wires tap handlers for the map, the phone and the
 * goods preview. formatDistance adds the straight-line distance from the shop, whose coordinates
 * come from ShopSettings, to the customer. Location taps go to the listener stored by
 * setLocationClickListener, so it must be set before any location icon is tapped.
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
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

/**
 * 新订单
 */
public class NewOrderAdapter extends BaseQuickAdapter {

    //定位icon点击事件接口
    public interface OnLocationClickListener {
        /**
         * Receives the customer's coordinates and address as the raw, unparsed strings carried by
         * the order.
         */
        void onLocationClick(String lat, String lng, String address);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item in the adapter's data must be a TakeOutOrderBean, because any other type
        // fails this cast.
        this.bindOrderView(baseViewHolder, (TakeOutOrderBean) o);
    }

    //绑定订单视图
    protected void bindOrderView(BaseViewHolder holder, TakeOutOrderBean order) {

        // Views are fetched again on every bind because the holder may be recycled from another
        // order. For the same reason, each optional row below is explicitly set both visible and
        // gone rather than only shown.
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvMode=holder.getView(R.id.tv_mode);
        TextView tvCashDelivery = holder.getView(R.id.tv_cash_delivery);
        TextView tvOrderNum = holder.getView(R.id.tv_order_num);
        TextView tvDeliveryType = holder.getView(R.id.tv_delivery_type);
        TextView tvDeliveryTypeTip = holder.getView(R.id.tv_delivery_type_tip);
        TextView tvStatus = holder.getView(R.id.tv_status);

        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTimes = holder.getView(R.id.tv_times);
        TextView tvAddress = holder.getView(R.id.tv_address);
        ImageView ivLocation = holder.getView(R.id.iv_location);
        ImageView ivCall = holder.getView(R.id.iv_call);

        TextView tvGoodsNum = holder.getView(R.id.tv_goods_num);
        LinearLayout llRemark = holder.getView(R.id.ll_remark);
        TextView tvRemark = holder.getView(R.id.tv_remark);
        RecyclerView listView = holder.getView(R.id.listView);

        LinearLayout llSendFee = holder.getView(R.id.ll_send_fee);
        TextView tvSendFee = holder.getView(R.id.tv_send_fee);
        TextView tvDiscount = holder.getView(R.id.tv_discount);
        LinearLayout llDiscount = holder.getView(R.id.ll_discount);

        TextView tvPay = holder.getView(R.id.tv_pay);
        TextView tvTotal = holder.getView(R.id.tv_total);
        TextView tvDiscountTotal = holder.getView(R.id.tv_discount_total);

        String dateTime = DateUtils.getDataFromStr(DateUtils.mDateFormat_yMd_Hm, order.getAddTime());
        // Keeps the text after the first '-', which drops a leading year segment. If there is no
        // '-', indexOf gives -1, the start becomes 0 and the whole string is kept.
        String date = dateTime.substring(dateTime.indexOf("-") + 1, dateTime.length());
        tvDate.setText(date);

        //外送显示定位icon和期望送达时间
        if ("merSend".equals(order.getSendMode())) {//外送
            // Reached only for the send mode 'merSend'. Any other value, null included, takes the
            // pickup branch, so the hint text, mode label and tint are swapped as a set.
            tvDeliveryTypeTip.setText("期望送达时间：");
            tvMode.setText("外送");
            tvMode.setBackgroundResource(R.drawable.red_corners_rim_red);
            tvMode.setTextColor(mContext.getResources().getColor(R.color.theme));
            // An empty expected time is shown as the as-soon-as-possible text.
            tvDeliveryType.setText(TextUtils.isEmpty(order.getSendTime()) ? "尽快送达" : order.getSendTime());
            //设置定位icon是否显示
            ivLocation.setVisibility(View.VISIBLE);
            // 配送费
            if (Double.valueOf(order.getSendFee())>0) {
                // getSendFee must hold numeric text, because Double.valueOf throws on null or
                // non-numeric input. The fee row appears only for a fee above zero.
                llSendFee.setVisibility(View.VISIBLE);
            } else {
                llSendFee.setVisibility(View.GONE);
            }
            //配送地址和用户
            tvName.setText(TextUtils.isEmpty(order.getMemName()) ? "未知用户" : order.getMemName());
            // Stays empty unless both customer coordinates are present and formatDistance returns
            // a value. For example, 1.14 km gives the suffix '[1.14km]'.
            String distance="";// 距离+[1.14km]
            if (!TextUtils.isEmpty(order.getLatitude())&&!TextUtils.isEmpty(order.getLongitude())){
                String formatDistance = formatDistance(order.getLatitude(), order.getLongitude());
                distance= TextUtils.isEmpty(formatDistance)?"":"["+formatDistance+"km]";
            }
            tvAddress.setVisibility(View.VISIBLE);
            // The distance suffix is attached only to a known address; an empty address shows the
            // placeholder alone.
            tvAddress.setText((TextUtils.isEmpty(order.getAddress()) ? "未知地址" : order.getAddress()+distance));

        } else {//自提,显示自提时间
            tvDeliveryTypeTip.setText("期望到店时间：");
            tvDeliveryType.setText(TextUtils.isEmpty(order.getSendTime()) ? "尽快到店" : order.getSendTime());
            tvMode.setText("自提");
            tvMode.setBackgroundResource(R.drawable.blue_corners_rim_blue);
            tvMode.setTextColor(mContext.getResources().getColor(R.color.blue));
            //设置定位icon是否显示
            ivLocation.setVisibility(View.GONE);
            // 配送费
            llSendFee.setVisibility(View.GONE);
            //配送地址和用户
            tvName.setText(TextUtils.isEmpty(order.getRealName()) ? "未知用户" : order.getRealName());
            // Pickup orders show the real name rather than the member name. The address line shows
            // the pickup store instead and is hidden when no store name is set.
            tvAddress.setVisibility(TextUtils.isEmpty(order.getSiteName())?View.GONE:View.VISIBLE);
            tvAddress.setText(TextUtils.isEmpty(order.getSiteName())?"":("自提门店："+order.getSiteName()));
        }
        //是否显示货到付款
        if ("payOnDelivery".equals(order.getPayTypeStr())){
            // The cash-on-delivery badge appears only when the pay type string is exactly
            // 'payOnDelivery'.
            tvCashDelivery.setVisibility(View.VISIBLE);
        }else {
            tvCashDelivery.setVisibility(View.GONE);
        }
        // Only an order state of 'success' is shown as awaiting acceptance; any other or empty
        // state shows the unknown-status text.
        tvOrderNum.setText("订单号:"+order.getGoodsOrderNo());
        //订单状态
        tvStatus.setText(!TextUtils.isEmpty(order.getOrderState()) && order.getOrderState().equals("success") ? "等待接单" : "未知状态");

        // An empty order count is shown as a first order, i.e. '第1次下单'.
        tvTimes.setText("第" + (TextUtils.isEmpty(order.getOrderNum()) ? "1" : order.getOrderNum()) + "次下单");

        // 定位icon点击事件
        ivLocation.setOnClickListener(new View.OnClickListener() {
            // The handler captures the order from this bind and is replaced on every rebind, so a
            // recycled card never reports an earlier order's location. locationClickListener is
            // read when the icon is tapped, not when the card is bound.
            @Override
            public void onClick(View view) {
                //拿到用户经纬度信息
                locationClickListener.onLocationClick(order.getLatitude(), order.getLongitude(), order.getAddress());
            }
        });
        // 电话icon点击事件
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a tel: URI from the order's phone and opens it with ACTION_VIEW.
                String phone = "tel:" + order.getPhone();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(phone));
                mContext.startActivity(intent);
            }
        });
        // A null goods list counts as zero items.
        tvGoodsNum.setText("商品(" + (order.getIncomeGoodsVOList() == null ? 0 : order.getIncomeGoodsVOList().size()) + ")");

        //备注信息
        llRemark.setVisibility(TextUtils.isEmpty(order.getOrderRemark()) ? View.GONE : View.VISIBLE);
        tvRemark.setText(TextUtils.isEmpty(order.getOrderRemark()) ? "" : order.getOrderRemark());

        //商品列表适配器
        if (order.getIncomeGoodsVOList() != null && order.getIncomeGoodsVOList().size() != 0) {
            // A new nested adapter is built on every bind. When the list is null or empty, the
            // adapter is cleared instead, so a recycled card does not keep the previous order's
            // goods.
            GoodAdapter orderAdapter = new GoodAdapter(R.layout.good_order_layout_order_goods_detail_item, order.getIncomeGoodsVOList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(layoutManager.VERTICAL);
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(orderAdapter);

            // 商品列表  item点击事件
            orderAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    //传入goodsNumber用来拼接url，通过跳转h5预览商品详情
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    // position indexes the same list that was passed to GoodAdapter, so it maps
                    // straight to the tapped goods item, whose number forms the preview URL.
                    intent.putExtra("params-url", StringBuilderUtils.getGoodsPreviewUrl(order.getIncomeGoodsVOList().get(position).getGoodsNumber()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            listView.setAdapter(null);
        }

        // 配送费
        tvSendFee.setText("￥" + String.format("%.2f", Double.valueOf(order.getSendFee())));

        // 优惠券/折扣/集客（优先级依次降低）
        Double discountPrice = new Double(0);
        // Only the first matching source counts. A coupon order uses the coupon face price;
        // otherwise a member card or a discount type reads discountPay. For example, a coupon
        // order with ticketParPrice '5' yields 5.0 even if discountPay is also set. With none of
        // the three, the discount stays 0 and both discount rows are hidden.
        if (!TextUtils.isEmpty(order.getTicketOrderNo())) {//使用了优惠券
            discountPrice = Double.valueOf(order.getTicketParPrice());//优惠券金额
        } else if (!TextUtils.isEmpty(order.getMemCardNo())) {//会员折扣
            discountPrice= Double.valueOf(order.getDiscountPay());//折扣金额
        } else if (!TextUtils.isEmpty(order.getDiscountType())) {//集客活动满减
            discountPrice= Double.valueOf(order.getDiscountPay());//满减金额
        }

        //优惠
        if (discountPrice > 0) {
            // The line item and the summary show the same amount to two decimals; for example, 5
            // becomes '-￥5.00' and '优惠￥5.00'.
            tvDiscount.setText("-￥" + String.format("%.2f", (discountPrice)));
            tvDiscountTotal.setText("优惠￥" + String.format("%.2f", (discountPrice)));
            llDiscount.setVisibility(View.VISIBLE);
            tvDiscountTotal.setVisibility(View.VISIBLE);
        } else {
            llDiscount.setVisibility(View.GONE);
            tvDiscountTotal.setVisibility(View.GONE);
        }
        //总计
        tvTotal.setText("总计￥" + String.format("%.2f", Double.valueOf(order.getTotalPrice())));
        //实收款
        tvPay.setText("￥" + String.format("%.2f", Double.valueOf(order.getPayPrice())));
    }

    /**
     * 构造方法
     */
    public NewOrderAdapter() {
        // Every card uses this one new-order layout, and no initial data list is passed to the
        // base adapter here.
        super(R.layout.good_order_layout_order_detail_new);
    }
    /**
     * 距离计算（店铺到用户，单位km）
     * @param lat 用户纬度
     * @param lon 用户经度
     * @return 保留2位小数，店铺坐标无效时返回空串
     */
    private String formatDistance(String lat,String lon){
        Double shopLat =0.0;
        Double shopLon=0.0;
        // Both stored shop coordinates must be non-empty numeric strings; if either is empty, the
        // method returns an empty string.
        if (!TextUtils.isEmpty(ShopSettings.getInstance().getShopLatitude())&&!TextUtils.isEmpty(ShopSettings.getInstance().getShopLongitude())){
            shopLat = Double.valueOf(ShopSettings.getInstance().getShopLatitude());
            shopLon = Double.valueOf(ShopSettings.getInstance().getShopLongitude());
        }else {
            return "";
        }
        // The coordinates are used only when both are above zero, so a shop stored with a zero or
        // negative latitude or longitude gets no distance.
        if (shopLat > 0 && shopLon > 0) {
            // calculateLineDistance returns metres, which are divided by 1000 and formatted to two
            // decimals; for example, 1140 m gives '1.14'. The customer coordinates must also parse
            // as numbers.
            return String.format("%.2f",(AMapUtils.calculateLineDistance(new LatLng(shopLat, shopLon), new LatLng(Double.valueOf(lat), Double.valueOf(lon))) / 1000));
        }
        return "";
    }
    //定位点击事件
    private NewOrderAdapter.OnLocationClickListener locationClickListener;
    /**
     * Stores the single handler for location taps; a later call replaces the earlier one.
     */
    public void setLocationClickListener(NewOrderAdapter.OnLocationClickListener itemClickListener) {
        this.locationClickListener = itemClickListener;
    }
}
