/*
 * Fills each message row from a MessageBean: the formatted send time, the title, the amount inside
 * a currency-symbol string, and the remark. convert casts every item, so the adapter's data must
 * hold only MessageBean objects. The row at list index 0 gets a top margin and every other row
 * gets none.
 */
package com.velriro.lxq.manager.module.main.message.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.message.bean.MessageBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.PriceUtils;

public class MessageAdapter extends BaseQuickAdapter {

    public MessageAdapter() {
        super(R.layout.message_layout_message_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMessageItem(helper, (MessageBean) item);
    }

    /**
     * 绑定消息数据
     *
     * @param bean
     */
    protected void bindMessageItem(BaseViewHolder helper, MessageBean bean) {
        TextView tvRemind = helper.getView(R.id.tv_remind);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);

        tvTime.setText(DateUtils.getData(DateUtils.mDateFormat_Md_Hm, bean.getSendTime()));
        // An empty or null title shows as blank text.
        tvRemind.setText(TextUtils.isEmpty(bean.getMsgTitle()) ? "" : bean.getMsgTitle());
        // The price formatted by PriceUtils is inserted into the symbol_of_rmb string resource.
        tvMoney.setText(mContext.getString(R.string.symbol_of_rmb, PriceUtils.formatPrice(bean.getTradeAmount())));
        tvContent.setText(TextUtils.isEmpty(bean.getMsgRemark()) ? "" : bean.getMsgRemark());

        // The position comes from the bean's index in the data list, not from the holder. In a
        // list of three, the second bean gives 1 and no margin. A bean not found gives -1 and no
        // margin, and a null list gives 0 and the margin.
        int position = getMessagePosition(bean);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The margin is written on both branches because a recycled row view may still carry the
        // margin from an earlier bind.
        layoutParams.topMargin = position == 0 ? mContext.getResources().getDimensionPixelOffset(R.dimen.dp15) : 0;
    }

    /**
     * 获取消息的当前位置
     *
     * @return
     */
    public int getMessagePosition(MessageBean bean) {
        return getData() == null ? 0 : getData().indexOf(bean);
    }
}
