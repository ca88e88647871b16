/*
 * Lists a member's coupons for single selection. Each row shows the face value, the spending
 * threshold and the validity range, with a check mark on the row whose ticket order number equals
 * selectedOrderNo. onBindViewHolder sets position-based margins before the base class binds the
 * row through convert and bindTicketItem. setSelectedOrderNo stores the new number and redraws
 * every row, so the old check mark is cleared.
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
import com.velriro.lxq.manager.util.PriceUtils;

/**
 * 选择优惠券-适配器
 */

public class SelectCouponCardAdapter extends BaseQuickAdapter<MemberDiscountBean.MemberTicketVO, BaseViewHolder>{

    /**
     * Ticket order number of the chosen coupon. Null or empty means no row is checked.
     */
    private String selectedOrderNo;

    public SelectCouponCardAdapter() {
        super(R.layout.member_manage_layout_select_member_ticket_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberDiscountBean.MemberTicketVO item) {
        bindTicketItem(holder,item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Margins are written directly into the row's existing layout params, which are cast to
        // RecyclerView.LayoutParams. Both sides always get 15dp. The first row gets a 10dp top
        // margin, the last row an 8dp top and 15dp bottom, and the rows between an 8dp top with no
        // bottom. With a single coupon, position 0 takes the first branch, so that row has no
        // bottom margin.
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
        // The base binding runs after the margins are set and fills in the row contents through
        // convert.
        super.onBindViewHolder(holder, position);
    }

    protected void bindTicketItem(BaseViewHolder holder, MemberDiscountBean.MemberTicketVO bean) {
        TextView tv_value = holder.getView(R.id.tv_value);
        TextView tv_limit = holder.getView(R.id.tv_limit);
        TextView tv_validity = holder.getView(R.id.tv_validity);
        ImageView iv_counpon_check = holder.getView(R.id.iv_counpon_check);
        tv_value.setText(PriceUtils.formatPrice(bean.getParValue()));
        // The threshold is formatted by PriceUtils, prefixed with "¥" and inserted into the limit
        // resource string. The start and end dates are inserted as given into the validity string.
        tv_limit.setText(mContext.getString(R.string.member_gift_card_limit_tip, "¥"+PriceUtils.formatPrice(bean.getUseLimit())));
        tv_validity.setText(mContext.getString(R.string.member_gift_card_time_tip, bean.getValidBeginDate(),bean.getValidEndDate()));
        // A row is checked only when a number is selected and it equals this coupon's ticket order
        // number.
        iv_counpon_check.setImageResource(!TextUtils.isEmpty(selectedOrderNo) && selectedOrderNo.equals(bean.getTicketOrderNo())?R.drawable.ic_check:R.drawable.ic_unchecked);
    }

    public String getSelectedOrderNo() {
        return selectedOrderNo;
    }

    public void setSelectedOrderNo(String selectedOrderNo) {
        this.selectedOrderNo = selectedOrderNo;
        notifyDataSetChanged();
    }
}
