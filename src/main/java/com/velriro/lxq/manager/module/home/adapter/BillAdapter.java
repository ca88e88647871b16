/*
 * Fills each bill row in a list with the payer name, signed amount, refund state, daily income
 * total, time and a payment-type icon. A date header appears only at the start of each day's run
 * of rows. The header is decided by comparing each row with the previous item in the adapter data,
 * so the list is expected to be ordered by date. The header date reads "今天" or "昨天" when it
 * matches today or yesterday in local time; otherwise it shows the year, month and day joined with
 * Chinese units.
 */
package com.velriro.lxq.manager.module.home.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.home.bean.BillsListBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class BillAdapter extends BaseQuickAdapter<BillsListBean, BaseViewHolder> {
    public BillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillsListBean item) {
        fillItem(helper, item);
    }

    protected void fillItem(BaseViewHolder helper, BillsListBean billsListBean) {
        TextView tv_username = helper.getView(R.id.tv_username);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_date = helper.getView(R.id.tv_date);
        ImageView iv_pay_type = helper.getView(R.id.iv_pay_type);
        TextView tv_total = helper.getView(R.id.tv_total);
        RelativeLayout rl_group = helper.getView(R.id.rl_group);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_refund_state = helper.getView(R.id.tv_refund_state);

        tv_username.setText(TextUtils.isEmpty(billsListBean.getQcodeName()) ? "" : billsListBean.getQcodeName());
        String dateTime = billsListBean.getClientDateShow();
        // getClientDateShow must have three dash-separated parts. The today and yesterday checks
        // only match when it uses the yyyy-MM-dd form produced by the helpers below.
        String date[] = dateTime.split("-");
        tv_date.setText(date[0] + "年" + date[1] + "月" + date[2] + "日");
        String today = getTodayString();
        if (today.equals(dateTime)) {
            tv_date.setText("今天");
        }
        String yesterday = getYesterdayString();
        if (yesterday.equals(dateTime)) {
            tv_date.setText("昨天");
        }
        // Any refund state other than "success" reads as in progress. The label is shown only on
        // expense rows.
        if ("success".equals(billsListBean.getRefundState())) {
            tv_refund_state.setText("退款成功");
        } else {
            tv_refund_state.setText("退款中");
        }

        // Expense rows get a minus sign and the theme color. Income rows use the title color and
        // hide the refund label with INVISIBLE, which keeps its space in the layout.
        if (!billsListBean.isIncomeState()) {
            tv_refund_state.setVisibility(View.VISIBLE);
            tv_money.setText("-" + "¥" + billsListBean.getTradeFee());
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.theme));
        } else {
            tv_refund_state.setVisibility(View.INVISIBLE);
            tv_money.setText("¥" + billsListBean.getTradeFee());
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));
        }
        // An empty total or the literal "nu" shows 0.00. For example, "12.5" displays as
        // "收入:¥12.50". A value that fails to parse clears tv_total.
        String totalString = TextUtils.isEmpty(billsListBean.getTotal()) ? "0.00" : billsListBean.getTotal();
        totalString = totalString.equals("nu") ? "0.00" : totalString;
        try {
            double total = Double.parseDouble(totalString);
            DecimalFormat df = new DecimalFormat("0.00");
            tv_total.setText("收入:" + "¥" + df.format(total));
        } catch (Exception e) {
            tv_total.setText("");
        }
        // The header shows for the first row and whenever this row's date differs from the
        // previous row's. If the item is not found (position -1), lastDate stays empty, so the
        // header shows unless the date itself is empty.
        int i = getBillPosition(billsListBean);
        String lastDate = "";
        if (i - 1 >= 0) {
            lastDate = getData().get(i - 1).getClientDateShow();
        }
        if (i == 0) {
            rl_group.setVisibility(View.VISIBLE);
        } else {
            if (dateTime.equals(lastDate)) {
                rl_group.setVisibility(View.GONE);
            } else {
                rl_group.setVisibility(View.VISIBLE);
            }
        }
        // addTime is expected to be a date, a space and a colon-separated time. For example,
        // "09:30:15" after the space becomes "09:30".
        String t = billsListBean.getAddTime().split(" ")[1];
        String time[] = t.split(":");
        tv_time.setText(time[0] + ":" + time[1]);
        // An unlisted payType clears the icon.
        if ("weixin".equals(billsListBean.getPayType())) {
            iv_pay_type.setImageResource(R.drawable.billflow_circular_weixin);
        } else if ("alipay".equals(billsListBean.getPayType())) {
            iv_pay_type.setImageResource(R.drawable.billflow_circular_zhifubao);
        } else if ("bycard".equals(billsListBean.getPayType())) {
            iv_pay_type.setImageResource(R.drawable.billflow_circular_brush);
        } else if ("cash".equals(billsListBean.getPayType())) {
            iv_pay_type.setImageResource(R.drawable.billflow_circular_cash);
        } else if ("unionPayQC".equals(billsListBean.getPayType())) {
            iv_pay_type.setImageResource(R.drawable.billflow_unionpay);
        } else if ("posPay".equals(billsListBean.getPayType())) {
            iv_pay_type.setImageResource(R.drawable.billflow_pos);
        } else if ("payOnDelivery".equals(billsListBean.getPayType())) {
            iv_pay_type.setImageResource(R.drawable.billflow_goods);
        } else if ("storePay".equals(billsListBean.getPayType())) {
            iv_pay_type.setImageResource(R.drawable.billflow_vip);
        } else {
            iv_pay_type.setImageDrawable(null);
        }

    }

    private String getTodayString() {
        Date mDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(mDate);
    }


    /**
     * Calendar subtracts one day, so month and year boundaries roll over correctly.
     */
    private String getYesterdayString() {
        Date mDate = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(mDate);
        calendar.add(Calendar.DATE, -1);//把日期往前减少一天，若想把日期向后推一天则将负数改为正数

        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Returns the item's index from indexOf, or -1 for a null item or empty data.
     */
    public int getBillPosition(BillsListBean billsListBean) {
        if (null != billsListBean && null != mData && !mData.isEmpty()) {
            return mData.indexOf(billsListBean);
        }
        return -1;
    }
}
