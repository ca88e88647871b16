/*
 * Binds home shop items to the home_shop_item layout through BaseQuickAdapter. Each item's name is
 * set as the text, and its icon is drawn above the text.
 */
package com.velriro.lxq.manager.module.home.adapter;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.home.bean.HomeItemBean;
import com.velriro.lxq.manager.widget.DrawableCenterTextView;

import java.util.List;

public class HomeShopItemAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {
    public HomeShopItemAdapter(List data) {
        super(R.layout.home_shop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, HomeItemBean item) {
        DrawableCenterTextView tv_text = helper.getView(R.id.drawable_text_view);
        tv_text.setText(item.getName());
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
        // the bounds already on the drawable.
        Drawable top = mContext.getResources().getDrawable(item.getResId());
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        tv_text.setCompoundDrawables(null, top, null, null);
    }
}
