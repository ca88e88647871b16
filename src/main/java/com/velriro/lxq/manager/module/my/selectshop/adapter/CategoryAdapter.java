/*
 * Binds a list of ShopCategoryBean rows, showing each name and painting the selected row white
 * while the others stay transparent. Selection is a single index that starts at the first row.
 * setSelectedPosition stores a new index and refreshes every row, so the old highlight clears. The
 * row layout's check icon is always hidden here.
 */
package com.velriro.lxq.manager.module.my.selectshop.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.my.selectshop.bean.ShopCategoryBean;

import java.util.List;

/**
 * 经营项目类别Adapter
 */
public class CategoryAdapter extends BaseQuickAdapter<ShopCategoryBean, BaseViewHolder> {

    /**
     * Index into getData() of the highlighted row. 0 highlights the first row before any call to
     * setSelectedPosition, and a negative value highlights none.
     */
    private int selectedPosition = 0;//默认选择第一个

    public CategoryAdapter(int layoutResId, List<ShopCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCategoryBean item) {
        bindCategory(helper, item);
    }

    /**
     * 设置类别
     */
    protected void bindCategory(BaseViewHolder helper, ShopCategoryBean category) {
        ImageView checkImageView = helper.getView(R.id.iv_check);
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(category.getName());
        int color = ContextCompat.getColor(mContext, android.R.color.transparent);
        //当前Item是否为selectedPosition对应的选中项，是则背景设置成白色，否则透明
        boolean checked = selectedPosition >= 0 && getData().get(selectedPosition) == category;
        // The match is by object identity, not by the index of the row being bound. With
        // selectedPosition 2, only the bean held at index 2 turns white. The index must be below
        // the data size whenever a row binds, because getData().get is called with it.
        if (checked) {
            color = ContextCompat.getColor(mContext, R.color.white);
        }
        helper.itemView.setBackgroundColor(color);
        // Hidden on every bind, whether the row is selected or not.
        checkImageView.setVisibility(View.GONE);
    }

    //设置选择的position并刷新数据
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
