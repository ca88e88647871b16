/*
 * Binds member rows for a selection list: avatar, display name, trade summary, level tag, one
 * badge per owned asset type, and a check icon. The adapter only reflects item.isSelected. Taps on
 * the check icon are forwarded to the adapter's child-click listener, which decides whether to
 * change the selection.
 */
package com.velriro.lxq.manager.module.main.sendsms.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberListBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

public class SelectMemberAdapter extends BaseQuickAdapter<MemberListBean.MemberList, BaseViewHolder> {

    public SelectMemberAdapter() {
        super(R.layout.send_sms_item_select_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberListBean.MemberList item) {
        fillMemberItem(helper, item);
    }

    /**
     * 显示明细数据
     */
    protected void fillMemberItem(BaseViewHolder holder, MemberListBean.MemberList item) {
        ImageView ivCheck = holder.getView(R.id.iv_check);
        RoundedWebImageView ivHead = holder.getView(R.id.iv_head);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvMemberType = holder.getView(R.id.tv_member_type);
        TextView tvTradeData = holder.getView(R.id.tv_trade_data);
        TextView tvValue = holder.getView(R.id.tv_value);
        TextView tvAccount = holder.getView(R.id.tv_account);
        TextView tvDiscount = holder.getView(R.id.tv_discount);
        TextView tvCoupon = holder.getView(R.id.tv_coupon);
        TextView tvGift = holder.getView(R.id.tv_gift);

        // An empty or null picture path shows the default user drawable. Otherwise the path is
        // resolved by StringBuilderUtils.getPicPath and loaded into the view by the Glide helper.
        if (TextUtils.isEmpty(item.getMemHeadPic())) {
            ivHead.setImageResource(R.drawable.ic_my_user);
        } else {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item.getMemHeadPic()), ivHead);
        }
        // The display name falls back in order: real name, then nickname, then the member code
        // placed into a string resource.
        if (!TextUtils.isEmpty(item.getRealName())) {
            tvName.setText(item.getRealName());
        } else if (!TextUtils.isEmpty(item.getNickname())) {
            tvName.setText(item.getNickname());
        } else {
            tvName.setText(mContext.getString(R.string.receive_user_member_code, item.getMemCode()));
        }

        // The pay count is passed as a string and the consumed sum with two decimals; for example,
        // 12.5 becomes "12.50". String.format uses the default locale, so the decimal separator
        // follows the device.
        String tradeData = mContext.getString(R.string.str_receive_user_money, String.valueOf(item.getPayNum()), String.format("%.2f", item.getConsumeSum()));
        tvTradeData.setText(Html.fromHtml(tradeData));

        tvMemberType.setText(TextUtils.isEmpty(item.getMemberLevelName()) ? "" : item.getMemberLevelName());
        tvMemberType.setVisibility(TextUtils.isEmpty(item.getMemberLevelName()) ? View.GONE : View.VISIBLE);
        // Each badge is visible only when its count or amount is above zero; zero or a negative
        // value hides it.
        tvValue.setVisibility(item.getStoreMoney() > 0 ? View.VISIBLE : View.GONE);
        tvAccount.setVisibility(item.getCountCardNum() > 0 ? View.VISIBLE : View.GONE);
        tvDiscount.setVisibility(item.getDiscountCardNum() > 0 ? View.VISIBLE : View.GONE);
        tvCoupon.setVisibility(item.getTicketNum() > 0 ? View.VISIBLE : View.GONE);
        tvGift.setVisibility(item.getGiftNum() > 0 ? View.VISIBLE : View.GONE);

        // Both states are set on every bind because rows are recycled, and a leftover icon would
        // otherwise show the wrong state.
        ivCheck.setImageResource(item.isSelected() ? R.drawable.ic_check : R.drawable.ic_unchecked);
        // Registers iv_check with BaseQuickAdapter so that taps reach the adapter's item-child
        // click listener.
        holder.addOnClickListener(R.id.iv_check);
    }
}
