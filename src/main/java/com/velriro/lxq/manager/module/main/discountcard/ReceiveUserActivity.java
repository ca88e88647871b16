/*
 * Shows a paged member list for one card or ticket. initData reads the type and number extras,
 * picks the endpoint and the number parameter's name, then starts a refresh. onRefresh and
 * onLoadMoreRequested both go through loadMembers, which asks for page pageNo with 20 rows. On
 * reply it re-enables the swipe layout and either replaces or extends the adapter's data. pageNo
 * is the shared paging state: refresh resets it to 0, and only a full page advances it.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.discountcard.adapter.ReceiveUserAdapter;
import com.velriro.lxq.manager.module.main.discountcard.bean.GetMemberBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

/**
 * 领取用户: the members who took a coupon ("coupon"), a discount card ("discount"), a counting card
 * ("counting") or a gift ("gift"), whose number comes as "bean", or the members holding stored
 * value ("stored_value"). 20 per page, with pull-to-refresh and load-more.
 */
public class ReceiveUserActivity extends RefreshActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private ReceiveUserAdapter adapter;
    /**
     * Set once in initData from the type extra; every page request uses it.
     */
    private String url;
    /**
     * Name of the request parameter that carries the number from "bean"; null for stored value.
     */
    private String numberParam;
    /**
     * The raw "bean" extra, sent as numberParam's value; unused for stored value.
     */
    private String number;

    @Override
    public int getContextResourceId() {
        return R.layout.stored_value_user_activity;
    }

    @Override
    public void initView() {
        // Hands the list and swipe layout to the base class before the adapter is attached.
        initRefreshViews(recyclerView, swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ReceiveUserAdapter();
        recyclerView.setAdapter(adapter);
        // Scrolling to the end of this adapter calls back onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void initData() {
        String type = getIntent().getStringExtra("type");
        number = getIntent().getStringExtra("bean");
        tvTitle.setText(R.string.coupon_receive_user_title);
        // For example, type "gift" with bean "G1" requests the gift list with giftNumber=G1. An
        // unknown or missing type falls through to the stored-value branch.
        if ("coupon".equals(type)) {
            url = "https://api.shop.example/v1/ticket/voucher/list-take-member";
            numberParam = "ticketNumber";
        } else if ("discount".equals(type)) {
            url = "https://shopapi.example/api/card/discount/list-take-member";
            numberParam = "discountCardNo";
        } else if ("counting".equals(type)) {
            url = "https://shopapi.example/api/card/count/list-take-member";
            numberParam = "countCardNo";
        } else if ("gift".equals(type)) {
            url = "https://api.shop.example/v1/ticket/gift/list-take-member";
            numberParam = "giftNumber";
        } else {
            url = "https://api.example/api/card/store/list-store-member";
            // Only this branch changes the title, and it leaves numberParam null, so no number is
            // sent.
            tvTitle.setText(R.string.coupon_stored_value_user_title);
        }
        // Runs only after url is chosen, so the first request goes to the right endpoint.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh, so a scroll cannot request a page while
        // pageNo is being reset.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        loadMembers();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh waits until the page arrives, so it cannot reset pageNo mid-request.
        swipeLayout.setEnabled(false);
        loadMembers();
    }

    /**
     * Page 0 replaces the list and later pages are appended; pageNo advances only after a full
     * page, and a shorter page ends load-more.
     */
    private void loadMembers() {
        // The request is tagged with this activity, so it can be cancelled through OkGo by tag.
        GetRequest<ResponseRoot<List<GetMemberBean>>> request = OkGo.<ResponseRoot<List<GetMemberBean>>>get(url).tag(this);
        if (numberParam != null) {
            request.params(numberParam, number);
        }
        request.params("pageNo", pageNo)
                .params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<List<GetMemberBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<GetMemberBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        // Re-enabled on every successful reply, which undoes the lock set in
                        // onLoadMoreRequested.
                        swipeLayout.setEnabled(true);
                        List<GetMemberBean> members = response.body().getResultObj();
                        // For example, an empty reply on refresh clears the list and shows
                        // emptyView, while an empty reply on page 2 ends load-more and keeps the
                        // rows already shown.
                        if (members == null || members.isEmpty()) {
                            if (pageNo == 0) {
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            } else {
                                adapter.loadMoreEnd();
                            }
                            return;
                        }
                        if (pageNo == 0) {
                            adapter.setNewData(members);
                        } else {
                            adapter.addData(members);
                        }
                        // With pageSize 20, a page of 20 rows means more may follow, so pageNo
                        // moves on; a page of 7 rows ends loading without advancing.
                        if (members.size() < 20) {
                            adapter.loadMoreEnd();
                        } else {
                            pageNo++;
                            adapter.loadMoreComplete();
                            adapter.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<GetMemberBean>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // Sets errorView as the adapter's empty view and marks load-more as
                        // failed. pageNo is unchanged, so a retry asks for the same page.
                        adapter.setEmptyView(errorView);
                        adapter.loadMoreFail();
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
