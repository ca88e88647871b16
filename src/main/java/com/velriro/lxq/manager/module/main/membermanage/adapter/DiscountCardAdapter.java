/*
 * Binds discount-card items into a RecyclerView, each showing its discount as a number, its
 * remaining count and its validity dates over a background picture. A status string fixed at
 * construction decides for every row whether the card is drawn as valid or greyed out under an
 * overlay. onBindViewHolder sets the row's margins and then lets the base adapter call convert,
 * which fills the row through bindDiscountCard. The values this adapter sets on a view are set on
 * every bind, in both branches, so recycled rows carry none of them over.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.DiscountCardBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.text.NumberFormat;

public class DiscountCardAdapter extends BaseQuickAdapter<DiscountCardBean,BaseViewHolder>{
    // "1" shows the cards as valid, any other value greys them out
    private final String status;

    public DiscountCardAdapter(String status) {
        super(R.layout.member_manage_layout_diacount_card_item);
        this.status = status;
    }

    /**
     * First item: 15dp top margin. Later items: 8dp above. Last item: 15dp below as well. A single
     * item takes the first branch, which also gives it the 15dp below.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final int margin15 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
        final int margin8 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp8);
        if (mData != null && mData.size() > 0) {
            if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                // Margins go on the RecyclerView layout params on every bind, since a recycled row
                // still has the margins of the position it last showed.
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
    protected void convert(BaseViewHolder holder, DiscountCardBean data) {
        bindDiscountCard(holder, data);
    }

    protected void bindDiscountCard(BaseViewHolder holder, DiscountCardBean data) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNameTip = holder.getView(R.id.tv_name_tip);
        TextView tvNumber = holder.getView(R.id.tv_number);
        TextView tvTime = holder.getView(R.id.tv_time);
        ImageView ivBackground = holder.getView(R.id.iv_background);
        ImageView ivHeadMask = holder.getView(R.id.iv_head_mask);

        int textColor;
        float saturation;
        // Full saturation and white text for valid cards; zero saturation and the invalid color
        // otherwise.
        if ("1".equals(status)) {
            textColor = R.color.white;
            saturation = 1.0f;
        } else {
            textColor = R.color.count_card_invalid;
            saturation = 0.0f;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        // The grey filter is set on the view itself, so it also covers the picture loaded into it
        // below.
        ivBackground.setColorFilter(new ColorMatrixColorFilter(cm));

        tvName.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvNumber.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvTime.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvNameTip.setTextColor(ContextCompat.getColor(mContext, textColor));


        // A new NumberFormat for the default locale is built on each bind; it rounds to at most
        // two fraction digits, drops trailing zeros because its minimum is zero, and uses the
        // locale's decimal sign.
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        // The rate is scaled by ten: 0.85 gives 8.5 and shows "8.5", 0.8 gives 8.0 and shows "8",
        // and 0.12345 gives 1.2345 and shows "1.23".
        tvName.setText(format.format(data.getDiscountRate() * 10.0) + "");
        // No picture means no load is started, and the view is cleared.
        if (!TextUtils.isEmpty(data.getBackgroundPic())) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(data.getBackgroundPic()), ivBackground, GlideImageHelp.optionsRoundCorner5);
        } else {
            ivBackground.setImageDrawable(null);
        }
        // Valid cards hide the overlay with GONE; all others show it and load the fixed overlay
        // drawable with rounded corners.
        if ("1".equals(status)) {
            ivHeadMask.setVisibility(View.GONE);
        } else {
            ivHeadMask.setVisibility(View.VISIBLE);
            GlideImageHelp.getInstance().display(mContext, R.drawable.ic_counting_card_lose_bg, ivHeadMask, GlideImageHelp.optionsRoundCorner5);
        }

        // The remaining count is turned into text and placed into the shared card-number format
        // string.
        tvNumber.setText(mContext.getString(R.string.member_discount_card_number, data.getLeftNum() + ""));
        tvTime.setText(mContext.getString(R.string.member_discount_card_time, data.getValidBeginDate(), data.getValidEndDate()));
    }
}
