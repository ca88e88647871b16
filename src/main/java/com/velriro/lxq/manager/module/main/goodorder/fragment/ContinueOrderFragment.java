/*
 * Shows one tab of shop goods orders as a paged pull-to-refresh list, filtered by the order state
 * passed in as the "type" argument and by a delivery-mode filter. Pages of 20 are fetched over
 * HTTP: onRefresh restarts at page 0 and onLoadMoreRequested moves to the next, and pageNo is
 * shared between them and the response callbacks. Row actions from the adapter (cancel, confirm
 * delivered, print, navigate) come back through the listener methods, and cancel and confirm post
 * to the server and then reload. EventBus events trigger reloads or print messages, so the
 * fragment registers in onCreate and unregisters in onDestroy.
 */
package com.velriro.lxq.manager.module.main.goodorder.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodorder.GoodOrderActivity;
import com.velriro.lxq.manager.module.main.goodorder.callback.SelectListener;
import com.velriro.lxq.manager.module.main.goodorder.adapter.ContinueAdapter;
import com.velriro.lxq.manager.module.main.goodorder.bean.TakeOutOrderBean;
import com.velriro.lxq.manager.util.AMapUtil;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.printer.PrinterSetActivity;
import com.velriro.lxq.manager.util.printer.bt.PrintMsgEvent;
import com.velriro.lxq.manager.util.printer.print.PrintUtil;
import com.velriro.lxq.manager.util.printer.service.BtService;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/********************************************************************************
 * <br> 类描述: 商城待接单，待配送，完成
 ********************************************************************************/
public class ContinueOrderFragment extends RefreshFragment implements SelectListener, ContinueAdapter.OrderActionListener {

    private ContinueAdapter adapter;

    RecyclerView recyclerView;

    SwipeRefreshLayout swipeRefreshLayout;

    RelativeLayout rootLayout;

    private String orderType;// 订单状态，由参数 "type" 传入

    private AlertDialog dialog2;
    private SimpleAlertDialog printDialog;
    private android.app.AlertDialog loadingDialog;
    private final String TAG2 = "ContinueOrderFragment";

