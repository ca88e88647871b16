/*
 * Binds each SubBankBean to a row showing the branch name and the branch code, with the code
 * placed into a localized template.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.SubBankBean;

import java.util.List;

/**
 * 描述：选择支行
 */

public class SelectSubBankAdapter extends BaseQuickAdapter<SubBankBean, BaseViewHolder> {


    /**
     * The list is raw, so the caller must fill it with SubBankBean items.
     */
    public SelectSubBankAdapter(List data) {
        super(R.layout.channel_item_sub_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubBankBean item) {
        bindSubBank(helper, item);
    }


    protected void bindSubBank(BaseViewHolder helper, SubBankBean item) {
        TextView tvName = helper.getView(R.id.tv_subbank_name);
        TextView tvCode = helper.getView(R.id.tv_subbank_code);
        tvName.setText(item.getBranchName());
        // String.format fills the template's placeholder with the branch code; a template needing
        // more arguments than this one would throw.
        tvCode.setText(String.format(mContext.getString(R.string.channel_subbank_code), item.getBranchCode()));
    }
}
