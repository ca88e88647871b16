/*
 * Lists coupon check records grouped by the day part of each check time, with a date header and
 * that day's count on the first row of each day, followed by the par value, use limit, checker and
 * ticket type. setNewData clears the day-to-count map and counts the fresh list. addData counts
 * only the new batch, carrying the count of the batch's first day on from the stored map, so
 * paging adds to earlier totals.
 */
package com.velriro.lxq.manager.module.main.codeverification.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.codeverification.bean.CheckoutDiscountBean;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Description 优惠券使用记录
 */
public class DiscountAdater extends BaseQuickAdapter<CheckoutDiscountBean, BaseViewHolder> {
    /**
     * Starts empty so a row bound before any data call can still look up its day.
     */
    private HashMap<String, Integer> dateCounts = new HashMap<>();

    public DiscountAdater() {
        super(R.layout.code_verification_layout_discount_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckoutDiscountBean item) {
    fillDiscountItem(helper, item);
    }

    @Override
    public void setNewData(List<CheckoutDiscountBean> data) {
        super.setNewData(data);
        // Cleared before counting because countByDate only adds to the map; countByDate returns at
        // once on null.
        dateCounts = new HashMap<>();
        countByDate(data);
    }

    @Override
    public void addData(Collection<? extends CheckoutDiscountBean> newData) {
        super.addData(newData);
        // Only List batches are counted; other collections are appended but never reach the map.
        if (newData != null && newData instanceof List) {
            // Only the new batch is scanned, so the work grows with the batch size rather than the
            // whole list.
            countByDate((List<CheckoutDiscountBean>) newData);
        }
    }
    /**
     * 按照日期统计
     * @param data
     */
    private void countByDate(List<CheckoutDiscountBean> data) {
        if (data == null){
            return;
        }
        int currentCount = 0;
        // The map is not cleared here, so addData adds the new batch to earlier counts. The
        // counter starts from the stored count of the batch's first day, so a day carried over
        // from the previous page keeps its earlier rows.
        for (int i = 0; i < data.size(); i++) {
            try {

                String currentTime;
                // The day key is the text before the first space, or the whole check time when it
                // has none.
                if (!data.get(i).getCheckTime().contains(" ")) {
                    currentTime = data.get(i).getCheckTime();
                } else {
                    currentTime = data.get(i).getCheckTime().split(" ")[0];
                }
                // lastTime comes from this batch only, so the batch's first row is never compared
                // with the last row already shown.
                String lastTime = i - 1 >= 0 ? data.get(i - 1).getCheckTime() : "";
                if (lastTime.contains(" ")) {
                    lastTime = lastTime.split(" ")[0];
                }
                if (i == 0) {
                    //第一个接续已有的统计
                    currentCount = dateCounts.containsKey(currentTime) ? dateCounts.get(currentTime) : 0;
                    // Example: the map holds A to 3 from the previous page and the batch is A, A,
                    // B. The first row makes A 4, the second makes A 5, and B starts at 1.
                    currentCount++;
                    dateCounts.put(currentTime, currentCount);
                } else if (currentTime.equals(lastTime)) {
                    currentCount++;
                    dateCounts.put(currentTime, currentCount);
                } else {
                    //日期不同的，时间更新
                    currentCount = 1;
                    // A new day inside the batch starts at 1, and its put replaces any count
                    // stored for that day.
                    dateCounts.put(currentTime, currentCount);
                    currentCount = 1;
                }
            } catch (Exception e) {
                // A row with a null check time throws and is not counted; the row after it also
                // throws when its previous time is read.
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**填充每一条记录的子项*/
    protected void fillDiscountItem(BaseViewHolder helper, CheckoutDiscountBean bean){
        LinearLayout llTitle = (LinearLayout) helper.getView(R.id.ll_title);
        TextView tvDate = (TextView) helper.getView(R.id.tv_date);
        TextView tvTotal = (TextView) helper.getView(R.id.tv_total);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvValue = (TextView) helper.getView(R.id.tv_value);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvTicketType = (TextView) helper.getView(R.id.tv_ticketType_tip);
        TextView tvTicketTypeName = (TextView) helper.getView(R.id.tv_ticketType);
        TextView tvCheckoutPerson = (TextView) helper.getView(R.id.tv_checkout_person);
        TextView tvUnit = (TextView) helper.getView(R.id.tv_unit);
        //隐藏不需要用到
        tvValue.setVisibility(View.GONE);

        //title-start-----------------------
        String dateTitle = "";
        try {
            dateTitle = (!bean.getCheckTime().contains(" ")) ? bean.getCheckTime() : bean.getCheckTime().split(" ")[0];
            // indexOf searches the whole list with equals, so header decisions span page
            // boundaries.
            int currentPosition = getData() == null ? 0 : getData().indexOf(bean);
            String lastTime = currentPosition - 1 >= 0 ? getData().get(currentPosition - 1).getCheckTime() : "";
            if (lastTime.contains(" ")) {
                lastTime = lastTime.split(" ")[0];
            }

            // The header shows on the first row and wherever the day differs from the row before,
            // giving each run one header.
            if (currentPosition == 0) {
                //第一个肯定为新的
                llTitle.setVisibility(View.VISIBLE);
            } else if (dateTitle.equals(lastTime)) {
                llTitle.setVisibility(View.GONE);
            } else {
                llTitle.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        tvDate.setText(dateTitle);
        tvTotal.setText(dateCounts.get(dateTitle)+"");
        tvUnit.setText("笔");
        //title-end---------------------------

        tvName.setText("¥" + bean.getParValue() + "（满" + bean.getUseLimit() + "元）");
        tvTime.setText(bean.getCheckTime());
        tvCheckoutPerson.setText(TextUtils.isEmpty(bean.getChecker()) ? "" : bean.getChecker());
        //券种信息
        tvTicketType.setVisibility(View.VISIBLE);
        tvTicketTypeName.setVisibility(View.VISIBLE);
        // Each known type shows its string resource, and a null or empty type hides both views.
        // Any other value keeps the views shown with an empty name.
        if (CheckoutDiscountBean.TICKETTYPE_COMMON.equals(bean.getTicketType())){
            tvTicketTypeName.setText(R.string.str_verification_history_activity_ticketType_common);
        }else if (CheckoutDiscountBean.TICKETTYPE_NORMAL.equals(bean.getTicketType())){
            tvTicketTypeName.setText(R.string.str_verification_history_activity_ticketType_normal);
        }else if (CheckoutDiscountBean.TICKETTYPE_RIGHTS.equals(bean.getTicketType())){
            tvTicketTypeName.setText(R.string.str_verification_history_activity_ticketType_rights);
        }else if (TextUtils.isEmpty(bean.getTicketType())){
            tvTicketType.setVisibility(View.GONE);
            tvTicketTypeName.setVisibility(View.GONE);
        }else {
            tvTicketTypeName.setText("");
        }
    }
}
