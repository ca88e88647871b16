/*
 * Shows background pictures for a card so one can be picked, marking the selected one with a tick
 * and a shadow. The selection is held in one field and compared by picCode, and setSelectedPic
 * redraws every row so the old choice loses its mark. onBindViewHolder runs the base bind first
 * and then adjusts margins, while convertBackground sizes each image from the screen width.
 */
package com.velriro.lxq.manager.module.main.discountcard.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.module.main.discountcard.bean.BackgroundPicBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.shadowdrawable.ShadowDrawable;

public class SelectBackgroundAdapter extends BaseQuickAdapter {
    public SelectBackgroundAdapter() {
        super(R.layout.discount_card_layout_select_background_item);
    }
    /**
     * Null means nothing is selected; rows are matched against it by picCode, not by object
     * identity.
     */
    BackgroundPicBean selectedPic;

    public BackgroundPicBean getSelectedPic() {
        return selectedPic;
    }

    public void setSelectedPic(BackgroundPicBean selectedPic) {
        this.selectedPic = selectedPic;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertBackground(helper, (BackgroundPicBean) item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (mData != null && mData.size() > 0) {
            //设置margin
            if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                int dp7px = mContext.getResources().getDimensionPixelOffset(R.dimen.dp7);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Only the first two positions get a 7dp top margin and all others are reset to
                // zero, which matters because views are recycled between positions.
                if (position < 2) {
                    params.setMargins(0, dp7px, 0, 0);
                } else {
                    params.setMargins(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * 卡背景
     */
    protected void convertBackground(BaseViewHolder helper, BackgroundPicBean item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ImageView ivBackground = helper.getView(R.id.iv_background);
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        int padding15px = mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
        //动态设置item的高度
        ivBackground.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (width / 2 - padding15px) / 2));
        if (!TextUtils.isEmpty(item.getBackgroundPic())) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item.getBackgroundPic()), ivBackground);
        } else {
            ivBackground.setImageDrawable(null);
        }

        int aquaButtonRadius = DisplayUtil.dip2px(mContext, 8);
        //设置选中和未选中阴影色
        if (selectedPic != null && item.getPicCode() != null && item.getPicCode().equals(selectedPic.getPicCode())) {
            ivSelect.setVisibility(View.VISIBLE);
            ShadowDrawable.setShadowDrawable(ivBackground, 0, DisplayUtil.dip2px(App.getInstance(), 5), Color.parseColor("#4c000000"),
                    aquaButtonRadius, 0, 0);
        } else {
            ivSelect.setVisibility(View.GONE);
            ShadowDrawable.setShadowDrawable(ivBackground, 0, DisplayUtil.dip2px(App.getInstance(), 5), Color.parseColor("#00000000"),
                    0, 0, 0);
        }
    }
}
