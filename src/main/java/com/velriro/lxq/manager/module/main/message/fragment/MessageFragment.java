/*
 * Shows a paged list of pushed messages with pull-to-refresh and load-more, built on
 * RefreshFragment. initView finds the list and refresh views, and initData wires the adapter and
 * item clicks and then calls onRefresh to load the first page. onRefresh resets the shared pageNo
 * to 0 and onLoadMoreRequested increments it. Both then call loadMessages, whose callback passes
 * the page to showMessages, which replaces the list on page 0 and appends on later pages. Tapping
 * an income message opens the bill detail for its pay order number, and a takeoutOrder message
 * opens the order screen.
 */
package com.velriro.lxq.manager.module.main.message.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.BillDetailActivity;
import com.velriro.lxq.manager.module.main.goodorder.GoodOrderActivity;
import com.velriro.lxq.manager.module.main.message.adapter.MessageAdapter;
import com.velriro.lxq.manager.module.main.message.bean.MessageBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MessageFragment extends RefreshFragment {

    private final String tag = "BillFragment";

    RecyclerView recyclerView;

    SwipeRefreshLayout refreshLayout;

    private MessageAdapter adapter;

    @Override
    public int getContextResourceId() {
        // Uses the same layout as NoticeFragment, which must contain the listView and
        // swipe_refreshlay ids looked up in initView.
        return R.layout.good_order_fragment_order_continue;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refreshlay);
        initRefreshViews(recyclerView, refreshLayout);
    }

    @Override
    public void initData() {
        // Relies on initView having already assigned recyclerView, since it is used here without a
        // null check.
        adapter = new MessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Scrolling near the end of the list calls this fragment's onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from this fragment's adapter field rather than the listener parameter of
                // the same name, and position indexes into its current data.
                MessageBean messageBean = (MessageBean) MessageFragment.this.adapter.getData().get(position);
                String pushMsgType = messageBean.getPushMsgType();
                if ("income".equals(pushMsgType)) {
                    // The pay order number goes to the detail screen as a string under key id.
                    // Push types other than these two do nothing on click.
                    goActivity(BillDetailActivity.class, new KeyValue("id", messageBean.getPayOrderNumber() + ""));
                } else if ("takeoutOrder".equals(pushMsgType)) {
                    goActivity(GoodOrderActivity.class);
                }
            }
        });
        // Loads page 0 right away with the spinner showing.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        // Setting pageNo to 0 makes showMessages replace the list instead of appending to it.
        pageNo = 0;
        loadMessages();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is advanced before the request so the callback sees the page it asked for.
        // onError steps it back.
        pageNo++;
        loadMessages();
    }

    /**
     * 加载推送消息
     */
    private void loadMessages() {
        // The pageSize of 20 must match the 20 in showMessages, which treats a shorter page as the
        // last one.
        OkGo.<ResponseRoot<List<MessageBean>>>get("https://shopapi.example/v2/msgpush/order-msg-push")
                .params("pageNo", pageNo + "")
                .params("pageSize", 20 + "")
                .execute(new JsonCallback<ResponseRoot<List<MessageBean>>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the spinner and the
                        // load-more footer are stopped either way.
                        refreshLayout.setRefreshing(false);
                        if (adapter != null && adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<List<MessageBean>>> response) {
                        if (response.body() != null && response.body().resultObj != null) {
                            showMessages(response.body().resultObj);
                        } else {
                            // A null body or resultObj clears the whole list, whatever page was
                            // requested.
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<MessageBean>>> response) {
                        super.onError(response);
                        // Steps back so the next load-more asks for the same page again. Page 0
                        // stays at 0.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                        adapter.setEmptyView(errorView);
                    }
                });
    }

    /**
     * 显示推送消息
     */
    private void showMessages(List<MessageBean> list) {
        // On an empty page, page 0 clears the list and shows the empty view. Load-more is ended on
        // any page.
        if (list == null || list.size() == 0) {
            if (pageNo == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
        } else {
            if (pageNo == 0) {
                adapter.setNewData(list);
            } else if (pageNo > 0) {
                adapter.addData(list);
            }
            // Example: a page of 13 items is taken as the last and ends load-more. A page of
            // exactly 20 keeps load-more on, so one more request follows and returns empty.
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            }
        }
    }


}
