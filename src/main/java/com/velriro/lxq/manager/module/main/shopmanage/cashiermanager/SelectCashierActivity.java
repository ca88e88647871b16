/*
 * Lets the user pick one cashier from a paged, searchable list and assign that cashier to an
 * order. initData reads the order and current cashier from the intent and starts the first load.
 * onRefresh and onLoadMoreRequested set pageNo before loadCashiers fetches a page, and
 * showCashiers either replaces or extends the adapter's rows. Row taps store the chosen alias in
 * SelectCashierAdapter. The OK button posts the order number and alias, then returns the alias and
 * name to the caller.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.adapter.SelectCashierAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierListBean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

/**
 * 选择收银员
 */
public class SelectCashierActivity extends RefreshActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.edt_search)
    EditText etSearch;

    private SelectCashierAdapter adapter;
    private List<AccountPermissionBean> permissionList;
    /**
     * Order whose cashier is changed; sent as orderNumber by submitSelection and set only when the
     * intent carries all three extras.
     */
    private String orderNumber;
    private String cashierAlias;
    /**
     * Name returned when the adapter has no loaded row matching the selected alias.
     */
    private String cashierRealName;
    /**
     * Rows requested per page; a page shorter than this ends paging.
     */
    protected final int pageSize = 20;
    @Override
    public void initView() {
        tvTitle.setText(R.string.str_select_cashier_activity_title);
        tvOk.setText(R.string.str_ok);

        etSearch.addTextChangedListener(searchWatcher);
        initRefreshViews(recyclerView, swipeLayout);
        setupRecyclerView();
    }

    @Override
    public void initData() {
        permissionList = AccountPermissionUtils.loadPermissions(this);

        Intent intent = getIntent();
        // All three extras must be present; if any is missing, none are read and the order, alias
        // and name stay null.
        if (intent != null && intent.hasExtra("cashierAlias") && intent.hasExtra("cashierRealName") && intent.hasExtra("orderNumber")) {
            orderNumber = intent.getStringExtra("orderNumber");
            cashierAlias = intent.getStringExtra("cashierAlias");
            cashierRealName = intent.getStringExtra("cashierRealName");
            // The adapter exists only once setupRecyclerView has run; passing the alias here lets
            // the matching row show as checked when it is bound.
            if (adapter != null) {
                adapter.setSelectedAlias(cashierAlias);
            }
        }
        onRefresh();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.cashier_manager_activity_select_cashier;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectCashierAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the activity's adapter field, not the callback parameter; setSelectedAlias
                // replaces any earlier choice, so only one row is checked.
                CashierListBean cashierListBean = SelectCashierActivity.this.adapter.getItem(position);
                SelectCashierActivity.this.adapter.setSelectedAlias(cashierListBean.getCasherAlias());
            }
        });
    }

    private void loadCashiers(final String keyword) {
        GetRequest request = OkGo.<ResponseRoot<List<CashierListBean>>>get("https://shopapi.merchant.example/v1/shop/manageaccount/list-data-v2").tag(this)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize);

        // An empty search is left out of the request entirely rather than sent as an empty
        // keyword.
        if (!TextUtils.isEmpty(keyword))
            request.params("keyword", keyword);
        request.execute(new JsonCallback<ResponseRoot<List<CashierListBean>>>() {

            @Override
            public void onFinish() {
                super.onFinish();
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response<ResponseRoot<List<CashierListBean>>> response) {
                List<CashierListBean> cashiers = response.body().getResultObj();
                showCashiers(cashiers);
            }

            @Override
            public void onError(Response<ResponseRoot<List<CashierListBean>>> response) {
                super.onError(response);
                // Undoes the increment from onLoadMoreRequested so the next load-more asks for the
                // same page again; page 0 stays 0.
                if (pageNo > 0)
                    pageNo--;
                adapter.setEmptyView(errorView);
            }
        });
    }

    private void showCashiers(List<CashierListBean> cashiers) {
        if (cashiers != null && cashiers.size() > 0) {
            // Page 0 replaces the list, as after a refresh or a new search; later pages append.
            if (pageNo == 0) {
                adapter.setNewData(cashiers);
            } else {
                adapter.addData(cashiers);
            }
            // Example: a page of 13 rows is below 20, so paging ends; a full page of 20 leaves
            // load-more on, and an empty next page then ends it.
            if (cashiers.size() < pageSize)
                adapter.loadMoreEnd(true);
        } else {
            // An empty first page clears old rows and shows the empty view; an empty later page
            // only ends paging.
            if (pageNo == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(true);
        // Resetting to the first page makes showCashiers replace the list instead of appending.
        pageNo = 0;

        loadCashiers(TextUtils.isEmpty(etSearch.getText())?"":etSearch.getText().toString());
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; onError steps it back if the request fails.
        pageNo++;
        loadCashiers(TextUtils.isEmpty(etSearch.getText())?"":etSearch.getText().toString());
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit reloads page 0 with the new text, so each keystroke sends a request.
            onRefresh();
        }
    };

    @OnClick(value = {R.id.iv_back, R.id.tv_ok, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hides the keyboard and reloads with the current search text; the text itself is
            // kept.
            case R.id.tv_cancle:
                KeyBoardUtil.getInstance(this).hide(etSearch);
                onRefresh();
                break;
            case R.id.iv_back:
                // Closes without setting a result.
                finish();
                break;
            case R.id.tv_ok:
                submitSelection();
                break;
        }
    }

    private void submitSelection() {
        // With no alias chosen, a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(adapter.getSelectedAlias())) {
            ToastUtils.showShort("请选择收银员");
            return;
        }
        OkGo.<ResponseRoot>post("https://shopapi.merchant.example//api/payment/update-income-detail-cashier").tag(this)
                .params("orderNumber", orderNumber)
                .params("cashierAlias", adapter.getSelectedAlias())
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        Intent intent = new Intent();
                        // The returned cashier is the row found for the selected alias, or the
                        // cashier passed in when no row was found for it.
                        intent.putExtra("cashierAlias", adapter.getSelectedAlias());
                        intent.putExtra("cashierRealName", adapter.getSelectedCashier() != null ? adapter.getSelectedCashier().getRealName() : cashierRealName);
                        // Result code 310 with both extras is set only after the server call
                        // succeeds; on failure the screen stays open.
                        setResult(310, intent);
                        finish();
                    }
                });
    }
}
