/*
 * Binds CouponDetailBean items into coupon rows. A publish status of exactly "invalid" selects the
 * greyed style with the invalid mark and no share or sync views. Any other value, null included,
 * selects the normal style. The face value is shown with a smaller first character, and the sync
 * status string is mapped to localized text. Share taps are reported through the base adapter's
 * child-click mechanism instead of a listener kept here.
 */
package com.velriro.lxq.manager.module.main.coupon;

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

public class CouponAdapter extends BaseQuickAdapter<CouponDetailBean, BaseViewHolder> {

    /**
     * These state sets are paired by index with the colors array built during binding: not pressed
     * gives text_title and pressed gives text_content. ColorStateList uses the first set that
     * matches the view's state.
     */
    int[][] stateColors = new int[][]{
            new int[]{-android.R.attr.state_pressed},
            new int[]{android.R.attr.state_pressed},
    };

    @Override
    protected void convert(BaseViewHolder helper, CouponDetailBean item) {
        bindItem(helper, item);
    }


    public CouponAdapter(List<CouponDetailBean> data) {
        super(R.layout.coupon_item_main, data);
    }

    protected void bindItem(BaseViewHolder holder, CouponDetailBean bean) {

        TextView tvLevel = holder.getView(R.id.tv_level);
        TextView tvValue = holder.getView(R.id.tv_value);
        TextView tvLimit = holder.getView(R.id.tv_limit);
        TextView tvSyncStatus = holder.getView(R.id.tv_sync_status);
        TextView tvValidity = holder.getView(R.id.tv_validity);
        ImageView ivValid = holder.getView(R.id.iv_valid);
        ImageView ivShare = holder.getView(R.id.iv_share);
        Resources resources = mContext.getResources();
        // Calling equals on the literal handles a null status, which falls into the normal branch.
        if ("invalid".equals(bean.getPublishStatus())) {
            Drawable topDrawable = resources.getDrawable(R.drawable.coupon_level_invalid);
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds must be
            // set first or the icon would have zero size.
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            tvLevel.setCompoundDrawables(topDrawable, null, null, null);
            tvLevel.setTextColor(resources.getColor(R.color.coupon_item_level_invalid));
            tvValue.setTextColor(resources.getColor(R.color.text_content));
            tvLimit.setTextColor(resources.getColor(R.color.text_explain));
            tvSyncStatus.setVisibility(View.GONE);
            ivValid.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.GONE);
        } else {
            Drawable topDrawable = resources.getDrawable(R.drawable.coupon_level);
            topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
            tvLevel.setCompoundDrawables(topDrawable, null, null, null);
            tvLevel.setTextColor(resources.getColor(R.color.coupon_item_level_normal));
            int[] colors = new int[]{resources.getColor(R.color.text_title), resources.getColor(R.color.text_content)};
            tvValue.setTextColor(new ColorStateList(stateColors, colors));
            tvLimit.setTextColor(resources.getColor(R.color.theme));
            tvSyncStatus.setVisibility(View.VISIBLE);
            ivValid.setVisibility(View.GONE);
            ivShare.setVisibility(View.VISIBLE);
        }
        tvLevel.setText(TextUtils.isEmpty(bean.getLevelName()) ? "" : bean.getLevelName());
        String valueFormat = mContext.getString(R.string.coupon_rmb_value, PriceUtils.formatPrice(bean.getParValue()));
        SpannableStringBuilder valueSS = new SpannableStringBuilder(valueFormat);
        // Sizes are in dip: character 0 is drawn at 20 and the rest at 40, so a 6-character result
        // draws characters 1 to 5 large. The first span needs at least one character in the
        // formatted string.
        valueSS.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        valueSS.setSpan(new AbsoluteSizeSpan(40, true), 1, valueFormat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvValue.setText(valueSS);
        tvLimit.setText(mContext.getString(R.string.coupon_limit_detail_value, PriceUtils.formatPrice(bean.getUseLimit())));
        tvValidity.setText(mContext.getString(R.string.coupon_validity_value, bean.getValidEndDate()));

        // Null becomes empty so the string switch cannot throw; an unknown value leaves the status
        // text blank, with its visibility set by the branch above.
        String syncStatus = TextUtils.isEmpty(bean.getSyncWechatStatus()) ? "" : bean.getSyncWechatStatus();
        String syncStatusStr = "";
        switch (syncStatus) {
            case "unsync":
                syncStatusStr = mContext.getString(R.string.coupon_unsync);
                // Unsynced coupons hide the status even in the normal style, which had made it
                // visible.
                tvSyncStatus.setVisibility(View.GONE);
                break;
            case "syncing":
                syncStatusStr = mContext.getString(R.string.coupon_syncing);
                break;
            case "success":
                syncStatusStr = mContext.getString(R.string.coupon_sync);
                break;
            case "fail":
                syncStatusStr = mContext.getString(R.string.coupon_sync_fail);
                break;
        }

        tvSyncStatus.setText(syncStatusStr);

        // Registers the share icon for the adapter's item-child click callback, so the owner of
        // the adapter handles the share.
        holder.addOnClickListener(R.id.iv_share);
    }
}
