/*
 * Lists the individual payments of an account detail. Each row shows the trade amount, the pay
 * time, the fee as a negative amount, and an icon picked by payment type. getPayTypeIcon is
 * static, so other code can map a payment-type string to the same icon without an adapter
 * instance.
 */
package com.velriro.lxq.manager.module.main.billflow.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.billflow.bean.AccountRecordDetailBean;

public class TransactionRecordAdater extends BaseQuickAdapter<AccountRecordDetailBean.AccountDetails, BaseViewHolder> {

    public TransactionRecordAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountRecordDetailBean.AccountDetails item) {
        bindDetail(helper, item);
    }


    protected void bindDetail(BaseViewHolder holder, AccountRecordDetailBean.AccountDetails item) {
        ImageView ivType = (ImageView) holder.getView(R.id.iv_type);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        TextView tvFee = (TextView) holder.getView(R.id.tv_fee);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);

        // tradeFee is a double, so it prints with Java's default double text, e.g. 100.0 shows as
        // "¥100.0".
        tvMoney.setText("¥" + item.getTradeFee());
        tvTime.setText(item.getPayTime());
        // The fee is shown as a deduction, e.g. a payFee of 0.6 gives "-￥0.6".
        tvFee.setText("-￥" + item.getPayFee());
        ivType.setImageResource(getPayTypeIcon(item.getPayType()));
    }

    /**
     * 按支付方式返回对应图标，为空或未知时返回微信图标
     */
    public static int getPayTypeIcon(String payType) {
        // The empty check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (!TextUtils.isEmpty(payType)) {
            // The String switch compares with equals and is case-sensitive, so "Alipay" falls to
            // the default icon.
            switch (payType) {
                case "weixin":
                default:
                    return R.drawable.ic_receive_wechat;
                case "alipay":
                    return R.drawable.ic_receive_alipay;
                case "bycard":
                    return R.drawable.ic_receive_pay;
                case "cash":
                    return R.drawable.ic_receive_cash;
                case "unionPayQC":
                    return R.drawable.ic_receive_unionpay;
                case "payOnDelivery":
                    return R.drawable.ic_receive_goods;
                case "prepay":
                    return R.drawable.ic_receive_vip;
                case "posPay":
                    return R.drawable.ic_receive_pos;
            }
        }
        return R.drawable.ic_receive_wechat;
    }
}
