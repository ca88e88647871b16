/*
 * Fills rows from AccountRecordBean through the same view ids as AccountRecord2Adapter, with
 * convert delegating to bindRecord for each row. Unlike that adapter, this one builds all text by
 * plain concatenation, with a fixed prefix for the total, and makes no empty checks.
 */
package com.velriro.lxq.manager.module.main.billflow.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.billflow.bean.AccountRecordBean;

public class AccountRecordAdater extends BaseQuickAdapter<AccountRecordBean, BaseViewHolder> {
    public AccountRecordAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountRecordBean item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder holder, AccountRecordBean item) {
        RelativeLayout rlGroup = (RelativeLayout) holder.getView(R.id.rl_group);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);
        TextView tvTotal = (TextView) holder.getView(R.id.tv_total);
        TextView tvChunnel = (TextView) holder.getView(R.id.tv_chunnel);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);

        // The header group is removed from layout unless the item's showHead flag is set.
        rlGroup.setVisibility(item.isShowHead() ? View.VISIBLE : View.GONE);

        tvDate.setText(item.getMayArriveDate());
        // The total keeps its String form and is appended after a fixed label and currency sign,
        // not formatted through a string resource.
        tvTotal.setText("总到账:￥" + item.getMayArriveSumTotal());
        tvMoney.setText("￥" + item.getMayArriveSum());
        // The empty-string prefix turns the value into a String for setText.
        tvChunnel.setText("" + item.getChunnelName());
        tvTime.setText("" + item.getArriveModel());
    }
}
