/*
 * Binds each member record in a list to the member row layout. convert passes every item to
 * bindMemberItem, which finds the row's views, picks a picture and a display name, and shows or
 * hides badge views based on the member's counts. The adapter keeps no state of its own. Every
 * view's content or visibility is set again on each bind, so a recycled row never keeps a value
 * from the previous member.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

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

/**
 * 会员管理-适配器
 */

public class MemberManageAdapter extends BaseQuickAdapter<MemberListBean.MemberList, BaseViewHolder> {


    public MemberManageAdapter() {
        super(R.layout.member_manage_layout_member_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberListBean.MemberList item) {
        bindMemberItem(holder,item);
    }


    protected void bindMemberItem(BaseViewHolder holder, MemberListBean.MemberList bean) {
        // 会员头像
        ImageView iv_head = holder.getView(R.id.iv_head);
        // 会员名字
        TextView tv_name = holder.getView(R.id.tv_name);
        // 会员级别
        TextView tv_member_type = holder.getView(R.id.tv_member_type);
        // 会员消费次数、消费总金额
        TextView tv_number_money = holder.getView(R.id.tv_number_money);
        // 会员储值
        TextView tv_value = holder.getView(R.id.tv_value);
        // 会员次卡
        TextView tv_account = holder.getView(R.id.tv_account);
        // 会员折扣卡
        TextView tv_discount = holder.getView(R.id.tv_discount);
        // 会员优惠券
        TextView tv_coupon = holder.getView(R.id.tv_coupon);
        // 会员兑换礼品
        TextView tv_gift = holder.getView(R.id.tv_gift);

        // A null or empty picture path falls back to the bundled default icon. Otherwise the path
        // goes through StringBuilderUtils.getPicPath and is loaded into the row by GlideImageHelp.
        if(TextUtils.isEmpty(bean.getMemHeadPic())){
            iv_head.setImageResource(R.drawable.ic_my_user);
        }else {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(bean.getMemHeadPic()), iv_head);
        }
        // The name falls back in order: real name, then nickname, then "ID:" followed by the
        // member code. Every branch sets the text, so a recycled row cannot show an old name.
        if(!TextUtils.isEmpty(bean.getRealName())){
            tv_name.setText(bean.getRealName());
        }else {
            if(!TextUtils.isEmpty(bean.getNickname())){
                tv_name.setText(bean.getNickname());
            }else{
                tv_name.setText("ID:"+bean.getMemCode());
            }
        }

        // The level label is hidden with GONE when there is no level name, so it takes no space in
        // the row.
        if(!TextUtils.isEmpty(bean.getMemberLevelName())){
            tv_member_type.setText(bean.getMemberLevelName());
            tv_member_type.setVisibility(View.VISIBLE);
        }else {
            tv_member_type.setVisibility(View.GONE);
        }
        // The string resource receives the pay count and the consumed sum, with the sum formatted
        // to two decimals (12.5 becomes "12.50"). The result is parsed as HTML so that markup in
        // the resource can style the two values.
        tv_number_money.setText(Html.fromHtml(mContext.getString(R.string.str_receive_user_money
                ,String.valueOf(bean.getPayNum())
                ,String.format("%.2f",bean.getConsumeSum()))));
        // Each badge appears only when its amount or count is strictly greater than zero. Zero or
        // a negative value hides it.
        tv_value.setVisibility(bean.getStoreMoney() > 0?View.VISIBLE:View.GONE);
        tv_account.setVisibility(bean.getCountCardNum() > 0?View.VISIBLE:View.GONE);
        tv_discount.setVisibility(bean.getDiscountCardNum() > 0?View.VISIBLE:View.GONE);
        tv_coupon.setVisibility(bean.getTicketNum() > 0?View.VISIBLE:View.GONE);
        tv_gift.setVisibility(bean.getGiftNum() > 0?View.VISIBLE:View.GONE);
    }
}
