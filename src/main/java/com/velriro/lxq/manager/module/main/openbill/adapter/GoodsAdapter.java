/*
 * Renders one line of a goods summary: the name with a promotion icon, the chosen spec, the
 * quantity, and line totals. convertItem takes unit prices from the item or from its selected
 * spec, multiplies them by the selected quantity, and shows the amount to pay. For promoted items
 * it also shows the regular total, struck through. The list starts empty and is filled through
 * BaseQuickAdapter's data methods. convert only delegates to convertItem, which is protected and
 * can be overridden.
 */
package com.velriro.lxq.manager.module.main.openbill.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.RegexUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 *  单品列表
 *
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsListBean.CgoodsInfoListBean, BaseViewHolder> {

    public GoodsAdapter(int layoutResId){
        super(layoutResId, new ArrayList<GoodsListBean.CgoodsInfoListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.CgoodsInfoListBean item){
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, GoodsListBean.CgoodsInfoListBean item){
        TextView messageText = helper.getView(R.id.tv_message);
        TextView priceText = helper.getView(R.id.tv_price);
        TextView totalText = helper.getView(R.id.tv_total);
        TextView oldTotalText = helper.getView(R.id.tv_old_total);
        TextView numText = helper.getView(R.id.tv_num);
        Drawable left = mContext.getResources().getDrawable(R.drawable.ic_timed_specials2);
        // Bounds must be set here because setCompoundDrawables draws nothing for a drawable with
        // empty bounds.
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        // The icon and its 2dp padding appear only for items with an activity price.
        messageText.setCompoundDrawables(!item.isHadActivityPrice() ? null : left, null, null, null);
        messageText.setCompoundDrawablePadding(item.isHadActivityPrice() ? DisplayUtil.dip2px(mContext, 2.0F) : 0);
        String goodsName = item.getGoodsName();
        messageText.setText(TextUtils.isEmpty(goodsName) ? "" : goodsName);
        // For type 2 items the spec line is hidden entirely.
        if(item.getType() == 2) {
            priceText.setVisibility(View.GONE);
        } else {
            String spec = "";
            if(item.getSpecList() != null && item.getSpecList().size() > 0) {
                // getSelectSpec is used directly as an index, so it must lie within the spec list.
                spec = item.getSpecList().get(item.getSelectSpec()).getSpec();
            }

            priceText.setVisibility(TextUtils.isEmpty(spec) ? View.GONE : View.VISIBLE);
            priceText.setText(mContext.getString(R.string.str_bill_dialog_option_spec, spec));
        }

        numText.setText("X" + item.getStockSelectNum());
        String payPrice;
        String salePrice;
        // Prices are chosen as follows. With no specs, the item's sale price is used for both
        // totals. With a promoted spec, the special price is paid and the spec's sale price is
        // shown as the original. Otherwise the spec's sale price is used for both.
        if(item.getSpecList() == null || item.getSpecList().size() <= 0) {
            payPrice = item.getSalePrice();
            salePrice = item.getSalePrice();
        } else if(item.isHadActivityPrice()) {
            payPrice = item.getSpecList().get(item.getSelectSpec()).getSpecialPrice();
            salePrice = item.getSpecList().get(item.getSelectSpec()).getSalePrice();
        } else {
            payPrice = item.getSpecList().get(item.getSelectSpec()).getSalePrice();
            salePrice = item.getSpecList().get(item.getSelectSpec()).getSalePrice();
        }

        // The price strings must be numeric, because new BigDecimal throws otherwise. For example,
        // "12.50" with a quantity of 3 gives 37.5, which is shown as "¥37.50".
        double payTotal = (new BigDecimal(payPrice)).doubleValue() * item.getStockSelectNum();
        double saleTotal = (new BigDecimal(salePrice)).doubleValue() * item.getStockSelectNum();
        totalText.setText("¥" + String.format("%.2f", RegexUtils.toFormatNum(payTotal, 2)));
        oldTotalText.setText("¥" + String.format("%.2f", RegexUtils.toFormatNum(saleTotal, 2)));
        oldTotalText.setVisibility(item.isHadActivityPrice() ? View.VISIBLE : View.GONE);
        TextPaint paint = oldTotalText.getPaint();
        // setFlags replaces all the paint's flags with just strike-through and anti-aliasing. It
        // is applied even when the view is hidden.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
