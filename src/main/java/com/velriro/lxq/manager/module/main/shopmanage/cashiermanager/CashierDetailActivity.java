/*
 * Shows one shop account's details and lets the user delete the account, change its role or rename
 * it. The details are loaded from the server using the alias in the CashierListBean passed as the
 * "bean" extra. The fetched CashierDetailBean in cashierDetail is the shared state: each edit
 * reads its alias, patches its fields after a successful request and redraws through showDetail.
 * Each edit also calls setResult(311), which the list screen treats as a reason to reload. Role
 * changes come back through onActivityResult from AddCashierActivity, while renaming goes out to
 * EditInfoActivity and back over EventBus sticky events.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierDetailBean;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierListBean;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierRoleListBean;
import com.velriro.lxq.manager.module.my.my.activity.EditInfoActivity;
import com.velriro.lxq.manager.module.my.my.bean.SettingItem;
import com.velriro.lxq.manager.module.my.my.bean.SettingSnapshot;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashierDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_role)
    TextView mTvRole;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_receive_today)
    TextView mTvReceiveToday;
    @BindView(R.id.tv_receive_month)
    TextView mTvReceiveMonth;
    /**
     * Role row; it is disabled for the creator account so the role cannot be reassigned from here.
     */
    @BindView(R.id.ll_role)
    LinearLayout mLlrole;

    /**
     * Null until loadDetail succeeds with a non-null resultObj. The delete, role and rename paths
     * check for it, or rely on it, before sending its alias.
     */
    private CashierDetailBean cashierDetail;

    /**
     * Kept so onDestroy can dismiss the delete confirmation if it is still open.
     */
    private SimpleAlertDialog alertDialog;

    @Override
    public int getContextResourceId() {
        return R.layout.cashier_manager_activity_cashier_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_cashier_detail_activity_title);
    }

    @Override
    public void initData() {
        // Registered before the extras check, so the unconditional unregister in onDestroy always
        // has a matching registration, even when the screen bails out early.
        EventBus.getDefault().register(this);
        // A missing extra, or one of another type, only shows a toast. Nothing is loaded, so
        // cashierDetail stays null and the null-guarded actions do nothing.
        if (getIntent() == null || !getIntent().hasExtra("bean") || !(getIntent().getSerializableExtra("bean") instanceof CashierListBean)) {
            ToastUtils.showShort(R.string.empty_error_data);
            return;
        }

        CashierListBean bean = (CashierListBean) getIntent().getSerializableExtra("bean");
        // The creator account (role code role_creator) gets no delete action and a locked role
        // row, and clearing the compound drawables removes the row's side icon. Every other
        // account shows the delete label right away, before the details arrive.
        if ("role_creator".equals(bean.getRoleCode())) {
            //隐藏不能操作
            mTvRight.setEnabled(false);
            mTvRight.setVisibility(View.GONE);
            mLlrole.setEnabled(false);
            mTvRole.setCompoundDrawables(null, null, null, null);
        } else {
            mTvRight.setText(R.string.delete);
        }
        loadDetail(bean);
    }

    private void loadDetail(CashierListBean bean) {
        // Fetches details by the list item's alias. On a null body or null resultObj nothing is
        // stored or shown, so the fields keep their layout defaults.
        OkGo.<ResponseRoot<CashierDetailBean>>get("https://api.shop.example/v1/shop/manageaccount/get-detail-v2")
                .params("casherAlias", bean.getCasherAlias())
                .tag(this)
                .execute(new DialogCallback<ResponseRoot<CashierDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<CashierDetailBean>> response) {
                        if (response.body() != null && response.body().resultObj != null) {
                            cashierDetail = response.body().resultObj;

                            showDetail();
                        }
                    }
                });
    }

    /**
     * A null or empty value shows as an empty string. Amounts get a yuan sign prefix, so "12.50"
     * shows as "¥12.50", and the add time is reformatted with DateUtils' yMd pattern.
     */
    private void showDetail() {
        mTvAccount.setText(TextUtils.isEmpty(cashierDetail.getPhone()) ? "" : cashierDetail.getPhone());
        mTvName.setText(TextUtils.isEmpty(cashierDetail.getRealName()) ? "" : cashierDetail.getRealName());
        mTvRole.setText(TextUtils.isEmpty(cashierDetail.getRoleName()) ? "" : cashierDetail.getRoleName());
        mTvCreateTime.setText(TextUtils.isEmpty(cashierDetail.getAddTime()) ? "" : DateUtils.getData(DateUtils.mDateFormat_yMd, cashierDetail.getAddTime()));
        mTvReceiveToday.setText(TextUtils.isEmpty(cashierDetail.getTodayIncomeAmount()) ? "" : "¥" + cashierDetail.getTodayIncomeAmount());
        mTvReceiveMonth.setText(TextUtils.isEmpty(cashierDetail.getMonthIncomeAmount()) ? "" : "¥" + cashierDetail.getMonthIncomeAmount());

        // The loaded role name decides the final visibility of delete, this time by comparing
        // against a fixed display name rather than the role code. For any other role this branch
        // shows delete again on every redraw, but the role row's enabled state stays as initData
        // set it.
        if ("创建者".equals(cashierDetail.getRoleName())) {
            //隐藏不能操作
            mTvRight.setEnabled(false);
            mTvRight.setVisibility(View.GONE);
        } else {
            mTvRight.setEnabled(true);
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(R.string.delete);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the confirmation dialog from outliving the
        // activity's window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning intent with a "bean" extra is read as a role choice; neither the request
        // code nor the result code is checked. The only launch from this screen is the role row's
        // request 210.
        if (data == null || !data.hasExtra("bean")) {
            return;
        }
        CashierRoleListBean bean = (CashierRoleListBean) data.getSerializableExtra("bean");
        // cashierDetail is non-null here because the role row only opens the picker once the
        // details have loaded.
        updateRole(bean);
    }

    private void updateRole(CashierRoleListBean bean) {
        OkGo.<ResponseRoot<CashierDetailBean>>post("https://api.shop.example/v1/shop/manageaccount/update-account-clerk")
                .params("casherAlias", cashierDetail.getCasherAlias())
                .params("roleCode", bean.getRoleCode())
                .params("roleName", bean.getRoleName())
                .tag(this)
                .execute(new DialogCallback<ResponseRoot<CashierDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<CashierDetailBean>> response) {
                        // On success the local copy is patched instead of reloaded. setResult(311)
                        // tells the list to refresh, and showDetail redraws with the new role
                        // name.
                        cashierDetail.setRoleCode(bean.getRoleCode());
                        cashierDetail.setRoleName(bean.getRoleName());
                        setResult(311);
                        showDetail();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_role, R.id.ll_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The dialog is stored in alertDialog so onDestroy can close it; only the positive
                // button goes on to deleteCashier.
                alertDialog = new SimpleAlertDialog.Builder(this).setMessage("是否确认移除该管理员？")
                        .setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteCashier();
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

                break;
            case R.id.ll_role:
                // Without loaded details there is no current role to pass, so the tap is ignored.
                if (cashierDetail == null) {
                    return;
                }
                // Opens the role picker with type 1 and the current role code. The chosen
                // CashierRoleListBean comes back through onActivityResult, and updateRole sends
                // it.
                goActivityForResult(AddCashierActivity.class, 210,
                        new KeyValue("type", 1),
                        new KeyValue("roleCode", cashierDetail.getRoleCode()));
                break;
            case R.id.ll_name:
                editName();
                break;
            default:
                break;
        }
    }

    private void deleteCashier() {
        // The alias comes from cashierDetail, so the details must be loaded first.
        if (cashierDetail == null) {
            return;
        }
        OkGo.<ResponseRoot<CashierDetailBean>>post("https://api.shop.example/v1/shop/manageaccount/delete-manage-account-v2")
                .params("casherAlias", cashierDetail.getCasherAlias())
                .tag(this)
                .execute(new DialogCallback<ResponseRoot<CashierDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<CashierDetailBean>> response) {
                        // Result 311 makes the list screen reload, so the deleted account is gone
                        // from it once this screen closes.
                        setResult(311);
                        finish();
                    }
                });
    }

    private void editName() {
        // Type 4 is the key that getInfo matches in the returned SettingSnapshot. The current name
        // travels in the item's icon field, and the edited name comes back in the snapshot's icon
        // field.
        SettingItem item = new SettingItem(4, getString(R.string.str_cashier_detail_activity_name));
        item.setContent(getString(R.string.str_cashier_detail_activity_name_hint));
        item.setIcon(TextUtils.isEmpty(mTvName.getText()) ? "" : mTvName.getText().toString());
        item.setStatus(6);
        item.setLevel(-1);
        // All sticky events are cleared first so EditInfoActivity gets this item and not a
        // leftover one. Posting it sticky keeps it available when that activity subscribes after
        // it starts.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().postSticky(item);
        goActivity(EditInfoActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getInfo(SettingSnapshot snapshot) {
        // The sticky snapshot is removed before handling so a later registration does not receive
        // it again. Snapshots of any type other than 4 are ignored.
        EventBus.getDefault().removeStickyEvent(SettingSnapshot.class);
        if (snapshot != null) {
            switch (snapshot.getType()) {
                case 4:
                    // An empty name stops here with a prompt toast, and no request is sent.
                    if (TextUtils.isEmpty(snapshot.getIcon())) {
                        ToastUtils.showShort("请输入管理员姓名");
                        return;
                    }

                    updateRealName(snapshot);
                    break;

            }
        }
    }

    /**
     * Sends the new name together with the account alias. On success it marks the result for the
     * list, patches realName locally and redraws, so the next editName call starts from the new
     * value.
     */
    private void updateRealName(SettingSnapshot finalSnapshot) {
        if (cashierDetail == null) {
            return;
        }
        OkGo.<ResponseRoot<CashierDetailBean>>post("https://api.shop.example/v1/shop/manageaccount/update-account-real-name")
                .params("realName", finalSnapshot.getIcon())
                .params("casherAlias", cashierDetail.getCasherAlias())
                .tag(this)
                .execute(new DialogCallback<ResponseRoot<CashierDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<CashierDetailBean>> response) {
                        setResult(311);
                        cashierDetail.setRealName(finalSnapshot.getIcon());
                        showDetail();
                    }
                });
    }
}
