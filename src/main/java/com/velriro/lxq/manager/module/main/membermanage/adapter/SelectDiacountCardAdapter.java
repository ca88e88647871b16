/*
 * Lists a member's discount cards for single selection. Each row shows the discount as a value ten
 * times the stored rate, plus the validity range. The check mark goes on the card whose pack right
 * code equals selectedPackRightCode. onBindViewHolder sets position-based margins before the base
 * class binds the row through convert and bindCardItem. setSelectedPackRightCode stores the code
 * and redraws every row.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberDiscountBean;

import java.text.NumberFormat;

/**
 * 选择优惠-适配器
 */

public class SelectDiacountCardAdapter extends BaseQuickAdapter<MemberDiscountBean.DiscountCard, BaseViewHolder> {

    /**
     * Pack right code of the chosen card. Null or empty means no card is checked.
     */
    private String selectedPackRightCode;

    public SelectDiacountCardAdapter() {
        super(R.layout.member_manage_layout_select_member_discount_card_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberDiscountBean.DiscountCard item) {
        bindCardItem(holder,item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The margins match the coupon list: 15dp on both sides, 10dp above the first row, 8dp
        // above the others, and a 15dp bottom only on the last row. With two cards, position 0
        // takes the first branch and position 1 takes the last-row branch.
        int margin15 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
        int margin10 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp10);
        int margin8 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp8);
        if(null != mData && mData.size() > 0){
            if(null != holder.itemView && null != holder.itemView.getLayoutParams()){
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if(position == 0){
                    params.setMargins(margin15,margin10,margin15,0);
                }else if(position == mData.size()-1){
                    params.setMargins(margin15,margin8,margin15,margin15);
                }else {
                    params.setMargins(margin15,margin8,margin15,0);
                }
            }
        }
        super.onBindViewHolder(holder, position);
    }

    protected void bindCardItem(BaseViewHolder holder, MemberDiscountBean.DiscountCard bean) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        ImageView iv_discount_check = holder.getView(R.id.iv_discount_check);
        // A new NumberFormat for the default locale is created on each bind and keeps at most two
        // fraction digits. The rate is multiplied by 10 first, so a rate of 0.85 is shown as 8.5
        // and 0.9 as 9.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        tv_name.setText(""+format.format(bean.getDiscountRate()*10.0));
        tv_time.setText(mContext.getString(R.string.member_discount_card_time, bean.getValidBeginDateStr(),bean.getValidEndDateStr()));
        // A card is checked only when a code is selected and it equals this card's pack right
        // code.
        iv_discount_check.setImageResource(!TextUtils.isEmpty(selectedPackRightCode) && selectedPackRightCode.equals(bean.getPackRightCode())?R.drawable.ic_check:R.drawable.ic_unchecked);
    }

    public String getSelectedPackRightCode() {
        return selectedPackRightCode;
    }

    public void setSelectedPackRightCode(String selectedPackRightCode) {
        this.selectedPackRightCode = selectedPackRightCode;
        notifyDataSetChanged();
    }
}
