/*
 * Binds bonus-account history rows into a RecyclerView list, one row per BonusRecordBean. The
 * adapter base class calls convert for each visible row, which hands off to bindRecord. bindRecord
 * picks an icon, a title, an amount style and a status text from the record type and, for
 * withdrawals, from the status. Because row views are reused, each branch sets the properties that
 * differ between types so old values do not carry over to the next row.
 */
package com.velriro.lxq.manager.module.main.bonus;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.bonus.bean.BonusRecordBean;
import com.velriro.lxq.manager.util.DateUtils;

import java.util.List;

public class BonusRecordAdapter  extends BaseQuickAdapter<BonusRecordBean, BaseViewHolder> {

    /**
     * Every row is inflated from the one bonus_item_record_list layout; the list passed in becomes
     * the adapter's data.
     */
    public BonusRecordAdapter(List<BonusRecordBean> datas) {
        super(R.layout.bonus_item_record_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, BonusRecordBean item) {
        bindRecord(holder, item);
    }

    /**
     * The type strings checked here are CASH, BOUNTY, BOUNTYDEDUCT, TICKET and TICKETDEDUCT. Any
     * other type gets the bonus icon and blank texts. The date at the end is set for every type.
     */
    protected void bindRecord(BaseViewHolder helper, BonusRecordBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvStatus = helper.getView(R.id.tv_status);
        String recordType = item.getRecordType();
        if ("CASH".equals(recordType)) {
            ivPic.setImageResource(R.drawable.bonus_withdraw_item);
            tvType.setText(R.string.bonus_withdraw);
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.theme));
            // Math.abs plus a fixed "- " prefix makes the sign the same whatever sign the stored
            // amount has: -12.5 and 12.5 both show as "- ¥12.50".
            tvMoney.setText("- ¥" + String.format("%.2f", Math.abs(item.getMoney())));
            String status = "";
            // Yellow is the default colour for a withdrawal status; only FAIL switches it to the
            // theme colour. SUCCESS and any unlisted status keep the empty text.
            int color = R.color.yellow;
            switch (item.getStatus()) {
                case "PENDING":
                    status = mContext.getString(R.string.bonus_withdraw_pending);
                    break;
                case "PROCESSING":
                    status = mContext.getString(R.string.bonus_withdrawing);
                    break;
                case "SUCCESS":
                    break;
                case "FAIL":
                    status = mContext.getString(R.string.bonus_withdraw_fail);
                    color = R.color.theme;
                    break;
            }
            tvStatus.setText(status);
            tvStatus.setTextColor(mContext.getResources().getColor(color));
        } else {
            // The bonus icon is the default for every non-withdrawal row; the two TICKET branches
            // replace it with their own icons.
            ivPic.setImageResource(R.drawable.bonus_bonus_item);
            // This resets the status colour that a reused withdrawal row may have left in yellow
            // or the theme colour.
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_content));
            if ("BOUNTY".equals(recordType)) {
                tvType.setText(R.string.bonus_bonus);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.black));
                tvMoney.setText("¥ " + String.format("%.2f", Math.abs(item.getMoney())));
                // For these four types the status slot shows getPayMoney with two decimals and its
                // sign unchanged, not a status word.
                tvStatus.setText(String.format("%.2f", item.getPayMoney()));
            } else if ("BOUNTYDEDUCT".equals(recordType)) {
                tvType.setText(R.string.bonus_bonus_deduct);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.theme));
                tvMoney.setText("- ¥" + String.format("%.2f", Math.abs(item.getMoney())));
                tvStatus.setText(String.format("%.2f", item.getPayMoney()));
            } else if ("TICKET".equals(recordType)) {
                ivPic.setImageResource(R.drawable.bonus_coupon_item);
                tvType.setText(R.string.bonus_coupon);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.black));
                tvMoney.setText("+ ¥" + String.format("%.2f", Math.abs(item.getMoney())));
                tvStatus.setText(String.format("%.2f", item.getPayMoney()));
            } else if ("TICKETDEDUCT".equals(recordType)) {
                ivPic.setImageResource(R.drawable.bonus_coupon_deduct_item);
                tvType.setText(R.string.bonus_coupon_deduct);
                tvMoney.setTextColor(mContext.getResources().getColor(R.color.theme));
                tvMoney.setText("- ¥" + String.format("%.2f", Math.abs(item.getMoney())));
                tvStatus.setText(String.format("%.2f", item.getPayMoney()));
            } else {
                // An unknown type clears the texts so a reused row does not keep another record's
                // values.
                tvType.setText("");
                tvMoney.setText("");
                tvStatus.setText("");
            }
        }
        tvDate.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hm, item.getAddTime()));
    }
}
