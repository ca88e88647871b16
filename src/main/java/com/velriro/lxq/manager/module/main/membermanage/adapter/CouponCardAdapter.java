/*
 * Binds coupon items into a RecyclerView and draws each coupon as valid or dimmed according to one
 * status string fixed at construction. onBindViewHolder sets the row's outer margins from its
 * position and the list size, then the base adapter calls convert, which fills the row through
 * bindCouponCard. Only text is styled here: the value and its currency mark take one color pair,
 * while the limit and validity lines take another.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.CouponCardBean;
import com.velriro.lxq.manager.util.PriceUtils;

public class CouponCardAdapter extends BaseQuickAdapter<CouponCardBean, BaseViewHolder> {
    // "1" shows the coupons as valid, any other value greys them out
    private final String status;

    public CouponCardAdapter(String status) {
        super(R.layout.member_manage_layout_coupon_card_item);
        this.status = status;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final int margin15 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
        final int margin8 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp8);
        // Same margin rule as the other card lists: dp15 along the outer edges, dp8 between cards,
        // and a single card gets dp15 both above and below through the size check.
        if (mData != null && mData.size() > 0) {
            if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if (position == 0) {
                    layoutParams.setMargins(margin15, margin15, margin15, mData.size() == 1 ? margin15 : 0);
                } else if (position == mData.size() - 1) {
                    layoutParams.setMargins(margin15, margin8, margin15, margin15);
                } else {
                    layoutParams.setMargins(margin15, margin8, margin15, 0);
                }
            }
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponCardBean data) {
        bindCouponCard(holder, data);
    }

    protected void bindCouponCard(BaseViewHolder holder, CouponCardBean data) {
        TextView tvValueMark = holder.getView(R.id.tv_value_mark);
        TextView tvValue = holder.getView(R.id.tv_value);
        TextView tvLimit = holder.getView(R.id.tv_limit);
        TextView tvValidity = holder.getView(R.id.tv_validity);

        int textColor;
        float saturation;
        // Valid coupons use the theme color for the value; any other status falls back to the
        // plain content color.
        if ("1".equals(status)) {
            textColor = R.color.theme;
            saturation = 1.0f;
        } else {
            textColor = R.color.text_content;
            saturation = 0.0f;
        }

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        new ColorMatrixColorFilter(cm);

        tvValueMark.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvValue.setTextColor(ContextCompat.getColor(mContext, textColor));
        // The limit and validity lines stay in the content color while valid and switch to a
        // separate invalid color otherwise, so they never take the theme color.
        tvLimit.setTextColor(ContextCompat.getColor(mContext, "1".equals(status) ? R.color.text_content : R.color.diacount_card_invalid));
        tvValidity.setTextColor(ContextCompat.getColor(mContext, "1".equals(status) ? R.color.text_content : R.color.diacount_card_invalid));


        // Par value and use limit both go through PriceUtils.formatPrice; the limit gets a ¥
        // prefix before it is placed into its format string, while the value's currency mark lives
        // in its own view.
        tvValue.setText(PriceUtils.formatPrice(data.getParValue()));
        tvLimit.setText(mContext.getString(R.string.member_gift_card_limit_tip, "¥" + PriceUtils.formatPrice(data.getUseLimit())));
        // The validity string takes the begin and end dates as the bean gives them, with no
        // formatting here.
        tvValidity.setText(mContext.getString(R.string.member_gift_card_time_tip, data.getValidBeginDate(), data.getValidEndDate()));
    }

}
