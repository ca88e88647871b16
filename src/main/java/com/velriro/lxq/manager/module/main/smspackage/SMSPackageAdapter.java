/*
 * Binds each SMSPackageBean in the list to one row of the shop service item layout: the recommend
 * badge, the discounted and original prices, and the service name. Clicks on the buy button go to
 * the adapter's child click listener.
 */
package com.velriro.lxq.manager.module.main.smspackage;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.util.PriceUtils;

import java.util.List;

/**
 * 描述：短信服务列表
 */
public class SMSPackageAdapter extends BaseQuickAdapter<SMSPackageBean, BaseViewHolder> {
    public SMSPackageAdapter(List list) {
        super(R.layout.shop_manage_item_shop_serve, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SMSPackageBean item) {
        // Delegates so that subclasses can override bindItem while keeping convert as it is.
        bindItem(helper, item);
    }

    /**
     * 填充item数据
     */
    protected void bindItem(BaseViewHolder helper, final SMSPackageBean item) {
        ImageView ivRecommend = helper.getView(R.id.iv_recommend);
        TextView tvSalePrice = helper.getView(R.id.tv_sale_price);
        TextView tvOriginPrice = helper.getView(R.id.tv_origin_price);
        TextView tvDesc = helper.getView(R.id.tv_desc);

        // INVISIBLE keeps the badge's space, so rows line up whether or not they are recommended.
        ivRecommend.setVisibility(item.isRecommendStatus() ? View.VISIBLE : View.INVISIBLE);
        // 折扣价
        tvSalePrice.setText(mContext.getString(R.string.symbol_of_rmb, PriceUtils.formatPrice(item.getDiscountPrice())));
        // 原价
        tvOriginPrice.setText(mContext.getString(R.string.symbol_of_rmb, PriceUtils.formatPrice(item.getOriginalPrice())));
        // The original price shows only when it is not exactly zero.
        tvOriginPrice.setVisibility(item.getOriginalPrice() != 0.00 ? View.VISIBLE : View.INVISIBLE);
        // setFlags replaces all paint flags, which drops anti-aliasing, so the next line turns it
        // back on.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tvOriginPrice.getPaint().setAntiAlias(true);// 设置画笔的锯齿效果

        // 说明
        tvDesc.setText(TextUtils.isEmpty(item.getServiceName()) ? "" : item.getServiceName());
        // 按钮
        helper.addOnClickListener(R.id.tv_buy);
    }
}
