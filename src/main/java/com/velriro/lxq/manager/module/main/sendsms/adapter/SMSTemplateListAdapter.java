/*
 * Renders each SMSTemplateBean as a single row that shows only its category name, using the item
 * layout given to the superclass.
 */
package com.velriro.lxq.manager.module.main.sendsms.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.sendsms.bean.SMSTemplateBean;

public class SMSTemplateListAdapter extends BaseQuickAdapter<SMSTemplateBean, BaseViewHolder> {

    public SMSTemplateListAdapter() {
        super(R.layout.send_sms_item_sms_template_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SMSTemplateBean item) {
        fillCategoryItem(helper, item);
    }

    /**
     * 显示明细数据
     */
    protected void fillCategoryItem(BaseViewHolder holder, SMSTemplateBean item) {
        TextView tvName = holder.getView(R.id.tv_name);
        // TextUtils.isEmpty treats null as empty, so a missing category name shows blank text
        // instead of failing.
        tvName.setText(TextUtils.isEmpty(item.getCateName()) ? "" : item.getCateName());
    }
}
