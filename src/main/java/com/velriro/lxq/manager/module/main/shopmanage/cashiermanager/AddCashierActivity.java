/*
 * Shows the cashier roles fetched from the server, lets the user pick one, and then either moves
 * on to the invite-code screen or returns the choice to the caller. The "type" extra selects the
 * mode: 0 (the default) for adding a cashier and 1 for changing a role. initView reads this mode
 * to set the title, tip and button text, and onViewClicked branches on it again. initData reads an
 * optional "roleCode" extra and loads the roles. showRoles then preselects the matching role, or
 * the first role if none matches. Tapping a row moves the adapter's selection and updates the
 * explanation text.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.adapter.CashierRoleAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierRoleListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AddCashierActivity extends BaseActivity {

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CashierRoleAdapter adapter;

    private String roleCode;
    /**
     * Stays 0 (add mode) when the intent has no "type" extra. Values other than 0 or 1 keep the
     * layout defaults, and the next button then does nothing even when a role is selected.
     */
    private int pageType = 0;

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_add_cashier_manager_activity_title);
        // Lets a long role remark scroll inside its TextView.
        mTvExplain.setMovementMethod(new ScrollingMovementMethod());

        if (getIntent() != null && getIntent().hasExtra("type")) {
            pageType = getIntent().getIntExtra("type", 0);
        }

        switch (pageType) {
            case 0: //添加收银员
                mTvTitle.setText(R.string.str_add_cashier_manager_activity_title);
                mTvTip.setVisibility(View.VISIBLE);
                mTvNext.setText(R.string.str_register_acitivity_next);
                break;
            case 1://变更角色
                mTvTitle.setText(R.string.str_cashier_detail_activity_role_change);
                mTvTip.setVisibility(View.GONE);
                mTvNext.setText(R.string.save);
                break;
            default:
                break;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CashierRoleAdapter();
        mRecyclerView.setAdapter(adapter);
        // A tap makes that row the selected role and shows its remark, or an empty string when the
        // remark is null or empty.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                CashierRoleListBean bean = (CashierRoleListBean) AddCashierActivity.this.adapter.getItem(postion);
                AddCashierActivity.this.adapter.setSelectedRole(bean);
                mTvExplain.setText(TextUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());
            }
        });
    }

    @Override
    public void initData() {
        // roleCode may be null, in which case showRoles keeps the first role as the selection.
        roleCode = getIntent().getStringExtra("roleCode");
        loadRoleList();
    }

    private void loadRoleList() {
        // Runs asynchronously through DialogCallback. onSuccess passes the list on only when it is
        // non-empty, because showRoles reads element 0.
        OkGo.<ResponseRoot<List<CashierRoleListBean>>>get("https://shopapi.shop.example/v1/shop/manageaccount/list-clerk-role")
                .execute(new DialogCallback<ResponseRoot<List<CashierRoleListBean>>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<CashierRoleListBean>>> response) {
                        List<CashierRoleListBean> datas = response.body().getResultObj();
                        if (datas != null && datas.size() > 0) {
                            showRoles(datas);
                        }
                    }
                });
    }

    private void showRoles(List<CashierRoleListBean> datas) {
        adapter.setNewData(datas);
        // Starts from the first role and replaces it with each role whose roleCode matches. The
        // loop never breaks, so with duplicate codes the last match wins. Example: roleCode "B"
        // with roles [A, B, C] selects B, and roleCode "X" keeps A.
        CashierRoleListBean bean = datas.get(0);
        if (!TextUtils.isEmpty(roleCode)) {
            for (CashierRoleListBean b : datas) {
                if (roleCode.equals(b.getRoleCode())) {
                    bean = b;
                }
            }
        }
        adapter.setSelectedRole(bean);
        mTvExplain.setText(TextUtils.isEmpty(bean.getRemark()) ? "" : bean.getRemark());
    }


    @Override
    public int getContextResourceId() {
        return R.layout.cashier_manager_activity_add_cashier;
    }

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // A selected role is required before either mode can continue.
                if (adapter.getSelectedRole() == null) {
                    ToastUtils.showShort(R.string.str_add_cashier_manager_activity_select);
                } else {
                    switch (pageType) {
                        case 0: //添加店员
                            // Add mode passes the selected role as "bean" to
                            // AddCashierCodeActivity, which reads it back with
                            // getSerializableExtra.
                            goActivity(AddCashierCodeActivity.class,
                                    new KeyValue("bean", adapter.getSelectedRole()));
                            break;
                        case 1://更改角色
                            // Change mode hands the role back in a "bean" extra with result code
                            // RESULT_CANCELED, then closes.
                            setResult(RESULT_CANCELED, new Intent()
                                    .putExtra("bean", adapter.getSelectedRole()));
                            finish();
                            break;
                    }
                }
                break;
        }
    }
}
