/*
 * Shows paged statistics for one dice game, identified by the "type" intent extra and sent to the
 * server as gameAlias. The top of the screen shows totals for joins, wins and exchanges, and a
 * list of winners appears below. onRefresh resets pageNo to 0, and fetchStatistics loads a page of
 * 20. onLoadMoreRequested fetches whatever page pageNo points to after the previous full page
 * advanced it. While one kind of load runs, the other is switched off.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.midautumn.adapter.MidAutumnActiveDataAdapter;
import com.velriro.lxq.manager.module.main.midautumn.bean.MidAutumnActiveDataBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

public class MidAutumnActiveDataActivity extends RefreshActivity {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_join)
    TextView tvJoin;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.tv_expiry)
    TextView tvExpiry;
    @BindView(R.id.root)
    FrameLayout root;

    private String type;
    /**
     * Holds only the most recent page returned by the server; each response overwrites it.
     */
    private List<MidAutumnActiveDataBean.ShakeDiceWinListCellListBean> winList;
    private MidAutumnActiveDataAdapter adapter;

    @Override
    public void initView() {
        tvTitle.setText(R.string.mid_autumn_active_data);
        initRefreshViews(recyclerView, swipeLayout);
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // winList is still null at this point; the first response supplies the rows through
        // setNewData.
        adapter = new MidAutumnActiveDataAdapter(winList);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        // Without a game alias, no request is made and the list stays empty.
        if (TextUtils.isEmpty(type)) {
            ToastUtils.showShort("gameAlias null");
            return;
        }
        onRefresh();
    }

    private void fetchStatistics() {
        // pageNo is zero-based and pageSize is fixed at 20. This value must match the 20 used
        // below to detect the last page.
        GetRequest getRequest = OkGo.<ResponseRoot<MidAutumnActiveDataBean>>get("https://shopapi.shop.example/api/activity/dice/get-shake-dice-statistics").tag(this);
        getRequest.params("gameAlias", type)
                .params("pageNo", pageNo)
                .params("pageSize", 20);
        getRequest.execute(new JsonCallback<ResponseRoot<MidAutumnActiveDataBean>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<MidAutumnActiveDataBean>> response) {
                swipeLayout.setRefreshing(false);
                swipeLayout.setEnabled(true);
                MidAutumnActiveDataBean midAutumnActiveDataBean = response.body().getResultObj();
                // A response without a result object leaves the counters and the list unchanged;
                // the refresh indicator has already been stopped.
                if (midAutumnActiveDataBean == null) return;
                tvJoin.setText(String.valueOf(midAutumnActiveDataBean.getJoinNum()));
                tvPrize.setText(String.valueOf(midAutumnActiveDataBean.getWinNum()));
                tvExpiry.setText(String.valueOf(midAutumnActiveDataBean.getExchangeNum()));
                winList = midAutumnActiveDataBean.getShakeDiceWinListCellList();
                if (winList != null && winList.size() > 0) {
                    // a page shorter than the page size is the last one
                    if (winList.size() < 20) {
                        // Page 0 replaces the list and later pages append to it. For example, 45
                        // winners load as 20 rows (pageNo becomes 1), then 20 rows (pageNo becomes
                        // 2), then 5 rows, which ends load-more without advancing pageNo.
                        if (pageNo == 0) {
                            adapter.setNewData(winList);
                        } else {
                            adapter.addData(winList);
                        }
                        adapter.loadMoreEnd();
                    } else {
                        if (pageNo == 0) {
                            adapter.setNewData(winList);
                        } else {
                            adapter.addData(winList);
                        }
                        // pageNo advances only after a full page, so the next load-more requests
                        // the following page.
                        pageNo++;
                        adapter.loadMoreComplete();
                        adapter.setEnableLoadMore(true);
                    }
                } else {
                    // An empty first page shows the empty view; an empty later page means the
                    // previous full page was the last one.
                    if (pageNo == 0) {
                        adapter.setNewData(winList);
                        adapter.setEmptyView(emptyView);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseRoot<MidAutumnActiveDataBean>> response) {
                super.onError(response);
                swipeLayout.setRefreshing(false);
                swipeLayout.setEnabled(true);
                // On failure, the error view is set and load-more is marked failed; pageNo is
                // unchanged, so a retry asks for the same page.
                adapter.setEmptyView(errorView);
                adapter.loadMoreFail();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Load-more is disabled so that scrolling cannot request a page while page 0 reloads; it
        // is turned back on only after a full page arrives.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        fetchStatistics();
    }

    @Override
    public void onLoadMoreRequested() {
        // The swipe gesture is disabled so that a refresh cannot reset pageNo while this request
        // is pending; both success and error turn it back on.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        fetchStatistics();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.mid_autumn_activity_active_data;
    }
}
