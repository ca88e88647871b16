/*
 * Renders coupons for the activity, styling each row as either already added or still selectable.
 * It then fills in the par value, minimum spend, expiry and WeChat sync state. Binding runs in two
 * blocks: the first sets colours, the level icon and visibility from isAdded, and the second
 * writes the texts and may override visibility. The levelHidden flag, set from outside, swaps the
 * level label for the usage-limit description. The pressed-state colour table backs the value text
 * of selectable coupons.
 */
package com.velriro.lxq.manager.module.main.midautumn.adapter;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.coupon.bean.CouponDetailBean;
import com.velriro.lxq.manager.util.PriceUtils;

import java.util.List;

public class MidAutumnCouponAdapter extends BaseQuickAdapter<
        CouponDetailBean,
        BaseViewHolder> {

    /**
     * When true, bindCoupon hides the level label and shows the free-text usage-limit description
     * in place of the formatted minimum spend.
     */
    private boolean levelHidden;

    public MidAutumnCouponAdapter(List data) {
        super(R.layout.coupon_item_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponDetailBean item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder holder, CouponDetailBean bean) {
        TextView levelView = holder.getView(R.id.tv_level);
        TextView valueView = holder.getView(R.id.tv_value);
        TextView limitView = holder.getView(R.id.tv_limit);
        TextView syncView = holder.getView(R.id.tv_sync_status);
        TextView valideView = holder.getView(R.id.tv_validity);
        ImageView validView = holder.getView(R.id.iv_valid);
        ImageView shareView = holder.getView(R.id.iv_share);
        {
            // The share icon from the shared coupon layout is never shown by this adapter.
            shareView.setVisibility(View.GONE);
            Resources resources = mContext.getResources();

            if (bean.isAdded()) {
                Drawable drawableLeft = resources.getDrawable(R.drawable.coupon_level_invalid);
                // Bounds must be set explicitly because setCompoundDrawables, unlike the
                // WithIntrinsicBounds variant, draws nothing for a drawable whose bounds are
                // empty.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                        drawableLeft.getMinimumHeight());
                levelView.setCompoundDrawables(drawableLeft, null, null, null);
                levelView.setTextColor(resources.getColor(R.color.coupon_item_level_invalid));
                valueView.setTextColor(resources.getColor(R.color.text_content));
                limitView.setTextColor(resources.getColor(R.color.text_explain));
                syncView.setVisibility(View.GONE);
                validView.setVisibility(View.VISIBLE);
                validView.setImageResource(R.drawable.mid_autumn_add);
            } else {
                Drawable drawableLeft = resources.getDrawable(R.drawable.coupon_level);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                        drawableLeft.getMinimumHeight());
                levelView.setCompoundDrawables(drawableLeft, null, null, null);
                levelView.setTextColor(resources.getColor(R.color.coupon_item_level_normal));
                // Selectable coupons get a ColorStateList: the title colour normally and the
                // content colour while pressed, matched in the row order of colorStates.
                valueView.setTextColor(new ColorStateList(colorStates,
                        new int[]{
                                resources.getColor(R.color.text_title),
                                resources.getColor(R.color.text_content)
                        }));
                limitView.setTextColor(resources.getColor(R.color.theme));
                syncView.setVisibility(View.VISIBLE);
                validView.setVisibility(View.GONE);
            }
        }

        {
            levelView.setText(TextUtils.isEmpty(bean.getLevelName()) ? "" : bean.getLevelName());
            // saveMoney
            String value = mContext.getString(R.string.coupon_rmb_value,
                    PriceUtils.formatPrice(bean.getParValue()));
            SpannableStringBuilder builder = new SpannableStringBuilder(value);
            // The first character is drawn at 20dp and the rest at 40dp, so the formatted string
            // needs at least one character. For a 6-character string, index 0 is drawn small and
            // indices 1 to 5 are drawn large.
            builder.setSpan(new AbsoluteSizeSpan(20, true),
                    0, 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(40, true),
                    1, value.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            valueView.setText(builder);
            // 满多少使用
            limitView.setText(mContext.getString(R.string.coupon_limit_detail_value,
                    PriceUtils.formatPrice(bean.getUseLimit())));
            valideView.setText(mContext.getString(R.string.coupon_validity_value,
                    bean.getValidEndDate()));

            // Null becomes "" because switching on a null String throws. An empty or unrecognised
            // status leaves the sync text empty.
            String syncStatus = TextUtils.isEmpty(bean.getSyncWechatStatus()) ? "" : bean.getSyncWechatStatus();
            String syncText = "";
            switch (syncStatus) {
                // Unsynced coupons hide the sync label even on selectable rows, overriding the
                // visibility set in the first block.
                case "unsync":
                    syncText = mContext.getString(R.string.coupon_unsync);
                    syncView.setVisibility(View.GONE);
                    break;
                case "syncing":
                    syncText = mContext.getString(R.string.coupon_syncing);
                    break;
                case "success":
                    syncText = mContext.getString(R.string.coupon_sync);
                    break;
                case "fail":
                    syncText = mContext.getString(R.string.coupon_sync_fail);
                    break;
            }
            syncView.setText(syncText);

            // This runs after the limit text was set above, so it overwrites the minimum-spend
            // text with the description.
            if (levelHidden) {
                // 隐藏等级，显示使用限制说明
                levelView.setVisibility(View.GONE);
                limitView.setText(TextUtils.isEmpty(bean.getUseLimitDesp()) ?
                        "" : bean.getUseLimitDesp());
            }
        }
    }

    /**
     * Rows are tried in order and the first match wins. The first row applies whenever the view is
     * not pressed, the second when it is pressed.
     */
    int[][] colorStates = new int[][]{
            new int[]{-android.R.attr.state_pressed},  // not pressed
            new int[]{android.R.attr.state_pressed}  // pressed
    };

    /**
     * 隐藏等级，显示使用限制说明
     */
    public void setLevelHidden(boolean levelHidden) {
        this.levelHidden = levelHidden;
    }
}
