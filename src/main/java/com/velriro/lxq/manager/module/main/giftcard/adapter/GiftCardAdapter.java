/*
 * Shows a list of GiftCardListBean items as cards in a RecyclerView, using the gift item layout.
 * onBindViewHolder sets each row's outer margins from its position before the base adapter binds
 * it. The base adapter then calls convert, which hands off to bindGiftCard to fill the card. Cards
 * whose use status is false are drawn in grey: a zero-saturation color filter goes on the image
 * and the card icon, and their text gets muted colors.
 */
package com.velriro.lxq.manager.module.main.giftcard.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.giftcard.bean.GiftCardListBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

/**
 * 礼品卡列表
 */

public class GiftCardAdapter extends BaseQuickAdapter<GiftCardListBean, BaseViewHolder> {
    public GiftCardAdapter() {
        super(R.layout.gift_card_layout_gift_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        // Margins come from dimension resources: 15dp on the sides and at the list's outer edges,
        // 8dp between rows. With three rows, row 0 gets top 15dp, row 1 top 8dp, and row 2 top 8dp
        // and bottom 15dp. With one row the first branch wins and the bottom margin stays 0.
        int mStartEndMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
        int mTopBottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp8);
        if (mData != null && mData.size() > 0 &&
                holder.itemView != null && holder.itemView.getLayoutParams() != null) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (0 == positions) {
                layoutParams.setMargins(mStartEndMargin, mStartEndMargin, mStartEndMargin, 0);
            } else if (mData.size() - 1 == positions) {
                layoutParams.setMargins(mStartEndMargin, mTopBottomMargin, mStartEndMargin, mStartEndMargin);
            } else {
                layoutParams.setMargins(mStartEndMargin, mTopBottomMargin, mStartEndMargin, 0);
            }
        }
        super.onBindViewHolder(holder, positions);
    }


    @Override
    protected void convert(BaseViewHolder helper, GiftCardListBean item) {
        bindGiftCard(helper, item);
    }

    protected void bindGiftCard(BaseViewHolder helper, GiftCardListBean item) {

        TextView tvCard = helper.getView(R.id.tv_card);
        ImageView ivGiftHead = helper.getView(R.id.iv_gift_head);
        TextView tvGiftName = helper.getView(R.id.tv_gift_name);
        TextView tvGiftTime = helper.getView(R.id.tv_gift_time);

        int drawColor;
        float saturation;
        if (item.isUseStatus()) {
            drawColor = R.color.diacount_card_yellow;
            saturation = 1;
        } else {
            drawColor = R.color.diacount_card_invalid;
            saturation = 0;
        }
        // Saturation 1 keeps the original colors and 0 turns them grey. The same filter object is
        // applied to both the gift image and the card icon.
        ColorMatrix mColorMatrix = new ColorMatrix();
        // 灰度处理 0-1,1表示原图
        mColorMatrix.setSaturation(saturation);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(mColorMatrix);
        ivGiftHead.setColorFilter(colorMatrixColorFilter);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_card_v);
        // mutate gives this drawable its own state, so tinting it grey does not change other
        // drawables loaded from ic_card_v that would otherwise share that state.
        drawable.mutate();
        drawable.setColorFilter(colorMatrixColorFilter);
        tvCard.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvCard.setTextColor(ContextCompat.getColor(mContext, drawColor));
        tvCard.setText(TextUtils.isEmpty(item.getLimitLevelName()) ? "" : item.getLimitLevelName());

        // An empty picture path falls back to the bundled gift icon instead of loading an image
        // through Glide.
        if (!TextUtils.isEmpty(item.getGiftPic())) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item.getGiftPic()), ivGiftHead);
        } else {
            ivGiftHead.setImageResource(R.drawable.ic_gift);
        }
        tvGiftName.setText(TextUtils.isEmpty(item.getGiftName()) ?
                "" : item.getGiftName());
        // Only the text before the first space of each date is kept, so values of the form "day
        // time" show as startDay至endDay.
        String time = item.getStartDate().split(" ")[0] +
                "至"
                + item.getEndDate().split(" ")[0];
        tvGiftTime.setText(time);

        // Both text colors follow the same use status as the grey filter, so a card's image, icon
        // and text change together.
        tvGiftName.setTextColor(ContextCompat.getColor(mContext, item.isUseStatus() ? R.color.text_title : R.color.text_explain));
        tvGiftTime.setTextColor(ContextCompat.getColor(mContext, item.isUseStatus() ? R.color.text_explain : R.color.text_assist));
    }
}
