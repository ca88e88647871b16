/*
 * Shows a member's stored-value transactions, one row per trade detail, with its type, its time
 * and a signed amount. The sign of the amount alone decides both the prefix and the text colour.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.MoneyBalanceBean;

/**
 * 储值-适配器
 */

public class MoneyBalanceAdapter extends BaseQuickAdapter<MoneyBalanceBean.TradeDetailBean, BaseViewHolder> {


    public MoneyBalanceAdapter() {
        super(R.layout.member_manage_layout_member_integral_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoneyBalanceBean.TradeDetailBean item) {
        bindTradeItem(holder,item);
    }


    protected void bindTradeItem(BaseViewHolder holder, MoneyBalanceBean.TradeDetailBean bean) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_total = holder.getView(R.id.tv_total);
        // A null or empty type or time is replaced by an empty string, so a recycled row does not
        // keep old text.
        tv_name.setText(TextUtils.isEmpty(bean.getTradeTypeStr())?"":bean.getTradeTypeStr());
        tv_time.setText(TextUtils.isEmpty(bean.getAddTimeStr())?"":bean.getAddTimeStr());
        // Zero and positive amounts get an explicit "+" and the title colour. Negative amounts
        // already carry their own minus sign through string concatenation and are shown in the
        // theme colour. For example, 20 gains a "+" while -5 keeps "-".
        tv_total.setText((bean.getHappenMoney() >= 0?"+":"")+bean.getHappenMoney());
        tv_total.setTextColor(ContextCompat.getColor(mContext,bean.getHappenMoney() >= 0? R.color.text_title : R.color.theme));

    }
}
