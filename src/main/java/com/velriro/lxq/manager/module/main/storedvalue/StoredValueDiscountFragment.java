/*
 * Shows a paged, pull-to-refresh list of stored-value discounts, filtered by a status value taken
 * from the fragment arguments. Refresh, the first load and discount add, edit or delete events all
 * reset to page 0 and call loadDiscounts. Scrolling to the end calls it again for the next page.
 * Its callback either replaces or appends the adapter data, depending on the page, and uses the
 * page size of 20 to decide whether more pages exist. Tapping a usable discount opens the discount
 * activity with that discount's number, and the add button opens the same activity with no extras.
 */
package com.velriro.lxq.manager.module.main.storedvalue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.storedvalue.activity.AddStoredValueDiscountActivity;
import com.velriro.lxq.manager.module.main.storedvalue.adapter.StoredValueDiscountAdapter;
import com.velriro.lxq.manager.module.main.storedvalue.bean.StoredValueDiscountBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoredValueDiscountFragment extends RefreshFragment {
    private StoredValueDiscountAdapter adapter;
    /**
     * Starts as the empty list given to the adapter, then is replaced by each response's result,
     * so after a load it holds only the most recent page, not the whole list.
     */
    private List<StoredValueDiscountBean> discounts = new ArrayList<>();
    /**
     * Sent as the useStatus request parameter; it stays 0 when the fragment has no arguments.
     */
    private int useStatus;
    /**
     * Inflated in initView and shown only when the first page comes back empty; failures show
     * errorView instead.
     */
    private View emptyView5;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.root)
    FrameLayout root;

    /**
     * The value is stored under "type", which is the key onCreate reads back into useStatus.
     */
    public static StoredValueDiscountFragment newInstance(int type) {
        StoredValueDiscountFragment fragment = new StoredValueDiscountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            useStatus = data.getInt("type");
        }
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        // Each of the three tags reloads from page 0 with the spinner off. Load-more is disabled
        // first, so a scroll can't request a later page while pageNo is being reset.
        if ("coupon_add".equals(taggedValue.getTag()) || "coupon_edit".equals(taggedValue.getTag()) || "coupon_delete".equals(taggedValue.getTag())) {
            adapter.setEnableLoadMore(false);
            swipeLayout.setRefreshing(false);
            pageNo = 0;
            loadDiscounts();
        }
    }

    @Override
    public void onRefresh() {
        // Same reset as the event handler, but the spinner is shown because the user pulled to
        // refresh.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        loadDiscounts();
    }

    private void loadDiscounts() {
        // The pageSize of 20 must match the 20 tested in onSuccess, or the last-page check would
        // be wrong.
        OkGo.<ResponseRoot<List<StoredValueDiscountBean>>>get("https://shopapi.example/api/card/store/store-discount-list").tag(this)
                .params("useStatus", useStatus)
                .params("pageNo", pageNo)
                .params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<List<StoredValueDiscountBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<StoredValueDiscountBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        discounts = response.body().getResultObj();
                        // A null or empty page on page 0 means there are no discounts at all. On a
                        // later page, the previous page was exactly full and the list has now
                        // ended.
                        if (discounts == null||discounts.size()<=0) {
                            if(pageNo==0){
                                adapter.setNewData(discounts);
                                adapter.setEmptyView(emptyView5);
                            }else {
                                adapter.loadMoreEnd();
                            }
                            return;
                        }
                        // fewer items than the page size means this was the last page
                        if (discounts.size() < 20) {
                            if (pageNo == 0) {
                                adapter.setNewData(discounts);
                            } else {
                                adapter.addData(discounts);
                            }
                            adapter.loadMoreEnd();
                        } else {
                            // A full page may have more after it, and this is the only place
                            // pageNo advances. With 45 discounts, pages 0 and 1 return 20 each
                            // (pageNo becomes 2), then page 2 returns 5 and is added before
                            // load-more ends.
                            if (pageNo == 0) {
                                adapter.setNewData(discounts);
                            } else {
                                adapter.addData(discounts);
                            }
                            pageNo++;
                            adapter.loadMoreComplete();
                            adapter.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<StoredValueDiscountBean>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // pageNo is left unchanged, so retrying load-more requests the same page
                        // again.
                        adapter.setEmptyView(errorView);
                        adapter.loadMoreFail();
                    }
                });

    }


    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled while a page loads; both callbacks enable it again.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        loadDiscounts();
    }

    @Override
    public void initView() {
        initRefreshViews(recyclerView, swipeLayout);
        setupAdapter();
        // The list's parent supplies layout parameters, but false keeps the empty view unattached
        // so the adapter can place it.
        emptyView5 = activity.getLayoutInflater().inflate(R.layout.coupon_empty_view, (ViewGroup) recyclerView.getParent(), false);
        TextView tvNotAdd=emptyView5.findViewById(R.id.tv_not_add);
        tvNotAdd.setText(R.string.stored_value_discount_not_add);

    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new StoredValueDiscountAdapter(discounts);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // The fragment itself is the load-more listener, so reaching the list end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Discounts whose isUseStatus is false ignore taps; only the others open the
                // activity.
                if (!((StoredValueDiscountBean) StoredValueDiscountFragment.this.adapter.getData().get(position)).isUseStatus()) {
                    return;
                }
                Intent intent = new Intent(StoredValueDiscountFragment.this.context, AddStoredValueDiscountActivity.class);
                // Unlike the add button, this opens the activity with the type flag set to true
                // and the tapped discount's number.
                intent.putExtra("type", true);
                intent.putExtra("discountNo", ((StoredValueDiscountBean) StoredValueDiscountFragment.this.adapter.getData().get(position)).getDiscountNo());
                StoredValueDiscountFragment.this.goActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The first load is a full refresh from page 0.
        onRefresh();
    }

    @OnClick({R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                goActivity(AddStoredValueDiscountActivity.class);
                break;
        }
    }

    @Override
    public int getContextResourceId() {
        // This layout must contain recycler_view, swipe_layout, root and iv_add, because the
        // binding class requires all four.
        return R.layout.coupon_fragment_main;
    }
}
