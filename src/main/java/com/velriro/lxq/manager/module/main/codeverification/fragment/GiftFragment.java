/*
 * Lists gift check history in pages of 20 records. onRefresh restarts at page 0 and increments
 * refreshGeneration, onLoadMoreRequested moves to the next page, and requestPage's callbacks check
 * the generation they captured so a reply older than the latest refresh changes nothing. The first
 * page replaces the adapter data, later pages add to it, and an empty or short page ends
 * load-more. A tapped row opens GiftDetailActivity with its record under the key "bean".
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
import com.velriro.lxq.manager.module.main.codeverification.GiftDetailActivity;
import com.velriro.lxq.manager.module.main.codeverification.adapter.GiftAdater;
import com.velriro.lxq.manager.module.main.codeverification.bean.GiftBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class GiftFragment extends RefreshFragment {
    private final String tag = "GiftFragment";
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    private GiftAdater adapter;
    /**
     * Incremented on every refresh and captured by every request; a callback whose captured value
     * differs returns at once, so replies from before a pull-to-refresh cannot mix old rows into
     * the new list. Load-more does not change it.
     */
    private int refreshGeneration;

    @Override
    public void initView() {
        recyclerView = view.findViewById(R.id.listView);
        refreshLayout = view.findViewById(R.id.swipe_refreshlay);
        initRefreshViews(recyclerView, refreshLayout);
    }

    @Override
    public void initData() {
        adapter = new GiftAdater();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                goActivity(GiftDetailActivity.class, new KeyValue("bean", adapter.getItem(position)));
            }
        });
        // Makes this fragment the adapter's load-more listener, which calls onLoadMoreRequested
        // when the list end is reached.
        adapter.setOnLoadMoreListener(this, recyclerView);//loadmore
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // refreshLayout is used without a null check, so initView must already have run.
        refreshLayout.setRefreshing(true);
        refreshGeneration++;
        pageNo = 0;
        requestPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Moving to the next page before the request means onError must move back if it fails,
        // which it does for any page after 0.
        pageNo++;
        requestPage();
    }

    private void requestPage() {
        final int generation = refreshGeneration;
        GetRequest mRequest = OkGo.<ResponseRoot<List<GiftBean>>>get("https://api.merchant.example/v1/ticket/gift-check-cancel-history-list")
                .params("pageNo", pageNo + "")
                .params("pageSize", "20");
        mRequest.execute(new JsonCallback<ResponseRoot<List<GiftBean>>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Only the newest generation may stop the spinner or end a pending load-more.
                if (generation != refreshGeneration) return;
                if (refreshLayout != null && refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
                if (adapter != null && adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }

            }

            @Override
            public void onError(Response<ResponseRoot<List<GiftBean>>> response) {
                super.onError(response);
                if (generation != refreshGeneration) return;
                // A failed later page keeps the loaded rows: pageNo goes back and the footer
                // offers a retry. A failed first page clears the list and shows errorView.
                if (pageNo > 0) {
                    pageNo--;
                    adapter.loadMoreFail();
                    return;
                }
                adapter.setNewData(null);
                adapter.setEmptyView(errorView);
            }

            @Override
            public void onSuccess(Response<ResponseRoot<List<GiftBean>>> response) {
                if (generation != refreshGeneration) return;
                // A missing body, a missing resultObj and an empty list are handled alike.
                if (response.body() == null || response.body().resultObj == null || response.body().resultObj.size() <= 0) {
                    // Only an empty page 0 clears the list and shows emptyView; later empty pages
                    // keep the loaded rows.
                    if (pageNo == 0) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    }
                    adapter.loadMoreEnd();
                } else {
                    addItems(response.body().resultObj);
                }
            }
        });
    }

    /**
     * Page 0 replaces the list and later pages append. A later page below 20 rows ends load-more
     * first. Example: page 1 with 5 rows ends load-more and appends 5; a page of 20 keeps it open
     * until an empty reply ends it in onSuccess.
     */
    private void addItems(List<GiftBean> body) {
        if (pageNo == 0) {
            adapter.setNewData(body);
        } else if (pageNo > 0) {
            if (body.size() < 20) {
                adapter.loadMoreEnd();
            }
            adapter.addData(body);
        }

    }

    @Override
    public int getContextResourceId() {
        return R.layout.good_order_fragment_order_continue;
    }
}
