/*
 * Lists gift check records grouped by the day part of each check time, with a date header and that
 * day's count on the first row of each day, then the gift name, time and checker. setNewData
 * starts a new day-to-count map and counts the list, while addData counts only the appended batch
 * into the same map. fillGiftItem reads the map and compares each row with the previous one in the
 * full list to place headers.
 */
package com.velriro.lxq.manager.module.main.codeverification.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.codeverification.bean.GiftBean;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Description 礼品验证记录
 */
public class GiftAdater extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    /**
     * Null until setNewData or the first counted addData creates it.
     */
    private HashMap<String, Integer> dateCounts;

    public GiftAdater() {
        super(R.layout.code_verification_layout_self_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        fillGiftItem(helper, item);
    }

    @Override
    public void setNewData(List<GiftBean> data) {
        super.setNewData(data);
        // A fresh map is made before counting, so a null list leaves it empty rather than keeping
        // days from the old list.
        dateCounts = new HashMap<>();
        if (data != null) {
            countByDate(data);
        }
    }

    /**
     * 添加集合数据
     *
     * @param newData
     */
    @Override
    public void addData(Collection<? extends GiftBean> newData) {
        super.addData(newData);
        // Only List batches are counted; other collections are appended but not counted.
        if (newData != null && newData instanceof List) {
            // Only the batch is scanned, and its first row counts from 1. For a day that also
            // closed the previous batch, the put therefore replaces the earlier stored count with
            // the batch's own count.
            countByDate((List<GiftBean>) newData);
        }
    }

    /**
     * 按照日期统计
     *
     * @param data
     */
    private void countByDate(List<GiftBean> data) {
        int currentCount = 0;
        // The map is kept here, so after addData it holds the days of earlier batches as well.
        if (dateCounts == null) {
            dateCounts = new HashMap<>();
        }
        for (int i = 0; i < data.size(); i++) {
            try {

                String currentTime;
                // The day key is the text before the first space, so "B 09:00" gives B; a time
                // with no space is used whole.
                if (!data.get(i).getCheckTime().contains(" ")) {
                    currentTime = data.get(i).getCheckTime();
                } else {
                    currentTime = data.get(i).getCheckTime().split(" ")[0];
                }
                // Compares with the previous row of this batch only; the batch's first row takes
                // the i == 0 branch.
                String lastTime = i - 1 >= 0 ? data.get(i - 1).getCheckTime() : "";
                if (lastTime.contains(" ")) {
                    lastTime = lastTime.split(" ")[0];
                }
                if (i == 0) {
                    //第一个肯定为新的
                    currentCount++;
                    dateCounts.put(currentTime, currentCount);
                } else if (currentTime.equals(lastTime)) {
                    currentCount++;
                    dateCounts.put(currentTime, currentCount);
                } else {
                    //日期不同的，时间更新
                    currentCount = 1;
                    dateCounts.put(currentTime, currentCount);
                    currentCount = 1;
                }
            } catch (Exception e) {
                // A row with a null check time throws and is not counted, and the row after it
                // throws too when reading its previous time.
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 填充每一条记录的子项
     */
    protected void fillGiftItem(BaseViewHolder helper, GiftBean bean) {
        LinearLayout llTitle = (LinearLayout) helper.getView(R.id.ll_title);
        TextView tvDate = (TextView) helper.getView(R.id.tv_date);
        TextView tvTotal = (TextView) helper.getView(R.id.tv_total);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvValue = (TextView) helper.getView(R.id.tv_value);
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvCheckoutPerson = (TextView) helper.getView(R.id.tv_checkout_person);
        TextView tvUnit = (TextView) helper.getView(R.id.tv_unit);
        //隐藏不需要用到
        tvValue.setVisibility(View.GONE);

        //title-start-----------------------
        String dateTitle = "";
        try {
            dateTitle = (!bean.getCheckTime().contains(" ")) ? bean.getCheckTime() : bean.getCheckTime().split(" ")[0];
            // indexOf uses equals over the whole list, so it finds the first element equal to
            // bean.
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
        // Shows the count stored under the day key computed above.
        tvTotal.setText(dateCounts.get(dateTitle) + "");
        tvUnit.setText("笔");
        //title-end---------------------------

        tvName.setText(bean.getGiftName());
        tvTime.setText(bean.getCheckTime());
        tvCheckoutPerson.setText(TextUtils.isEmpty(bean.getChecker()) ? "" : bean.getChecker());
    }

}
