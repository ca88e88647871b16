/*
 * Fills one row of a cashier sales list. Each item is cast to a cashier info bean, and its name,
 * total and role icon are written into the row's views. Rows are recycled, so every path sets each
 * view again.
 */
package com.velriro.lxq.manager.module.main.chartbill;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.chartbill.bean.ChartBillBean;

public class CashierSaleAdapter extends BaseQuickAdapter {

    public CashierSaleAdapter(){
        super(R.layout.chartbill_item_cashier_sale);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Items must be cashier info beans; any other type fails here with a ClassCastException.
        ChartBillBean.CasherBean.CasherInfoBean casherInfoBean = (ChartBillBean.CasherBean.CasherInfoBean) o;
        bindCasherInfo(baseViewHolder,casherInfoBean);
    }


    protected void bindCasherInfo(BaseViewHolder baseViewHolder, ChartBillBean.CasherBean.CasherInfoBean bean){
        ImageView ivRole=baseViewHolder.getView(R.id.iv_role);
        TextView tvRole=baseViewHolder.getView(R.id.tv_role);
        TextView tvTotal=baseViewHolder.getView(R.id.tv_total);

        tvRole.setText(TextUtils.isEmpty(bean.getCasherName()) ? mContext.getString(R.string.unknown):bean.getCasherName());
        // The total is shown with two decimals in the default locale, so 12.5 shows as "12.50" and
        // 3.456 as "3.46".
        tvTotal.setText(String.format("%.2f",Double.valueOf(bean.getCasherTotal())));


        String accountType=bean.getAccountType();
        // With no account type the role icon is cleared, so a reused row shows no role icon.
        if(TextUtils.isEmpty(accountType)){
            ivRole.setImageDrawable(null);
            return;
        }
        //老板
        if ("merchant".equals(accountType)){
            ivRole.setImageResource(R.drawable.chartbill_master);
        }else {
            ivRole.setImageResource(R.drawable.chartbill_cashier);
        }
    }

}
