/*
 * Lists the shop's offline outlets page by page and keeps the list current. onRefresh restarts
 * from page 0, and the adapter's load-more callback asks for the next page. requestOutlets then
 * replaces or appends the results and decides whether more pages exist. pageNo is the shared
 * cursor and advances only after a full page arrives, so a failed page is retried with the same
 * number. The screen listens on the event bus while alive and reloads from page 0 on an
 * "offline_outlet" event.
 */
package com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.OfflineOutletAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.OfflineOutletBean;
import com.velriro.lxq.manager.module.main.shopmanage.shopinfo.ShopAddressMapActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 线下网点列表，每页 20 条。新增先到地图选位置（type 1），点一项进入编辑（type 3）。
 */
public class OfflineOutletActivity extends RefreshActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private OfflineOutletAdapter adapter;
    /**
     * Starts as the adapter's backing list, but each response replaces this reference with only
     * the page just received, so items must be looked up through adapter.getData() rather than
     * here.
     */
    private List<OfflineOutletBean> outlets = new ArrayList<>();

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_offline_outlet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 新增、修改、删除网点成功后 AddOfflineOutletActivity 发出 offline_outlet
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding and calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.offline_outlet_title);
        tvRight.setText(R.string.offline_outlet_add);
        initRefreshViews(recyclerView, swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OfflineOutletAdapter(outlets);
        recyclerView.setAdapter(adapter);
        // Load-more requests come back to onLoadMoreRequested on this activity.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The siteCode comes from the adapter's data at the tapped position, which covers
                // every page loaded so far.
                goActivity(AddOfflineOutletActivity.class, new KeyValue("type", 3),
                        new KeyValue("siteCode", adapter.getData().get(position).getSiteCode()));
            }
        });
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more is off while refreshing, so reaching the bottom cannot append to a list that
        // is about to be replaced; it is switched back on only after a full page.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        // Resetting to 0 makes the response handler replace the data instead of appending it.
        pageNo = 0;
        requestOutlets();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page loads so it cannot reset pageNo mid-request; both
        // callbacks turn it back on.
        swipeLayout.setEnabled(false);
        requestOutlets();
    }

    /**
     * 不足 20 条的一页是最后一页；整页到达后 pageNo 才前进
     */
    private void requestOutlets() {
        OkGo.<ResponseRoot<List<OfflineOutletBean>>>get("https://shopapi.example/api/goods/site/list-shop-site")
                .tag(this)
                .params("pageNo", pageNo)
                .params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<List<OfflineOutletBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<OfflineOutletBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // For example, a first page of 20 is shown and pageNo becomes 1; the next
                        // request returns 7, which are appended, loading ends, and pageNo stays 1.
                        outlets = response.body().getResultObj();
                        if (outlets != null && outlets.size() > 0) {
                            if (pageNo == 0) {
                                adapter.setNewData(outlets);
                            } else {
                                adapter.addData(outlets);
                            }
                            if (outlets.size() < 20) {
                                adapter.loadMoreEnd();
                            } else {
                                pageNo = pageNo + 1;
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            }
                        } else if (pageNo == 0) {
                            adapter.setNewData(outlets);
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<OfflineOutletBean>>> response) {
                        // Any failure, first page or later, stops the spinner and marks load-more
                        // failed so a retry uses the same pageNo. It also sets the error view as
                        // the empty view.
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        adapter.loadMoreFail();
                        adapter.setEmptyView(errorView);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // 地图选好位置后，地址确认页以 type 1 打开 AddOfflineOutletActivity
                goActivity(ShopAddressMapActivity.class, new KeyValue("isOfflineOutLet", true),
                        new KeyValue("type", 1));
                break;
        }
    }

    /**
     * Delivered on the main thread because onRefresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue value) {
        // Events with any other tag are ignored.
        if ("offline_outlet".equals(value.getTag())) {
            onRefresh();
        }
    }
}
