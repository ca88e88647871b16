/*
 * Binds sub-category rows, giving the selected row theme-colored text and a visible check icon,
 * while other rows use the title color and hide the icon. Selection starts at -1, meaning none.
 * updateData swaps in a new list together with a new selected index, then refreshes so both take
 * effect in the same pass.
 */
package com.velriro.lxq.manager.module.my.selectshop.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.my.selectshop.bean.ShopCateBean;

import java.util.List;

/**
 * 经营类别选择Adapter
 */
public class IndustryAdapter extends BaseQuickAdapter<ShopCateBean.SubShopCateListBean, BaseViewHolder> {

    /**
     * -1 means no row is selected. Any negative value has the same effect, since bindSubCate
     * checks for >= 0 before indexing.
     */
    private int selectedPosition = -1;

    public IndustryAdapter(int layoutResId, List<ShopCateBean.SubShopCateListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCateBean.SubShopCateListBean item) {
        bindSubCate(helper, item);
    }

    /**
     * 绑定子类别：选中项文字使用主题色并显示勾选图标
     */
    protected void bindSubCate(BaseViewHolder helper, ShopCateBean.SubShopCateListBean subShopCate) {
        ImageView checkImageView = helper.getView(R.id.iv_check);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(subShopCate.getCateName());
        // Holds a color resource id, which is resolved to an actual color only at setTextColor.
        int color = R.color.text_title;
        //当前Item是否为selectedPosition对应的选中项，是则文字设置成主题色
        if (selectedPosition >= 0 && getData().get(selectedPosition) == subShopCate) {
            color = R.color.theme;
        }
        tvName.setTextColor(ContextCompat.getColor(mContext, color));
        //选中项显示勾选图标
        boolean checked = selectedPosition >= 0 && getData().get(selectedPosition) == subShopCate;
        checkImageView.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新数据并设置选中位置
     */
    public void updateData(List<ShopCateBean.SubShopCateListBean> subShopCateList, int selectedPosition) {
        // selectedPosition indexes the new list, so it must be negative or below that list's size
        // before rows bind. The refresh after assigning it rebinds rows with the new selection.
        setNewData(subShopCateList);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
