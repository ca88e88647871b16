/*
 * Shows each spec string in tv_spec, formatted through the goods_manage_spec_detail string
 * resource, with one row for each list entry.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;

import java.util.List;

public class GoodsDetailSpecAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder viewHolder, String spec) {
        bindSpec(viewHolder, spec);
    }

    public GoodsDetailSpecAdapter(List<String> data) {
        super(R.layout.goods_manage_item_goods_spec, data);
    }

    protected void bindSpec(BaseViewHolder viewHolder, String spec) {
        viewHolder.setText(R.id.tv_spec, mContext.getString(R.string.goods_manage_spec_detail, spec));
    }
}
