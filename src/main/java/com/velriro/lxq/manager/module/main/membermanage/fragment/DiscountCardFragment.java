/*
 * Lists a member's discount cards for one use status, requesting them in pages of 20 from the
 * discount card endpoint and showing them in a RecyclerView with swipe refresh and load-more.
 * newInstance puts the status into the arguments, and onCreate restores it before the adapter is
 * built in initView. initData pulls the member from the activity intent and calls onRefresh, which
 * resets pageNo to 0. onLoadMoreRequested increments pageNo. Each call goes through requestList,
 * whose callback filters out stale replies and passes the rest to handleResult to replace or
 * extend the rows.
 */
package com.velriro.lxq.manager.module.main.membermanage.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.adapter.DiscountCardAdapter;
import com.velriro.lxq.manager.module.main.membermanage.bean.DiscountCardBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DiscountCardFragment extends RefreshFragment {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    FrameLayout rootLayout;
    /**
     * Comes from the "type" argument. It is sent as the useStatus query parameter and given to
     * DiscountCardAdapter in initAdapter.
     */
    private String useStatus;
    /**
     * Only initData assigns it, and every request reads its member code, so it must be present
     * before requestList runs.
     */
    private MemberInfoBean memberInfo;
    private DiscountCardAdapter adapter;

    /**
     * Status travels in the arguments Bundle, which Android keeps across fragment recreation.
     */
    public static DiscountCardFragment newInstance(String useStatus) {
        DiscountCardFragment fragment =new DiscountCardFragment();
        Bundle args = new Bundle();
        args.putString("type",useStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            useStatus = arguments.getString("type");
        }
    }

    @Override
    public void onRefresh() {
        // Shows the spinner immediately, so a refresh started from initData also displays
        // progress.
        swipeRefreshLayout.setRefreshing(true);
        pageNo = 0;
        requestList();
    }

    private void requestList() {
       // Page this request was made for. If pageNo moves meanwhile (say a refresh turns 1 into 0),
       // onSuccess sees the mismatch and drops the reply.
       final int requestPage = pageNo;
       // Tagged with this fragment, so OkGo can cancel the request by tag.
       OkGo.<ResponseRoot<List<DiscountCardBean>>>get("https://shopapi.example/v1/member/member-discount-card-list")
               .tag(this)
               .params("memCode",memberInfo.getMemCode())
               .params("useStatus",useStatus)
               .params("pageNo",pageNo)
               .params("pageSize",20)
               .execute(new JsonCallback<ResponseRoot<List<DiscountCardBean>>>() {
                   // Called after success or error alike, so the spinner and the load-more state
                   // are cleared on every outcome.
                   @Override
                   public void onFinish() {
                       super.onFinish();
                       swipeRefreshLayout.setRefreshing(false);
                       if (adapter != null && adapter.isLoading()){
                           adapter.loadMoreComplete();
                       }
                   }

                   @Override
                   public void onSuccess(Response<ResponseRoot<List<DiscountCardBean>>> response) {
                       if (requestPage != pageNo){
                           return;
                       }
                       // If either the body or resultObj is null, the rows already shown are kept.
                       if (response.body() != null && response.body().resultObj != null){
                           handleResult(response.body().resultObj);
                       }
                   }

                   @Override
                   public void onError(Response<ResponseRoot<List<DiscountCardBean>>> response) {
                       super.onError(response);
                       adapter.setNewData(null);
                       adapter.setEmptyView(errorView);
                   }
               });
    }

    /**
     * Example: page 0 with 20 cards fills the list and keeps load-more open; page 1 with 3 cards
     * appends them, and 3 < 20 closes load-more.
     */
    private void handleResult(List<DiscountCardBean> result) {
        if (result == null || result.size() == 0){
            // An empty first page shows emptyView; an empty later page leaves existing rows and
            // only ends paging.
            if(pageNo==0){
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
        }else {
            if (pageNo == 0){
                adapter.setNewData(result);
            }else if (pageNo > 0){
                adapter.addData(result);
            }
            // The threshold equals the pageSize sent in the request. When the data ends on an
            // exact multiple of 20, one extra empty request ends paging.
            if(result.size() < 20){
                //数据不满
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Increment happens before requestList so the new page is what the callback checks
        // against.
        pageNo++;
        requestList();
    }


    @Override
    public void initView() {
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_layout);
        rootLayout = view.findViewById(R.id.root);
        initRefreshViews(recyclerView,swipeRefreshLayout);
        initAdapter();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscountCardAdapter(useStatus);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Ties the adapter's load-more trigger to onLoadMoreRequested on this fragment.
        adapter.setOnLoadMoreListener(this,recyclerView);
    }

    @Override
    public void initData() {
        // Requires a MemberInfoBean extra under "bean"; without it no request is made and
        // memberInfo stays null.
        if(getActivity().getIntent() != null && getActivity().getIntent().hasExtra("bean" ) &&
                getActivity().getIntent().getSerializableExtra("bean" ) instanceof MemberInfoBean){
            memberInfo = (MemberInfoBean) getActivity().getIntent().getSerializableExtra("bean");
            onRefresh();
        }
    }

    @Override
    public int getContextResourceId() {
        // Shared layout; it must provide the recycler_view, swipe_layout and root ids that
        // initView finds.
        return R.layout.gift_card_fragment_gift_main;
    }

}
