/*
 * Shows a member's point-change log one page at a time. initData reads a MemberInfoBean from the
 * intent's "bean" extra and calls onRefresh for page 0. onLoadMoreRequested increments pageNo and
 * fetches the next page. bindData replaces the rows on page 0 and appends them on later pages, and
 * ends load-more on an empty or short page. A failed load-more rolls pageNo back, so the next
 * attempt asks for the same page again.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.adapter.MemberIntegralAdapter;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberIntegralBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 会员积分
 */

public class MemberIntegralActivity extends RefreshActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private MemberIntegralAdapter adapter;
    private MemberInfoBean memberInfo;
    /**
     * bindData compares page length against this value, while the request sends the literal "20",
     * so the two must change together.
     */
    protected final int pageSize = 20;//每页的展示条数

    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_activity_member_integral;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_member_integral_activity_title);

        initRefreshViews(recyclerView, swipeLayout);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MemberIntegralAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter calls this activity's onLoadMoreRequested when the list scrolls near its
        // end.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void initData() {
        // Without a MemberInfoBean extra, memberInfo stays null and no request is made.
        if (getIntent() != null && getIntent().hasExtra("bean") && (getIntent().getSerializableExtra("bean") instanceof MemberInfoBean)) {
            memberInfo = (MemberInfoBean) getIntent().getSerializableExtra("bean");
            onRefresh();
        }
    }

    /**
     * 获取会员积分变动历史
     */
    private void requestPointLog() {
        // Captures the page this request is for, so onError can tell whether pageNo has moved on
        // since the request was sent.
        final int requestPage = pageNo;
        OkGo.<ResponseRoot<List<MemberIntegralBean>>>get("https://api.store-admin.example/v1/member/get-member-point-log")
                .params("memCode", memberInfo.getMemCode() + "")
                .params("pageNo", pageNo + "")
                .params("pageSize", "20")
                .execute(new JsonCallback<ResponseRoot<List<MemberIntegralBean>>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error: it hides the refresh spinner and ends any
                        // running load-more.
                        swipeLayout.setRefreshing(false);
                        if (adapter != null && adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<MemberIntegralBean>>> response) {
                        super.onError(response);
                        // Rolls back only for later pages whose pageNo is unchanged. For example,
                        // if loading page 3 fails, pageNo returns to 2 and the next load-more
                        // requests 3 again. If a refresh has already reset pageNo to 0, nothing is
                        // changed.
                        if (requestPage > 0 && pageNo == requestPage) {
                            pageNo = requestPage - 1;
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<List<MemberIntegralBean>>> response) {
                        if (response.body() != null && response.body().resultObj != null) {
                            bindData(response.body().resultObj);
                        }
                    }
                });
    }


    /**
     * 绑定界面数据
     */
    private void bindData(List<MemberIntegralBean> resultObj) {
        // A null result and an empty list are both treated as the end of the data.
        if (resultObj == null || resultObj.size() == 0) {
            if (pageNo == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
        } else {
            if (pageNo == 0) {
                adapter.setNewData(resultObj);
            } else if (pageNo > 0) {
                adapter.addData(resultObj);
            }
            // For example, 20 rows leave load-more active, while 12 rows are appended and then
            // further loading stops.
            if (resultObj.size() < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 first makes bindData replace the rows instead of appending.
        pageNo = 0;
        swipeLayout.setRefreshing(true);
        requestPointLog();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo advances before the request, and onError undoes this if the request fails.
        pageNo++;
        requestPointLog();
    }

}
