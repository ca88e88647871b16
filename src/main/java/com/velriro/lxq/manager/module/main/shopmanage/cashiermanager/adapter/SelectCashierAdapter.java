package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierListBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.RoundedWebImageView;

/**
 * 选择收银员
 */
public class SelectCashierAdapter extends BaseQuickAdapter<CashierListBean, BaseViewHolder> {

    /**
     * The selection is kept as an alias string. The matching bean is found when the alias is set
     * and while rows are bound.
     */
    private String selectedAlias;
    private CashierListBean selectedCashier;

    public SelectCashierAdapter() {
        super(R.layout.cashier_manage_select_cashier_layout_cashier_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashierListBean item) {
        bindCashier(helper, item);
    }

    protected void bindCashier(BaseViewHolder helper, CashierListBean item) {
        RoundedWebImageView workerHeadView = helper.getView(R.id.iv_head);
        TextView tvWorkerName = helper.getView(R.id.tv_name);
        TextView tvWorkerJob = helper.getView(R.id.tv_role);
        ImageView ivSelect = helper.getView(R.id.iv_select);

        String cashierName = "";

        if (!TextUtils.isEmpty(item.getRealName())) {
            cashierName = item.getRealName();
        } else if (!TextUtils.isEmpty(item.getPhone()))
            cashierName = item.getPhone();

        tvWorkerName.setText(cashierName);
        tvWorkerJob.setText(TextUtils.isEmpty(item.getRoleName()) ? "" : item.getRoleName());
        tvWorkerJob.setVisibility(TextUtils.isEmpty(item.getRoleName()) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(item.getMerHeadPic())) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item.getMerHeadPic()), workerHeadView);
        } else {
            workerHeadView.setImageResource(R.drawable.ic_my_user);
        }

        // A row matching the alias that is bound after the alias was set also updates
        // selectedCashier.
        if (item.getCasherAlias() != null && item.getCasherAlias().equals(selectedAlias))
            selectedCashier = item;
        // A null alias never matches, so such rows always show the unchecked icon.
        ivSelect.setImageResource(item.getCasherAlias() != null && item.getCasherAlias().equals(selectedAlias) ? R.drawable.photoselect_checkbox_check : R.drawable.ic_order_extract);
    }

    public String getSelectedAlias() {
        return selectedAlias;
    }

    /**
     * selectedCashier is resolved from the data for the new alias, and rebinding all rows
     * refreshes the checkmarks.
     */
    public void setSelectedAlias(String selectedAlias) {
        this.selectedAlias = selectedAlias;
        selectedCashier = null;
        if (selectedAlias != null) {
            for (CashierListBean item : getData()) {
                if (selectedAlias.equals(item.getCasherAlias())) {
                    selectedCashier = item;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Null when no loaded row has the selected alias.
     */
    public CashierListBean getSelectedCashier() {
        return selectedCashier;
    }
}
