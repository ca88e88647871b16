/*
 * Binds one goods line inside an order card: the name, with a leading badge drawable when the item
 * has an activity price, then the quantity, the line total and an optional spec line. It is built
 * with the order's goods list and the row layout, and convert delegates each item to bindGoodItem.
 */
package com.velriro.lxq.manager.module.main.goodorder.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.goodorder.bean.TakeOutOrderBean;
import com.velriro.lxq.manager.util.DisplayUtil;

import java.util.List;

public class GoodAdapter extends BaseQuickAdapter<TakeOutOrderBean.IncomeGoodsVOListBean, BaseViewHolder> {

    public GoodAdapter(int layoutResId, List<TakeOutOrderBean.IncomeGoodsVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TakeOutOrderBean.IncomeGoodsVOListBean item) {
        bindGoodItem(holder,item);
    }

    protected void bindGoodItem(BaseViewHolder holder, TakeOutOrderBean.IncomeGoodsVOListBean item) {
        TextView tvName, tvNum, tvTotal, tvSpec;
        tvName = holder.getView(R.id.tv_name);
        tvSpec = holder.getView(R.id.tv_spec);
        tvNum = holder.getView(R.id.tv_num);
        tvTotal = holder.getView(R.id.tv_total);

        // The badge drawable is loaded and sized on every bind; setCompoundDrawables draws with
        // the drawable's bounds, so they are set to its intrinsic size first.
        Drawable img = mContext.getResources().getDrawable(R.drawable.ic_timed_specials2);
        int w = img.getIntrinsicWidth();
        int h = img.getIntrinsicHeight();
        img.setBounds(0, 0, w, h);
        tvName.setCompoundDrawables(item.isHadActivityPrice() ? img : null, null, null, null);
        // The 2 dp gap sits next to the badge only when the badge is drawn; otherwise the padding
        // is reset to 0 for recycled rows.
        tvName.setCompoundDrawablePadding(item.isHadActivityPrice() ? DisplayUtil.dip2px(mContext, 2) : 0);


        tvName.setText(item.getGoodsName());
        // Line total is quantity times unit price: 3 × 12.5 gives "￥37.50". If either value fails
        // to parse, the total text is cleared for this row.
        try {
            tvTotal.setText("￥" + String.format("%.2f", Double.parseDouble(item.getBuyNum())
                    * Double.parseDouble(item.getGoodsPrice())));
        } catch (Exception e) {
            tvTotal.setText("");
        }
        tvNum.setText("×" + item.getBuyNum());
        // The spec is inserted into the string-resource template; the line is hidden when the spec
        // is null or empty.
        tvSpec.setText(mContext.getString(R.string.str_bill_dialog_option_spec, "" + item.getSpec()));
        tvSpec.setVisibility(TextUtils.isEmpty(item.getSpec()) ? View.GONE : View.VISIBLE);
    }
}
