/*
 * Draws payment channel rows from SettingChannelBean objects: a selected marker and title colour,
 * the channel name and rate text, and a status label with a row background chosen by the open
 * state. convert casts each list element to SettingChannelBean and hands it to bindChannel, so the
 * data list must hold only that type. Each status branch sets the status text, its colour and the
 * row background, so a reused row view does not keep the previous row's look for those.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.SettingChannelBean;

import java.util.List;

/**
 * describe:选择通道适配器
 */
public class SelectChunnelAdater extends BaseQuickAdapter {
    public SelectChunnelAdater(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindChannel(baseViewHolder, (SettingChannelBean) o);
    }

    /**
     * desp:绑定支付通道信息
     *
     * @param holder
     * @param bean
     */
    protected void bindChannel(BaseViewHolder holder, SettingChannelBean bean) {
        RelativeLayout rootLayout = holder.getView(R.id.root);
        ImageView iv_selected = holder.getView(R.id.iv_selected);
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_desc = holder.getView(R.id.tv_desc);
        TextView tv_status = holder.getView(R.id.tv_status);

        // INVISIBLE rather than GONE keeps the marker's space in the layout, so the row does not
        // shift when the selection changes.
        if (bean.isIsSelected()) {
            iv_selected.setVisibility(View.VISIBLE);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.yellow));
        } else {
            iv_selected.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_explain));
        }

        // TextUtils.isEmpty counts null as empty, so a null name or rate text shows as blank.
        tv_title.setText(TextUtils.isEmpty(bean.getChunnelName()) ? "" : bean.getChunnelName());
        tv_desc.setText(TextUtils.isEmpty(bean.getRateDesp()) ? "" : bean.getRateDesp());
        tv_desc.setTextColor(ContextCompat.getColor(mContext, R.color.text_explain));

        // A null openState makes this String switch throw NullPointerException; any other
        // unmatched value, such as "Success" with a capital S, goes to default because matching is
        // exact.
        String openState = bean.getOpenState();
        switch (openState) {
            case SettingChannelBean.CHANNEL_STATE_CHECKING:/**审核中*/
                tv_status.setText(R.string.channel_status_checking);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.theme));
                rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.channel_unopen_bg));
                break;
            case SettingChannelBean.CHANNEL_STATE_FAIL:/**审核失败*/
                tv_status.setText(R.string.channel_status_fail);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.theme));
                rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.channel_unopen_bg));
                break;
            case SettingChannelBean.CHANNEL_STATE_UNOPEN:/**未开通*/
                tv_status.setText(R.string.channel_status_unopen);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.text_green));
                rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.channel_unopen_bg));
                break;
            // Only the success state clears the status text and its compound drawables and uses a
            // white background; the other branches use the unopened-channel background.
            case SettingChannelBean.CHANNEL_STATE_SUCCESS:/**完成状态*/
                tv_status.setText("");
                tv_status.setCompoundDrawables(null, null, null, null);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.text_explain));
                rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                break;
            case SettingChannelBean.CHANNEL_STATE_BINDCARDING:
                tv_status.setText(R.string.channel_status_bindcard);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.theme));
                rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.channel_unopen_bg));
                tv_status.setText(R.string.channel_status_bindcard);
                break;
            // Unknown states look like pending ones, with theme-coloured text on the unopened
            // background, but carry the unknown-status label.
            default:
                tv_status.setText(R.string.channel_status_unknown);
                tv_status.setTextColor(mContext.getResources().getColor(R.color.theme));
                rootLayout.setBackgroundColor(mContext.getResources().getColor(R.color.channel_unopen_bg));
                break;
        }
    }
}
