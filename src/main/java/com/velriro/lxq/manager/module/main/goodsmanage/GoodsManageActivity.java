/*
 * Shows the store's goods as a paged list fetched from a server, filtered by a text search, a
 * scanned bar code, a picked category and the tabs and checkboxes held in a GoodsFilterPanel.
 * onRefresh resets the inherited pageNo to 0 and fetches. onLoadMoreRequested fetches again with
 * the current pageNo, which the success callback advances only after a full page of 20.
 * requestGoodsList rebuilds every parameter from the activity's fields and the panel state on each
 * call, so any change to them takes effect on the next refresh. Category and scan results, and
 * goods-change events posted on EventBus, also trigger reloads.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.adapter.GoodsManageAdapter;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsManageBean;
import com.velriro.lxq.manager.module.main.goodsmanage.goodscategory.GoodsCategoryActivity;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the query state between requests, while pageNo, emptyView and mContext come from
 * RefreshActivity.
 */
public class GoodsManageActivity extends RefreshActivity {

    @BindView(R.id.tv_good_num)
    TextView tvGoodNum;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.tv_sell_out_soon)
    TextView tvSellOutSoon;
    @BindView(R.id.tv_sell_out)
    TextView tvSellOut;
    @BindView(R.id.tv_hot_sell)
    TextView tvHotSell;
    @BindView(R.id.tv_unsalable)
    TextView tvUnsalable;
    @BindView(R.id.v_sale_day7)
    View vSaleDay7;
    @BindView(R.id.tv_sale_day7)
    TextView tvSaleDay7;
    @BindView(R.id.v_sale_day30)
    View vSaleDay30;
    @BindView(R.id.tv_sale_day30)
    TextView tvSaleDay30;
    @BindView(R.id.tv_recommend_goods)
    TextView tvRecommendGoods;
    @BindView(R.id.tv_normal_goods)
    TextView tvNormalGoods;
    @BindView(R.id.tv_in_sale)
    TextView tvInSale;
    @BindView(R.id.tv_already_down)
    TextView tvAlreadyDown;
    @BindView(R.id.tv_sell_out_tip)
    TextView tvSellOutTip;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.ll_hot_sell_tip)
    LinearLayout llHotSellTip;
    @BindView(R.id.ll_sell_status)
    LinearLayout llSellStatus;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_sell_out_soon_tip)
    TextView tvSellOutSoonTip;
    @BindView(R.id.screen_empty_view)
    View screenEmptyView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_goods_options)
    View vGoodOptions;

    /**
     * When true, requestGoodsList also sends barCode. A scan result sets it. A typed search, a
     * category pick, a goods-change event and an empty bar-code result clear it.
     */
    private boolean searchByBarCode = false;
    private GoodsManageAdapter adapter;
    /**
     * The adapter receives this list at construction, and each response replaces the field with
     * that page's list only. The accumulated rows live in adapter.getData().
     */
    private List<GoodsManageBean.GoodsListBean> goodsList = new ArrayList<>();
    /**
     * Copies of the panel values taken at request time. queryType is also stamped on each returned
     * item.
     */
    private int queryType;
    private int recommendFilter;
    private String goodsStatus;
    /**
     * Stays empty until a scan result arrives. It is reused by the add-goods dialog after a
     * bar-code miss.
     */
    private String barCode = "";
    /**
     * -1 means no category filter. A scan resets it so a bar-code lookup is not narrowed by a
     * previously chosen category.
     */
    private int cateId = -1;
    private GoodsFilterPanel filterHelper;

    @Override
    public void initView() {
        initFilterViews();
        initRefreshViews(recyclerView, swipeLayout);
        // onRefresh dereferences adapter, so the adapter must be created before any refresh runs.
        initRecyclerView();
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 0 is EditorInfo.IME_NULL and 3 is IME_ACTION_SEARCH, and a KeyEvent that comes
                // with the action runs the search only on key down. A typed search leaves bar-code mode so
                // only the name is sent. Returning false keeps the default editor handling.
                if ((actionId == 0 || actionId == 3) && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchByBarCode = false;
                    KeyBoardUtil.getInstance(mContext).hide(edtSearch);
                    onRefresh();
                }
                return false;
            }
        });
    }

    /**
     * Hands the tab, indicator and panel views to the filter panel and seeds its defaults.
     */
    private void initFilterViews() {
        filterHelper = new GoodsFilterPanel();

        filterHelper.setContext(mContext);
        filterHelper.setAllLayout(tvGoodNum);
        //其他分类参数
        filterHelper.setSalesSortTab(tvSellOutSoon);
        filterHelper.setSalesSortLayout(tvSellOutSoonTip);
        filterHelper.setStockSortTab(tvSellOut);
        filterHelper.setStockSortLayout(tvSellOutTip);
        filterHelper.setPriceSortTab(tvHotSell);
        filterHelper.setProfitSortTab(tvUnsalable);
        filterHelper.setSevenDayIndicator(vSaleDay7);
        filterHelper.setSevenDayTab(tvSaleDay7);
        filterHelper.setThirtyDayIndicator(vSaleDay30);
        filterHelper.setThirtyDayTab(tvSaleDay30);
        filterHelper.setCheckedText(tvFilter);
        //商品类别 -备货筛选
        filterHelper.setLowStockTab(tvRecommendGoods);
        filterHelper.setOutOfStockTab(tvNormalGoods);
        filterHelper.setSaleTab(tvInSale);
        filterHelper.setStockTab(tvAlreadyDown);
        //默认的分类参数
        filterHelper.setCurrentTab(0);
        filterHelper.setDayRange(7);
        filterHelper.setStockMode(-1);
        filterHelper.setFilterType("");
        filterHelper.setMainPanel(llContent);
        filterHelper.setArrowImage(ivAdd);
        filterHelper.setCheckPanel(llFilter);
        filterHelper.setPriceSortLayout(llHotSellTip);
    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsManageAdapter(goodsList, this);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent gt = new Intent(mContext, GoodsDetailActivity.class);
                // Reads from adapter.getData(), which holds every loaded page, because goodsList
                // holds only the last page fetched.
                gt.putExtra("goodsNumber", GoodsManageActivity.this.adapter.getData().get(position).getGoodsNumber());
                goActivityForResult(gt, 213);
            }
        });
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end while
        // load-more is enabled.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_main;
    }

    @Override
    public void initData() {
        onRefresh();
    }

    /**
     * Builds the query from current state and fetches one page of 20 starting at pageNo. For
     * example, tab 3 with the default day range 7 sends queryType=3 and innerType=7 alongside
     * pageNo, pageSize and searchName.
     */
    private void requestGoodsList() {
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        //判断条码查询或者名称查询
        params.put("searchName", TextUtils.isEmpty(edtSearch.getText()) ? "" : edtSearch.getText().toString().trim());
        if (searchByBarCode) {
            params.put("barCode", barCode);
        }

        //分类查询
        if (cateId != -1) {
            params.put("cateId", cateId);
        }

        //设置状态查询
        queryType = filterHelper.getCurrentTab();
        if (queryType != 0) {
            params.put("queryType", queryType);
            // The day range is sent only for tabs 3 and 4, and the other tabs ignore it.
            if (queryType == 3 || queryType == 4) {
                params.put("innerType", filterHelper.getDayRange());
            }
        }

        //商品列表类别查询
        recommendFilter = filterHelper.getStockMode();
        if (-1 != recommendFilter) {
            params.put("isRecommend", recommendFilter);
        }

        //商品列表类别查询
        goodsStatus = filterHelper.getFilterType();
        if ("" != goodsStatus) {
            params.put("goodsStatus", goodsStatus);
        }

        // Tagging with the activity lets OkGo requests be cancelled as a group by this tag.
        GetRequest<ResponseRoot<GoodsManageBean>> request = OkGo.<ResponseRoot<GoodsManageBean>>get("https://shop.example/v1/goods/list-sale-data")
                .tag(this)
                .params(params);
        request.execute(new JsonCallback<ResponseRoot<GoodsManageBean>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<GoodsManageBean>> response) {
                // onLoadMoreRequested disables swipe while a page loads, so both callbacks enable it again.
                swipeLayout.setRefreshing(false);
                swipeLayout.setEnabled(true);
                // A null result leaves the list and counts unchanged. The refresh spinner has
                // already been stopped above.
                GoodsManageBean data = response.body().getResultObj();
                if (data == null) {
                    return;
                }
                // Both the header count and the sell-out tip show the same goodsCount from the
                // response.
                tvGoodNum.setText(getString(R.string.goods_manage_goods_num, data.getGoodsCount()));
                tvSellOutTip.setText(getString(R.string.goods_manage_sell_out_tip, data.getGoodsCount()));
                goodsList = data.getGoodsList();
                if (goodsList != null && goodsList.size() > 0) {
                    vGoodOptions.setVisibility(View.VISIBLE);
                    for (GoodsManageBean.GoodsListBean goods : goodsList) {
                        // Each row carries the tab it was fetched under, so rows keep that tab
                        // even if the panel changes before the next refresh.
                        goods.setSaleType(queryType);
                    }
                    // A short page is the last one, so load-more ends and pageNo stays put. With
                    // 45 goods, pages 0 and 1 return 20 each and move pageNo to 2, then page 2
                    // returns 5 and paging ends.
                    if (goodsList.size() < 20) {
                        if (pageNo == 0) {
                            adapter.setNewData(goodsList);
                        } else {
                            adapter.addData(goodsList);
                        }
                        adapter.loadMoreEnd();
                    } else {
                        if (pageNo == 0) {
                            adapter.setNewData(goodsList);
                        } else {
                            adapter.addData(goodsList);
                        }
                        // pageNo advances only after a full page, so the next load-more asks for
                        // the following page.
                        pageNo++;
                        adapter.loadMoreComplete();
                        // Load-more is switched back on here because onRefresh turned it off for
                        // the first page.
                        adapter.setEnableLoadMore(true);
                    }
                } else {
                    // An empty first page clears the list and shows the empty view. A bar-code
                    // miss offers to add the goods and then leaves bar-code mode, while a
                    // non-empty name search only reports that nothing matched.
                    if (pageNo == 0) {
                        adapter.setNewData(goodsList);
                        adapter.setEmptyView(emptyView);
                        vGoodOptions.setVisibility(View.GONE);
                        if (searchByBarCode) {
                            showNotQueryDialog();
                            searchByBarCode = false;
                        } else if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
                            showNotFoundDialog();
                        }
                    } else {
                        // An empty later page means the previous page was exactly 20 items and
                        // there are no more.
                        adapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Response<ResponseRoot<GoodsManageBean>> response) {
                super.onError(response);
                swipeLayout.setRefreshing(false);
                swipeLayout.setEnabled(true);
                // A failed first page has no load-more in progress, so only paging requests are
                // marked as failed. The empty view and the hidden options apply in both cases.
                if (pageNo > 0) {
                    adapter.loadMoreFail();
                }
                adapter.setEmptyView(emptyView);
                vGoodOptions.setVisibility(View.GONE);
            }
        });
    }

    //未找到相关商品提示
    private void showNotFoundDialog() {
        new SimpleAlertDialog.Builder(this).setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        })
                .setTitle(R.string.goods_manage_not_found_goods)
                .show();
    }

    /**
     * 根据条码未查询到商品，确认要添加吗？
     * -确认   -取消
     */
    private void showNotQueryDialog() {
        new SimpleAlertDialog.Builder(this).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goActivityForResult(AddGoodsActivity.class, 212, new KeyValue("type", barCode));
            }
        })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(R.string.goods_manage_not_query_to)
                .show();
    }

    /**
     * Load-more is disabled while the first page loads, so a scroll cannot start a paging request
     * that races this one for pageNo.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        requestGoodsList();
    }

    @Override
    public void onLoadMoreRequested() {
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        requestGoodsList();
    }

    @OnClick({R.id.tv_filter, R.id.tv_sell_out_soon, R.id.tv_sell_out,
            R.id.tv_hot_sell, R.id.tv_unsalable, R.id.rl_sale_day7, R.id.rl_sale_day30, R.id.tv_recommend_goods,
            R.id.tv_normal_goods, R.id.tv_in_sale, R.id.tv_already_down,
            R.id.tv_clear, R.id.tv_confirm, R.id.iv_add, R.id.iv_back, R.id.tv_right, R.id.iv_scan, R.id.screen_empty_view})
    public void onViewClicked(View view) {

        // Sort, day-range and confirm clicks refresh at once. The four check-panel toggles and
        // clear only change panel state until confirm is pressed.
        switch (view.getId()) {
            case R.id.screen_empty_view:
                filterHelper.cancelCheckMode();
                break;
            case R.id.tv_filter:
                // Toggles between the two panels based on whether the check panel is currently
                // showing.
                if (llFilter.getVisibility() == View.VISIBLE) {
                    filterHelper.showMainPanel();
                } else {
                    filterHelper.showCheckPanel();
                }
                break;
            case R.id.iv_scan:
                requestCameraPermission(Manifest.permission.CAMERA);
                break;
            case R.id.tv_sell_out_soon:
                filterHelper.toggleSalesSort();
                onRefresh();
                break;
            case R.id.tv_sell_out:
                filterHelper.toggleStockSort();
                onRefresh();
                break;
            case R.id.tv_hot_sell:
                filterHelper.togglePriceSort();
                onRefresh();
                break;
            case R.id.tv_unsalable:
                filterHelper.toggleProfitSort();
                onRefresh();
                break;
            case R.id.rl_sale_day7:
                filterHelper.setSevenDays();
                onRefresh();
                break;
            case R.id.rl_sale_day30:
                filterHelper.setThirtyDays();
                onRefresh();
                break;
            case R.id.tv_clear:
                filterHelper.reset();
                break;
            case R.id.tv_confirm:
                filterHelper.exitCheckMode();
                onRefresh();
                break;
            case R.id.tv_recommend_goods:
                filterHelper.toggleLowStock();
                break;
            case R.id.tv_normal_goods:
                filterHelper.toggleOutOfStock();
                break;
            case R.id.tv_in_sale:
                filterHelper.toggleSale();
                break;
            case R.id.tv_already_down:
                filterHelper.toggleStock();
                break;
            case R.id.iv_add:
                goActivityForResult(AddGoodsActivity.class, 212);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(mContext, GoodsCategoryActivity.class);
                // The category picked there comes back through onActivityResult as request 211.
                goActivityForResult(intent, 211);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing. A missing data Intent is also ignored for
        // both handled requests.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 210:
                if (data == null) {
                    return;
                }
                // This local shadows the field, so it is copied into this.barCode before the
                // refresh reads the field.
                String barCode = data.getStringExtra("result");
                this.barCode = barCode;
                // Bar-code mode also clears the category so the lookup covers all goods.
                searchByBarCode = true;
                cateId = -1;
                onRefresh();
                break;
            case 211:
                if (data == null) {
                    return;
                }
                searchByBarCode = false;
                String cateName = data.getStringExtra("cateName");
                // A result without cateId falls back to -1, which refreshes with no category
                // filter.
                cateId = data.getIntExtra("cateId", -1);
                onRefresh();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is paired with unregistration in onDestroy, so events stop once
        // the activity is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue tv) {
        switch (tv.getTag()) {
            case "goods_add":
            case "goods_edit":
            case "goods_delete":
            case "goods_stock":
            case "goods_status":
                searchByBarCode = false;
                pageNo = 0;
                requestGoodsList();
                break;
        }
    }

    private void requestCameraPermission(String... permissions) {
    }

}
