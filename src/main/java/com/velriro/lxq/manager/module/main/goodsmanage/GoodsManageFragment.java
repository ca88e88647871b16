/*
 * Shows the goods for one status in a paged, pull-to-refresh list with three sort headers and a
 * per-item popup menu for preview, share, take-down, put-on-sale, delete and pin actions. The
 * status comes from the fragment arguments and is sent with the current sort code and page number
 * in each list request. loadGoodsList replaces the adapter data for page 0 and appends for later
 * pages. Tapping a row's child view stores that item and its detail link in selectedGoods and
 * goodsDetailUrl, and the menu handler, share builder and action request all read them afterward,
 * so the menu has to be opened first. A confirmed action posts a tagged event on the default
 * EventBus, and every registered instance of this fragment answers by reloading from page 0.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.adapter.GoodsManageAdapter2;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsListBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsManageBean2;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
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

public class GoodsManageFragment extends RefreshFragment implements View.OnClickListener {

    /**
     * Tags for the active sort header. currentType is compared against them with equals, and only
     * listType lets the pin options appear in the item menu.
     */
    public static String listType = "GOODS_LIST";
    public static String salesType = "GOODS_SALES";
    public static String stockType = "GOODS_STOCK";


    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.iv_sales)
    ImageView ivSales;
    @BindView(R.id.rl_sales)
    RelativeLayout rlSales;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.iv_stock)
    ImageView ivStock;
    @BindView(R.id.rl_stock)
    RelativeLayout rlStock;

    /**
     * Item whose menu was opened last. It is set in showItemMenu and read by onClick, the share
     * builder and submitGoodsAction, and it keeps pointing at that item until another menu opens.
     */
    private GoodsListBean selectedGoods;
    private GoodsManageAdapter2 adapter;

    /**
     * Detail page link for selectedGoods, built when its menu opens and used both for preview and
     * as the share URL.
     */
    private String goodsDetailUrl;
    /**
     * Starts as the empty list handed to the adapter, then is replaced by each page the server
     * returns.
     */
    private List<GoodsListBean> goodsList = new ArrayList<>();

    private PopupWindow popupWindow;
    private String goodsStatus;

    /**
     * Sort code sent with every list request: 1 for the goods header, 3 or 2 for sales, and 5 or 4
     * for stock, as chosen in onViewClicked.
     */
    private int sortType = 1;
    private String currentType = listType;
    /**
     * Counts taps on the sales and stock headers since another header was chosen. The parity of
     * each count picks the sort direction, and choosing another header resets it.
     */
    private int salesClickCount;
    private int stockClickCount;
    private PopWindowsShareHelp shareHelper;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;


    /**
     * The status is stored under the "type" argument key, which onCreate reads back, so it is kept
     * when the system recreates the fragment from its arguments.
     */
    public static GoodsManageFragment newInstance(String goodsStatus) {
        GoodsManageFragment fragment = new GoodsManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", goodsStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsStatus = arguments.getString("type");
        }
        // Registration here pairs with the unregister in onDestroy, so the subscriber stays on the
        // bus for the whole fragment lifetime, not just while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        // Both tags are posted by submitGoodsAction. Either one reloads page 0 without showing the
        // refresh spinner or switching off load-more, unlike onRefresh.
        switch (taggedValue.getTag()) {
            case "goods_handle"://商品状态处理成功
            case "goods_stock"://库存状态刷新
                pageNo=0;
                loadGoodsList();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 0 reloads, so a scroll cannot request a later page
        // at the same time. A full first page turns it back on in onSuccess.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        loadGoodsList();
    }

    private void loadGoodsList() {
        HttpParams params = new HttpParams();
        params.put("goodsStatus", goodsStatus);
        params.put("sortType", sortType);
        params.put("pageNo", pageNo);
        // This page size must match the size < 20 test in onSuccess, because that test is how the
        // end of the data is detected.
        params.put("pageSize", 20);
        // The request is tagged with this fragment, so OkGo can cancel it by that tag.
        OkGo.<ResponseRoot<GoodsManageBean2>>get("https://shopapi.store.example/v2/goods/list-manage-data")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ResponseRoot<GoodsManageBean2>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<GoodsManageBean2>> response) {
                        // The spinner and the swipe gesture are both restored here, undoing what
                        // onRefresh and onLoadMoreRequested set.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        GoodsManageBean2 resultObj = response.body().getResultObj();
                        // The spinner is already stopped and the list stays unchanged. On a later
                        // page load-more ends, as for an empty page.
                        if (resultObj == null) {
                            if (pageNo > 0) {
                                adapter.loadMoreEnd();
                            }
                            return;
                        }
                        goodsList = resultObj.getGoodsList();
                        // A missing or empty first page clears the list and shows the empty view.
                        // An empty later page only ends load-more.
                        if (goodsList == null || goodsList.size() <= 0) {
                            if (pageNo == 0) {
                                adapter.setNewData(goodsList);
                                adapter.setEmptyView(emptyView);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            // Example with 45 goods: page 0 returns 20, which replaces the data,
                            // pageNo becomes 1 and load-more is enabled. Page 1 returns 20 more,
                            // which are appended, and pageNo becomes 2. Page 2 returns 5, which
                            // are appended, and load-more ends. A total that is an exact multiple
                            // of 20 needs one extra request that comes back empty.
                            if (goodsList.size() < 20) {//后面没有更多数据了
                                if (pageNo == 0) {
                                    adapter.setNewData(goodsList);
                                } else {
                                    adapter.addData(goodsList);
                                }
                                adapter.loadMoreEnd();
                            } else {//有更多数据
                                if (pageNo == 0) { //第一次加载
                                    adapter.setNewData(goodsList);
                                } else {
                                    adapter.addData(goodsList);
                                }
                                // pageNo advances only after a full page, so it always names the
                                // next page to fetch.
                                pageNo++;
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<GoodsManageBean2>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // pageNo is left unchanged on failure, so the next load-more requests the
                        // same page again.
                        if (pageNo > 0) {
                            adapter.loadMoreFail();
                        }
                        adapter.setEmptyView(emptyView);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a later page loads, so a refresh cannot reset pageNo
        // in the middle of the request. Both callbacks re-enable it.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        loadGoodsList();
    }

    @Override
    public void initView() {
        initRefreshViews(recyclerView, swipeLayout);
        // Status "sale" gets the goods-order label on the first header. Any other status,
        // including null, gets the goods-list label.
        tvGoods.setText("sale".equals(goodsStatus) ? R.string.goods_manage_goods_order : R.string.goods_manage_goods_list);

        initAdapter();

        initShareHelper();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with the empty goodsList. loadGoodsList later swaps in data through
        // setNewData and addData.
        adapter = new GoodsManageAdapter2(goodsList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, not from the goodsList field, which holds
                // only the page loaded last.
                GoodsListBean goods = (GoodsListBean) GoodsManageFragment.this.adapter.getData().get(position);
                goActivity(EditGoodsActivity2.class, new KeyValue("goodsStatus", goods.getGoodsStatus()),
                        new KeyValue("goodsNumber", goods.getGoodsNumber()));

            }
        });
        // Connects the adapter's load-more trigger to onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // A click on any child view in a row opens the action menu, anchored to the tapped view.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showItemMenu(view, position);
            }
        });
    }

    /**
     * 显示 商品功能菜单
     */
    private void showItemMenu(View view, int position) {
        // Position indexes the adapter's full data. A null entry returns early, so no menu is
        // shown.
        selectedGoods = (GoodsListBean) adapter.getData().get(position);
        if (selectedGoods == null) {
            return;
        }
        // The link combines the shop alias, the cashier alias and the goods number. It is built
        // now so that preview and share use the same URL.
        goodsDetailUrl = StringBuilderUtils.getGoodsDetailUrl(
                ShopSettings.getInstance().getShopAlias(),
                UserSettings.getInstance().getCashierAlias(),
                selectedGoods.getGoodsNumber());

        View popView = LayoutInflater.from(context).inflate(R.layout.goods_manage_pop_list, null);
        View previewView = popView.findViewById(R.id.ll_preview);
        View outOfStockView = popView.findViewById(R.id.ll_out_of_stock);
        View putawayView = popView.findViewById(R.id.ll_putaway);
        View deleteView = popView.findViewById(R.id.ll_delete);
        View shareView = popView.findViewById(R.id.ll_share);
        View topView = popView.findViewById(R.id.ll_top);
        View topDisableView = popView.findViewById(R.id.ll_top_disable);

        // Unlisted ("stock") goods offer only preview, put-on-sale and delete. On-sale goods offer
        // take-down and share, and they offer pin or unpin only under the goods header, choosing
        // whichever matches isHadTop.
        if ("stock".equals(selectedGoods.getGoodsStatus())) {//已下架商品
            outOfStockView.setVisibility(View.GONE);
            putawayView.setVisibility(View.VISIBLE);
            shareView.setVisibility(View.GONE);
            topView.setVisibility(View.GONE);
            topDisableView.setVisibility(View.GONE);
        } else {//在售商品
            outOfStockView.setVisibility(View.VISIBLE);
            putawayView.setVisibility(View.GONE);
            //判断是否置顶
            if (listType.equals(currentType)) {

                if (selectedGoods.isHadTop()) {
                    topView.setVisibility(View.GONE);
                    topDisableView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.VISIBLE);
                    topDisableView.setVisibility(View.GONE);

                }

            } else {
                topView.setVisibility(View.GONE);
                topDisableView.setVisibility(View.GONE);

            }
        }

        // Every menu row is handled by this fragment's onClick, which relies on the selectedGoods
        // just stored.
        previewView.setOnClickListener(this);
        outOfStockView.setOnClickListener(this);
        putawayView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        topView.setOnClickListener(this);
        topDisableView.setOnClickListener(this);

        // The popup is focusable and sized to its content. Its reference is kept so onClick can
        // dismiss it.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);
    }


    @Override
    public void initData() {
        // The first load goes through onRefresh, so it shows the spinner and starts from page 0.
        onRefresh();
    }

    /**
     * 初始化分享
     */
    private void initShareHelper() {
        shareHelper = new PopWindowsShareHelp();
        // The builder runs when the share menu asks for data, so it uses whichever item is
        // selected at that moment. With no item selected it returns null.
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                if (selectedGoods == null) {
                    return null;
                }
                ShareItem data = new ShareItem();
                data.setShareType(4);
                data.setUrl(goodsDetailUrl);
                if (!TextUtils.isEmpty(selectedGoods.getMasterPic())) {
                    data.setThumbPic(StringBuilderUtils.getPicPath(selectedGoods.getMasterPic()));
                }
                String priceText = selectedGoods.getSalePriceRange();
                // A leading ¥ sign is stripped before the price fills the share text template
                // along with the goods name. For example, "¥9.90-19.90" becomes "9.90-19.90".
                if (priceText.startsWith("\u00a5")) {
                    priceText = priceText.substring(1);
                }
                String str = getString(R.string.share_goods_content, priceText, selectedGoods.getGoodsName());
                data.setText(str);
                data.setTitle(getString(R.string.share_goods_title));
                return data;
            }
        });
    }

    private void showSharePopWindow() {
        shareHelper.initPopWindows(activity, 0);
    }

    /**
     * Shows a confirm/cancel dialog with the given message, and only confirm passes resId on to
     * submitGoodsAction. It returns without showing anything when the fragment has no activity.
     */
    private void showConfirmDialog(int stringId, final int resId) {
        if (getActivity() == null) {
            return;
        }
        new SimpleAlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submitGoodsAction(resId);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(stringId)
                .show();
    }


    private void submitGoodsAction(final int resId) {
        // Maps the tapped menu row id to an endpoint and its extra parameters. goodsNumber always
        // comes from selectedGoods.
        String url = "";
        HttpParams params = new HttpParams();
        params.put("goodsNumber", selectedGoods.getGoodsNumber());
        switch (resId) {
            case R.id.ll_delete:
                url = "https://shopapi.store.example/v1/goods/delete-goods";
                break;
            // Take-down and put-on-sale share one endpoint and differ only in goodsStatus. Pin and
            // unpin likewise differ only in hadTop.
            case R.id.ll_out_of_stock:
                url = "https://shopapi.store.example/v1/goods/set-goods-status";
                params.put("goodsStatus", "stock");
                break;
            case R.id.ll_putaway:
                url = "https://shopapi.store.example/v1/goods/set-goods-status";
                params.put("goodsStatus", "sale");
                break;
            case R.id.ll_top:
                url = "https://shopapi.store.example/v2/goods/set-top";
                params.put("hadTop", true);
                break;
            case R.id.ll_top_disable:
                url = "https://shopapi.store.example/v2/goods/set-top";
                params.put("hadTop", false);
                break;
        }
        OkGo.<ResponseRoot>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Status changes post "goods_stock" and the other actions post
                        // "goods_handle". event treats both tags the same way, and the server's
                        // message is toasted in every case.
                        if (resId == R.id.ll_out_of_stock || resId == R.id.ll_putaway) {
                            EventBus.getDefault().post(new TaggedValue<>("goods_stock"));//通知列表界面更新：需要判断是否应该移除
                        } else {
                            EventBus.getDefault().post(new TaggedValue<>("goods_handle"));//通知列表界面更新：需要判断是否应该移除
                        }
                        ToastUtils.showShort(response.body().getResultMsg());
                    }
                });
    }


    @OnClick({R.id.rl_goods, R.id.rl_sales, R.id.rl_stock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The goods header zeroes both tap counters, restores sort code 1 and resets the
            // colours and both arrows before reloading.
            case R.id.rl_goods:
                sortType = 1;
                currentType = listType;
                salesClickCount = 0;
                stockClickCount = 0;
                tvGoods.setTextColor(getResources().getColor(R.color.theme));
                tvSales.setTextColor(getResources().getColor(R.color.text_explain));
                tvStock.setTextColor(getResources().getColor(R.color.text_explain));
                ivSales.setImageResource(R.drawable.goods_manage_filter_normal);
                ivStock.setImageResource(R.drawable.goods_manage_filter_normal);
                onRefresh();
                break;
            // Example: the first sales tap finds the count at 0, sets sortType 3 with the down
            // arrow, and the count becomes 1. The second tap sets 2 with the up arrow, and the
            // third returns to 3. Tapping stock zeroes salesClickCount, so the next sales tap
            // starts at 3 again.
            case R.id.rl_sales:
                currentType = salesType;
                stockClickCount = 0;
                switch (salesClickCount % 2) {
                    case 0:
                        sortType = 3;
                        tvGoods.setTextColor(getResources().getColor(R.color.text_explain));
                        tvSales.setTextColor(getResources().getColor(R.color.theme));
                        tvStock.setTextColor(getResources().getColor(R.color.text_explain));
                        ivSales.setImageResource(R.drawable.goods_manage_filter_down);
                        ivStock.setImageResource(R.drawable.goods_manage_filter_normal);
                        break;
                    case 1:
                        sortType = 2;
                        tvGoods.setTextColor(getResources().getColor(R.color.text_explain));
                        tvSales.setTextColor(getResources().getColor(R.color.theme));
                        tvStock.setTextColor(getResources().getColor(R.color.text_explain));
                        ivSales.setImageResource(R.drawable.goods_manage_filter_up);
                        ivStock.setImageResource(R.drawable.goods_manage_filter_normal);
                        break;
                }
                salesClickCount++;
                onRefresh();
                break;
            case R.id.rl_stock:
                // Stock uses the same toggle, alternating 5 (down arrow) and 4 (up arrow), and it
                // zeroes the sales counter.
                currentType = stockType;
                salesClickCount = 0;
                switch (stockClickCount % 2) {
                    case 0:
                        sortType = 5;
                        tvGoods.setTextColor(getResources().getColor(R.color.text_explain));
                        tvSales.setTextColor(getResources().getColor(R.color.text_explain));
                        tvStock.setTextColor(getResources().getColor(R.color.theme));
                        ivSales.setImageResource(R.drawable.goods_manage_filter_normal);
                        ivStock.setImageResource(R.drawable.goods_manage_filter_down);
                        break;
                    case 1:
                        sortType = 4;
                        tvGoods.setTextColor(getResources().getColor(R.color.text_explain));
                        tvSales.setTextColor(getResources().getColor(R.color.text_explain));
                        tvStock.setTextColor(getResources().getColor(R.color.theme));
                        ivSales.setImageResource(R.drawable.goods_manage_filter_normal);
                        ivStock.setImageResource(R.drawable.goods_manage_filter_up);
                        break;
                }
                stockClickCount++;
                // Each header tap ends with onRefresh, so the new sortType is fetched from page 0.
                onRefresh();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Taps before any item menu was opened are ignored. Because popupWindow is created in the
        // same call that sets selectedGoods, this guard also keeps it from being dismissed before
        // it exists.
        if (selectedGoods == null) {
            return;
        }
        popupWindow.dismiss();
        // Preview and share act at once. Every other row asks for confirmation first and passes
        // its own view id as the action key for submitGoodsAction.
        switch (view.getId()) {
            case R.id.ll_preview:
                goActivity(CommonWebViewActivity.class, new KeyValue("params-url", goodsDetailUrl));
                break;
            case R.id.ll_out_of_stock://下架：需要二次确认
                showConfirmDialog(R.string.goods_manage_handle_out_of_stock, view.getId());
                break;
            case R.id.ll_putaway://上架：需要二次确认
                showConfirmDialog(R.string.goods_manage_handle_putaway, view.getId());
                break;
            case R.id.ll_delete://删除：需要二次确认
                showConfirmDialog(R.string.goods_manage_handle_delete, view.getId());
                break;
            case R.id.ll_share:
                showSharePopWindow();
                break;
            case R.id.ll_top://置顶：需要二次确认
                showConfirmDialog(R.string.goods_manage_handle_top, view.getId());
                break;
            case R.id.ll_top_disable://取消置顶：需要二次确认
                showConfirmDialog(R.string.goods_manage_handle_top_disable, view.getId());
                break;
        }

    }


    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_fragment_main;
    }
}
