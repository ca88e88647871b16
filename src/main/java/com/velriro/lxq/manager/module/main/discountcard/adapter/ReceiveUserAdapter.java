/*
 * Binds member beans into rows showing an avatar, a name, a level tag, a trade summary and badges
 * for the assets the member holds; convert casts each item and hands it to convertMember.
 */
package com.velriro.lxq.manager.module.main.discountcard.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.discountcard.bean.GetMemberBean;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

public class ReceiveUserAdapter extends BaseQuickAdapter {

    public ReceiveUserAdapter(){
        super(R.layout.discount_card_layout_receive_user_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertMember(helper, (GetMemberBean) item);
    }

    protected void convertMember(BaseViewHolder helper, GetMemberBean item) {
        RoundedWebImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMemberType = helper.getView(R.id.tv_member_type);
        TextView tvTradeData = helper.getView(R.id.tv_trade_data);
        TextView tvValue = helper.getView(R.id.tv_value);
        TextView tvAccount = helper.getView(R.id.tv_account);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        TextView tvCoupon = helper.getView(R.id.tv_coupon);
        TextView tvGift = helper.getView(R.id.tv_gift);

        // Without an avatar path the default user icon is set, so a recycled row never keeps
        // another member's picture.
        if (!TextUtils.isEmpty(item.getMemHeadPic())) {
            GlideImageHelp.getInstance().display(mContext, item.getMemHeadPic(), ivHead);
        } else {
            ivHead.setImageResource(R.drawable.ic_my_user);
        }

        // The name falls back from member name, to nickname, to a formatted member-code string.
        if (!TextUtils.isEmpty(item.getMemName())) {
            tvName.setText(item.getMemName());
        } else if (!TextUtils.isEmpty(item.getNickname())) {
            tvName.setText(item.getNickname());
        } else {
            tvName.setText(mContext.getString(R.string.receive_user_member_code, String.valueOf(item.getMemCode())));
        }
        // The string resource is parsed as HTML and filled with the pay count and the consumed sum
        // to two decimals, e.g. 12.5 becomes 12.50; String.format uses the default locale.
        tvTradeData.setText(Html.fromHtml(mContext.getString(R.string.str_receive_user_money, String.valueOf(item.getPayNum()), String.format("%.2f", item.getConsumeSum()))));
        // The level tag is hidden, not left blank, when the level name is empty.
        tvMemberType.setText(TextUtils.isEmpty(item.getMemberLevelName()) ? "" : item.getMemberLevelName());
        tvMemberType.setVisibility(TextUtils.isEmpty(item.getMemberLevelName()) ? View.GONE : View.VISIBLE);
        // Each badge shows only when its amount or count is above zero; zero or negative values
        // hide it.
        tvValue.setVisibility(item.getStoreMoney() > 0 ? View.VISIBLE : View.GONE);
        tvAccount.setVisibility(item.getCountCardNum() > 0 ? View.VISIBLE : View.GONE);
        tvDiscount.setVisibility(item.getDiscountCardNum() > 0 ? View.VISIBLE : View.GONE);
        tvCoupon.setVisibility(item.getTicketNum() > 0 ? View.VISIBLE : View.GONE);
        tvGift.setVisibility(item.getGiftNum() > 0 ? View.VISIBLE : View.GONE);
    }

}
