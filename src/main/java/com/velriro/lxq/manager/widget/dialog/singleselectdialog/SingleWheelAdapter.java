/*
 * Supplies wheel labels by copying the given beans into its own list and picking a text field per
 * concrete bean type.
 */
package com.velriro.lxq.manager.widget.dialog.singleselectdialog;

import android.content.Context;
import android.text.TextUtils;

import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.module.main.chartbill.bean.ChartBillCashierBean;
import com.velriro.lxq.manager.module.main.coupon.bean.AddLimitBean;
import com.velriro.lxq.manager.module.main.discountcard.bean.DictionariesBean;
import com.velriro.lxq.manager.module.main.midautumn.bean.AddTimesBean;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.BankBean;
import com.jzxiang.pickerview.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleWheelAdapter extends AbstractWheelTextAdapter {
    private List<? extends BaseBean> mData;

    public SingleWheelAdapter(Context context,List data) {
        super(context);
        // Copies the list, so later changes to the caller's list do not reach the wheel; null
        // input leaves it empty.
        mData = new ArrayList<>();
        if(data!=null){
            mData.addAll(data);
        }
    }

    /**
     * With clear false the items are appended; null data changes nothing but listeners are still
     * notified.
     */
    public void setData(List data,boolean clear){
        if(data!=null){
            if(clear){
                mData.clear();
            }
            mData.addAll(data);
        }
        notifyDataChangedEvent();
    }

    @Override
    public CharSequence getItemText(int index) {
        // Items of any other type, null items and out-of-range indexes all yield a null label.
        if (index >= 0 && index < getItemsCount()&&mData!=null)
        {
            BaseBean item = mData.get(index);
            // Checked in order; the first matching type decides which getter supplies the text.
            if(item!= null && item instanceof  BankBean){
                return ((BankBean) item).getBankName();
            }else if(item!= null && item instanceof AddLimitBean){
                return ((AddLimitBean) item).getLimitName();
            }else if(item!= null && item instanceof DictionariesBean){
                return ((DictionariesBean) item).getValue();
            }else if(item!= null && item instanceof ChartBillCashierBean){
                // Falls back to the phone when the real name is null or empty.
                return TextUtils.isEmpty(((ChartBillCashierBean) item).getRealName())?((ChartBillCashierBean) item).getPhone():((ChartBillCashierBean) item).getRealName();
            }else if(item!= null && item instanceof AddTimesBean){
                return ((AddTimesBean) item).getLimitName();
            }
        }

        return null;
    }

    @Override
    public int getItemsCount() {
        return mData != null ? mData.size() : 0;
    }
}
