/*
 * Binds each ChannelBean to a channel list row, setting the name and description and then styling
 * the status label and row background from the openState string. Three looks result. "unopen" gets
 * a green arrow and a tinted background. "success" gets no arrow, a white background and a label
 * that depends on whether the channel is in use. Every other state gets a red arrow, theme-colored
 * text and a label picked by an inner switch. The activity given to the constructor supplies the
 * resources.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.ChannelBean;

import java.util.List;

/**
 * 描述：渠道列表
 */

public class ChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    /**
     * Used only to reach resources for drawables and colors.
     */
    private Activity activity;


    public ChannelAdapter(List<ChannelBean> data, Activity activity) {
        super(R.layout.channel_item_channel_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        bindChannel(helper, item);

    }

    /**
     * 绑定渠道信息
     */
    protected void bindChannel(BaseViewHolder helper, ChannelBean item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        tvName.setText(item.getChunnelName());
        tvDesc.setText(item.getContent());
        // A switch on a String throws NullPointerException when the value is null, so every bean
        // must carry an openState.
        String openState = item.getOpenState();
        switch (openState) {
            case "unopen":
                tvStatus.setText(R.string.channel_status_unopen);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.channel_right_green);
                // setCompoundDrawables draws the drawable with the bounds it already has, so they
                // are set to its minimum size first; without bounds the arrow would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvStatus.setCompoundDrawables(null, null, drawable, null);
                tvStatus.setTextColor(activity.getResources().getColor(R.color.text_green));
                rlRoot.setBackgroundColor(activity.getResources().getColor(R.color.channel_unopen_bg));
                break;
            case "success":
                if (!item.isUseStatus()) {
                    //已停用
                    tvStatus.setText(R.string.channel_status_disable);
                } else {
                    //启用中
                    tvStatus.setText("");
                }
                tvStatus.setCompoundDrawables(null, null, null, null);
                tvStatus.setTextColor(activity.getResources().getColor(R.color.text_explain));
                rlRoot.setBackgroundColor(activity.getResources().getColor(R.color.white));
                tvName.setTextColor(activity.getResources().getColor(R.color.text_title));
                break;
            default:
                // "checking" and "recheck" share one label, and any state not listed here falls to
                // the unknown label but still gets the red styling below.
                switch (openState) {
                    case "checking":
                    case "recheck":
                        tvStatus.setText(R.string.channel_status_checking);
                        break;
                    case "bindCarding":
                        tvStatus.setText(R.string.channel_status_bindcard);
                        break;
                    case "fail":
                        tvStatus.setText(R.string.channel_status_fail);
                        break;
                    default:
                        tvStatus.setText(R.string.channel_status_unknown);
                        break;
                }
                Drawable drawable1 = activity.getResources().getDrawable(R.drawable.channel_right_red);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvStatus.setCompoundDrawables(null, null, drawable1, null);
                tvStatus.setTextColor(activity.getResources().getColor(R.color.theme));
                rlRoot.setBackgroundColor(activity.getResources().getColor(R.color.channel_unopen_bg));
                break;
        }
    }
}
