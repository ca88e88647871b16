/*
 * Shows one member's balance, total spend and stored amount, plus a paged list of trade details
 * fed by pull-to-refresh and load-more. initData() reads the MemberInfoBean from the "bean" extra
 * and calls onRefresh(). onRefresh() sets pageNo to 0; onLoadMoreRequested() increments it. Both
 * then call loadDetail(), which sends memCode, pageNo and pageSize to the member store-detail
 * endpoint. showBalance() then uses pageNo to choose between replacing the list and appending to
 * it.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.adapter.MoneyBalanceAdapter;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MoneyBalanceBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 会员消费余额
 */
public class MemberMoneyBalanceActivity extends RefreshActivity {

    /**
     * The page size used to detect the last page. loadDetail() sends the literal "20", so the two
     * must change together.
     */
    protected final int pageSize = 20;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.tv_payment_num)
    TextView tvPaymentNum;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Set only when the "bean" extra holds a MemberInfoBean; loadDetail() reads its memCode.
     */
    private MemberInfoBean memberInfo;

    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_activity_member_money_balance;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_member_money_balance_activity_title);
        initRefreshViews(recyclerView, swipeLayout);
        initAdapter();
        // The inherited error and empty views get the screen background colour, because they
        // replace the list content.
        errorView.setBackgroundColor(ContextCompat.getColor(this, R.color.background));
        emptyView.setBackgroundColor(ContextCompat.getColor(this, R.color.background));
    }

    private MoneyBalanceAdapter adapter;

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MoneyBalanceAdapter();
        recyclerView.setAdapter(adapter);
        // The activity is the load-more listener, so scrolling to the end calls onLoadMoreRequested().
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void initData() {
        // instanceof is false for null, so this also rejects a missing or null extra; in that case
        // nothing is loaded.
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof MemberInfoBean) {
            memberInfo = (MemberInfoBean) getIntent().getSerializableExtra("bean");
            onRefresh();
        }
    }

    /**
     * 加载列表
     */
    private void loadDetail() {
        // pageNo starts at 0, so the first request asks for page 0.
        OkGo.<ResponseRoot<MoneyBalanceBean>>get("https://shopapi.store.example/v1/member/get-member-store-detail")
                .params("memCode", memberInfo.getMemCode() + "")
                .params("pageNo", pageNo + "")
                .params("pageSize", "20")
                .execute(new JsonCallback<ResponseRoot<MoneyBalanceBean>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeLayout.setRefreshing(false);
                        if (adapter != null && adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<MoneyBalanceBean>> response) {
                        if (response.body() != null && response.body().resultObj != null) {
                            showBalance(response.body().resultObj);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<MoneyBalanceBean>> response) {
                        super.onError(response);
                        // On error, any page, including a load-more page, clears the list and
                        // shows the error view.
                        adapter.setNewData(null);
                        adapter.setEmptyView(errorView);
                    }
                });
    }

    private void showBalance(MoneyBalanceBean balanceBean) {
        if (balanceBean == null) {
            adapter.loadMoreEnd();
            return;
        }
        // Header totals come from the first page only; later pages just add rows.
        if (pageNo == 0) {
            tvPayment.setText(TextUtils.isEmpty(balanceBean.getBalance()) ? "" : balanceBean.getBalance());
            tvPaymentNum.setText(TextUtils.isEmpty(balanceBean.getConsumeAmount()) ? "" : balanceBean.getConsumeAmount());
            tvRate.setText(TextUtils.isEmpty(balanceBean.getStoreAmount()) ? "" : balanceBean.getStoreAmount());
        }
        // An empty page on page 0 shows the empty view; on any page it stops further load-more.
        if (balanceBean.getTradeDetail() == null || balanceBean.getTradeDetail().size() == 0) {
            if (pageNo == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
            return;
        }
        if (pageNo == 0) {
            adapter.setNewData(balanceBean.getTradeDetail());
        } else if (pageNo > 0) {
            adapter.addData(balanceBean.getTradeDetail());
        }
        // A short page means no more data: 13 rows calls loadMoreEnd(), while 20 rows leaves
        // load-more on. In that case the next page, if empty, ends it through the branch above.
        if (balanceBean.getTradeDetail().size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting pageNo before loading makes showBalance() replace the list and refresh the
        // header.
        pageNo = 0;
        swipeLayout.setRefreshing(true);
        loadDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request, so loadDetail() asks for the next page.
        pageNo++;
        loadDetail();
    }
}
