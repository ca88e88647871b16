/*
 * Shows a member's consumption history one page at a time. initData reads a MemberInfoBean from
 * the intent's "bean" extra and calls onRefresh, which resets pageNo to 0 and requests the first
 * page. When the list nears its end, onLoadMoreRequested increments pageNo and requests the next
 * page. Each response goes through bindData, which fills a summary header on page 0, replaces or
 * appends rows, and stops load-more when a page comes back short. pageNo, emptyView and errorView
 * are shared with RefreshActivity, and tapping a row opens one of two bill detail screens.
 */
package com.velriro.lxq.manager.module.main.membermanage;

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
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.BillDetailActivity;
import com.velriro.lxq.manager.module.main.billflow.BillDetailRefundActivity;
import com.velriro.lxq.manager.module.main.membermanage.adapter.HistoryConsumptionAdater;
import com.velriro.lxq.manager.module.main.membermanage.bean.HistoryConsumptionBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoBean;
import com.velriro.lxq.manager.util.PriceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 历史消费
 */

public class HistoryConsumptionActivity extends RefreshActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * These two header text views live in the inflated header layout rather than the activity
     * layout, so they are looked up by hand in initRecyclerView instead of being bound.
     */
    private TextView tvNumber, tvConsumption;

    private HistoryConsumptionAdater adapter;
    private MemberInfoBean memberInfo;
    /**
     * Sent to the server as the page size and also used by bindData as the threshold: any page
     * shorter than this is treated as the last one.
     */
    protected final int pageSize = 20;//每页的展示条数

    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_activity_history_consumption;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_member_detail_activity_history);

        initRefreshViews(recyclerView, swipeLayout);
        initRecyclerView();
    }

    private void initRecyclerView() {
        View head = getLayoutInflater().inflate(R.layout.member_manage_activity_history_consumption_head, null);
        tvNumber = head.findViewById(R.id.tv_number);
        tvConsumption = head.findViewById(R.id.tv_consumption);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HistoryConsumptionAdater();
        // The header sits at index 0, above every row, and carries the payment count and total
        // spend.
        adapter.addHeaderView(head, 0);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the outer adapter field, because the listener's own adapter parameter
                // shadows it.
                HistoryConsumptionBean.IncomeDetail item = HistoryConsumptionActivity.this.adapter.getItem(position);
                // isIncomeState true opens BillDetailActivity and false opens
                // BillDetailRefundActivity. The order number is turned into text and passed as the
                // "id" extra.
                goActivity(item.isIncomeState() ? BillDetailActivity.class : BillDetailRefundActivity.class, new KeyValue("id", item.getOrderNumber() + ""));
            }
        });
    }

    @Override
    public void initData() {
        // A refresh starts only when the extra exists and has the right type. Otherwise memberInfo
        // stays null and no request is sent.
        if (getIntent() != null && getIntent().hasExtra("bean") && (getIntent().getSerializableExtra("bean") instanceof MemberInfoBean)) {
            memberInfo = (MemberInfoBean) getIntent().getSerializableExtra("bean");
            onRefresh();
        }
    }

    /**
     * 获取用户收入详情
     */
    private void requestIncomeDetail() {
        // The query carries memCode, pageNo and pageSize. JsonCallback decodes the reply into a
        // ResponseRoot whose resultObj holds this page.
        OkGo.<ResponseRoot<HistoryConsumptionBean>>get("https://api.store-admin.example/v1/member/member-income-detail-list")
                .params("memCode", memberInfo.getMemCode())
                .params("pageNo", pageNo)
                .params("pageSize", pageSize)
                .execute(new JsonCallback<ResponseRoot<HistoryConsumptionBean>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeLayout.setRefreshing(false);
                        if (adapter != null && adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<HistoryConsumptionBean>> response) {
                        if (response.body() != null && response.body().resultObj != null) {
                            bindData(response.body().resultObj);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<HistoryConsumptionBean>> response) {
                        super.onError(response);
                        // On failure the list is cleared and the error view is shown, whichever
                        // page was being requested.
                        adapter.setNewData(null);
                        adapter.setEmptyView(errorView);
                    }
                });
    }


    /**
     * 绑定界面数据
     */
    private void bindData(HistoryConsumptionBean resultObj) {
        if (resultObj == null) {
            return;
        }
        // Header totals are written only for the first page, so appended pages do not overwrite
        // them.
        if (pageNo == 0) {
            tvNumber.setText(getString(R.string.str_history_consumption_activity_number, resultObj.getPayNum()));
            tvConsumption.setText(getString(R.string.str_history_consumption_activity_cumulative_consumption, PriceUtils.formatPrice(resultObj.getConsumeSum())));
        }
        // An empty page shows the empty view only when it is the first page. In every case it ends
        // load-more so no further pages are requested.
        if (resultObj.getIncomeDetailList().size() == 0) {
            if (pageNo == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
        } else {
            if (pageNo == 0) {
                adapter.setNewData(resultObj.getIncomeDetailList());
            } else if (pageNo > 0) {
                adapter.addData(resultObj.getIncomeDetailList());
            }
            // For example, with pageSize 20, a page of 20 rows leaves load-more on. A page of 7
            // rows is shown and then loadMoreEnd stops further requests.
            if (resultObj.getIncomeDetailList().size() < pageSize) {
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
        // Setting pageNo to 0 before the request makes bindData replace the rows and refresh the
        // header instead of appending.
        pageNo = 0;
        swipeLayout.setRefreshing(true);
        requestIncomeDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is incremented before the request, so bindData sees the number of the page it is
        // binding and appends it.
        pageNo++;
        requestIncomeDetail();
    }

}
