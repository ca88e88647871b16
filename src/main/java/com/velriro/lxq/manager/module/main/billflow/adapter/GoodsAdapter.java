/*
 * Renders order goods lines. Each row shows the goods name, a spec line, the quantity and a
 * computed line total. When the item has an activity price, a badge drawable is placed to the left
 * of the name. convert delegates to bindGoods for each row, and the total is recomputed on every
 * bind from quantity and unit price.
 */
package com.velriro.lxq.manager.module.main.billflow.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.billflow.bean.OrderGoodsInfoVO;
import com.velriro.lxq.manager.util.DisplayUtil;

public class GoodsAdapter extends BaseQuickAdapter<OrderGoodsInfoVO, BaseViewHolder> {

    public GoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsInfoVO item) {
        bindGoods(helper, item);
    }

    protected void bindGoods(BaseViewHolder holder, OrderGoodsInfoVO item) {

        TextView name = holder.getView(R.id.tv_name);
        TextView price = holder.getView(R.id.tv_price);
        TextView num = holder.getView(R.id.tv_num);
        TextView total = holder.getView(R.id.tv_total);

        Drawable discount = mContext.getResources().getDrawable(R.drawable.ic_timed_specials2);
        int w = discount.getIntrinsicWidth();
        int h = discount.getIntrinsicHeight();
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // intrinsic size must be applied first or the badge would not show.
        discount.setBounds(0, 0, w, h);
        // Setting null in the other case matters because row views are recycled, so a row reused
        // from an item with a badge would otherwise keep it.
        name.setCompoundDrawables(item.isHadActivityPrice() ? discount : null, null, null, null);
        //有活动价格时才有
        name.setCompoundDrawablePadding(item.isHadActivityPrice() ? DisplayUtil.dip2px(mContext, 2.0F) : 0);

        name.setText(item.getGoodsName());
        try {
            // Line total is quantity times unit price, for example 3 × "12.5" gives 37.50. A null
            // or non-numeric price clears the total.
            double sum = item.getBuyNum() * Double.parseDouble(item.getGoodsPrice());
            // The sum is rounded to two decimals before it goes into the currency format string,
            // e.g. 37.5 becomes "37.50".
            total.setText(mContext.getString(R.string.symbol_of_rmb, String.format("%.2f", sum)));
        } catch (Exception ignored) {
            total.setText("");
        }

        // Quantity shows with an "x" prefix, e.g. 3 gives "x3".
        num.setText("x" + item.getBuyNum());
        // The formatted spec text is set even when the spec is empty; the visibility line below
        // then hides the view.
        price.setText(mContext.getString(R.string.str_bill_dialog_option_spec, item.getSpec()));
        //规格为空是隐藏
        price.setVisibility(TextUtils.isEmpty(item.getSpec()) ? View.GONE : View.VISIBLE);

    }


}
