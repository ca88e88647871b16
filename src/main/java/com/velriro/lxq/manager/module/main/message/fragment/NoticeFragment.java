/*
 * Shows a paged list of articles from the home-article endpoint with pull-to-refresh and
 * load-more, following the same flow as MessageFragment. onRefresh resets the shared pageNo to 0,
 * onLoadMoreRequested increments it, and loadNotices fetches that page and hands it to
 * showNotices. showNotices replaces the data on page 0, appends on later pages, and ends load-more
 * on a short or empty page. Tapping an item opens CommonWebViewActivity on an article detail page
 * built from the item's id.
 */
package com.velriro.lxq.manager.module.main.message.fragment;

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
import com.velriro.lxq.manager.module.main.message.adapter.NoticeAdapter;
import com.velriro.lxq.manager.module.main.message.bean.PushBean;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class NoticeFragment extends RefreshFragment {

    private final String tag = "BillFragment";

    RecyclerView recyclerView;

    SwipeRefreshLayout refreshLayout;

    private NoticeAdapter adapter;

    @Override
    public int getContextResourceId() {
        // Shares its layout with MessageFragment, and the layout must provide listView and
        // swipe_refreshlay.
        return R.layout.good_order_fragment_order_continue;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refreshlay);
        initRefreshViews(recyclerView, refreshLayout);
    }

    @Override
    public void initData() {
        // Relies on recyclerView having been assigned in initView.
        adapter = new NoticeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is checked for null so that no page is opened when no item is found.
                PushBean messageBean = (PushBean) NoticeFragment.this.adapter.getItem(position);
                if (messageBean != null) {
                    // The item's id becomes the articleId query value, and the full address
                    // reaches the web view under key params-url.
                    String url = "http://m.example/apptransfer/schoolArticleDetail?articleId=" + messageBean.getId();
                    goActivity(CommonWebViewActivity.class, new KeyValue("params-url", url));
                }

            }
        });
        // Loads page 0 immediately.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // Resetting to 0 makes showNotices replace rather than append.
        pageNo = 0;
        loadNotices();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request so the callback sees the requested page.
        pageNo++;
        loadNotices();
    }

    private void loadNotices() {
        // isNotice is always sent as 0, and "0" + "" is just "0". The pageSize of 20 matches the
        // short-page check in showNotices.
        OkGo.<ResponseRoot<List<PushBean>>>get("https://shopapi.example/v1/school/find-home-article-new")
                .params("pageNo", pageNo + "")
                .params("pageSize", 20 + "")
                .params("isNotice", "0" + "")
                .execute(new JsonCallback<ResponseRoot<List<PushBean>>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The spinner is stopped only when the view exists and is spinning.
                        // Load-more is completed only while the adapter reports loading.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (adapter != null && adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<PushBean>>> response) {
                        // No error view is set here, so after a failure the list keeps whatever it
                        // already shows.
                        super.onError(response);
                        // A failed later page is requested again on the next load-more.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<List<PushBean>>> response) {
                        if (response.body() != null && response.body().resultObj != null) {
                            showNotices(response.body().resultObj);
                        } else {
                            // A null body or resultObj clears the list and shows the empty view,
                            // even on a later page.
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }
                    }

                });
    }

    /**
     * 显示推送消息
     */
    private void showNotices(List<PushBean> list) {
        // On page 0 an empty result clears the list and shows the empty view. On every page it
        // ends load-more.
        if (list == null || list.size() == 0) {
            if (pageNo == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
        } else {
            if (pageNo == 0) {
                adapter.setNewData(list);
            } else if (pageNo > 0) {
                adapter.addData(list);
            }
            // Example: 7 items ends load-more, but exactly 20 keeps it on, so the next scroll
            // requests one more page.
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
    }


}
