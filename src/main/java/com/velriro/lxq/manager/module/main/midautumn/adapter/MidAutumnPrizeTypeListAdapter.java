/*
 * Lists prize type names as single-text rows, one per bean. The base adapter calls convert for
 * each row, and convert only sets the name.
 */
package com.velriro.lxq.manager.module.main.midautumn.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.midautumn.bean.PrizeTypeListBean;

public class MidAutumnPrizeTypeListAdapter extends BaseQuickAdapter<
        PrizeTypeListBean,
        BaseViewHolder> {

    public MidAutumnPrizeTypeListAdapter() {
        super(R.layout.mid_autumn_item_prize_type_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrizeTypeListBean item) {
        bindPrizeTypeName(helper, item);
    }

    protected void bindPrizeTypeName(BaseViewHolder holder, PrizeTypeListBean bean) {
        TextView nameView = holder.getView(R.id.tv_name);
        // A null or empty type name shows as blank text, which also clears any name left over from
        // a recycled row.
        nameView.setText(TextUtils.isEmpty(bean.getPrizeTypeName()) ? "" : bean.getPrizeTypeName());
    }
}
