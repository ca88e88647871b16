/*
 * Lets the user pick goods for a timed special from a server list that is fetched 20 at a time and
 * filtered by a typed or scanned keyword. initData reads the goods already in the special and
 * those removed from it, then onRefresh resets the inherited pageNo and calls requestGoods. Each
 * response is flagged by markAddedGoods before it replaces or extends the adapter data, and
 * onLoadMoreRequested asks for the next page. Taps go through onItemTap, which blocks some rows,
 * before toggleSelect flips the flag and recounts. The confirm button returns the selected rows
 * from all loaded pages to the caller.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.ScanAddActivity;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean2;
import com.velriro.lxq.manager.module.main.timedspecials.adapter.SelectGoodsAdapter;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimedSpecialsSelectGoodsActivity extends RefreshActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Holds only the most recent page from the server; the adapter keeps the accumulated rows once
     * setNewData or addData has been called.
     */
    private List<GoodsDetailBean2> goodsList = new ArrayList<>();
    private SelectGoodsAdapter goodsAdapter;
    /**
     * Goods the caller already put in the special, read from the "bean" extra; matching rows are
     * flagged added and cannot be selected unless they are also reset.
     */
    private List<GoodsDetailBean2> addedGoods = new ArrayList<>();
    /**
     * Goods the caller removed, read from the "deleteBean" extra and possibly null; matching rows
     * are flagged reset, which lets them be selected even when otherwise blocked.
     */
    private List<GoodsDetailBean2> deletedGoods = new ArrayList<>();
    /**
     * Set only by a scan result, so an empty first page shows the not-queried alert instead of the
     * not-found one; cleared by a typed search or once that alert has shown.
     */
    private boolean fromScan = false;
    /**
     * Sent as searchName on every page request; it starts empty and keeps its value across
     * refreshes and load-more calls until a new search or scan replaces it.
     */
    private String searchKeyword = "";

    @Override
    public int getContextResourceId() {
        return R.layout.timed_specials_activity_select_goods;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.timed_specials_select_goods);
        initRefreshViews(recyclerView, swipeLayout);
        initRecycler();
        // The counter starts at zero and is later rewritten only by toggleSelect and
        // resetSelection.
        tvOk.setText(getString(R.string.timed_specials_select_goods_num, 0));
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search runs on the search action, or on an action that carries a KeyEvent.
                // Returning false leaves the editor's default handling in place.
                if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) {
                    if (keyEvent != null || i == EditorInfo.IME_ACTION_SEARCH) {
                        search();
                    }
                }
                return false;
            }
        });
    }

    private void search() {
        // Stored after the empty check, so an empty keyword leaves the current query in place.
        String keyword = edtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(R.string.goods_manage_search_goods_hint);
            return;
        }
        searchKeyword = keyword;
        // A typed search clears the scan flag, so an empty result is reported as not found rather
        // than not queried.
        fromScan = false;
        KeyBoardUtil.getInstance(mContext).hide(edtSearch);
        onRefresh();
        // onRefresh only starts an asynchronous request, so this clears the flags on the rows
        // still shown and sets the counter back to zero before the new page arrives.
        resetSelection();
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts on goodsList's initial empty list; later pages reach it through
        // setNewData and addData.
        goodsAdapter = new SelectGoodsAdapter(goodsList);
        recyclerView.setAdapter(goodsAdapter);
        // Taps on a child view and on the row itself both go to onItemTap, so either one changes
        // the selection.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                onItemTap(i);
            }
        });
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                onItemTap(i);
            }
        });
    }

    /**
     * Decides whether a tapped row may change its selection. A row is blocked when it is already
     * added, already has an activity price, or is out of stock, the last counting only when the
     * shop enables stock limits and stock is zero or less. A reset row is let through in every
     * case. For example, with the limit on, stock 0 and the added flag set, a row that is not
     * reset gets both the sold-out and the already-added toasts and stays unselected.
     */
    private void onItemTap(int position) {
        GoodsDetailBean2 bean = goodsAdapter.getData().get(position);
        int outStock = 0;
        if (ShopSettings.getInstance().isEnableStockLimit()) {
            if (bean.getStockNum() <= 0) {
                outStock = 1;
            }
        }
        if (bean.isAdded() || bean.isHadActivityPrice() || outStock == 1) {
            if (!bean.isReset()) {
                if (outStock == 1) {
                    ToastUtils.showShort(R.string.timed_specials_sell_out_selected_false);
                }
                if (bean.isHadActivityPrice()) {
                    ToastUtils.showShort(R.string.timed_specials_other_add_selected_false);
                }
                if (bean.isAdded()) {
                    ToastUtils.showShort(R.string.timed_specials_added_selected_false);
                }
                return;
            }
        }
        toggleSelect(position);
    }

    /**
     * Flips the row's flag and redraws only that row, then counts selected rows across all loaded
     * data instead of keeping a running total, so rows from appended pages are counted too. For
     * example, with two rows selected, selecting a third sets the label to 3.
     */
    private void toggleSelect(int position) {
        GoodsDetailBean2 bean = goodsAdapter.getItem(position);
        bean.setSelected(!bean.isSelected());
        goodsAdapter.notifyItemChanged(position);
        int selectedNum = 0;
        List<GoodsDetailBean2> list = goodsAdapter.getData();
        for (GoodsDetailBean2 goodsDetailBean2 : list) {
            if (goodsDetailBean2.isSelected()) {
                selectedNum++;
            }
        }
        tvOk.setText(getString(R.string.timed_specials_select_goods_num, selectedNum));
    }

    /**
     * Clears every loaded row's flag and redraws the whole list, since any row may have been
     * selected.
     */
    private void resetSelection() {
        List<GoodsDetailBean2> goods = goodsAdapter.getData();
        for (GoodsDetailBean2 good : goods) {
            good.setSelected(false);
        }
        goodsAdapter.notifyDataSetChanged();
        tvOk.setText(getString(R.string.timed_specials_select_goods_num, 0));
    }

    /**
     * Shows a titled dialog whose only button closes it; used to report an empty search or scan
     * result.
     */
    private void showAlert(int id) {
        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setTitle(id).show();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // When "bean" is absent addedGoods keeps its empty list, while deletedGoods takes
            // whatever the extra holds, including null.
            List<GoodsDetailBean2> bean = (List<GoodsDetailBean2>) getIntent().getSerializableExtra("bean");
            deletedGoods = (List<GoodsDetailBean2>) getIntent().getSerializableExtra("deleteBean");
            if (bean != null) {
                addedGoods = bean;
            }
        }
        // The first page is requested only after the extras are read, so markAddedGoods sees them
        // on the first response.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more is off while page 0 reloads; requestGoods turns it back on only when a full
        // page arrives.
        goodsAdapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        requestGoods();
    }

    /**
     * Fetches page pageNo with a fixed page size of 20. A full page means more may follow, so
     * pageNo advances and load-more is re-enabled; a shorter page is the last one and pageNo
     * stays. For example, 20 rows on page 0 and then 7 on page 1 give 27 rows, with pageNo left at
     * 1 and load-more ended.
     */
    private void requestGoods() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNo", pageNo);
        httpParams.put("pageSize", 20);
        httpParams.put("searchName", searchKeyword);
        OkGo.<ResponseRoot<List<GoodsDetailBean2>>>get("https://shopapi.example/v2/goods/list-activity-select")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<ResponseRoot<List<GoodsDetailBean2>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<GoodsDetailBean2>>> response) {
                        // Both callbacks stop the spinner and re-enable the swipe layout, undoing
                        // what onLoadMoreRequested disabled.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        goodsList = response.body().getResultObj();
                        // Flags are set on the new page before it reaches the adapter, so rows are
                        // drawn with their added and reset state.
                        markAddedGoods();
                        if (goodsList != null && goodsList.size() > 0) {
                            if (goodsList.size() < 20) {
                                if (pageNo == 0) {
                                    goodsAdapter.setNewData(goodsList);
                                } else {
                                    goodsAdapter.addData(goodsList);
                                }
                                goodsAdapter.loadMoreEnd();
                            } else {
                                if (pageNo == 0) {
                                    goodsAdapter.setNewData(goodsList);
                                } else {
                                    goodsAdapter.addData(goodsList);
                                }
                                pageNo++;
                                goodsAdapter.loadMoreComplete();
                                goodsAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty first page clears the list and shows the empty view; an
                            // alert follows only for a scan or a non-empty keyword, so an
                            // unfiltered empty list shows none. Because fromScan is cleared after
                            // its alert, a later refresh with the same scanned keyword shows the
                            // not-found alert instead.
                            if (pageNo == 0) {
                                goodsAdapter.setNewData(goodsList);
                                goodsAdapter.setEmptyView(emptyView);
                                if (fromScan) {
                                    showAlert(R.string.goods_manage_not_query_to);
                                    fromScan = false;
                                } else if (!TextUtils.isEmpty(searchKeyword)) {
                                    showAlert(R.string.goods_manage_not_found_goods);
                                }
                            } else {
                                // An empty later page only ends load-more and keeps the rows
                                // already shown.
                                goodsAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<GoodsDetailBean2>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        goodsAdapter.loadMoreFail();
                        goodsAdapter.setEmptyView(emptyView);
                    }
                });
    }

    /**
     * 标记已添加过的商品
     */
    private void markAddedGoods() {
        // Rows are matched by goods number against every entry of each list, so each page costs
        // its row count times the list size in comparisons. A row found in both lists gets both
        // added and reset, and reset then lets onItemTap allow it.
        if (goodsList != null && goodsList.size() > 0) {
            if (addedGoods != null && addedGoods.size() > 0) {
                for (GoodsDetailBean2 added : addedGoods) {
                    for (GoodsDetailBean2 good : goodsList) {
                        if (good.getGoodsNumber().equals(added.getGoodsNumber())) {
                            good.setAdded(true);
                        }
                    }
                }
            }
            if (deletedGoods != null && deletedGoods.size() > 0) {
                for (GoodsDetailBean2 added : deletedGoods) {
                    for (GoodsDetailBean2 good : goodsList) {
                        if (good.getGoodsNumber().equals(added.getGoodsNumber())) {
                            good.setReset(true);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until a callback re-enables it, so a pull cannot reset pageNo
        // to 0 while the next page is loading.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        requestGoods();
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // Scanning needs the camera permission, and the scanner opens only once it is
                // granted.
                requestCameraPermission(new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                // Collects the selected rows of every loaded page in list order; with nothing
                // selected an empty list is returned.
                List<GoodsDetailBean2> slected = new ArrayList<>();
                List<GoodsDetailBean2> goods = goodsAdapter.getData();
                for (GoodsDetailBean2 goodsDetailBean2 : goods) {
                    if (goodsDetailBean2.isSelected()) {
                        slected.add(goodsDetailBean2);
                    }
                }
                // The cast is needed because putExtra takes a Serializable while the declared type
                // is List; the list built here is an ArrayList.
                intent.putExtra("bean", (Serializable) slected);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void requestCameraPermission(String... permissions) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean isAll) {
                // Request code 210 is matched in onActivityResult to read the scanned code.
                goActivityForResult(ScanAddActivity.class, 210);
            }

            @Override
            public void onDenied(List denied, boolean isNeverDenied) {
                PermissionDispatcher.dispatchResult(this, denied, isNeverDenied);
            }
        }, permissions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled scan leaves the keyword and the list as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 210:
                if (data == null) {
                    return;
                }
                // The scanned string becomes the keyword as it is, without the empty check that
                // typed searches get, and fromScan makes an empty result show the not-queried
                // alert.
                searchKeyword = data.getStringExtra("result");
                fromScan = true;
                onRefresh();
                resetSelection();
                break;
        }
    }
}
