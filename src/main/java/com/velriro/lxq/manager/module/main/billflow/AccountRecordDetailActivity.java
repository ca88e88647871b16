/*
 * Shows one settlement record as a summary header and a paged list of its transactions, fetched by
 * the channel code and expected arrival date passed in the launching intent. initData sets up the
 * list and the load-more listener, loads the channel explanation page and starts the first fetch.
 * Pull-to-refresh resets pageNo to 0 and load-more increments it, and both go through
 * loadAccountDetail. Its callback ignores a success whose page no longer matches pageNo. Page 0
 * fills the header and replaces the list, and later pages only append rows.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.adapter.TransactionRecordAdater;
import com.velriro.lxq.manager.module.main.billflow.bean.AccountRecordDetailBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.RotateUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

//账户记录明细 页面
public class AccountRecordDetailActivity extends RefreshActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.swipe_refreshlay)
    SwipeRefreshLayout mSwipeRefreshlay;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv_exlpain)
    ImageView mIvExlpain;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_chunnel)
    TextView mTvChunnel;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_trade_money)
    TextView mTvTradeMoney;
    @BindView(R.id.tv_account_type)
    TextView mTvAccountType;
    @BindView(R.id.tv_trade_fee)
    TextView mTvTradeFee;
    @BindView(R.id.tv_cash_fee)
    TextView mTvCashFee;
    @BindView(R.id.tv_trade_number)
    TextView mTvTradeNumber;
    @BindView(R.id.v_web_line)
    View mVWebLine;
    /**
     * Sent as query parameters with every page request; each stays null when its intent extra is
     * absent.
     */
    private String chunnelCode;
    private String mayArriveDate;
    private final String logTag = AccountRecordDetailActivity.class.getSimpleName();
    private TransactionRecordAdater transactionAdapter;
    /**
     * Rows requested per page, sent with every request as pageSize.
     */
    protected final int pageSize = 20;
    /**
     * Starts false, so the first tap on the explain row shows the WebView.
     */
    private boolean explainShown;

    @Override
    public int getContextResourceId() {
        return R.layout.bill_flow_activity_account_record_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_account_record_detail_activity_title);
        initRefreshViews(mRecyclerView, mSwipeRefreshlay);
    }

    @Override
    public void initData() {
        transactionAdapter = new TransactionRecordAdater(R.layout.bill_flow_layout_account_record_detail_money_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(transactionAdapter);
        // This activity receives the adapter's load-more requests through onLoadMoreRequested.
        transactionAdapter.setOnLoadMoreListener(this, mRecyclerView);
        if (getIntent() != null) {
            if (getIntent().hasExtra("chunnelCode")) {
                chunnelCode = getIntent().getStringExtra("chunnelCode");
                // The explanation page is loaded once here; the explain toggle only changes
                // visibility and never reloads it.
                String explainUrl = StringBuilderUtils.getChannelExplain(chunnelCode);
                mWebView.loadUrl(explainUrl);
            }
            if (getIntent().hasExtra("mayArriveDate")) {
                mayArriveDate = getIntent().getStringExtra("mayArriveDate");
            }
        }
        // Fetches page 0 at startup through the same path that pull-to-refresh uses.
        onRefresh();
    }

    @OnClick({R.id.iv_back, R.id.ll_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_explain:
                explainShown = !explainShown;
                if (explainShown) {
                    mWebView.setVisibility(View.VISIBLE);
                    mVWebLine.setVisibility(View.VISIBLE);
                } else {
                    mWebView.setVisibility(View.GONE);
                    mVWebLine.setVisibility(View.GONE);
                }
                // The arrow gets the inverse of the new state, so it turns one way when the panel
                // opens and back when it closes.
                RotateUtils.rotateArrow(mIvExlpain, !explainShown);
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (mSwipeRefreshlay != null && mSwipeRefreshlay.isRefreshing()) {
            mSwipeRefreshlay.setRefreshing(true);
        }
        // Page numbers start at 0, so the first load-more after a refresh asks for page 1.
        pageNo = 0;
        loadAccountDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        loadAccountDetail();
    }

    private void loadAccountDetail() {
        // The page is captured at send time so the callbacks can tell whether a newer refresh or
        // load-more has since changed pageNo.
        final int requestPageNo = pageNo;
        GetRequest getRequest = OkGo.get("https://api.example/v1/account/account-detail")//
                .params("chunnelCode", chunnelCode)
                .params("mayArriveDate", mayArriveDate)
                .params("pageNo", pageNo)
                .params("pageSize", pageSize);
        getRequest.execute(new JsonCallback<ResponseRoot<AccountRecordDetailBean>>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs once the request ends, on success or failure, so both the refresh spinner
                // and the load-more footer are released either way.
                if(mSwipeRefreshlay != null && mSwipeRefreshlay.isRefreshing()){
                    mSwipeRefreshlay.setRefreshing(false);
                }
                if (transactionAdapter !=null && transactionAdapter.isLoading()) {
                    transactionAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(Response<ResponseRoot<AccountRecordDetailBean>> response) {
                // Stale responses are dropped. If page 1 is still in flight when a refresh sets
                // pageNo back to 0, the page 1 reply carries requestPageNo 1, which no longer
                // equals 0, so it is not bound over the fresh list.
                if (requestPageNo == pageNo && response.body()!=null && response.body().resultObj!=null) {
                    bindAccountDetail(response.body().resultObj);
                }
            }

            @Override
            public void onError(Response<ResponseRoot<AccountRecordDetailBean>> response) {
                super.onError(response);
                // A failed later page keeps the rows and rolls pageNo back so a tap on the footer
                // retries it. A failed first page clears the list.
                if (requestPageNo > 0) {
                    // A failure from a request that a refresh has already replaced does not roll
                    // pageNo back.
                    if (requestPageNo == pageNo) {
                        pageNo--;
                        transactionAdapter.loadMoreFail();
                    }
                    return;
                }
                transactionAdapter.setNewData(null);
            }
        });
    }

    private void bindAccountDetail(AccountRecordDetailBean accountRecordDetailBean) {
        // pageNo equals the request's page here because onSuccess only binds matching responses;
        // only page 0 updates the summary header.
        if (pageNo==0) {
            AccountRecordDetailBean.AccountTotal total = accountRecordDetailBean.getAccountTotal();
            String week = "";
            try {
                if(!TextUtils.isEmpty(total.getMayArriveDate())) {
                    // The weekday text is appended directly after the date. If parsing throws,
                    // week stays empty and the date is shown alone.
                    week = DateUtils.getWeek(DateUtils.mDateFormat_yMd.parse(total.getMayArriveDate()));
                }
            } catch (Exception e) {
                LogUtils.e(e, logTag);
            }
            mTvTime.setText(total.getMayArriveDate() + week);
            mTvChunnel.setText(TextUtils.isEmpty(total.getChunnelName()) ? "" : total.getChunnelName());
            mTvMoney.setText("¥" + total.getMayArriveSum());
            // Concatenating with an empty string hands setText a String whatever the getter
            // returns, so a number is shown as its digits and never taken as a resource id.
            mTvTradeMoney.setText("" + total.getBankClearSum());
            mTvAccountType.setText("" + total.getArriveModel());
            mTvTradeFee.setText("" + total.getPayFee());
            mTvCashFee.setText("" + total.getCashFee());

            // An empty first page clears the list and ends load-more, so the footer asks for no
            // further pages.
            if (accountRecordDetailBean.getAccountDetails() == null || accountRecordDetailBean.getAccountDetails().size()==0) {
                transactionAdapter.setNewData(null);
                transactionAdapter.loadMoreEnd();
                mTvTradeNumber.setText(getString(R.string.str_account_record_detail_activity_transaction_number,transactionAdapter.getData().size()));
            } else {
                transactionAdapter.setNewData(accountRecordDetailBean.getAccountDetails());
                mTvTradeNumber.setText(getString(R.string.str_account_record_detail_activity_transaction_number,transactionAdapter.getData().size()));
            }
        } else if (pageNo>0){
            if (accountRecordDetailBean.getAccountDetails() == null || accountRecordDetailBean.getAccountDetails().size()==0) {
                if (pageNo==0) transactionAdapter.setNewData(null);
                transactionAdapter.loadMoreEnd();
                mTvTradeNumber.setText(getString(R.string.str_account_record_detail_activity_transaction_number,transactionAdapter.getData().size()));
            } else {
                // Later pages append, and the count shows the running total, for example 20 + 20 =
                // 40 after the first load-more.
                transactionAdapter.addData(accountRecordDetailBean.getAccountDetails());
                mTvTradeNumber.setText(getString(R.string.str_account_record_detail_activity_transaction_number,transactionAdapter.getData().size()));
            }
        }
    }
}
