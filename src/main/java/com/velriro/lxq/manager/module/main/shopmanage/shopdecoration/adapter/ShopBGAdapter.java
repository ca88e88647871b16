/*
 * Binds each system background bean to a grid cell. It sizes the image from the screen width,
 * loads the picture at that size and shows the check mark only on the bean whose selected flag is
 * set.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.bean.DefaultBGBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.List;

/**
 * 系统背景图，两列；选中的一项显示勾
 */
public class ShopBGAdapter extends BaseQuickAdapter<DefaultBGBean, BaseViewHolder> {

    public ShopBGAdapter(List<DefaultBGBean> data) {
        super(R.layout.shop_manage_item_shop_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefaultBGBean item) {
        ImageView ivBg = helper.getView(R.id.iv_bg);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // 两列平分屏宽（减去页边距和列间距），宽高比与头部的自定义背景一样是 2:1
        int width = (DisplayUtil.getDisplayMetrics(mContext).widthPixels
                - (int) mContext.getResources().getDimension(R.dimen.dp40)) / 2;
        // For example, on a 1080-pixel-wide screen where dp40 is 120 pixels, (1080 - 120) / 2
        // gives 480 wide and 480 / 2 gives 240 high; integer division drops any odd pixel.
        int height = width / 2;
        // These params are RelativeLayout ones, so iv_bg must keep a RelativeLayout parent in the
        // item layout.
        ivBg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item.getPicPath()), ivBg, width, height);
        // Set on every bind, to visible or gone, so a recycled cell does not keep the check of the
        // item it showed before.
        ivCheck.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
    }
}
