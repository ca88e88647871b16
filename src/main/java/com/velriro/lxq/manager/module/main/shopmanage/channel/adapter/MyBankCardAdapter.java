/*
 * Binds each bank card entry of MyBankCardBean to a card row. Cards tied to a channel get a
 * background picture sized to the row. Each row shows the bank, holder, account number, branch and
 * channel texts, with placeholders used for empty values.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.MyBankCardBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.widget.ShapeImageView;

import java.util.List;

/**
 * 描述：我的银行卡适配器
 */

public class MyBankCardAdapter extends BaseQuickAdapter<MyBankCardBean.BankCarListBean, BaseViewHolder> {


    /**
     * The list is raw, so the caller must fill it with BankCarListBean items, which convert casts
     * them to.
     */
    public MyBankCardAdapter(List data) {
        super(R.layout.channel_item_my_bank_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBankCardBean.BankCarListBean item) {
        bindBankCard(helper, item);
    }

    /**
     * 绑定银行卡信息
     */
    protected void bindBankCard(BaseViewHolder helper, MyBankCardBean.BankCarListBean item) {
        TextView tvBankName = helper.getView(R.id.tv_bank_name);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvBankNum = helper.getView(R.id.tv_bank_num);
        TextView tvBranchBank = helper.getView(R.id.tv_branch_bank);
        TextView tvChannel = helper.getView(R.id.tv_channel);
        ShapeImageView ivPic = helper.getView(R.id.iv_pic);
        RelativeLayout layout = helper.getView(R.id.layout);
        // The background picture applies only to cards with a channel code. Even and odd
        // positions alternate between the two images.
        if (!TextUtils.isEmpty(item.getChunnelCode())) {
            // Java's remainder of a negative position is -1, which matches neither case and leaves
            // the picture unchanged; positions 0, 2, 4 take the first image and 1, 3 the second.
            int parity = helper.getAdapterPosition() % 2;
            switch (parity) {
                case 0:
                    ivPic.setImageResource(R.drawable.channel_bank_passageway1);
                    break;
                case 1:
                    ivPic.setImageResource(R.drawable.channel_bank_passageway2);
                    break;
            }
            ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
            // The row layout is measured first so the picture can take its height.
            DisplayUtil.measureView(layout);
            int measuredHeight = layout.getMeasuredHeight();
            int measuredWidth = layout.getMeasuredWidth();
            // The picture fills the row width and takes the measured row height, so it covers the
            // whole card behind the texts.
            ivPic.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, measuredHeight));
        }
        tvChannel.setText(item.getCardChunnelDesp());
        String bankName = item.getBankName();
        // An empty or null bank name or holder name shows a localized "unknown" text instead.
        tvBankName.setText(TextUtils.isEmpty(bankName) ? mContext.getString(R.string.channel_unknown_bank) : bankName);
        String acctName = item.getAcctName();
        tvUserName.setText(TextUtils.isEmpty(acctName) ? mContext.getString(R.string.channel_unknown_name) : acctName);
        String account = item.getAccount();
        if (TextUtils.isEmpty(account)) {
            // An empty account number shows a fixed grouped-digit text so the row keeps its shape.
            tvBankNum.setText("0000 0000 0000 0000");
        } else {
            tvBankNum.setText(account);
        }
        // A null branch name becomes empty text, so a reused row does not keep the previous card's
        // branch.
        tvBranchBank.setText(TextUtils.isEmpty(item.getBranchBankName()) ? "" : item.getBranchBankName());
    }
}
