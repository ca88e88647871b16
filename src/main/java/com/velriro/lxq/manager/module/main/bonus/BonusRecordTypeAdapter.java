/*
 * Draws the record-type filter chips, one TextView per BonusRecordTypeBean, through the same
 * convert-to-bind path as the record list. Each chip's look depends only on the bean's selected
 * flag.
 */
package com.velriro.lxq.manager.module.main.bonus;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.bonus.bean.BonusRecordTypeBean;

import java.util.List;

public class BonusRecordTypeAdapter extends BaseQuickAdapter<BonusRecordTypeBean, BaseViewHolder> {

    public BonusRecordTypeAdapter(List<BonusRecordTypeBean> datas) {
        super(R.layout.bonus_item_bonus_record_type, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, BonusRecordTypeBean item) {
        bindRecordType(holder, item);
    }

    protected void bindRecordType(BaseViewHolder helper, BonusRecordTypeBean item) {
        TextView tvType = helper.getView(R.id.tv_type);
        tvType.setText(item.getName());
        // Both branches set the background and the text colour, so a reused chip always matches
        // the current flag.
        if (item.isSelected()) {
            tvType.setBackground(mContext.getResources().getDrawable(R.drawable.red_corners_label));
            tvType.setTextColor(mContext.getResources().getColor(R.color.theme));
        } else {
            tvType.setBackground(mContext.getResources().getDrawable(R.drawable.white_corners_grad));
            tvType.setTextColor(mContext.getResources().getColor(R.color.text_content));
        }
    }
}
