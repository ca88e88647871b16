/*
 * Shows checkout orders in a list grouped by day, where a day is the part of an order's addTime
 * before its first space. setNewData and List-based addData rebuild dateCountMap from the whole
 * adapter list, and bindItem reads that map for each row's header total, so counts must be rebuilt
 * before rows bind. A row gets a date header only when its day differs from the row above, so each
 * day should form one adjacent block in the data.
 */
package com.velriro.lxq.manager.module.main.codeverification.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.codeverification.bean.CheckoutOrderBean;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class SelfLiftAdater extends BaseQuickAdapter<CheckoutOrderBean, BaseViewHolder> {
    /**
     * Maps a day string to the length of that day's run of adjacent rows, as last computed by
     * countByDate.
     */
    private HashMap<String,Integer> dateCountMap = new HashMap<>();
    public SelfLiftAdater() {
        super(R.layout.code_verification_layout_self_list_item);
    }

    @Override
    public void setNewData(List<CheckoutOrderBean> data) {
        super.setNewData(data);
        // A fresh map drops counts from the previous data set; with null data it stays empty and
        // every header total prints "null".
        dateCountMap = new HashMap<>();
        if(data != null){
            countByDate(data);
        }
    }

    @Override
    public void addData(@NonNull Collection<? extends CheckoutOrderBean> newData) {
        super.addData(newData);
        // Only List inputs recount the whole list, so a day that spans pages keeps its full count.
        // Other collections are still shown but are not counted until a later recount.
        if(newData != null && newData instanceof List){
            countByDate(getData());
        }
    }

    /**
     * Walks the list once, comparing each row's day with the previous row's day. A match
     * increments the running count, a change restarts it at 1, and the count is written for that
     * day at each step. Example: days A, A, B give A=2 and B=1, but days A, B, A give A=1 because
     * the later run of A overwrites the earlier one.
     */
    private void countByDate(List<CheckoutOrderBean> data) {
        if(data == null) return;
        int currentCount = 0;
        for(int i=0; i< data.size();i++){
            // A null addTime throws here; the catch logs it and moves to the next row without
            // changing currentCount.
            try {
            String day = "";
            if(!data.get(i).getAddTime().contains(" ")){
                day= data.get(i).getAddTime();
            }else{
                day = data.get(i).getAddTime().split(" ")[0];
            }
            int lastPosition = i-1;
            String lastDay  = "";
            if(lastPosition >= 0)
                lastDay=data.get(lastPosition).getAddTime();
            if(lastDay.contains(" ")){
                lastDay = lastDay.split(" ")[0];
            }
            if(i == 0){
				currentCount ++;
                dateCountMap.put(day,currentCount);
            }else{
                if(day.equals(lastDay)){
					currentCount ++;
                    dateCountMap.put(day,currentCount);
                }else{
					currentCount = 1;
                    dateCountMap.put(day,1);
                }
            }
            }catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckoutOrderBean item) {
        bindItem(helper, item);

    }

    /**
     * Finds the item's position with indexOf on the adapter data and compares its day with the row
     * before it, the same comparison countByDate uses.
     */
    protected void bindItem(BaseViewHolder helper, CheckoutOrderBean item) {
        LinearLayout ll_title = helper.getView(R.id.ll_title);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_total = helper.getView(R.id.tv_total);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_value = helper.getView(R.id.tv_value);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_checkout_person = helper.getView(R.id.tv_checkout_person);
        TextView tv_unit = helper.getView(R.id.tv_unit);
        tv_value.setVisibility(View.GONE);
        String day = "";
        try {
            if(!item.getAddTime().contains(" ")){
                day= item.getAddTime();
            }else{
                day = item.getAddTime().split(" ")[0];
            }
            int allItemIndex = getData() == null ? 0 : getData().indexOf(item);
            int lastPosition = allItemIndex-1;
            String lastDay  = "";
            if(lastPosition >= 0)
                lastDay= getData().get(lastPosition).getAddTime();
            if(lastDay.contains(" ")){
                lastDay = lastDay.split(" ")[0];
            }
            // The first row always shows a header; later rows show one only when the day changes.
            if(allItemIndex == 0){
                ll_title.setVisibility(View.VISIBLE);
            }else{
                if(day.equals(lastDay)){
                    ll_title.setVisibility(View.GONE);
                }else{
                    ll_title.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
        }
        // If addTime was null the exception leaves day empty, so the date is blank and the total
        // is looked up under the empty key.
        tv_date.setText(day);
        //根据日期分组计算总数
        tv_total.setText(""+String.valueOf(dateCountMap.get(day)));
        tv_unit.setText("笔");
        // An empty or null goods description falls back to a fixed label, and an empty or null
        // operator shows as blank.
        tv_name.setText(TextUtils.isEmpty(item.getGoodsDesp())?"商品":item.getGoodsDesp());//goodsName
        tv_time.setText(item.getAddTime());//orderAddTime
        tv_checkout_person.setText(TextUtils.isEmpty(item.getOperator())?"":item.getOperator());//操作人：operator
    }
}
