/*
 * Binds rows of a member's consumption history: payer name, amount, date, refund label and a
 * payment-method icon. Each row is filled only from its IncomeDetail through bindIncomeDetail, and
 * the adapter keeps no state of its own. Income rows show a plain amount, while non-income rows
 * are shown as refunds with a minus sign, the theme color and a visible refund label.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.HistoryConsumptionBean;
import com.velriro.lxq.manager.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HistoryConsumptionAdater extends BaseQuickAdapter<HistoryConsumptionBean.IncomeDetail, BaseViewHolder> {
    public HistoryConsumptionAdater() {
        super(R.layout.member_manage_layout_history_consumption_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryConsumptionBean.IncomeDetail data) {
        bindIncomeDetail(holder, data);
    }


    protected void bindIncomeDetail(BaseViewHolder holder, HistoryConsumptionBean.IncomeDetail data) {
        TextView tvUsername = holder.getView(R.id.tv_username);
        TextView tvMoney = holder.getView(R.id.tv_money);
        ImageView ivPayType = holder.getView(R.id.iv_pay_type);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvRefundState = holder.getView(R.id.tv_refund_state);
        tvUsername.setText(data.getQcodeName());
        // Only the exact value "success" shows the refund-succeeded text; any other state shows
        // the refund-in-progress text.
        if (data.getRefundState().equals("success")) {
            tvRefundState.setText("退款成功");
        } else {
            tvRefundState.setText("退款中");
        }
        if (!data.isIncomeState()) {
            // The label is visible only for non-income rows; INVISIBLE still keeps its space in
            // the layout for income rows.
            tvRefundState.setVisibility(View.VISIBLE);
            // The fee is joined as the bean gives it, so a fee of 12.5 shows as "-¥12.5"; no
            // rounding or formatting is applied here.
            tvMoney.setText("-¥" + data.getTradeFee());

            tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.theme));
        } else {
            tvRefundState.setVisibility(View.INVISIBLE);
            tvMoney.setText("¥" + data.getTradeFee());
            tvMoney.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));
        }

        // A new month-day formatter in the default locale is built on each bind and passed with
        // the raw pay time to DateUtils.getData; an empty or null time shows nothing.
        tvTime.setText(TextUtils.isEmpty(data.getPayTime())?"":DateUtils.getData(new SimpleDateFormat("MM-dd", Locale.getDefault()), data.getPayTime()));
        // Pay types not listed here clear the icon.
        if ("weixin".equals(data.getPayType())) {
            ivPayType.setImageResource(R.drawable.billflow_circular_weixin);
        } else if ("alipay".equals(data.getPayType())) {
            ivPayType.setImageResource(R.drawable.billflow_circular_zhifubao);
        } else if ("bycard".equals(data.getPayType())) {
            ivPayType.setImageResource(R.drawable.billflow_circular_brush);
        } else if ("cash".equals(data.getPayType())) {
            ivPayType.setImageResource(R.drawable.billflow_circular_cash);
        } else if ("unionPayQC".equals(data.getPayType())) {
            ivPayType.setImageResource(R.drawable.billflow_unionpay);
        } else if ("posPay".equals(data.getPayType())) {
            ivPayType.setImageResource(R.drawable.billflow_pos);
        } else if ("payOnDelivery".equals(data.getPayType())) {
            ivPayType.setImageResource(R.drawable.billflow_goods);
        } else if ("storePay".equals(data.getPayType())) {
            ivPayType.setImageResource(R.drawable.billflow_vip);
        } else {
            ivPayType.setImageDrawable(null);
        }
    }

}
