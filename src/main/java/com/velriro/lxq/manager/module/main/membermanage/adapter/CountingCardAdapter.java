/*
 * Binds counting-card items into a RecyclerView, one row per card, and draws every card as valid
 * or greyed out according to the status string given at construction. onBindViewHolder first sets
 * the row's outer margins from its position and the list size, then hands off to the base adapter,
 * which calls convert and so bindCountingCard to fill the row. The status is shared by all rows,
 * so one adapter shows only valid or only invalid cards. The values this adapter sets on a view
 * are set on every bind, in both branches, so a recycled row keeps none of them from the card it
 * showed before.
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
import com.velriro.lxq.manager.module.main.membermanage.bean.CountingCardBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

public class CountingCardAdapter extends BaseQuickAdapter<CountingCardBean, BaseViewHolder> {
    // "1" shows the cards as valid, any other value greys them out
    private final String status;

    public CountingCardAdapter(String status) {
        super(R.layout.member_manage_layout_counting_card_item);
        this.status = status;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final int margin15 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
        final int margin8 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp8);
        // With a single item, position 0 takes the first branch, which also gives that card the
        // bottom margin.
        if (mData != null && mData.size() > 0) {
            if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                // The cast relies on the row sitting in a RecyclerView, whose item views carry
                // RecyclerView.LayoutParams; margins are set on every bind because a recycled view
                // keeps the margins of the position it last showed.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
                if (position == 0) {
                    layoutParams.setMargins(margin15, margin15, margin15, position == mData.size() - 1 ? margin15 : 0);
                } else if (position == mData.size() - 1) {
                    // Example with 3 items: position 0 gets dp15 above and 0 below, position 1
                    // gets dp8 above and 0 below, position 2 gets dp8 above and dp15 below, so
                    // neighbouring cards sit dp8 apart.
                    layoutParams.setMargins(margin15, margin8, margin15, margin15);
                } else {
                    layoutParams.setMargins(margin15, margin8, margin15, 0);
                }
            }
        }

        // The base call is what ends up in convert, so the row is filled after its margins are in
        // place.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, CountingCardBean data) {
        bindCountingCard(holder,data);
    }

    protected void bindCountingCard(BaseViewHolder holder, CountingCardBean data) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        ImageView ivHeadMask = holder.getView(R.id.iv_head_mask);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvNameHead = holder.getView(R.id.tv_name_head);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvNameEnd = holder.getView(R.id.tv_name_end);
        TextView tvLeft = holder.getView(R.id.tv_left);
        TextView tvTime = holder.getView(R.id.tv_time);

        int textColor;
        float saturation;
        // Saturation 1 leaves the background picture's colors unchanged; saturation 0 turns it
        // grey, which together with the invalid text color marks the card as not valid.
        if ("1".equals(status)) {
            textColor = R.color.white;
            saturation = 1.0f;
        } else {
            textColor = R.color.count_card_invalid;
            saturation = 0.0f;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        // The filter is set on the view, not on a drawable, so it still applies when the image
        // load below replaces the picture.
        ivHead.setColorFilter(new ColorMatrixColorFilter(cm));

        tvType.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvNameHead.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvName.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvNameEnd.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvLeft.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvTime.setTextColor(ContextCompat.getColor(mContext, textColor));


        // A null or empty title is shown as empty text.
        tvType.setText(TextUtils.isEmpty(data.getCardTitle()) ? "" : data.getCardTitle());

        // With no background picture, no load is started, and the view is cleared.
        if (!TextUtils.isEmpty(data.getBackgroundPic())) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(data.getBackgroundPic()), ivHead, GlideImageHelp.optionsRoundCorner5);
        } else {
            ivHead.setImageDrawable(null);
        }
        if ("1".equals(status)) {
            // Valid cards hide the mask with GONE; otherwise a fixed overlay drawable is loaded
            // into it with the same rounded corners as the background.
            ivHeadMask.setVisibility(View.GONE);
        } else {
            ivHeadMask.setVisibility(View.VISIBLE);
            GlideImageHelp.getInstance().display(mContext, R.drawable.ic_counting_card_lose_bg, ivHeadMask, GlideImageHelp.optionsRoundCorner5);
        }
        // The remaining count is shown as a bare number, so a leftNum of 3 becomes "3".
        tvName.setText(data.getLeftNum() + "");
        // The used count is turned into text and placed into the shared card-number format string.
        tvLeft.setText(mContext.getString(R.string.member_discount_card_number, data.getUseNum() + ""));
        // Begin and end dates go into the format string exactly as the bean gives them.
        tvTime.setText(mContext.getString(R.string.member_discount_card_time, data.getValidBeginDate(), data.getValidEndDate()));
    }
}
