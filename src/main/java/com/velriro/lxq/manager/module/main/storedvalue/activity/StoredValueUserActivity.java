/*
 * Shows a pull-to-refresh list of outlets that loads in pages of 20 from a shop-site endpoint.
 * initData starts a refresh. onRefresh resets the page index to 0 and onLoadMoreRequested asks for
 * the next page, and both call requestShopSites. Its callback decides whether to replace or append
 * rows and whether more pages remain. While one kind of load runs the other is switched off:
 * refresh disables load-more, load-more disables the swipe, and the callback turns them back on.
 */
package com.velriro.lxq.manager.module.main.storedvalue.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.OfflineOutletBean;
import com.velriro.lxq.manager.module.main.storedvalue.adapter.StoredValueUserAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 储值用户
 */
public class StoredValueUserActivity extends RefreshActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.root)
    FrameLayout root;

    private StoredValueUserAdapter adapter;
    /**
     * Handed to the adapter when it is built; the success callback later reassigns this field to
     * each page it receives.
     */
    private List<OfflineOutletBean> outlets = new ArrayList<>();

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.stored_value_user_activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // 加载更多时禁用下拉刷新
        swipeLayout.setEnabled(false);
        // Also clears any swipe spinner, so only the load-more footer shows progress; the response
        // callback re-enables the swipe.
        swipeLayout.setRefreshing(false);
        requestShopSites();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_member_manage_activity_title);

        initRefreshViews(recyclerView, swipeLayout);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new StoredValueUserAdapter(outlets);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Makes this activity the load-more listener, so reaching the end of recyclerView calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void initData() {
        // onRefresh uses the adapter built in setupRecyclerView, so initView must have run before
        // this.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Keeps load-more from firing during a refresh; it is turned back on only after a full
        // page of 20 arrives.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        // Pages are zero-based; pageNo moves on only after a full page, so a short or empty reply
        // leaves it where it was.
        pageNo = 0;
        requestShopSites();
    }

    private void requestShopSites() {
        // Tags the request with this activity so it can be cancelled by that tag; the page size of
        // 20 sent here is also the threshold used below to spot the last page.
        OkGo.<ResponseRoot<List<OfflineOutletBean>>>get("https://shopapi.example/api/goods/site/list-shop-site")
                .tag(this)
                .params("pageNo", pageNo)
                .params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<List<OfflineOutletBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<OfflineOutletBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        outlets = response.body().getResultObj();
                        // Example with 45 rows: page 0 and page 1 each return 20 and advance
                        // pageNo to 1 and then 2, and page 2 returns 5, which takes the short-page
                        // branch and ends load-more.
                        if (outlets != null && outlets.size() > 0) {
                            // A page shorter than 20 must be the last one, so rows are shown and
                            // load-more ends without advancing pageNo.
                            if (outlets.size() < 20) {
                                if (pageNo == 0) {
                                    adapter.setNewData(outlets);
                                } else {
                                    adapter.addData(outlets);
                                }
                                adapter.loadMoreEnd();
                            } else {
                                if (pageNo == 0) {
                                    adapter.setNewData(outlets);
                                } else {
                                    adapter.addData(outlets);
                                }
                                pageNo = pageNo + 1;
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            }
                        } else {
                            // No rows: on the first page the list is replaced and the empty view
                            // shown, while on a later page it only marks the end of the list.
                            if (pageNo == 0) {
                                adapter.setNewData(outlets);
                                adapter.setEmptyView(emptyView);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<OfflineOutletBean>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // Shows the error view as the adapter's empty view and puts the load-more
                        // footer into its failed state.
                        adapter.setEmptyView(errorView);
                        adapter.loadMoreFail();
                    }
                });
    }

}
