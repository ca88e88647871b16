/*
 * Lists top-up offers as selectable tiles, each showing the stored amount and the bonus amount in
 * yuan. setSelectedDiscount records one offer and redraws every row. bindDiscountItem then draws
 * the outlined background and the check mark on the row whose discount number equals the selected
 * offer's. The selection is held as a bean, but rows are matched by discount number rather than by
 * object identity.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.TopupDiscountBean;
import com.velriro.lxq.manager.util.PriceUtils;

/**
 * 会员充值-优惠活动-适配器
 */

public class MemberTopupDiacountAdapter extends BaseQuickAdapter<TopupDiscountBean, BaseViewHolder> {

    /**
     * The chosen offer, or null when none is chosen. It is returned as-is by getSelectedDiscount.
     */
    private TopupDiscountBean selected;

    public MemberTopupDiacountAdapter() {
        super(R.layout.member_manage_layout_topup_discount_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TopupDiscountBean item) {
        bindDiscountItem(holder,item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }


    protected void bindDiscountItem(BaseViewHolder holder, TopupDiscountBean bean) {
        RelativeLayout ll_root = holder.getView(R.id.ll_root);
        TextView tv_store_money = holder.getView(R.id.tv_store_money);
        TextView tv_give_money = holder.getView(R.id.tv_give_money);
        ImageView iv_check = holder.getView(R.id.iv_check);
        tv_store_money.setText(PriceUtils.formatPrice(bean.getStoreMoney())+"元");
        tv_give_money.setText("送"+PriceUtils.formatPrice(bean.getGiveMoney())+"元");

        // A row is highlighted only when a selection exists, its discount number is non-empty, and
        // that number equals this row's. If the selected offer has a null or empty number, every
        // row is drawn plain, including the row built from the same object.
        if(selected != null) {
            if(!TextUtils.isEmpty(selected.getDiscountNo()) && selected.getDiscountNo().equals(bean.getDiscountNo())){
                ll_root.setBackgroundResource(R.drawable.blue_corners_rim_blue_5);
                iv_check.setVisibility(View.VISIBLE);
            }else {
                ll_root.setBackgroundResource(R.drawable.blue_corners_5);
                iv_check.setVisibility(View.GONE);
            }
        }else {
            ll_root.setBackgroundResource(R.drawable.blue_corners_5);
            iv_check.setVisibility(View.GONE);
        }

    }

    public TopupDiscountBean getSelectedDiscount() {
        return selected;
    }

    /**
     * The whole list is redrawn because the previously highlighted row also has to be reset to the
     * plain style.
     */
    public void setSelectedDiscount(TopupDiscountBean selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }
}
