/*
 * Binds goods category rows for a BaseQuickAdapter list, showing the category name and its goods
 * count. Each bean's isEditable flag decides, row by row, whether the delete and edit icons appear
 * and how the name is padded. Taps on those icons reach the adapter's item child click listener.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsCategoryBean;

public class GoodsCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {

    private Activity activity;

    /**
     * The library calls this for each visible row, and binding is left to bindCategory.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsCategoryBean goodsCategoryBean) {
         bindCategory(viewHolder, goodsCategoryBean);
    }

    protected void bindCategory(BaseViewHolder viewHolder, GoodsCategoryBean category) {
        ImageView iv_delete = viewHolder.getView(R.id.iv_delete);
        ImageView iv_edit = viewHolder.getView(R.id.iv_edit);
        TextView tv_category = viewHolder.getView(R.id.tv_category);
        TextView tv_goods_num = viewHolder.getView(R.id.tv_goods_num);

        tv_category.setText(category.getCateName());
        // The count is formatted into the goods_manage_piece_value string resource.
        tv_goods_num.setText(mContext.getString(R.string.goods_manage_piece_value, category.getGoodsNum()));

        // Both branches set every visibility and padding, so a recycled row never keeps the
        // previous item's state.
        if (category.isEditable()) {
            iv_delete.setVisibility(View.VISIBLE);
            iv_edit.setVisibility(View.VISIBLE);
            // Editable rows drop the left padding, and non-editable rows get dp15 on the left as
            // well. Dimensions come from the adapter's context, mContext.
            tv_category.setPadding(0, (int) mContext.getResources().getDimension(R.dimen.dp15), 0, (int) mContext.getResources().getDimension(R.dimen.dp15));
        } else {
            iv_delete.setVisibility(View.GONE);
            iv_edit.setVisibility(View.GONE);
            tv_category.setPadding((int) mContext.getResources().getDimension(R.dimen.dp15),  (int) mContext.getResources().getDimension(R.dimen.dp15), 0, (int) mContext.getResources().getDimension(R.dimen.dp15));
        }

        // Both ids are registered on every bind, even when the icons are hidden, so taps reach the
        // item child click listener.
        viewHolder.addOnClickListener(R.id.iv_delete);
        viewHolder.addOnClickListener(R.id.iv_edit);
    }

    /**
     * Protected, so instances are made only from this package or from subclasses.
     */
    protected GoodsCategoryAdapter() {
        super(0);
    }
}
