/*
 * Binds the purchased goods lines of a checkout order, each row showing name, spec, quantity and
 * price in the bill-detail goods layout. convert passes each item to fillGoodsItem. Both
 * constructors use that layout, and the second also takes the initial list.
 */
package com.velriro.lxq.manager.module.main.codeverification.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.codeverification.bean.CheckoutOrderBean;

import java.util.List;

/**
 * Description 商品列表
 */

public class GoodsAdater extends BaseQuickAdapter<CheckoutOrderBean.IncomeGoodsVOListBean, BaseViewHolder> {
    public GoodsAdater() {
        super(R.layout.bill_flow_layout_bill_detail_good_item);
    }

    public GoodsAdater(List<CheckoutOrderBean.IncomeGoodsVOListBean> data) {
        super(R.layout.bill_flow_layout_bill_detail_good_item, data);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed
     */
    @Override
    protected void convert(BaseViewHolder helper, CheckoutOrderBean.IncomeGoodsVOListBean item) {
        fillGoodsItem(helper, item);
    }

    /**填充每一条记录的子项*/
    protected void fillGoodsItem(BaseViewHolder helper, CheckoutOrderBean.IncomeGoodsVOListBean bean) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvPrice = (TextView) helper.getView(R.id.tv_price);
        TextView tvTotal = (TextView) helper.getView(R.id.tv_total);
        TextView tvNum = (TextView) helper.getView(R.id.tv_num);
        // A null name is shown as empty text.
        tvName.setText(bean.getGoodsName() == null ? "" : bean.getGoodsName());
        tvPrice.setText("规格:" + bean.getSpec());
        // The spec row is hidden when the spec is null or empty, so its label text shows only for
        // a real spec.
        tvPrice.setVisibility(TextUtils.isEmpty(bean.getSpec()) ? View.GONE : View.VISIBLE);
        // The quantity is prefixed with X and the price with the yuan sign, both by string
        // concatenation.
        tvNum.setText("X" + bean.getBuyNum());
        tvTotal.setText("¥" + bean.getGoodsPrice());
    }
}
