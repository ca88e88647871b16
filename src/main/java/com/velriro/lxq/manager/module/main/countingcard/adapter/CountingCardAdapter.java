/*
 * Binds counting-card list items into RecyclerView rows, giving each row side and top margins
 * before the base adapter fills it. For every card the background is cleared, tagged with that
 * card's bean, and its picture is downloaded as a bitmap. The bitmap is cropped and shown only if
 * the view's tag still holds the same bean, so a recycled row never shows another card's picture.
 * The card's use status sets share-button visibility, level text colour, and whether the
 * background and badge icon are greyed out. Share taps go to the listener given through
 * setListener.
 */
package com.velriro.lxq.manager.module.main.countingcard.adapter;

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
import com.velriro.lxq.manager.module.main.countingcard.bean.CountingCardListBean;
import com.velriro.lxq.manager.module.main.discountcard.listener.CardClickListener;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

public class CountingCardAdapter extends BaseQuickAdapter<CountingCardListBean, BaseViewHolder> {

    public CountingCardAdapter() {
        super(R.layout.counting_card_layout_card_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Margins are set only when there is data and the row already has layout params, and the
        // cast assumes the RecyclerView layout params type; the row gets horizontal margins from
        // dp15, a top margin from dp8 and no bottom margin.
        if (mData != null && mData.size() > 0&&holder.itemView!=null&&holder.itemView.getLayoutParams()!=null) {
            int lr =mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
            int tb =mContext.getResources().getDimensionPixelOffset(R.dimen.dp8);
            ((RecyclerView.LayoutParams)holder.itemView.getLayoutParams()).setMargins(lr,tb,lr,0);
        }
        // The base binding, which ends in convert, runs after the margins are set.
        super.onBindViewHolder(holder, position);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CountingCardListBean item) {
        bindItem(baseViewHolder, item);
    }

    protected void bindItem(BaseViewHolder holder, final CountingCardListBean bean) {

        final ImageView ivShare = holder.getView(R.id.iv_share);
        final ImageView background = holder.getView(R.id.iv_background);

        final TextView tvLevel = holder.getView(R.id.tv_level);
        TextView tvName = holder.getView(R.id.tv_name);

        // The old image is cleared and the bean is stored as the tag, so a recycled row starts
        // blank and a late download can check whether it still belongs here.
        background.setImageDrawable(null);
        background.setTag(R.id.iv_background, bean);
        if (!TextUtils.isEmpty(bean.getBackgroundPic())) {
            // The target is raw, so the resource arrives as Object and is cast to Bitmap.
            GlideImageHelp.getInstance().downloadToBitmap( mContext, StringBuilderUtils.getPicPath(bean.getBackgroundPic()), new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    showBitmap((Bitmap) resource, transition);
                }

                public void showBitmap(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
                    // Posting runs the crop on the view's thread after work already queued, when
                    // the measured size is more likely known.
                    background.post(new Runnable() {
                        @Override
                        public void run() {
                            // The tag is compared by identity: if the row was rebound to another
                            // bean while the download ran, the bitmap is dropped.
                            if (background.getTag(R.id.iv_background) != bean) {
                                return;
                            }
                            try {
                                // Keep the bottom part of the bitmap that matches the view's aspect ratio
                                int w = background.getMeasuredWidth();
                                int h = background.getMeasuredHeight();
                                int bw = bitmap.getWidth();
                                int bh = bitmap.getHeight();
                                // Example: a view of 300 by 100 and a bitmap of 600 by 400 give rh
                                // = 100*600/300 = 200 and dh = 200, so rows 200 to 399 are kept; a
                                // 600 by 150 bitmap gives dh = -50 and is kept whole. A width of 0
                                // makes the division throw, the catch swallows it, and the
                                // background stays empty.
                                int rh = h * bw / w;
                                int dh = bh - rh;
                                Bitmap result = Bitmap.createBitmap(bitmap, 0, dh <= 0 ? 0 : dh, bw, dh <= 0 ? bh : rh);

                                if (result != null) {
                                    background.setImageBitmap(result);
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            });

        }

        // Null or empty level name and title are shown as blank text.
        tvLevel.setText(TextUtils.isEmpty(bean.getLimitLevelName()) ? "" : bean.getLimitLevelName());
        tvName.setText(TextUtils.isEmpty(bean.getCardTitle()) ? "" : bean.getCardTitle());

        int textColorId;
        float saturation;

        // Active cards show the share button, yellow level text and full colour; inactive cards
        // hide the share button, use the invalid colour and are drawn in grey.
        if (bean.isUseStatus()) {
            ivShare.setVisibility(View.VISIBLE);
            textColorId = R.color.diacount_card_yellow;
            saturation = 1f;
        } else {
            ivShare.setVisibility(View.GONE);
            textColorId = R.color.diacount_card_invalid;
            saturation = 0f;
        }


        // Saturation 1 leaves the colours unchanged and 0 turns them to greyscale; the same filter
        // is applied to the background and to the level badge.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
        background.setColorFilter(cf);

        Drawable vDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_card_v);
        // mutate gives this drawable its own state, so the filter does not spread to other users
        // of the same resource.
        vDrawable.mutate();
        vDrawable.setColorFilter(cf);

        tvLevel.setCompoundDrawablesWithIntrinsicBounds(vDrawable, null, null, null);
        tvLevel.setTextColor(ContextCompat.getColor(mContext, textColorId));

        // The listener is read when the tap happens, so a listener set after binding still
        // receives it; with no listener the tap does nothing.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onShareClick(bean);
                }
            }
        });
    }

    private CardClickListener listener;

    public void setListener(CardClickListener listener) {
        this.listener = listener;
    }

}
