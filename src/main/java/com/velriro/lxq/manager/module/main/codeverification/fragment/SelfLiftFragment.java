/*
 * Shows a paged list of orders fetched from the scan-list endpoint, 20 rows per request, with
 * pull-to-refresh and load-more. initData wires the adapter and calls onRefresh, which resets the
 * inherited pageNo to 0; onLoadMoreRequested increments it. Both then call requestOrders, whose
 * callbacks drop replies for a page that is no longer current. showOrders replaces the list on
 * page 0 and appends on later pages.
 */
package com.velriro.lxq.manager.module.main.codeverification.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.codeverification.SelfLiftDetailActivity;
import com.velriro.lxq.manager.module.main.codeverification.adapter.SelfLiftAdater;
import com.velriro.lxq.manager.module.main.codeverification.bean.CheckoutOrderBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Describe：自提订单
 */
public class SelfLiftFragment extends RefreshFragment {
    private final String tag = SelfLiftFragment.class.getSimpleName();
    private SelfLiftAdater adapter;

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    @Override
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refreshlay);
        initRefreshViews(recyclerView, refreshLayout);
    }

    @Override
    public void initData() {
        adapter = new SelfLiftAdater();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The listener's own adapter parameter hides the field, so the field is named
                // through SelfLiftFragment.this; the clicked order is passed to the detail screen
                // under the key "bean".
                goActivity(SelfLiftDetailActivity.class, new KeyValue("bean", SelfLiftFragment.this.adapter.getItem(i)));
            }
        });
        // This fragment is the load-more listener, so scrolling to the end calls onLoadMoreRequested() on it.
        adapter.setOnLoadMoreListener(this, recyclerView);

        // The first load runs only after the adapter exists, because the request callbacks call
        // methods on it.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // pageNo is sent to the server as it stands, so the first page is number 0.
        pageNo = 0;
        requestOrders();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo += 1;
        requestOrders();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.good_order_fragment_order_continue;
    }

    private void requestOrders() {
        // Captures the page this request is for, so the callbacks can spot a newer request.
        // Example: page 2 is loading when the user refreshes; requestPage stays 2 but pageNo
        // becomes 0, so the late page-2 reply is ignored.
        final int requestPage = pageNo;
        OkGo.<ResponseRoot<List<CheckoutOrderBean>>>get("https://api.example/v1/order/goods/scan-list")
                .params("pageNo", "" + pageNo)
                .params("pageSize", "20")
                .execute(new JsonCallback<ResponseRoot<List<CheckoutOrderBean>>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success and error alike, with no page check, so both
                        // spinners always stop.
                        if (refreshLayout != null && refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                        if (adapter != null && adapter.isLoading())
                            adapter.loadMoreComplete();
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<CheckoutOrderBean>>> response) {
                        super.onError(response);
                        if (requestPage != pageNo)
                            return;
                        // A failed later page keeps the rows: pageNo goes back and the footer
                        // offers a retry. A failed first page clears the rows and shows the error
                        // view.
                        if (pageNo > 0) {
                            pageNo--;
                            adapter.loadMoreFail();
                            return;
                        }
                        adapter.setNewData(null);
                        adapter.setEmptyView(errorView);
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<List<CheckoutOrderBean>>> response) {
                        if (requestPage != pageNo)
                            return;
                        // A missing body, a missing list or an empty list all mean there is no
                        // more data.
                        if (response.body() != null && response.body().resultObj != null && response.body().resultObj.size() > 0)
                            showOrders(response.body().resultObj);
                        else {
                            // Only an empty first page clears the rows and shows the empty view;
                            // on every page the load-more footer is ended.
                            if (pageNo == 0) {
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.loadMoreEnd();
                        }
                    }
                });
    }

    private void showOrders(List<CheckoutOrderBean> data) {
        if (pageNo == 0)
            adapter.setNewData(data);
        else if (pageNo > 0) {
            // A page shorter than the page size of 20 is the last one. Example: 13 rows on page 3
            // end the footer, and those 13 rows are still appended.
            if (data.size() < 20)
                adapter.loadMoreEnd();
            adapter.addData(data);
        }
    }
}
