/*
 * Shows selectable filter options from BillScreenBean items and styles each one by its selected
 * flag. The selection state lives on the beans themselves. toggleSelection and clearSelection
 * change the beans and then redraw the whole list. Toggling one item leaves the others as they
 * are, so more than one item can be selected at once.
 */
package com.velriro.lxq.manager.module.main.billflow.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.billflow.bean.BillScreenBean;

public class ScreenTypeAdater extends BaseQuickAdapter<BillScreenBean, BaseViewHolder> {

    public ScreenTypeAdater(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillScreenBean item) {
        bindScreenType(helper, item);
    }

    protected void bindScreenType(BaseViewHolder holder, BillScreenBean item) {
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.layout);
        // Both branches set the background and the text color because recycled views keep whatever
        // style the previous row gave them.
        if (item.isSelected()) {
            layout.setBackgroundResource(R.drawable.red_corners_rim_red);
            tvType.setTextColor(mContext.getResources().getColor(R.color.theme));
        } else {
            layout.setBackgroundResource(R.drawable.white_corners_grad);
            tvType.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        tvType.setText(item.getName());
    }

    /**
     * Flips only this item's flag; notifyDataSetChanged then rebinds every row, not just the
     * changed one.
     */
    public void toggleSelection(BillScreenBean item) {
        item.setSelected(!item.isSelected());
        notifyDataSetChanged();
    }

    /**
     * Resets every item in the adapter's data; on an empty list it only triggers a redraw.
     */
    public void clearSelection() {
        for (BillScreenBean bean : getData()) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }
}
