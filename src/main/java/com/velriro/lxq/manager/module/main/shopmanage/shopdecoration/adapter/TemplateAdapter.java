/*
 * Binds each template bean to a grid cell with its thumbnail, its title and an in-use label that
 * shows only when usingFlag is set.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.bean.TemplateBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.List;

/**
 * 商品模板列表，使用中的模板带“使用中”标签
 */
public class TemplateAdapter extends BaseQuickAdapter<TemplateBean, BaseViewHolder> {

    public TemplateAdapter(List<TemplateBean> data) {
        super(R.layout.shop_manage_item_template, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateBean item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        // The cell shows showPic, the thumbnail, not the header background held in picPath.
        GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item.getShowPic()), ivPic,
                GlideImageHelp.defaultOptions);
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // Set on every bind, to visible or gone, so a recycled cell does not keep a stale in-use
        // label.
        helper.getView(R.id.tv_using).setVisibility(item.isUsingFlag() ? View.VISIBLE : View.GONE);
    }
}
