/*
 * Binds gift-card items into a RecyclerView as a picture, a name and a validity line, drawn as
 * valid or greyed out by one status string given at construction. onBindViewHolder sets each row's
 * margins from its position and the list size, then lets the base adapter call convert, which
 * fills the row through bindGiftCard. No image is loaded into the head view in this method; only
 * its color filter is set.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.GiftCardBean;

public class GiftCardAdapter extends BaseQuickAdapter<GiftCardBean, BaseViewHolder> {
    // "1" shows the cards as valid, any other value greys them out
    private final String status;

    public GiftCardAdapter(String status) {
        super(R.layout.member_manage_layout_gift_card_item);
        this.status = status;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final int margin15 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
        final int margin8 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp8);
        if (mData != null && mData.size() > 0) {
            if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                // Margin example for two cards: the first gets dp15 above and 0 below, the second
                // dp8 above and dp15 below; with one card the size check gives it dp15 on both
                // sides.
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
    protected void convert(BaseViewHolder holder, GiftCardBean data) {
        bindGiftCard(holder, data);
    }

    protected void bindGiftCard(BaseViewHolder holder, GiftCardBean data) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);

        int textColor;
        float saturation;
        // Valid cards use the title text color and full saturation; others get the invalid color
        // and a grey filter.
        if ("1".equals(status)) {
            textColor = R.color.text_title;
            saturation = 1.0f;
        } else {
            textColor = R.color.diacount_card_invalid;
            saturation = 0.0f;
        }

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        // The filter stays on the view, so it greys whatever drawable the head view is showing.
        ivHead.setColorFilter(new ColorMatrixColorFilter(cm));

        tvName.setTextColor(ContextCompat.getColor(mContext, textColor));
        tvTime.setTextColor(ContextCompat.getColor(mContext, textColor));


        // A null or empty gift name is shown as empty text.
        tvName.setText(TextUtils.isEmpty(data.getGiftName()) ? "" : data.getGiftName());
        // Begin and end dates are passed straight into the validity format string.
        tvTime.setText(mContext.getString(R.string.member_gift_card_time_tip, data.getValidBeginDate(), data.getValidEndDate()));
    }
}
