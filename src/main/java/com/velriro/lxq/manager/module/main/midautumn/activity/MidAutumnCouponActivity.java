/*
 * Lets the user pick one coupon from a paged list to use as a holiday prize, and returns it to the
 * caller. initData reads the caller's extras. isCommon selects between two coupon endpoints and
 * hides the adapter's level display, and a list of existing prizes marks the coupons already in
 * use. Pages of 20 are replaced or appended, and a shorter page ends paging. Tapping a coupon that
 * is not yet added returns it, with the echoed type, as the RESULT_OK result and finishes the
 * screen.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.content.Intent;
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
import com.velriro.lxq.manager.module.main.coupon.bean.CouponDetailBean;
import com.velriro.lxq.manager.module.main.midautumn.adapter.MidAutumnCouponAdapter;
import com.velriro.lxq.manager.module.main.midautumn.bean.PrizeSetBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:描述：中秋奖券
 */
public class MidAutumnCouponActivity extends RefreshActivity {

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
    private MidAutumnCouponAdapter adapter;
    /**
     * Starts as the empty list handed to the adapter; loadCoupons then reassigns the field to each
     * page, so it does not stay the adapter's list.
     */
    private List<CouponDetailBean> coupons = new ArrayList<>();
    /**
     * Prizes already set, taken from the "bean" extra; when the caller sent none it is null and no
     * coupon is marked.
     */
    private List<PrizeSetBean> prizes;
    /**
     * When true, the screen uses the common-ticket endpoint, drops the status filter and hides the
     * adapter's level display.
     */
    private boolean isCommon;
    /**
     * Taken from the "type" extra, with -1 when absent, and returned unchanged with the chosen
     * coupon.
     */
    private int type;
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        // Page 0 is the first page; loadCoupons replaces the list on it and appends on later
        // pages.
        pageNo = 0;
        loadCoupons();
    }

    private void loadCoupons() {
        // Both endpoints take the same paging params, and only the non-common one is filtered with
        // status "using".
        String url = isCommon? "https://shopapi.example/v1/ticket/voucher/list-common-ticket-data" : "https://shopapi.example/v1/ticket/voucher/list-data";
        HttpParams params = new HttpParams();
        if (!isCommon) params.put("status","using");
        params.put("pageNo",pageNo);
        params.put("pageSize",20);
        OkGo.<ResponseRoot<List<CouponDetailBean>>>get(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ResponseRoot<List<CouponDetailBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<CouponDetailBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        coupons = response.body().getResultObj();
                        if (coupons != null && coupons.size() > 0) {
                            // mark coupons that are already set as prizes
                            if (prizes != null && prizes.size() > 0) {
                                // Flags every coupon whose ticket number equals any prize code.
                                // For example, prize codes A and B against a page of A and C flags
                                // only A, and the check runs on each page, so later pages are
                                // marked too.
                                for (PrizeSetBean p : prizes) {
                                    for (CouponDetailBean c : coupons ) {
                                        if (c.getTicketNumber().equals(p.getPrizeCode())) {
                                            c.setAdded(true);
                                        }
                                    }
                                }
                            }

                            if (coupons.size() < 20) {
                                if (pageNo == 0) {
                                    adapter.setNewData(coupons);
                                } else {
                                    adapter.addData(coupons);
                                }
                                adapter.loadMoreEnd();
                            } else {
                                if (pageNo == 0) {
                                    adapter.setNewData(coupons);
                                } else {
                                    adapter.addData(coupons);
                                }
                                // A full page of 20 advances pageNo and keeps load more on; a
                                // shorter page is appended, ends paging and leaves pageNo
                                // unchanged.
                                pageNo++;
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty first page shows a fresh empty list with the inherited
                            // emptyView; an empty later page only ends paging.
                            if (pageNo == 0) {
                                adapter.setNewData(new ArrayList<CouponDetailBean>());
                                adapter.setEmptyView(emptyView);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<CouponDetailBean>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // A failed first page shows the error view; a failed later page only marks
                        // the load more as failed and keeps the loaded rows.
                        if (pageNo == 0) {
                            adapter.setEmptyView(errorView);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page loads, so a refresh cannot reset pageNo mid-request;
        // both callbacks turn it back on.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        loadCoupons();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.mid_autumn_coupon_title);
        initRefreshViews(recyclerView, swipeLayout);
        setupAdapter();
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MidAutumnCouponAdapter(coupons);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Coupons already used as prizes ignore taps, so the same coupon cannot be picked
                // twice.
                if (((CouponDetailBean)MidAutumnCouponActivity.this.adapter.getData().get(position)).isAdded()) return;
                Intent intent = new Intent();
                // The adapter's row is sent back as Serializable under "bean" together with the
                // echoed type.
                intent.putExtra("bean", (Serializable) MidAutumnCouponActivity.this.adapter.getData().get(position));
                intent.putExtra("type",type);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public int getContextResourceId() {
        return R.layout.mid_autumn_activity_coupon;
    }

    @Override
    public void initData() {
        // Extras are read before the first load, because loadCoupons depends on isCommon and the
        // marking step depends on prizes.
        type = getIntent().getIntExtra("type", -1);
        // Unchecked cast: the caller must send a serializable list of PrizeSetBean under "bean".
        prizes = (List<PrizeSetBean>) getIntent().getSerializableExtra("bean");
        isCommon = getIntent().getBooleanExtra("isCommon", false);
        if (isCommon) tvTitle.setText(R.string.mid_autumn_common_title);
        // Needs the adapter that setupAdapter built from initView.
        adapter.setLevelHidden(isCommon);
        onRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
