/*
 * Binds each winner record of the dice-shake activity to one list row: an avatar, the member name,
 * a one-line summary of time, winning level and prize, and a claimed or unclaimed label. The
 * adapter takes its list at construction. The base adapter then calls convert for each visible
 * row, and convert hands the work to bindActiveData.
 */
package com.velriro.lxq.manager.module.main.midautumn.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.midautumn.bean.MidAutumnActiveDataBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

import java.util.List;

public class MidAutumnActiveDataAdapter extends BaseQuickAdapter<
        MidAutumnActiveDataBean.ShakeDiceWinListCellListBean,
        BaseViewHolder> {

    public MidAutumnActiveDataAdapter(List list) {
        super(R.layout.mid_autumn_item_active_data, list);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           MidAutumnActiveDataBean.ShakeDiceWinListCellListBean item) {
        bindActiveData(helper, item);
    }

    protected void bindActiveData(BaseViewHolder holder,
                                  MidAutumnActiveDataBean.ShakeDiceWinListCellListBean activeDataBean) {
        ImageView headView = holder.getView(R.id.iv_head);
        TextView nameView = holder.getView(R.id.tv_name);
        TextView dataView = holder.getView(R.id.tv_data);
        TextView expirView = holder.getView(R.id.tv_expiry);
        {
            // TextUtils.isEmpty is true for both null and "", so a missing avatar falls back to
            // the default user icon instead of loading an empty path.
            if (!TextUtils.isEmpty(activeDataBean.getHeadPic())) {
                GlideImageHelp.getInstance().display(mContext,
                        StringBuilderUtils.getPicPath(activeDataBean.getHeadPic()),
                        headView);
            } else {
                headView.setImageResource(R.drawable.ic_my_user);
            }
            nameView.setText(TextUtils.isEmpty(activeDataBean.getMemName()) ?
                    "" : activeDataBean.getMemName());
            // The add time is reformatted with the month-day hour-minute pattern. It becomes the
            // first of three arguments to the item string, followed by the winning level
            // description and the prize name.
            String data = DateUtils.getDataFromStr(DateUtils.mDateFormat_Md_Hm,
                    activeDataBean.getAddTime());
            dataView.setText(mContext.getString(R.string.mid_autumn_active_data_item_data,
                    data, activeDataBean.getWinningLevelDesp(), activeDataBean.getPrizeName()));
            // Claimed rows get the muted explain colour and unclaimed rows get the theme colour.
            // Both branches set text and colour, so a recycled row never keeps the previous row's
            // state.
            if (activeDataBean.isHadGot()) {
                expirView.setText(R.string.mid_autumn_expiryed);
                expirView.setTextColor(mContext.getResources().getColor(R.color.text_explain));
            } else {
                expirView.setText(R.string.mid_autumn_not_expiry);
                expirView.setTextColor(mContext.getResources().getColor(R.color.theme));
            }
        }
    }
}
