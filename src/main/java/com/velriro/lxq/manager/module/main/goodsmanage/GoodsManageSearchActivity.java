/*
 * Searches goods by typed keyword or barcode and shows them in a paged, pull-to-refresh list, with
 * a popup menu on each row for preview, stock status, delete, share and pinning. A typed search
 * (searchGoods), a barcode passed in the intent (initData) and a scan result (onActivityResult)
 * each set searchKeyword and isBarCodeSearch, then call onRefresh, which resets pageNo to 0 and
 * calls requestGoodsList. Loading more reuses that request with the current pageNo. showPopMenu
 * stores selectedGoods and goodsDetailUrl, which onClick, handleGoodsAction and the share listener
 * read later. Actions post a TaggedValue through EventBus, and this activity's own subscriber
 * reloads page 0, so it stays registered from onCreate to onDestroy.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.adapter.GoodsManageAdapter2;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsListBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsManageBean2;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物品搜索管理
 */

public class GoodsManageSearchActivity extends RefreshActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.root)
    FrameLayout root;

    /**
     * Backs the list; item clicks and showPopMenu index the adapter's data by position, not
     * goodsList.
     */
    private GoodsManageAdapter2 adapter;
    /**
     * True while the current search came from a barcode. When page 0 comes back empty it picks the
     * add-goods dialog over the not-found dialog, and is then cleared.
     */
    private boolean isBarCodeSearch = false;
    /**
     * Holds only the last page from the server. Each response replaces this reference, and the
     * adapter receives that page through setNewData or addData.
     */
    private List<GoodsListBean> goodsList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * The item whose popup was last opened. It stays set after the popup closes, so confirm
     * dialogs and sharing still refer to it.
     */
    private GoodsListBean selectedGoods;
    /**
     * Built in showPopMenu for selectedGoods and reused by preview and share.
     */
    private String goodsDetailUrl;
    private PopWindowsShareHelp shareHelper;
    /**
     * Sent as searchName on every page request. Typed text is trimmed, while a barcode from the
     * intent or the scanner is used as received.
     */
    private String searchKeyword = "";

    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_search;
    }

    @Override
    public void initView() {
        tvRight.setText(R.string.search2);
        initRefreshViews(recyclerView, swipeLayout);
        setupAdapter();

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs for the search action, or for IME_NULL on the key-down event
                // only. Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (actionId == EditorInfo.IME_NULL && event != null && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    searchGoods();
                }
                return false;
            }
        });

        // Only registers the listener here; the helper calls it later, when the share popup is
        // opened.
        initShareHelper();
    }

    /**
     * Reads and trims the field and rejects blank input with a toast. For example, "  tea "
     * searches "tea", while "   " becomes empty and nothing is requested.
     */
    private void searchGoods() {
        searchKeyword = edtSearch.getText().toString().trim();
        // A typed search always leaves barcode mode, even when it is then rejected as empty.
        isBarCodeSearch = false;
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showShort(R.string.goods_manage_search_goods_hint);
            return;
        }
        KeyBoardUtil.getInstance(mContext).hide(edtSearch);
        onRefresh();
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsManageAdapter2(goodsList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's goods number to EditGoodsActivity2 under the key
                // "goodsNumber".
                goActivity(EditGoodsActivity2.class, new KeyValue("goodsNumber", GoodsManageSearchActivity.this.adapter.getData().get(position).getGoodsNumber()));
            }
        });

        // Makes this activity's onLoadMoreRequested the load-more handler for scrolling in
        // recyclerView.
        adapter.setOnLoadMoreListener(this, recyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A tap on a child view in a row opens the popup menu, anchored to that child
                // view.
                showPopMenu(view, position);
            }
        });
    }

    /**
     * Stores the tapped item and its detail URL, which is built from the shop alias, cashier alias
     * and goods number, for later use by onClick and the share listener.
     */
    private void showPopMenu(View view, int position) {
        selectedGoods = adapter.getData().get(position);
        if (selectedGoods == null) return;
        goodsDetailUrl = StringBuilderUtils.getGoodsDetailUrl(ShopSettings.getInstance().getShopAlias(),
                UserSettings.getInstance().getCashierAlias(), selectedGoods.getGoodsNumber());

        View popView = LayoutInflater.from(mContext).inflate(R.layout.goods_manage_pop_list, null);
        View llPreview = popView.findViewById(R.id.ll_preview);
        View llOutOfStock = popView.findViewById(R.id.ll_out_of_stock);
        View llPutaway = popView.findViewById(R.id.ll_putaway);
        View llDelete = popView.findViewById(R.id.ll_delete);
        View llShare = popView.findViewById(R.id.ll_share);
        View llTop = popView.findViewById(R.id.ll_top);
        View llTopDisable = popView.findViewById(R.id.ll_top_disable);

        // Goods with status "stock" show putaway and hide out-of-stock, share and both top items.
        // Any other status shows out-of-stock and exactly one of top or top-disable, chosen by
        // isHadTop. Share visibility is then left as the layout sets it. For example, status
        // "sale" with hadTop true shows out-of-stock and top-disable. Preview and delete are not
        // changed here.
        if ("stock".equals(selectedGoods.getGoodsStatus())) {
            llOutOfStock.setVisibility(View.GONE);
            llPutaway.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
            llTop.setVisibility(View.GONE);
            llTopDisable.setVisibility(View.GONE);
        } else {
            llOutOfStock.setVisibility(View.VISIBLE);
            llPutaway.setVisibility(View.GONE);

            if (selectedGoods.isHadTop()) {
                llTop.setVisibility(View.GONE);
                llTopDisable.setVisibility(View.VISIBLE);
            } else {
                llTop.setVisibility(View.VISIBLE);
                llTopDisable.setVisibility(View.GONE);
            }
        }

        // Every menu item routes to this activity's onClick, which switches on the view id.
        llPreview.setOnClickListener(this);
        llOutOfStock.setOnClickListener(this);
        llPutaway.setOnClickListener(this);
        llDelete.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llTop.setOnClickListener(this);
        llTopDisable.setOnClickListener(this);

        // The final true makes the popup focusable. Each new menu replaces the popupWindow field,
        // and onClick dismisses the latest one.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);
    }

    @Override
    public void initData() {
        // When the extra "type" is true, the caller has passed a barcode under "barCode": the list
        // loads at once and the keyboard stays hidden. Otherwise the keyboard opens on the search
        // field and nothing loads until the user searches.
        isBarCodeSearch = getIntent().getBooleanExtra("type", false);
        if (isBarCodeSearch) {
            searchKeyword = getIntent().getStringExtra("barCode");
            KeyBoardUtil.getInstance(mContext).hide(edtSearch);
            onRefresh();
        } else {
            KeyBoardUtil.getInstance(mContext).show(edtSearch);
        }
    }

    /**
     * Fetches one page of 20 items matching searchKeyword at the current pageNo. The request is
     * tagged with this activity.
     */
    private void requestGoodsList() {
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        params.put("searchName", searchKeyword);

        OkGo.<ResponseRoot<GoodsManageBean2>>get("https://service.example/v2/goods/list-manage-data")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ResponseRoot<GoodsManageBean2>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<GoodsManageBean2>> response) {
                        // Undoes onLoadMoreRequested's disabling of pull-to-refresh.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);

                        GoodsManageBean2 data = response.body().getResultObj();
                        // A null result object leaves the list unchanged, with the spinner already
                        // stopped. On a later page loading just ends.
                        if (data == null) {
                            if (pageNo > 0) {
                                adapter.loadMoreEnd();
                            }
                            return;
                        }

                        goodsList = data.getGoodsList();

                        if (goodsList != null && goodsList.size() > 0) {
                            // A page shorter than 20 is treated as the last one. For example, 20
                            // items on page 0 replace the data, move pageNo to 1 and enable
                            // load-more. Then 7 items on page 1 are appended, load-more ends, and
                            // pageNo stays 1.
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
                                // pageNo moves forward only after a full page, so a load that
                                // fails or comes back empty asks for the same page again next
                                // time.
                                pageNo++;
                                adapter.loadMoreComplete();
                                // Turns load-more back on after onRefresh disabled it.
                                adapter.setEnableLoadMore(true);
                            }

                        } else {
                            // A null or empty list on page 0 clears the adapter and shows the
                            // empty view. It then opens the add-goods dialog for a barcode search,
                            // or the not-found dialog if the field holds text. On a later page,
                            // loading just ends.
                            if (pageNo == 0) {
                                adapter.setNewData(goodsList);
                                adapter.setEmptyView(emptyView);
                                if (isBarCodeSearch) {
                                    showAddGoodsDialog();
                                    isBarCodeSearch = false;
                                } else {
                                    // A scan empties the field, so a later EventBus reload that
                                    // finds nothing for a scanned code shows only the empty view.
                                    if (!TextUtils.isEmpty(edtSearch.getText().toString()))
                                        showNotFoundDialog();
                                }
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<GoodsManageBean2>> response) {
                        // Stops the spinner, re-enables pull-to-refresh and marks load-more
                        // failed. pageNo is unchanged, so a retry asks for the same page.
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        adapter.loadMoreFail();
                        adapter.setEmptyView(emptyView);
                    }
                });

    }

    private void showNotFoundDialog() {
        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle(R.string.goods_manage_not_found_goods)
                .show();
    }

    private void showAddGoodsDialog() {
        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Hands the searched barcode to AddGoodsActivity under the key "type" with
                        // request code 212. onActivityResult in this class reacts only to code
                        // 210.
                        goActivityForResult(AddGoodsActivity.class, 212, new KeyValue("type", searchKeyword));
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

    @Override
    public void onRefresh() {
        // Load-more is disabled first so scrolling cannot start a second request during the
        // refresh. requestGoodsList turns it back on after a full page.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        requestGoodsList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads, so a refresh cannot reset pageNo in the
        // middle of the request. Both request callbacks enable it again.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        requestGoodsList();
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                // The scan screen opens only after the camera permission is granted, and its
                // result returns under request code 210.
                requestScanPermission(Manifest.permission.CAMERA);
                break;
            case R.id.tv_right:
                searchGoods();
                break;
        }
    }

    private void requestScanPermission(String... permission) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermission, boolean isAll) {
                goActivityForResult(ScanAddActivity.class, 210);
            }

            @Override
            public void onDenied(List deniedPermission, boolean neverAsked) {
                // Here this is the anonymous PermissionCallback, not the activity.
                PermissionDispatcher.dispatchResult(this, deniedPermission, neverAsked);
            }
        }, permission);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, whatever the request code.
        if (resultCode != RESULT_OK) return;

        // 210: barcode scan result
        if (requestCode == 210) {
            if (data == null) return;
            searchKeyword = data.getStringExtra("result");
            isBarCodeSearch = true;
            // Clears any older typed query from the field. The request reads searchKeyword, not
            // the field.
            edtSearch.setText("");
            onRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        // A non-null selectedGoods is set in the same showPopMenu call that assigns popupWindow,
        // so the dismiss below has a window to close.
        if (selectedGoods == null) return;

        popupWindow.dismiss();

        // Preview opens goodsDetailUrl in a web view under "params-url", and share opens at once.
        // The other items go through a confirm dialog that carries the view id as the action code.
        switch (view.getId()) {
            case R.id.ll_preview:
                goActivity(CommonWebViewActivity.class, new KeyValue("params-url", goodsDetailUrl));
                break;
            case R.id.ll_out_of_stock:
                showConfirmDialog(R.string.goods_manage_handle_out_of_stock, view.getId());
                break;
            case R.id.ll_putaway:
                showConfirmDialog(R.string.goods_manage_handle_putaway, view.getId());
                break;
            case R.id.ll_delete:
                showConfirmDialog(R.string.goods_manage_handle_delete, view.getId());
                break;
            case R.id.ll_share:
                showShareDialog();
                break;
            case R.id.ll_top:
                showConfirmDialog(R.string.goods_manage_handle_top, view.getId());
                break;
            case R.id.ll_top_disable:
                showConfirmDialog(R.string.goods_manage_handle_top_disable, view.getId());
                break;
        }

    }

    /**
     * The message is a string resource. Only the confirm button runs handleGoodsAction; cancel
     * just closes the dialog.
     */
    private void showConfirmDialog(int message, final int action) {
        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        handleGoodsAction(action);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(message)
                .show();
    }

    /**
     * Action codes are popup view ids. Out-of-stock sends status "stock", the value showPopMenu
     * checks, and putaway sends "sale". Top and cancel-top share one URL and differ only in
     * hadTop. On success, status changes hand a TaggedValue tagged "goods_stock" to
     * EventBus.getDefault().post; other actions use "goods_handle". The subscriber below reloads on
     * either tag.
     */
    private void handleGoodsAction(final int action) {
        String url = "";
        HttpParams params = new HttpParams();
        // Uses selectedGoods as it is when confirm is tapped, which is the item whose popup was
        // opened last.
        params.put("goodsNumber", selectedGoods.getGoodsNumber());

        switch (action) {
            case R.id.ll_out_of_stock:
                url = "https://service.example/v1/goods/set-goods-status";
                params.put("goodsStatus", "stock");
                break;
            case R.id.ll_putaway:
                url = "https://service.example/v1/goods/set-goods-status";
                params.put("goodsStatus", "sale");
                break;
            case R.id.ll_delete:
                url = "https://service.example/v1/goods/delete-goods";
                break;
            case R.id.ll_top:
                url = "https://service.example/v2/goods/set-top";
                params.put("hadTop", true);
                break;
            case R.id.ll_top_disable:
                url = "https://service.example/v2/goods/set-top";
                params.put("hadTop", false);
                break;
        }

        OkGo.<ResponseRoot>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        if (action == R.id.ll_out_of_stock || action == R.id.ll_putaway) {
                            EventBus.getDefault().post(new TaggedValue("goods_stock"));
                        } else {
                            EventBus.getDefault().post(new TaggedValue("goods_handle"));
                        }
                        // Shows the server's result message after the event is posted.
                        ToastUtils.showShort(response.body().getResultMsg());
                    }
                });
    }

    private void initShareHelper() {
        shareHelper = new PopWindowsShareHelp();
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                // With nothing selected the listener returns null instead of an item.
                if (selectedGoods == null) return null;

                ShareItem item = new ShareItem();
                item.setShareType(4);
                item.setUrl(goodsDetailUrl);

                if (!TextUtils.isEmpty(selectedGoods.getMasterPic())) {
                    item.setThumbPic(StringBuilderUtils.getPicPath(selectedGoods.getMasterPic()));
                }

                String price = selectedGoods.getSalePriceRange();
                String priceText;
                // Strips a leading ¥ so the format string gets just the figures. For example,
                // "¥12.50-20.00" becomes "12.50-20.00", while "12.50" passes through unchanged.
                if (price.startsWith("¥")) {
                    priceText = price.substring(1);
                } else {
                    priceText = price;
                }
                item.setText(getString(R.string.share_goods_content, priceText, selectedGoods.getGoodsName()));
                item.setTitle(getString(R.string.share_goods_title));
                return item;
            }
        });
    }

    private void showShareDialog() {
        // The helper builds its ShareItem through the listener registered in initShareHelper.
        shareHelper.initPopWindows(mActivity, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration, the reload events posted by handleGoodsAction would never
        // reach the subscriber below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and reloads the list from page 0 only for the "goods_handle" and
     * "goods_stock" tags; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        if ("goods_handle".equals(taggedValue.getTag()) || "goods_stock".equals(taggedValue.getTag())) {
            // Keeps the current keyword. Unlike onRefresh, it does not show the spinner or disable
            // load-more first.
            pageNo = 0;
            requestGoodsList();
        }
    }
}
