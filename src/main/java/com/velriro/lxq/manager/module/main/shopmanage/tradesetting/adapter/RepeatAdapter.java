/*
 * Shows a list of CheckableItem rows, each with a check icon and its text, and lets the owner flip
 * one row's checked flag by position. convert casts every element to CheckableItem and passes it
 * to bindItem, so the list given to the constructor must hold only CheckableItem objects or
 * binding throws ClassCastException.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.CheckableItem;

import java.util.List;

public class RepeatAdapter extends BaseQuickAdapter {

    public RepeatAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * 切换单选框的状态
     */
    public void toggleChecked(int position) {
        if (getData() != null) {
            // position must be a valid index into the data list, or get throws.
            CheckableItem checkableItem = (CheckableItem) getData().get(position);
            checkableItem.setChecked(!checkableItem.isChecked());
            // Redraws all rows so that bindItem picks the new icon for the toggled item.
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Object object) {
        bindItem(holder, (CheckableItem) object);
    }


    protected void bindItem(BaseViewHolder holder, CheckableItem repeatBean) {
        ImageView iv_check = holder.getView(R.id.iv_check);
        TextView tv_name = holder.getView(R.id.tv_name);
        //显示选择框
        iv_check.setVisibility(View.VISIBLE);
        tv_name.setText(repeatBean.getText());
        //设置字体颜色
        tv_name.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));
        //判断是否选中
        iv_check.setImageResource(repeatBean.isChecked() ? R.drawable.ic_check : R.drawable.ic_unchecked);
    }
}
