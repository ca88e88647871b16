/*
 * Shows NameCount items as RecyclerView rows through BaseQuickAdapter, which calls convert once
 * per bound row; each row shows only the item's name.
 */
package com.velriro.lxq.manager.module.main.receive.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.receive.bean.NameCount;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<NameCount, BaseViewHolder> {

    public DiscountAdapter(int layoutResId, List<NameCount> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameCount item) {
        bindDiscount(helper, item);
    }

    /**
     * Kept apart from convert so a subclass can override it. The row layout passed to the
     * constructor must contain a TextView with id tv_name.
     */
    protected void bindDiscount(BaseViewHolder holder, NameCount bean) {
        TextView tvName = holder.getView(R.id.tv_name);

        tvName.setText(bean.getName());
    }


}
