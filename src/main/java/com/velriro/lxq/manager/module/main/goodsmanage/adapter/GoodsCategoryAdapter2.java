/*
 * Binds draggable goods category rows. One editMode flag, not a flag on each bean, decides for
 * every row whether the delete icon and the ll_edit group show. setEditMode only stores the flag,
 * so rows change when they are next bound, for example after notifyDataSetChanged. Taps on the
 * delete, edit, up and down ids go to the item child click listener.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsCategoryBean;

import java.util.List;

public class GoodsCategoryAdapter2 extends BaseItemDraggableAdapter<GoodsCategoryBean, BaseViewHolder> {
    private boolean editMode;

    @Override
    protected void convert(BaseViewHolder viewHolder, GoodsCategoryBean goodsCategoryBean) {
        bindCategory(viewHolder, goodsCategoryBean);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Uses the goods_manage_item_goods_category2 layout for every row, with the given list as
     * data.
     */
    public GoodsCategoryAdapter2(List<GoodsCategoryBean> data) {
        super(R.layout.goods_manage_item_goods_category2, data);
    }

    protected void bindCategory(BaseViewHolder viewHolder, GoodsCategoryBean category) {
        ImageView iv_delete = viewHolder.getView(R.id.iv_delete);
        LinearLayout ll_edit = viewHolder.getView(R.id.ll_edit);
        TextView tv_category = viewHolder.getView(R.id.tv_category);
        TextView tv_goods_num = viewHolder.getView(R.id.tv_goods_num);

        tv_category.setText(category.getCateName());
        tv_goods_num.setText(mContext.getString(R.string.goods_manage_piece_value, category.getGoodsNum()));

        // The dp15 dimension is read once per bind and used for all padding below.
        int padding = (int) mContext.getResources().getDimension(R.dimen.dp15);

        // Example: if dp15 comes to 45 px, edit mode pads the name as (0, 45, 0, 45), and
        // otherwise as (45, 45, 0, 45), so it gets a left inset only outside edit mode.
        if (isEditMode()) {
            iv_delete.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);
            tv_category.setPadding(0, padding, 0, padding);
        } else {
            iv_delete.setVisibility(View.GONE);
            ll_edit.setVisibility(View.GONE);
            tv_category.setPadding(padding, padding, 0, padding);
        }

        // All four ids are registered whatever the edit state, so the click listener must expect
        // ids from views that may be hidden.
        viewHolder.addOnClickListener(R.id.iv_delete);
        viewHolder.addOnClickListener(R.id.iv_edit);
        viewHolder.addOnClickListener(R.id.iv_up);
        viewHolder.addOnClickListener(R.id.iv_down);
    }
}