    /**
     * Builds the fragment with its order state stored under "type", which onCreate reads back into
     * orderType.
     */
    public static ContinueOrderFragment newInstance(String type) {
        ContinueOrderFragment fragment = new ContinueOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getString("type");
        }
        // Registration is needed for both @Subscribe methods below to receive events, and it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed here because a dialog still showing after its fragment is
        // destroyed would outlive the window it belongs to.
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refreshlay);
        rootLayout = (RelativeLayout) view.findViewById(R.id.root);
        rootLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        initRefreshViews(recyclerView, swipeRefreshLayout);
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same order state, and this fragment serves as both its action
        // listener and its load-more listener.
        adapter = new ContinueAdapter(orderType);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // The first page loads as soon as the list is wired up, without waiting for a pull
        // gesture.
        onRefresh();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.good_order_fragment_order_continue;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue tag) {
        String key = tag.getTag();
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Accept and refuse events reload every instance whatever its state, while the plain
        // "good_order" key reloads only the instance whose orderType is "accepted".
        if ("good_order_accept".equals(key)
                || "good_order_refuse".equals(key)) {
            onRefresh();
        } else if ("good_order".equals(key)) {
            if ("accepted".equals(orderType)) {
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        recyclerView.scrollToPosition(0);
        swipeRefreshLayout.setRefreshing(true);
        // Resetting to page 0 also makes any later-page response still in flight stale, because
        // the callbacks compare their captured page against pageNo.
        pageNo = 0;
        requestOrderList();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is advanced before the request, so a failure must step it back (see onError) or
        // the next attempt would skip a page.
        pageNo++;
        requestOrderList();
    }

    private void requestOrderList() {
        // Captures the page this request was sent for, because pageNo may change through a refresh
        // or another load-more before the response arrives.
        final int requestPage = pageNo;
        GetRequest<ResponseRoot<List<TakeOutOrderBean>>> request = OkGo.<ResponseRoot<List<TakeOutOrderBean>>>get("https://shopapi.merchant.example/v1/order/goods/order-list")
                .params("pageNo", "" + pageNo)
                .params("pageSize", "20")
                .params("orderState", orderType)
                .params("sendMode", sendMode);

        // The page size of 20 sent as a parameter is also the threshold in onSuccess that decides
        // whether more pages exist.
        request.execute(new JsonCallback<ResponseRoot<List<TakeOutOrderBean>>>() {
            @Override
            public void onFinish() {
                // Runs for stale and current responses alike, so the refresh spinner and the
                // load-more footer are always released.
                super.onFinish();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (adapter != null && adapter.isLoading()) {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Response<ResponseRoot<List<TakeOutOrderBean>>> response) {
                super.onError(response);
                // A failed later page keeps the list and rolls pageNo back so a tap on the footer
                // retries it. A failed first page clears the list and shows the error view.
                if (requestPage > 0) {
                    // If a refresh has since reset pageNo to 0, requestPage no longer matches, so
                    // the stale failure neither changes pageNo nor marks the footer as failed.
                    if (requestPage == pageNo) {
                        pageNo--;
                        adapter.loadMoreFail();
                    }
                    return;
                }
                adapter.setNewData(null);
                adapter.setEmptyView(errorView);
            }

            @Override
            public void onSuccess(Response<ResponseRoot<List<TakeOutOrderBean>>> response) {
                // A later page answered after a refresh is dropped.
                if (requestPage != pageNo) {
                    return;
                }
                if (response.body() != null
                        && response.body().resultObj != null
                        && response.body().resultObj.size() > 0) {
                    List<TakeOutOrderBean> dataList = response.body().resultObj;
                    // A short page means the server has no more rows. For example, with 45 orders
                    // the pages hold 20, 20 and 5, and the 5 ends loading. A full page of 20
                    // leaves loading open, so with exactly 40 orders a third request returns empty
                    // and ends it in the else branch.
                    if (dataList.size() < 20) {
                        adapter.loadMoreEnd();
                    }
                    // Page 0 replaces the whole list, and later pages append to it.
                    if (pageNo == 0) {
                        adapter.setNewData(dataList);
                    } else if (pageNo > 0) {
                        adapter.addData(dataList);
                    }
                } else {
                    // An empty first page shows the empty view, while an empty later page only
                    // ends loading and keeps the rows already shown.
                    if (pageNo == 0) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(emptyView);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * Empty until onSelect supplies a delivery mode, and sent as the sendMode parameter on every
     * list request.
     */
    private String sendMode = "";

    @Override
    public void onSelect(String data) {
        // A null selection is ignored. Any other value, even the current one, reloads the list
        // from page 0.
        if (data != null) {
            sendMode = data;
            onRefresh();
        }
    }

    /**
     * Type 1 shows a green "delivered" banner, and any other value shows a red "cancelled" one.
     * The title is set to the full screen width and the toast is placed at the top-left, 96dp
     * down.
     */
    private void showToast(int type) {
        Toast toast = new Toast(context);
        View toastContent = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView tvTitle = (TextView) toastContent.findViewById(R.id.tv_title);
        LinearLayout linearLayout = (LinearLayout) toastContent.findViewById(R.id.layout);
        if (type == 1) {
            tvTitle.setText("已送达");
            tvTitle.setBackgroundColor(getResources().getColor(R.color.green));
        } else {
            tvTitle.setText("已取消");
            tvTitle.setBackgroundColor(getResources().getColor(R.color.red));
        }

        tvTitle.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.getDisplayMetrics(context).widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
        toast.setView(toastContent);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, DisplayUtil.dip2px(context, 96));
        toast.show();
    }

    /**
     * Holds the destination between navigateToAddress and the permission callback, which runs
     * later and reads these fields. A second request made before the first is granted overwrites
     * them.
     */
    private String longitude;
    private String latitude;
    private String shopName;

    @Override
    public void navigateToAddress(final String longitude, final String latitude, final String shopName) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.shopName = shopName;
        requestLocationPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void cancelOrder(TakeOutOrderBean data) {
        PostRequest<ResponseRoot> request = OkGo.<ResponseRoot>post("https://shopapi.merchant.example/v1/order/goods/cancel-order")
                .params("goodsOrderNo", data.getGoodsOrderNo());
        request.execute(new DialogCallback<ResponseRoot>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                showToast(0);
                onRefresh();
                if (getActivity() != null && getActivity() instanceof GoodOrderActivity) {
                    ((GoodOrderActivity) getActivity()).refreshAll();
                }
            }
        });
    }

    @Override
    public void confirmArrived(TakeOutOrderBean data) {
        PostRequest<ResponseRoot> request = OkGo.<ResponseRoot>post("https://shopapi.merchant.example/v1/order/goods/set-order-close")
                .params("goodsOrderNo", data.getGoodsOrderNo());
        request.execute(new DialogCallback<ResponseRoot>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                showToast(1);
                onRefresh();
                if (getActivity() != null && getActivity() instanceof GoodOrderActivity) {
                    ((GoodOrderActivity) getActivity()).refreshAll();
                }
            }
        });
    }

    @Override
    public void printOrder(TakeOutOrderBean data) {
        showPrintDialog(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintMsgEvent event) {
        // Only type 2 events are shown, as a short toast of their message. Every other type is
        // ignored here.
        switch (event.type) {
            case 2:
                ToastUtils.showShort(event.msg);
                break;
        }
    }

    private void showPrintDialog(final TakeOutOrderBean data) {
        // The print prompt appears only when a default printer address is saved, the Bluetooth
        // adapter is on, and a printer is bonded. Otherwise the user is offered the printer setup
        // screen instead.
        if (!TextUtils.isEmpty(PrintUtil.getDefaultBluethoothDeviceAddress(getActivity())) && BluetoothAdapter.getDefaultAdapter().isEnabled() && PrintUtil.isBondPrinter(context, BluetoothAdapter.getDefaultAdapter())) {
            printDialog = new SimpleAlertDialog.Builder(getActivity()).setMessage("是否确认打印该订单")
                    .setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Printing runs in BtService, started with an action string and the
                            // order passed as a Serializable under "data". The service is
                            // addressed through the application context.
                            Intent startService = new Intent(getActivity().getApplicationContext(), BtService.class);
                            startService.setAction("action_print_good_order");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            startService.putExtras(bundle);
                            getActivity().startService(startService);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            printDialog = new SimpleAlertDialog.Builder(getActivity()).setMessage("是否设置打印机")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            goActivity(PrinterSetActivity.class);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    private void requestLocationPermission(String... permissions) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                // Uses the destination stored by navigateToAddress, not values passed into this
                // callback.
                navigateToShop(longitude, latitude, shopName);
            }

            @Override
            public void onDenied(List permissions, boolean hasAlwaysDenied) {
                // Denial handling is delegated, with hasAlwaysDenied passed along to say whether
                // the user blocked future prompts.
                PermissionDispatcher.dispatchResult(this, permissions, hasAlwaysDenied);
            }
        }, permissions);
    }

    private void navigateToShop(String longitude, String latitude, String shopName) {
        // If the map app with this package is installed, it opens a route screen to the shop, with
        // empty strings for the first three route arguments. Otherwise a toast is shown and a web
        // map marker for the location is opened in a browser.
        if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
            AMapUtil.goToRouteActivity(getActivity(), "", "", "", longitude, latitude, shopName, "0", "3");
        } else {
            ToastUtils.showShort("你未安装高德地图");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // The marker position lists latitude before longitude, the reverse of this method's
            // parameter order, and the shop name is URL-encoded so spaces and non-ASCII characters
            // survive in the query.
            Uri uri = Uri.parse("http://uri.amap.com/marker?position=" + latitude + "," + longitude + "&name=" + Uri.encode(shopName) + "&src=mypage&coordinate=gaode&callnative=0");
            intent.setData(uri);
            startActivity(intent);
        }
    }
}
