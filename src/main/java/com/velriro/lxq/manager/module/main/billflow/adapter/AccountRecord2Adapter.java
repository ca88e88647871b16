/*
 * Binds AccountRecordBean items into list rows: the adapter base calls convert for each row, and
 * convert hands off to bindRecord, which looks up six views by id and fills them. The date and
 * total header block appears only when the item's showHead flag is set, so the code that fills the
 * list decides which rows carry a header. Empty or null text values show as blank text, never as a
 * filled-in format string.
 */
package com.velriro.lxq.manager.module.main.billflow.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.billflow.bean.AccountRecordBean;

public class AccountRecord2Adapter extends BaseQuickAdapter<AccountRecordBean, BaseViewHolder> {

    public AccountRecord2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountRecordBean item) {
        bindRecord(helper, item);
    }

    protected void bindRecord(BaseViewHolder holder, AccountRecordBean item) {
        RelativeLayout rlGroup = holder.getView(R.id.rl_group);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvTotal = holder.getView(R.id.tv_total);
        TextView tvChunnel = holder.getView(R.id.tv_chunnel);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvMoney = holder.getView(R.id.tv_money);

        // GONE rather than INVISIBLE removes the header's space, so rows without a header sit
        // flush against the row above.
        rlGroup.setVisibility(item.isShowHead() ? View.VISIBLE : View.GONE);

        tvDate.setText(item.getMayArriveDate());
        // An empty or null total leaves the view blank; otherwise the string resource wraps the
        // total value.
        tvTotal.setText(TextUtils.isEmpty(item.getMayArriveSumTotal()) ? "" : mContext.getString(R.string.str_account_record_total_item, item.getMayArriveSumTotal()));
        // mayArriveSum is a double, so concatenation uses Java's default double text, e.g. 12.5
        // shows as "¥12.5" with no forced two decimals.
        tvMoney.setText("¥" + item.getMayArriveSum());
        // The empty check turns a null channel name into blank text.
        tvChunnel.setText(TextUtils.isEmpty(item.getChunnelName()) ? "" : item.getChunnelName());
        tvTime.setText(TextUtils.isEmpty(item.getArriveModel()) ? "" : item.getArriveModel());
    }
}
