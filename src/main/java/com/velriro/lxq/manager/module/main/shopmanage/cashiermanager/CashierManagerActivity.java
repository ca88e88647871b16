/*
 * Lists the shop's accounts in pages of 20, with pull-to-refresh and load-more on one
 * RecyclerView. It opens the detail or add screen only when the stored permissions allow it.
 * onRefresh resets pageNo to 0, while onLoadMoreRequested reuses the current pageNo; both go
 * through loadList, and showCashiers then replaces or appends the adapter data. Each gesture
 * switches the other off while its request runs, and the request callbacks switch pull-to-refresh
 * back on. Returning from the add screen, or from the detail screen with result 311, reloads from
 * page 0.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.adapter.CashierManagerAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierListBean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 收银管理
 */
public class CashierManagerActivity extends RefreshActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;

    private CashierManagerAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    @Override
    public int getContextResourceId() {
        return R.layout.cashier_manager_activity_cashier_manager;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_cashier_manager_activity_title);

        initRefreshViews(recyclerView, swipeLayout);
        setupList();
    }

    /**
     * Page size sent to the server; it is also the last-page test, since a page with fewer rows
     * ends load-more.
     */
    protected final int pageSize = 20;
    /**
     * Loaded once in initData before the first refresh; both click handlers check it.
     */
    private List<AccountPermissionBean> permissions;

    @Override
    public void initData() {
        permissions = AccountPermissionUtils.loadPermissions(this);

        onRefresh();
    }

    /**
     * 初始化列表
     */
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        adapter = new CashierManagerAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without the detail permission the tap stops here and nothing opens.
                if (!AccountPermissionUtils.hasPermission(permissions, "B_SHOP_ACCOUNT_DETAIL", true)) {
                    return;
                }
                // Request code 0, so only a result of 311 from the detail screen triggers a
                // reload. The tapped item is passed as the "bean" extra, which the detail screen
                // requires to be a CashierListBean.
                goActivityForResult(CashierDetailActivity.class, 0,
                        new KeyValue("bean", CashierManagerActivity.this.adapter.getItem(position)));
            }
        });
    }

    private void loadList() {
        OkGo.<ResponseRoot<List<CashierListBean>>>get("https://api.shop.example/v1/shop/manageaccount/list-data-v2")
                .tag(this)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .execute(new JsonCallback<ResponseRoot<List<CashierListBean>>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<List<CashierListBean>>> response) {
                        // Re-enables pull-to-refresh, which onLoadMoreRequested turns off while a page
                        // loads.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);

                        List<CashierListBean> list = response.body().getResultObj();
                        showCashiers(list);
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<CashierListBean>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);

                        // pageNo 0 means the refresh itself failed, so the error view replaces the
                        // list. A failure on a later page only marks load-more as failed and keeps
                        // the rows already shown.
                        if (pageNo == 0) {
                            adapter.setEmptyView(errorView);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });

    }

    /**
     * Example with pageSize 20: page 0 returns 20 rows, so they replace the data, pageNo becomes 1
     * and load-more stays on. Page 1 then returns 7 rows, so they are appended, pageNo stays 1 and
     * loadMoreEnd stops further requests. An empty or null first page clears the list and shows
     * the empty view, and an empty later page just ends load-more.
     */
    private void showCashiers(List<CashierListBean> list) {
        if (list != null && list.size() > 0) {
            if (list.size() < pageSize) {
                //最后一页
                if (pageNo == 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreEnd();
            } else {
                //满页，可能还有下一页
                if (pageNo == 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // pageNo only advances after a full page, so a retry after a failed load asks for
                // the same page again.
                pageNo++;
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
        } else {
            if (pageNo == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so it cannot fire during a refresh; it comes back on only
        // after a full first page.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        loadList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while the next page loads; the loadList callbacks re-enable
        // it.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        loadList();
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                if (!AccountPermissionUtils.hasPermission(permissions, "B_SHOP_ACCOUNT_CREATE", true)) {
                    return;
                }
                goActivityForResult(AddCashierActivity.class, 210);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen's result code is not checked, so returning from it always reloads; any
        // other screen triggers a reload only with result 311.
        if (requestCode == 210) {
            onRefresh();
        } else if (resultCode == 311) {
            onRefresh();
        }
    }
}
