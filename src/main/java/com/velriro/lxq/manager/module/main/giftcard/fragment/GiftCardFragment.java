/*
 * Shows gift cards of one status in a pull-to-refresh list, loading twenty per request and adding
 * more pages as the user scrolls. The status comes from the "type" argument. Refresh and load-more
 * both call loadData and share the inherited pageNo. Refresh sets pageNo to 0, a full page of 20
 * moves it on, and a shorter page ends paging. Coupon add, edit, invalidate and delete events from
 * EventBus reload from page 0, and tapping a row opens that card's detail screen.
 */
package com.velriro.lxq.manager.module.main.giftcard.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.giftcard.GiftCardDetailActivity;
import com.velriro.lxq.manager.module.main.giftcard.adapter.GiftCardAdapter;
import com.velriro.lxq.manager.module.main.giftcard.bean.GiftCardListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftCardFragment extends RefreshFragment {

    private String status;
    private GiftCardAdapter adapter;

    /**
     * The value is kept in the fragment's arguments under "type" and read back into status in
     * onCreate.
     */
    public static GiftCardFragment newInstance(String type) {
        GiftCardFragment fragment = new GiftCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            status = arguments.getString("type");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.root)
    FrameLayout root;

    @Subscribe
    public void event(TaggedValue taggedValue) {
        // Any of these four coupon tags reloads from page 0 without showing the spinner, and other
        // tags are ignored.
        if ("coupon_add".equals(taggedValue.getTag()) ||
                "coupon_edit".equals(taggedValue.getTag()) ||
                "coupon_invalid".equals(taggedValue.getTag()) ||
                "coupon_delete".equals(taggedValue.getTag())) {
            adapter.setEnableLoadMore(false);
            swipeLayout.setRefreshing(false);
            pageNo = 0;
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while page 0 reloads, so a scroll cannot start a second request
        // for a later page.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        loadData();
    }

    private void loadData() {
        // pageNo is read when the request is sent, so it must already hold the wanted page. The
        // pageSize of 20 is the same threshold the success handler checks.
        OkGo.<ResponseRoot<List<GiftCardListBean>>>get("https://api.shop.example/v1/ticket/gift/list-data")
                .tag(this)
                .params("status", status)
                .params("pageNo", pageNo)
                .params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<List<GiftCardListBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<GiftCardListBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        // Turns pull-to-refresh back on, since onLoadMoreRequested turns it off
                        // while a page is being added.
                        swipeLayout.setEnabled(true);
                       List<GiftCardListBean> data = response.body().getResultObj();
                        if (data != null && data.size() > 0) {
                            // Fewer than 20 rows means there is no further page. For example, 7
                            // rows on page 0 replace the list and end paging, and pageNo stays at
                            // 0.
                            if (data.size() < 20){
                                if (pageNo == 0) {
                                    adapter.setNewData(data);
                                } else {
                                    adapter.addData(data);
                                }
                                adapter.loadMoreEnd();
                            } else {
                                if (pageNo == 0) {
                                    adapter.setNewData(data);
                                } else {
                                    adapter.addData(data);
                                }
                                // Only a full page moves pageNo on, so after 20 rows on page 0 the
                                // next load-more asks for page 1.
                                pageNo++;
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty or null result on page 0 clears the list and shows the
                            // gift-card empty view. On a later page it only ends paging.
                            if (pageNo == 0) {
                                adapter.setNewData(data);
                                adapter.setEmptyView(emptyView3);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<GiftCardListBean>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        adapter.setEmptyView(errorView);
                        // Marks the load-more footer as failed so the user can retry the same
                        // page.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a page is added, because a refresh would reset pageNo
        // while that request is still running.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        loadData();
    }

    private View emptyView3;

    @Override
    public void initView() {
        initRefreshViews(recyclerView, swipeLayout);
        initAdapter();
        // The view is inflated against the RecyclerView's parent to get layout parameters but is
        // not attached. The adapter shows it only when page 0 comes back empty.
        emptyView3 = activity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(),
                false);
        TextView content = emptyView3.findViewById(R.id.tv_content);
        if (content != null) {
            content.setText(R.string.str_gift_card_list_activity_empty);
        }
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GiftCardAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked card's gift number to the detail screen under the key "type".
                goActivity(GiftCardDetailActivity.class, new KeyValue("type",
                        ((GiftCardListBean)(GiftCardFragment.this.adapter.getItem(position))).getGiftNumber()));

            }
        });
    }

    @Override
    public void initData() {
        // The first load goes through onRefresh, so it starts at page 0 with the spinner showing.
        onRefresh();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.gift_card_fragment_gift_main;
    }
}
