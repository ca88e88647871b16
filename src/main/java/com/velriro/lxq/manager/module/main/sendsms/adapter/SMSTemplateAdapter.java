/*
 * Fills each template row with the template's name and content, and shows empty text when either
 * value is null or empty. The name label appears only on the first row, so it acts as a single
 * heading above the list.
 */
package com.velriro.lxq.manager.module.main.sendsms.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.sendsms.bean.SMSTemplateBean;

public class SMSTemplateAdapter extends BaseQuickAdapter<SMSTemplateBean, BaseViewHolder> {

    public SMSTemplateAdapter() {
        super(R.layout.send_sms_item_sms_template);
    }

    @Override
    protected void convert(BaseViewHolder helper, SMSTemplateBean item) {
        fillTemplateItem(helper, item);
    }

    /**
     * 显示明细数据
     */
    protected void fillTemplateItem(BaseViewHolder holder, SMSTemplateBean item) {
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvContent = holder.getView(R.id.tv_content);
        // Only adapter position 0 shows the label. Any other position hides it, including
        // RecyclerView's NO_POSITION value of -1.
        tvType.setVisibility(holder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        tvType.setText(TextUtils.isEmpty(item.getTemplateName()) ? "" : item.getTemplateName());
        tvContent.setText(TextUtils.isEmpty(item.getTemplateContent()) ? "" : item.getTemplateContent());
    }
}
