/*
 * Binds activity gift items into rows and greys out any item whose publish status is not "normal".
 * One saturation value, 1 or 0, drives the image filter and the text colours. It also decides
 * whether the share button or the out-of-stock badge is shown. Taps on the share button reach the
 * hosting screen through the base adapter's child-click mechanism.
 */
package com.velriro.lxq.manager.module.main.midautumn.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.midautumn.bean.MidAutumnBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

public class MidAutumnAdapter extends BaseQuickAdapter<
        MidAutumnBean,
        BaseViewHolder> {

    public MidAutumnAdapter() {
        super(R.layout.mid_autumn_item_main);
    }

    @Override
    protected void convert(BaseViewHolder helper, MidAutumnBean item) {
        bindGiftItem(helper, item);

    }

    protected void bindGiftItem(BaseViewHolder holder, MidAutumnBean bean) {
        ImageView giftHeadView = holder.getView(R.id.iv_gift_head);
        TextView giftNameView = holder.getView(R.id.tv_gift_name);
        TextView giftTimeView = holder.getView(R.id.tv_gift_time);
        ImageView shareView = holder.getView(R.id.iv_share);
        ImageView outOfstockView = holder.getView(R.id.iv_out_of_stock);

        //状态
        float sat = "normal".equals(bean.getPublishStatus()) ? 1f : 0f;
        // A saturation of 1 leaves the image colours unchanged and 0 renders it in greyscale.
        // "normal".equals also handles a null status, which counts as not normal.
        ColorMatrix ma = new ColorMatrix();
        ma.setSaturation(sat);
        giftHeadView.setColorFilter(new ColorMatrixColorFilter(ma));

        //头像
        GlideImageHelp.getInstance().display(mContext,
                StringBuilderUtils.getPicPath(bean.getShowPic()),
                giftHeadView,
                GlideImageHelp.optionsMidAutumn);

        //名称
        giftNameView.setText(TextUtils.isEmpty(bean.getGameName()) ? "" : bean.getGameName());

        //使用时间
        giftTimeView.setText(mContext.getString(R.string.data_data,
                bean.getValidBeginDate(), bean.getValidEndDate()));

        // The name and time colours swap between the two states: a normal item gets title and
        // explain colours, and any other status gets explain and assist colours.
        giftNameView.setTextColor(ContextCompat.getColor(mContext, sat == 1f ?
                R.color.text_title : R.color.text_explain));
        giftTimeView.setTextColor(ContextCompat.getColor(mContext, sat != 1f ?
                R.color.text_assist : R.color.text_explain));
        shareView.setVisibility(sat == 1f ? View.VISIBLE : View.GONE);
        outOfstockView.setVisibility(sat == 1f ? View.GONE : View.VISIBLE);
        // Registers the share icon for item child clicks so the hosting screen's child-click
        // listener receives its taps. The icon is only hidden, not removed, for items that are not
        // normal.
        holder.addOnClickListener(R.id.iv_share);
    }
}
