/*
 * Shows a paged list of bill records for the current store and keeps a set of filter values that
 * shape every request. initData builds the adapter, clears the filters and calls onRefresh.
 * onRefresh resets the page to 0 and onLoadMoreRequested moves to the next page; both send the
 * same request through requestBills. Its callback drops replies that a newer request has overtaken
 * and passes the rest to showBills, which maps orders to list rows with daily totals. New filters
 * come from a sticky BillRecordTextBean event, and a "open_bill" TaggedValue forces a reload.
 */
package com.velriro.lxq.manager.module.home.framgent;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.home.adapter.BillAdapter;
import com.velriro.lxq.manager.module.home.bean.BillsBean;
import com.velriro.lxq.manager.module.home.bean.BillsListBean;
import com.velriro.lxq.manager.module.main.billflow.AccountRecord2Activity;
import com.velriro.lxq.manager.module.main.billflow.BillDetailActivity;
import com.velriro.lxq.manager.module.main.billflow.BillDetailRefundActivity;
import com.velriro.lxq.manager.module.main.billflow.BillScreenActivity;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordTextBean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单-账单
 */
public class BillFragment extends RefreshFragment implements View.OnClickListener {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ImageView ivBack;
    TextView tvTitle;
    TextView tvRight;
    LinearLayout rootLayout;
    private BillAdapter adapter;
    private List<AccountPermissionBean> accountPermissions;
    /**
     * Zero-based page index sent as pageNo: 0 means the first page, which replaces the list, and
     * any higher value appends to it.
     */
    protected int pageNo2 = 0;

    private String merId;// 门店Id
    /**
     * initData sets this and the fields below to empty strings, and getInfo never stores null, so
     * every request sends a non-null value for each filter.
     */
    private String merIdStr = "";// 筛选门店ID
    private String payType;// 支付方式
    private String payStatus;// 支付状态
    private String tradeType;// 交易类型
    private String searchName;// 搜索字段
    private String startTime;// 开始日期
    private String endTime;// 结束日期

    @Override
    public int getContextResourceId() {
        return R.layout.home_fragment_bill;
    }

