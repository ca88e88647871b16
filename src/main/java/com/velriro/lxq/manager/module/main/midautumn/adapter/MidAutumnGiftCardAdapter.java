/*
 * Binds gift cards into activity rows showing the name, required level, picture and validity
 * period, with already added cards drawn greyed. The isAdded flag selects one saturation value and
 * one level colour. A single colour filter built from that saturation is shared by the picture and
 * by the card icon beside the level text.
 */
package com.velriro.lxq.manager.module.main.midautumn.adapter;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.giftcard.bean.GiftCardListBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

public class MidAutumnGiftCardAdapter extends BaseQuickAdapter<
        GiftCardListBean,
        BaseViewHolder> {
    public MidAutumnGiftCardAdapter() {
        super(R.layout.mid_autumn_item_gift_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftCardListBean item) {
        bindGiftCard(helper, item);
    }

    protected void bindGiftCard(BaseViewHolder holder, GiftCardListBean bean) {
        TextView cardView = holder.getView(R.id.tv_card);
        ImageView giftHeadView = holder.getView(R.id.iv_gift_head);
        TextView giftNameView = holder.getView(R.id.tv_gift_name);
        TextView giftTimeView = holder.getView(R.id.tv_gift_time);
        ImageView addedView = holder.getView(R.id.iv_added);

        //名称
        giftNameView.setText(TextUtils.isEmpty(bean.getGiftName()) ? "" : bean.getGiftName());
        //等级
        cardView.setText(TextUtils.isEmpty(bean.getLimitLevelName()) ? "" : bean.getLimitLevelName());
        //头像
        if (!TextUtils.isEmpty(bean.getGiftPic())) {
            // A missing picture falls back to the default gift icon; otherwise the path is
            // resolved and loaded through the Glide helper.
            GlideImageHelp.getInstance().display(mContext,
                    StringBuilderUtils.getPicPath(bean.getGiftPic()),
                    giftHeadView);
        } else {
            giftHeadView.setImageResource(R.drawable.ic_gift);
        }
        //使用时间
        giftTimeView.setText(mContext.getString(R.string.data_data,
                bean.getStartDate(), bean.getEndDate()));

        // The defaults describe a card that is not yet added: yellow level text and full colour.
        // The added branch switches to the invalid colour and saturation 0, which renders in
        // greyscale.
        int color = R.color.diacount_card_yellow;
        float sat = 1f;

        if (bean.isAdded()) {
            color = R.color.diacount_card_invalid;
            sat = 0f;
            addedView.setVisibility(View.VISIBLE);
            giftNameView.setTextColor(ContextCompat.getColor(mContext, R.color.text_explain));
            giftTimeView.setTextColor(ContextCompat.getColor(mContext, R.color.text_assist));
        } else {
            addedView.setVisibility(View.GONE);
            giftNameView.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));
            giftTimeView.setTextColor(ContextCompat.getColor(mContext, R.color.text_explain));
        }
        ColorMatrix ma = new ColorMatrix();
        ma.setSaturation(sat);
        ColorFilter colorFilter = new ColorMatrixColorFilter(ma);
        giftHeadView.setColorFilter(colorFilter);
        Drawable left_Drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_card_v);
        // mutate gives this drawable its own state, so the colour filter does not spread to other
        // drawables loaded from the same resource.
        left_Drawable.mutate();
        left_Drawable.setColorFilter(colorFilter);
        // The intrinsic-bounds variant sizes the icon itself, so no explicit setBounds call is
        // needed here.
        cardView.setCompoundDrawablesWithIntrinsicBounds(left_Drawable, null, null, null);
        // color holds a resource id, which is resolved to an actual colour only here.
        cardView.setTextColor(ContextCompat.getColor(mContext, color));
    }
}
