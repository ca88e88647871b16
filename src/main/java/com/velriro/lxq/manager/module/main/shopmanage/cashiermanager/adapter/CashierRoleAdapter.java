/*
 * Shows a list of roles in which one entry can be selected and marked with a checkmark. bindRole
 * writes each role's name and shows the check when the role's code equals that of selectedRole.
 * setSelectedRole stores the new choice and rebinds every row, so the previous check disappears.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierRoleListBean;

public class CashierRoleAdapter extends BaseQuickAdapter<CashierRoleListBean, BaseViewHolder> {
    /**
     * Null until setSelectedRole is called; rows are compared to it by role code, not by object
     * identity.
     */
    private CashierRoleListBean selectedRole;

    @Override
    protected void convert(BaseViewHolder helper, CashierRoleListBean item) {
        bindRole(helper, item);
    }

    public CashierRoleAdapter() {
        super(R.layout.cashier_manager_activity_add_cashier_item);
    }

    protected void bindRole(BaseViewHolder helper, CashierRoleListBean item) {
        ImageView ivNote = helper.getView(R.id.iv_role);
        TextView tvWeek = helper.getView(R.id.tv_role);
        tvWeek.setText(TextUtils.isEmpty(item.getRoleName()) ? "" : item.getRoleName());
        // Resource 0 clears the image, so unselected rows show no icon.
        ivNote.setImageResource(selectedRole != null && item.getRoleCode().equals(selectedRole.getRoleCode()) ? R.drawable.photoselect_checkbox_check : 0);
    }

    public CashierRoleListBean getSelectedRole() {
        return selectedRole;
    }

    public void setSelectedRole(CashierRoleListBean selectedRole) {
        this.selectedRole = selectedRole;
        notifyDataSetChanged();
    }
}
