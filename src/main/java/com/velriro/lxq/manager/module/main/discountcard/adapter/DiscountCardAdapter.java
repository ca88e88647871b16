/*
 * Binds discount-card beans into a RecyclerView, one card layout per item. onBindViewHolder sets
 * margins, then the base adapter calls convert, which casts the item and hands it to convertCard.
 * That method fills in the level name and discount, loads the background bitmap asynchronously and
 * crops it to the view, greys out cards not in use, and routes share taps to the listener from
 * setShareListener.
 */
package com.velriro.lxq.manager.module.main.discountcard.adapter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.discountcard.bean.DiscountCardListBean;
import com.velriro.lxq.manager.module.main.discountcard.listener.CardClickListener;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.roundedimageview.RoundedImageView;

public class DiscountCardAdapter extends BaseQuickAdapter {

    /**
     * Stays null until setShareListener is called; share taps are ignored while it is null.
     */
    private CardClickListener shareListener;

    public DiscountCardAdapter(){
        super(R.layout.discount_card_layout_card_item);

    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertCard(helper,(DiscountCardListBean) item);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Every item, whatever its position, gets 15dp side margins and 8dp top and bottom
        // margins, written into its existing RecyclerView layout params.
        int dp15px = mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
        int dp8px = mContext.getResources().getDimensionPixelOffset(R.dimen.dp8);
        if (mData != null && mData.size() > 0) {

            if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.setMargins(dp15px,dp8px,dp15px,dp8px);
            }
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * 卡列表
     */
    protected void convertCard(BaseViewHolder helper, final DiscountCardListBean item) {
        TextView tvCard = helper.getView(R.id.tv_card);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        ImageView ivShare = helper.getView(R.id.iv_share);
        final RoundedImageView background = helper.getView(R.id.iv_background);
        tvCard.setText(TextUtils.isEmpty(item.getLimitLevelName()) ? "" : item.getLimitLevelName());
        // The rate is multiplied by ten before formatting, e.g. a rate of 0.85 passes 8.5 to
        // PriceUtils.formatPrice.
        tvDiscount.setText("" + PriceUtils.formatPrice(item.getDiscountRate() * 10.0));
        // A fresh token per bind marks which item the image view currently shows. Once the view is
        // rebound for another item, a download started for the earlier item fails the tag check in
        // run and is dropped. Clearing the drawable keeps the previous picture from showing while
        // the new one loads.
        final Object bindToken = new Object();
        background.setTag(bindToken);
        background.setImageDrawable(null);
        if (!TextUtils.isEmpty(item.getBackgroundPic())) {
            GlideImageHelp.getInstance().downloadToBitmap(mContext, StringBuilderUtils.getPicPath(item.getBackgroundPic()), new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    cropToView((Bitmap) resource, transition);
                }

                public void cropToView(final Bitmap resource, final Transition<? super Bitmap> transition) {
                    background.post(new Runnable() {
                        @Override
                        public void run() {
                            if (background.getTag() != bindToken) {
                                return;
                            }
                            // Any exception, such as division by zero when the view has no
                            // measured width yet, is swallowed and the background stays empty.
                            try {
                                int viewWidth = background.getMeasuredWidth();
                                int viewHeight = background.getMeasuredHeight();
                                int w = resource.getWidth(); // 得到图片的宽，高

                                int h = resource.getHeight();

                                int newW = viewWidth;
                                int newH = viewHeight;
                                // Fits the view's aspect ratio to the bitmap's width and keeps the
                                // bottom strip. Example: a 300x100 view and a 600x400 bitmap give
                                // newH 100*600/300 = 200 and offset 400-200 = 200, so rows 200 to
                                // 399 are kept at full width. A bitmap shorter than newH gets
                                // offset 0 and keeps its whole height.
                                newH = (newH * w) / newW;
                                newW = w;
                                int heightOffset = (h - newH);
                                heightOffset = (heightOffset > 0 ? heightOffset : 0);
                                Bitmap bitmap = Bitmap.createBitmap(resource, 0, heightOffset, newW, (heightOffset > 0 ? newH : h));
                                if (bitmap != null) {
                                    background.setImageBitmap(bitmap);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        }
        int color = R.color.diacount_card_yellow;
        float saturation = 1;
        // Cards in use show the share icon and yellow text at full colour. Others hide the icon,
        // use the invalid colour and get saturation 0, which greys both the background and the
        // level icon.
        if (item.isUseStatus()) {
            ivShare.setVisibility(View.VISIBLE);
            color = R.color.diacount_card_yellow;
            saturation = 1;
        } else {
            ivShare.setVisibility(View.GONE);
            color = R.color.diacount_card_invalid;
            saturation = 0;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        background.setColorFilter(f);

        Drawable drawable = ContextCompat.getDrawable(mContext,R.drawable.ic_card_v);
        // mutate gives this drawable its own state, so the colour filter does not tint other users
        // of the same resource.
        drawable.mutate();
        drawable.setColorFilter(f);
        tvCard.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        tvCard.setTextColor(ContextCompat.getColor(mContext,color));
        // The listener is read at click time, so one set after binding still receives taps; the
        // bound item is what gets passed.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != shareListener){
                    shareListener.onShareClick(item);
                }
            }
        });
    }
    public void setShareListener(CardClickListener shareListener) {
        this.shareListener = shareListener;
    }
}