    @Override
    public void initView() {
        recyclerView = view.findViewById(R.id.listView);
        refreshLayout = view.findViewById(R.id.swipe_refreshlay);

        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        tvRight = view.findViewById(R.id.tv_right);
        rootLayout = view.findViewById(R.id.root);

        tvRight.setOnClickListener(this);
        // Hands the list and the swipe layout to the RefreshFragment base so it can drive refresh
        // and load-more.
        initRefreshViews(recyclerView, refreshLayout);

        tvTitle.setText(R.string.str_bill_fragment_title);
        tvRight.setText(R.string.str_bill_fragment_screen);
        ivBack.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Loaded once here and reused by the head view's click check, so a permission change needs
        // initData to run again.
        accountPermissions = AccountPermissionUtils.loadPermissions(context);

        adapter = new BillAdapter(R.layout.home_layout_bill_list_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BillsListBean bean = (BillsListBean) BillFragment.this.adapter.getItem(position);
                // Income records open BillDetailActivity and all other records open
                // BillDetailRefundActivity; either screen gets the order number as a String under
                // "id".
                boolean needGoDetail = bean.isIncomeState();

                goActivity(
                        needGoDetail ? BillDetailActivity.class : BillDetailRefundActivity.class,
                        new KeyValue("id", bean.getOrderNumber() + "")
                );
            }
        });

        view.findViewById(R.id.v_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the check for "B_BILL_ARRIVED_RECORD" fails, the click returns without
                // opening AccountRecord2Activity.
                if (!AccountPermissionUtils.hasPermission(accountPermissions, "B_BILL_ARRIVED_RECORD", true)) {
                    return;
                }
                goActivity(AccountRecord2Activity.class);
            }
        });
        // The fragment itself is the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setEnableLoadMore(true);

        // The store id is read again from UserSettings each time initData runs, and the filters
        // are cleared so the first load carries no filter values.
        merId = UserSettings.getInstance().getMerId();
        merIdStr = "";
        payType = "";
        payStatus = "";
        tradeType = "";
        searchName = "";
        startTime = "";
        endTime = "";

        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner is shown and the page reset before the request, so showBills treats the
        // reply as page 0 and replaces the list.
        refreshLayout.setRefreshing(true);
        pageNo2 = 0;
        requestBills(merId, merIdStr, payType, payStatus, tradeType, searchName, startTime, endTime);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is increased before the request. If that request fails while it is still the
        // latest one, onError moves the page back so the next scroll asks for the same page again.
        pageNo2++;
        requestBills(merId, merIdStr, payType, payStatus, tradeType, searchName, startTime, endTime);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getInfo(BillRecordTextBean info) {
        // Removing the sticky event stops it from being delivered again when this subscriber
        // registers later.
        EventBus.getDefault().removeStickyEvent(BillRecordTextBean.class);// 移除粘性事件

        if (info != null) {
            // Fields map as info to merIdStr, code to payType, note to payStatus, text to
            // tradeType, label to searchName, detail to startTime and extra to endTime; null or
            // empty values become "".
            merIdStr = TextUtils.isEmpty(info.getInfo()) ? "" : info.getInfo();
            payType = TextUtils.isEmpty(info.getCode()) ? "" : info.getCode();
            payStatus = TextUtils.isEmpty(info.getNote()) ? "" : info.getNote();
            tradeType = TextUtils.isEmpty(info.getText()) ? "" : info.getText();
            searchName = TextUtils.isEmpty(info.getLabel()) ? "" : info.getLabel();
            startTime = TextUtils.isEmpty(info.getDetail()) ? "" : info.getDetail();
            endTime = TextUtils.isEmpty(info.getExtra()) ? "" : info.getExtra();

            pageNo2 = 0;
            onRefresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue info) {
        String tag = info.getTag();
        // A null or empty tag is ignored. Only "open_bill" triggers a reload.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if ("open_bill".equals(tag)) {
            onRefresh();
        }
    }

    private void requestBills(String merId, String merIdStr, String payType, String payStatus, String tradeType,
                              String searchName, String startTime, String endTime) {
        // Snapshot of the page this request is for. For example, if page 2 is in flight and the
        // user pulls to refresh, pageNo2 becomes 0, so the late page-2 reply fails the requestPage
        // == pageNo2 check and is discarded.
        final int requestPage = pageNo2;
        OkGo.<ResponseRoot<BillsBean>>get("https://api.shop.example/v1/bill/bill-record-v2")
                .params("merId", merId)// 门店ID
                .params("merIdStr", merIdStr)// 筛选门店
                .params("payType", payType)// 筛选条件 支付方式
                .params("payStatus", payStatus)// 筛选条件 支付状态
                .params("tradeType", tradeType)// 筛选条件 交易类型
                .params("searchName", searchName)// 搜索字段
                .params("startTime", startTime)// 开始时间
                .params("endTime", endTime)// 结束时间
                .params("pageNo", pageNo2)
                .params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<BillsBean>>() {
                    @Override
                    public void onFinish() {
                        // Runs after both success and failure: it stops the swipe spinner and ends
                        // the adapter's loading state, each only if it is active.
                        super.onFinish();
                        if (BillFragment.this.refreshLayout != null && BillFragment.this.refreshLayout.isRefreshing()) {
                            BillFragment.this.refreshLayout.setRefreshing(false);
                        }
                        if (BillFragment.this.adapter != null && BillFragment.this.adapter.isLoading()) {
                            BillFragment.this.adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<BillsBean>> response) {
                        super.onError(response);
                        // A load-more failure is rolled back only while it is still the current
                        // page. For example, if page 3 fails, pageNo2 goes back to 2 and the
                        // adapter shows its failed state; stale failures change nothing.
                        if (requestPage > 0) {
                            if (requestPage == pageNo2) {
                                pageNo2--;
                                adapter.loadMoreFail();
                            }
                            return;
                        }
                        // A failed first page clears the list and shows the base class's
                        // errorView.
                        adapter.setNewData(null);
                        adapter.setEmptyView(errorView);
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<BillsBean>> response) {
                        // Stale replies are dropped so an older page cannot overwrite or append to
                        // a newer list.
                        if (requestPage != pageNo2) {
                            return;
                        }
                        // A missing body or resultObj leaves the list as it is.
                        if (response.body() != null && response.body().resultObj != null) {
                            showBills(response.body().resultObj);
                        }
                    }
                });
    }

    private void showBills(BillsBean bean) {
        ArrayList<BillsListBean> billsListBeanList = new ArrayList<>();

        List<BillsBean.OrderListBean> ordersList = bean.getOrderList();
        List<BillsBean.PriceMapBean> pricesList = bean.getPriceMap();

        // Only an empty or null page ends loading; a short page does not. On page 0 the list is
        // also cleared and emptyView is shown.
        if (ordersList == null || ordersList.size() == 0) {
            if (pageNo2 == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
            return;
        }

        for (BillsBean.OrderListBean orderListBean : ordersList) {

            BillsListBean item = new BillsListBean();

            item.setId(orderListBean.getId());
            item.setQcodeName(orderListBean.getQcodeName());
            item.setClientDateShow(orderListBean.getClientDateShow());
            item.setRefundState(orderListBean.getRefundState());
            item.setIncomeState(orderListBean.isIncomeState());
            item.setTradeFee(orderListBean.getTradeFee());
            item.setPayType(orderListBean.getPayType());
            item.setAddTime(orderListBean.getAddTime());
            item.setOrderNumber(orderListBean.getOrderNumber());

            // 同一天的订单显示当天的汇总金额
            String mit = DateUtils.getData(DateUtils.mDateFormat_yMd, orderListBean.getClientDateShow());
            // Each order's clientDateShow is cut to its yMd day and compared with every price-map
            // entry's day. The tradeFee of the last matching entry becomes the row total, so two
            // entries for the same day leave the later one; with no match, setTotal is never
            // called.
            for (BillsBean.PriceMapBean priceMapBean : pricesList) {
                if (mit.equals(DateUtils.getData(DateUtils.mDateFormat_yMd, priceMapBean.getClientDateShow()))) {
                    item.setTotal(String.valueOf(priceMapBean.getTradeFee()));
                }
            }

            billsListBeanList.add(item);
        }

        // Page 0 replaces the adapter data; any later page is appended.
        if (pageNo2 == 0) {
            adapter.setNewData(billsListBeanList);
        } else if (pageNo2 > 0) {
            adapter.addData(billsListBeanList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right: // 筛选
                // The current filter values are passed under the same names that getInfo's fields
                // use.
                goActivity(
                        BillScreenActivity.class,
                        new KeyValue("merIdStr", merIdStr),
                        new KeyValue("payType", payType),
                        new KeyValue("payStatus", payStatus),
                        new KeyValue("tradeType", tradeType),
                        new KeyValue("searchName", searchName),
                        new KeyValue("startTime", startTime),
                        new KeyValue("endTime", endTime));
                break;
        }
    }
}
