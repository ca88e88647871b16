/*
 * Shows a paged, searchable list of branch banks for the bank passed in under the "bean" extra,
 * and returns the tapped branch to the caller as the activity result. The first load from initData
 * and both search paths go through onRefresh, which resets the inherited pageNo to 0 and calls
 * requestSubBankList. Load-more from the adapter calls the same request with the current pageNo.
 * The response callback uses the page size to decide whether to replace or append rows and whether
 * more pages may follow. The keyword field holds the last search text and is sent with every later
 * page request.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.channel.adapter.SelectSubBankAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.BankBean;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.SubBankBean;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class SelectSubBankActivity extends RefreshActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.tv_search_go)
    TextView tvSearchGo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Sent as keyWord on every request, including load-more pages, so later pages follow whatever
     * text was last read from the search box.
     */
    private String keyword = "";
    /**
     * Read from the "bean" extra; its bank code filters the branch list, and without it initData
     * makes no request.
     */
    private BankBean bankBean;
    private int selectedPosition = -1;
    private SelectSubBankAdapter adapter;
    private List<SubBankBean> subBankList = new ArrayList<>();


    @Override
    public int getContextResourceId() {
        return R.layout.channel_activity_select_sub_bank;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_select_sub_bank_title);
        initRefreshViews(recyclerView, swipeLayout);
        // This creates the adapter that onRefresh dereferences, so it must run before any
        // onRefresh call.
        initRecyclerView();
        setupSearchAction();
    }

    private void setupSearchAction() {
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 0 and 3 are EditorInfo's IME_ACTION_UNSPECIFIED and IME_ACTION_SEARCH. The
                // unspecified action only runs the search when a key event comes with it.
                if (actionId == 3
                        || (actionId == 0 && event != null)) {
                    // keyword is overwritten before the empty check, so a refused blank search
                    // still leaves keyword empty for later page requests.
                    keyword = edtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.showShort(R.string.key_word_empty);
                        return false;
                    }
                    onRefresh();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent().hasExtra("bean")) {
            bankBean = (BankBean) getIntent().getSerializableExtra("bean");
            if (bankBean != null) {
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 0 loads, so a scroll-triggered request cannot run
        // alongside the refresh; it is switched back on only when a full page arrives.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        requestSubBankList();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectSubBankAdapter(subBankList);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubBankBean bean = (SubBankBean) SelectSubBankActivity.this.adapter.getItem(position);
                Intent intent = new Intent();
                // The chosen branch is returned under the same "bean" key that this activity reads
                // its BankBean from.
                intent.putExtra("bean", bean);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


    private void requestSubBankList() {
        HttpParams params = new HttpParams();
        // pageNo is 0 after a refresh and advances only after a full page has been added.
        params.put("pageNo", pageNo);
        // This page size must match the 20 used in the callback to detect the last page.
        params.put("pageSize", 20);
        params.put("keyWord", keyword);
        if (bankBean != null) {
            params.put("bankCode", bankBean.getBankCode());
        }
        OkGo.<ResponseRoot<List<SubBankBean>>>get("https://api.shop.example/v1/bank/find-branch-bank-list")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ResponseRoot<List<SubBankBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<SubBankBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // Each response replaces the field with the page just received, while the
                        // adapter holds the rows gathered so far.
                        subBankList = response.body().getResultObj();
                        if (subBankList != null
                                && subBankList.size() > 0) {
                            // A page shorter than 20 rows is taken as the last one. For example,
                            // 45 results arrive as pages of 20, 20 and 5: the first two advance
                            // pageNo to 1 and then 2, and the 5-row page calls loadMoreEnd. With
                            // exactly 40 results, the third request comes back empty and the outer
                            // else branch ends loading.
                            if (subBankList.size() < 20) {
                                if (pageNo == 0) {
                                    //第一页，直接设置
                                    adapter.setNewData(subBankList);
                                } else {
                                    adapter.addData(subBankList);
                                }
                                adapter.loadMoreEnd();
                            } else {
                                if (pageNo == 0) {
                                    //第一页，直接设置
                                    adapter.setNewData(subBankList);
                                } else {
                                    adapter.addData(subBankList);
                                }
                                pageNo = pageNo + 1;
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty first page clears the list and shows the empty view, while
                            // an empty later page only ends loading.
                            if (pageNo == 0) {
                                adapter.setNewData(subBankList);
                                adapter.setEmptyView(emptyView);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<SubBankBean>>> response) {
                        super.onError(response);
                        // Swipe refresh is re-enabled here as well, since onLoadMoreRequested disabled it.
                        swipeLayout.setEnabled(true);
                        swipeLayout.setRefreshing(false);
                        adapter.setEmptyView(emptyView);
                        adapter.loadMoreFail();
                    }
                });
    }


    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a later page loads, so a refresh cannot reset pageNo
        // in the middle of that request; both callbacks enable it again.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        requestSubBankList();
    }


    @OnClick({R.id.iv_back, R.id.tv_search_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_go:
                searchByKeyword();
                break;
        }
    }

    /**
     * Uses the same rule as the keyboard search action: the text is trimmed, an empty value is
     * refused with a toast, and anything else restarts paging from page 0.
     */
    private void searchByKeyword() {
        keyword = edtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(R.string.key_word_empty);
            return;
        }
        onRefresh();
    }
}
