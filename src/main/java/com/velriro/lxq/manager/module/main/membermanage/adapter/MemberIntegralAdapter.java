/*
 * Binds member point records, one row each, with a description, a time and a signed point amount
 * whose color depends on its sign.
 */
package com.velriro.lxq.manager.module.main.membermanage.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberIntegralBean;

public class MemberIntegralAdapter extends BaseQuickAdapter<MemberIntegralBean, BaseViewHolder> {

    public MemberIntegralAdapter() {
        super(R.layout.member_manage_layout_member_integral_item);
    }


    @Override
    protected void convert(BaseViewHolder holder, MemberIntegralBean data) {
        bindMemberIntegral(holder, data);
    }

    protected void bindMemberIntegral(BaseViewHolder holder, MemberIntegralBean data) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvTotal = holder.getView(R.id.tv_total);

        // A null or empty description or time becomes empty text.
        tvName.setText(TextUtils.isEmpty(data.getPointDisp()) ? "" : data.getPointDisp());
        tvTime.setText(TextUtils.isEmpty(data.getAddTime()) ? "" : data.getAddTime());
        // Only non-negative amounts get a "+" added; negative numbers already carry their minus,
        // so 5 shows "+5", 0 shows "+0" and -3 shows "-3".
        tvTotal.setText((data.getPointAmount() >= 0 ? "+" : "") + data.getPointAmount());

        // Zero counts as a gain here and gets the theme color; only negative amounts use the title
        // color.
        tvTotal.setTextColor(ContextCompat.getColor(mContext, data.getPointAmount() >= 0 ? R.color.theme : R.color.text_title));
    }


}
