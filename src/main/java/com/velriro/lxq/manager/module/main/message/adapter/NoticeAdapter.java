/*
 * Fills each notice row from a PushBean: the title and add time as text, an optional cover image,
 * and a top margin on the first row only. convert casts every item, so the data must hold only
 * PushBean objects. The cover is loaded through GlideImageHelp from a path that StringBuilderUtils
 * builds with the "shopschool/" prefix.
 */
package com.velriro.lxq.manager.module.main.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.message.bean.PushBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;

public class NoticeAdapter extends BaseQuickAdapter {

    public NoticeAdapter() {
        super(R.layout.message_layout_notice_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNoticeItem(helper, (PushBean) item);
    }

    /**
     * 绑定消息数据
     *
     * @param helper
     * @param bean
     */
    protected void bindNoticeItem(BaseViewHolder helper, PushBean bean) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvRemind = helper.getView(R.id.tv_remind);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);

        // String concatenation turns each value into a String before setText.
        tvRemind.setText("" + bean.getTitle());
        tvTime.setText("" + bean.getAddTime());

        String coverFoto = bean.getCoverFoto();
        // Visibility is set on both branches because row views are recycled; a null or empty cover
        // hides the image, so no stale picture shows.
        if (!TextUtils.isEmpty(coverFoto)) {
            ivHead.setVisibility(View.VISIBLE);

            GlideImageHelp.getInstance().display(mContext,
                    StringBuilderUtils.getPicPath("shopschool/", coverFoto),
                    ivHead, GlideImageHelp.defaultOptions);
        } else {
            ivHead.setVisibility(View.GONE);
        }

        // Same rule as the message rows: index 0 in the data gets the margin, any other index gets
        // 0, including -1 when the bean is not found.
        int position = getNoticePosition(bean);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The margin is written on both branches because a recycled row view may still carry the
        // margin from an earlier bind.
        layoutParams.topMargin = position == 0 ? mContext.getResources().getDimensionPixelOffset(R.dimen.dp15) : 0;
    }

    /**
     * 获取公告的当前位置
     *
     * @return
     */
    public int getNoticePosition(PushBean bean) {
        return getData() == null ? 0 : getData().indexOf(bean);
    }
}
