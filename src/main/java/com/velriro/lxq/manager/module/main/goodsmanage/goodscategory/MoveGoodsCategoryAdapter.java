/*
 * Lists categories for the move step, with each row showing a name and a check mark that is
 * visible only for items marked move-selected.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodscategory;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsCategoryBean;

import java.util.List;

public class MoveGoodsCategoryAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {


    public MoveGoodsCategoryAdapter(List<GoodsCategoryBean> data) {
        super(R.layout.goods_manage_item_move_goods_category, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        convertCategory(helper, item);
    }

    /**
     * INVISIBLE rather than GONE keeps the check mark's space, so rows line up whether they are
     * selected or not.
     */
    protected void convertCategory(BaseViewHolder helper, GoodsCategoryBean item) {
        helper.setText(R.id.tv_category, item.getCateName());

        ImageView imageView = helper.getView(R.id.iv_check);
        if (item.isMoveSelected()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
