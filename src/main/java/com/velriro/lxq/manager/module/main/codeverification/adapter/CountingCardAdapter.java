/*
 * Binds a list of counted-use cards, each row showing the card title, its remaining count with the
 * number in the theme color, its valid date range and a check icon. onBindViewHolder sets
 * per-position margins, then the base class binds the row through convert and fillCardView. The
 * adapter keeps one selected card, and setSelectedCard redraws every row so only the row holding
 * that same instance shows the checked icon.
 */
package com.velriro.lxq.manager.module.main.codeverification.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.codeverification.bean.CounttingCardBean;
import com.velriro.lxq.manager.util.DateUtils;

/**
 * Description :次卡验证列表
 *
 */

public class CountingCardAdapter extends BaseQuickAdapter<CounttingCardBean, BaseViewHolder> {


    /**
     * Compared by reference in fillCardView, so it marks a row only when it is one of the
     * instances in the adapter's data; null marks none.
     */
    private CounttingCardBean selectedCard;

    public CountingCardAdapter() {
        super(R.layout.code_verification_layout_code_verification_counting_card_item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Both offsets are pixel sizes read from dimension resources; dpX is the side margin and
        // the outer top or bottom margin, dpY is the gap between rows.
        int dpX = mContext.getResources().getDimensionPixelOffset(R.dimen.dp15);
        int dpY = mContext.getResources().getDimensionPixelOffset(R.dimen.dp8);

        if (mData!=null&&mData.size()>0){
            if (holder.itemView != null && holder.itemView.getLayoutParams() != null) {
                RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams());
                // The first row gets top margin dpX and no bottom margin; later rows get top
                // margin dpY, and the last row also gets bottom margin dpX. With a single row,
                // position 0 wins, so that row has no bottom margin.
                if (position==0){
                    layoutParams.setMargins(dpX,dpX,dpX,0);
                }else if (position==mData.size()-1){
                    layoutParams.setMargins(dpX,dpY,dpX,dpX);
                }else {
                    layoutParams.setMargins(dpX,dpY,dpX,0);
                }
            }
        }
        // Margins are set before the base binding, which is what calls convert.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, CounttingCardBean item) {
        fillCardView(helper, item);
    }

    /**次卡信息加载*/
    protected void fillCardView(BaseViewHolder helper, CounttingCardBean card) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);
        TextView tvNumber = (TextView) helper.getView(R.id.tv_number);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        //剩余次数
        String remainderNumber = card.getLeftNum() + "";
        String rameinder = mContext.getString(R.string.str_comfirm_verification_activity_counting_card_remainder_time, remainderNumber);
        SpannableString ss = new SpannableString(rameinder);
        //次数前面的字体颜色设置
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_title)), 0, rameinder.length() - 1 - remainderNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置次数字体颜色
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme)), rameinder.length() - 1 - remainderNumber.length(), rameinder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置末尾文字的字体颜色
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_title)), rameinder.length() - 1, rameinder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvNumber.setText(ss);
        tvName.setText(TextUtils.isEmpty(card.getCardTitle()) ? "" : card.getCardTitle());
        //可验证时间
        tvTime.setText(mContext.getString(R.string.member_discount_card_time, DateUtils.getData(DateUtils.mDateFormat_yMd, card.getValidBeginDate()), DateUtils.getData(DateUtils.mDateFormat_yMd,card.getValidEndDate())));

        ivCheck.setImageResource(selectedCard != null && selectedCard == card ? R.drawable.ic_check : R.drawable.ic_order_extract);

    }

    public CounttingCardBean getSelectedCard() {
        return selectedCard;
    }

    /**
     * Passing null clears the selection; notifyDataSetChanged rebinds every row so the old
     * selection loses its check.
     */
    public void setSelectedCard(CounttingCardBean selectedCard) {
        this.selectedCard = selectedCard;
        notifyDataSetChanged();
    }
}
