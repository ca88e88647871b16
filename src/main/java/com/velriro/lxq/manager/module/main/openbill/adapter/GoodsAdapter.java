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

    /**
     * Draws one cart line: name, selected spec, quantity, and the line total, which is the chosen
     * price times the quantity.
     */
    protected void convertItem(BaseViewHolder helper, GoodsListBean.CgoodsInfoListBean item){
        TextView messageText = (TextView)helper.getView(R.id.tv_message);
        TextView priceText = (TextView)helper.getView(R.id.tv_price);
        TextView totalText = (TextView)helper.getView(R.id.tv_total);
        TextView oldTotalText = (TextView)helper.getView(R.id.tv_old_total);
        TextView numText = (TextView)helper.getView(R.id.tv_num);
        // The icon needs explicit bounds because setCompoundDrawables uses the bounds as they are,
        // and empty bounds draw nothing.
        Drawable left = mContext.getResources().getDrawable(R.drawable.ic_timed_specials2);
        left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        messageText.setCompoundDrawables(!item.isHadActivityPrice() ? null : left, null, null, null);
        messageText.setCompoundDrawablePadding(item.isHadActivityPrice() ? DisplayUtil.dip2px(mContext, 2.0F) : 0);
        String str1 = item.getGoodsName();
        messageText.setText(TextUtils.isEmpty(str1) ? "" : str1);
        // Type 2 items show no spec line.
        if(item.getType() == 2) {
            priceText.setVisibility(View.GONE);
        } else {
            String str2 = "";
            if(item.getSpecList() != null && item.getSpecList().size() > 0) {
                str2 = item.getSpecList().get(item.getSelectSpec()).getSpec();
            }

            priceText.setVisibility(TextUtils.isEmpty(str2) ? View.GONE : View.VISIBLE);
            priceText.setText(mContext.getString(R.string.str_bill_dialog_option_spec, new Object[]{str2}));
        }

        numText.setText("X" + item.getStockSelectNum());
        String str3;
        String str2;
        // With no spec list, the item's own sale price is used for both totals. With an activity
        // price, the main total uses the spec's special price and the struck-through total uses
        // its sale price.
        if(item.getSpecList() == null || item.getSpecList().size() <= 0) {
            str3 = item.getSalePrice();
            str2 = item.getSalePrice();
        } else if(item.isHadActivityPrice()) {
            str3 = item.getSpecList().get(item.getSelectSpec()).getSpecialPrice();
            str2 = item.getSpecList().get(item.getSelectSpec()).getSalePrice();
        } else {
            str3 = item.getSpecList().get(item.getSelectSpec()).getSalePrice();
            str2 = item.getSpecList().get(item.getSelectSpec()).getSalePrice();
        }

        // Prices are strings parsed with BigDecimal and then multiplied as doubles. For example,
        // "12.50" times 3 gives 37.5, shown as ¥37.50.
        double discount = (new BigDecimal(str3)).doubleValue() * (double)item.getStockSelectNum();
        double sale = (new BigDecimal(str2)).doubleValue() * (double)item.getStockSelectNum();
        double toFormatNum1 = RegexUtils.toFormatNum(discount, 2);
        double toFormatNum2 = RegexUtils.toFormatNum(sale, 2);
        totalText.setText("¥" + String.format("%.2f", toFormatNum1));
        oldTotalText.setText("¥" + String.format("%.2f", toFormatNum2));
        oldTotalText.setVisibility(item.isHadActivityPrice() ? View.VISIBLE : View.GONE);
        // setFlags replaces all paint flags, so anti-aliasing has to be set together with the
        // strike-through.
        TextPaint paint = oldTotalText.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
