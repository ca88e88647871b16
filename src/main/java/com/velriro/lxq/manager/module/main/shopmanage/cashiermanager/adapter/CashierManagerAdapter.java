/*
 * Binds one cashier per row of a list, showing the name, income total, role and avatar. convert
 * hands each item to bindCashier, which fills the row's views from the bean and substitutes
 * defaults for empty fields. Because bindCashier is protected, a subclass can change how rows are
 * filled.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierListBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

/**
 * 收银员管理
 */
public class CashierManagerAdapter extends BaseQuickAdapter<CashierListBean, BaseViewHolder> {
    public CashierManagerAdapter() {
        super(R.layout.cashier_manager_layout_cashier_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashierListBean item) {
        bindCashier(helper, item);
    }

    protected void bindCashier(BaseViewHolder helper, CashierListBean item) {
        RoundedWebImageView workerHeadView = helper.getView(R.id.iv_head);
        TextView tvWorkerName = helper.getView(R.id.tv_name);
        TextView tvTotalIncome = helper.getView(R.id.tv_total);
        TextView tvWorkerJob = helper.getView(R.id.tv_role);

        // The name falls back from real name to phone to an empty string; for example, a row with
        // no real name but a phone number shows the phone.
        String cashierName = "";
        if (!TextUtils.isEmpty(item.getRealName())) {
            cashierName = item.getRealName();
        } else if (!TextUtils.isEmpty(item.getPhone()))
            cashierName = item.getPhone();

        tvWorkerName.setText(cashierName);
        // An empty income shows as ¥0.
        tvTotalIncome.setText("¥" + (TextUtils.isEmpty(item.getIncomeAmount()) ? "0" : item.getIncomeAmount()));
        tvWorkerJob.setText(TextUtils.isEmpty(item.getRoleName()) ? "" : item.getRoleName());
        // An empty role hides the role text so it takes no space.
        tvWorkerJob.setVisibility(TextUtils.isEmpty(item.getRoleName()) ? View.GONE : View.VISIBLE);

        // A stored avatar is loaded through StringBuilderUtils.getPicPath with the cashier logo
        // options; a row without one shows the default user icon.
        if (!TextUtils.isEmpty(item.getMerHeadPic())) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item.getMerHeadPic()), workerHeadView, GlideImageHelp.optionsCashierLogo);
        } else {
            workerHeadView.setImageResource(R.drawable.ic_my_user);
        }
    }
}
