/*
 * Shows the shop's pending goods orders in a looping carousel so the order in the centre can be
 * accepted or refused. loadOrders fetches the list into the shared orders field, which backs the
 * adapter, and currentPosition, kept up to date by carousel callbacks, picks which entry accept,
 * refuse and auto-print use. After a successful accept or refuse, removeCurrentOrder drops the
 * entry, and showResultToast posts a "good_order" event that this fragment also receives,
 * triggering a reload. Tapping an order's location asks for the coarse location permission, then
 * opens AMap route navigation or, without the app, a web marker page.
 */
package com.velriro.lxq.manager.module.main.goodorder.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodorder.GoodOrderActivity;
import com.velriro.lxq.manager.module.main.goodorder.callback.SelectListener;
import com.velriro.lxq.manager.module.main.goodorder.adapter.NewOrderAdapter;
import com.velriro.lxq.manager.module.main.goodorder.bean.TakeOutOrderBean;
import com.velriro.lxq.manager.util.AMapUtil;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.printer.service.BtService;
import com.velriro.lxq.manager.widget.discretescrollview.DiscreteScrollView;
import com.velriro.lxq.manager.widget.discretescrollview.InfiniteScrollAdapter;
import com.velriro.lxq.manager.widget.discretescrollview.ScaleTransformer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives delivery-mode choices through SelectListener and carousel centre changes through
 * OnItemChangedListener; both update which orders are loaded or targeted.
 */
public class NewOrderFragment extends BaseFragment implements SelectListener, DiscreteScrollView.OnItemChangedListener {

    TextView tvRefuse;
    TextView tvReceive;
    LinearLayout llBottom;

    DiscreteScrollView itemPicker;
    RelativeLayout rootLayout;

    View emptyView;
    TextView tipText;

    private NewOrderAdapter adapter;
    private InfiniteScrollAdapter infiniteAdapter;
    /**
     * Holds the orders from the last successful load. Entries are removed in place after an accept
     * or refuse, so indexes shift.
     */
    private List<TakeOutOrderBean> orders;
    /**
     * Real index into orders, not the carousel's virtual adapter position.
     */
    private int currentPosition;
    private AlertDialog orderDialog;
    private android.app.AlertDialog systemDialog;
    private String orderType;
    /**
     * Starts empty and is sent as the sendMode filter; onSelect replaces it and reloads.
     */
    private String sendMode = "";

    /**
     * Destination of the last tapped location, kept in fields because the permission callback runs
     * later and reads them from here.
     */
    private String destLongitude;
    private String destLatitude;
    private String destName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderType = arguments.getString("type");
        }

        // Registration enables event(); the matching unregister is in onDestroy, so events stop
        // once the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing are dismissed before destruction so their windows are not leaked
        // from a dead host.
        if (orderDialog != null && orderDialog.isShowing()) {
            orderDialog.dismiss();
        }
        if (systemDialog != null && systemDialog.isShowing()) {
            systemDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        tvRefuse = (TextView) view.findViewById(R.id.tv_refuse);
        tvReceive = (TextView) view.findViewById(R.id.tv_receive);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        itemPicker = (DiscreteScrollView) view.findViewById(R.id.item_picker);
        rootLayout = (RelativeLayout) view.findViewById(R.id.root);

        emptyView = view.findViewById(R.id.rl_empty);
        tipText = (TextView) view.findViewById(R.id.tv_tip);

        itemPicker.addOnItemChangedListener(this);
    }

    @Override
    public void initData() {
        adapter = new NewOrderAdapter();
        // The wrapper makes the carousel loop endlessly; its positions are virtual and must be
        // mapped with getRealPosition or getClosestPosition.
        infiniteAdapter = InfiniteScrollAdapter.wrap(adapter);
        itemPicker.setAdapter(infiniteAdapter);
        // orders is filled only by loadOrders, so on a first creation this passes 0.
        itemPicker.setDataSize(orders != null ? orders.size() : 0);
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.5f)
                .build());

        adapter.setLocationClickListener(new NewOrderAdapter.OnLocationClickListener() {
            @Override
            public void onLocationClick(String longitude, String latitude, String destName) {
                destLongitude = longitude;
                destLatitude = latitude;
                NewOrderFragment.this.destName = destName;
                String[] perms = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION
                };
                navigateWithPermission(perms);
            }
        });

        loadOrders();
    }

    private void updateOrderCount() {
        // Shows the 1-based position over the total, e.g. currentPosition 0 with 3 orders gives
        // "(1/3)".
        tvReceive.setText("接单(" + (currentPosition + 1) + "/" + orders.size() + ")");
    }

    /**
     * Runs on the main thread because loadOrders' callbacks update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue tag) {
        String strtag = tag.getTag();
        if (TextUtils.isEmpty(strtag)) {
            return;
        }
        // Other tags are ignored; "good_order" is posted by showResultToast, so every accept or
        // refuse leads to a full reload.
        if ("good_order".equals(strtag)) {
            loadOrders();
        }
    }

    @Override
    public void onSelect(String mode) {
        // A null mode is ignored and keeps the previous filter.
        if (mode != null) {
            this.sendMode = mode;
            loadOrders();
        }
    }

    private void loadOrders() {
        // Always asks for page 0 with size 200, so only the first 200 matching orders can appear.
        GetRequest get = OkGo.get("https://shopapi.example/v1/order/goods/order-list")
                .params("orderState", "success")
                .params("sendMode", sendMode)
                .params("pageNo", "0")
                .params("pageSize", "200");
        get.execute(new DialogCallback<ResponseRoot<List<TakeOutOrderBean>>>(getActivity()) {

            @Override
            public void onError(Response<ResponseRoot<List<TakeOutOrderBean>>> response) {
                super.onError(response);
                tipText.setText("获取新订单失败");
                emptyView.setVisibility(View.VISIBLE);

                itemPicker.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Response<ResponseRoot<List<TakeOutOrderBean>>> response) {
                // When the body or resultObj is null nothing changes, leaving the previous list
                // and views on screen.
                if (response.body() != null && response.body().resultObj != null) {
                    orders = response.body().resultObj;
                    // A non-empty list shows the carousel and buttons; otherwise the empty view
                    // appears, and tapping it (rl_empty) retries the load.
                    if (orders != null && orders.size() > 0) {
                        adapter.setNewData(orders);
                        updateOrderCount();

                        emptyView.setVisibility(View.GONE);

                        itemPicker.setVisibility(View.VISIBLE);
                        llBottom.setVisibility(View.VISIBLE);
                    } else {
                        tipText.setText("暂无新订单");
                        adapter.setNewData(null);
                        emptyView.setVisibility(View.VISIBLE);

                        itemPicker.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Maps the virtual looping position back to an index into orders, so accept and refuse act
        // on the centred order.
        currentPosition = infiniteAdapter.getRealPosition(adapterPosition);
        if (orders.size() > 0) {
            updateOrderCount();
        }
    }

    private void scrollToNextOrder() {
        // Converts the real index into the nearest virtual position, so adding 1 scrolls one card
        // forward in the looping list.
        int currentItem = infiniteAdapter.getClosestPosition(currentPosition);
        itemPicker.smoothScrollToPosition(currentItem + 1);
    }

    private void showResultToast(int type) {
        Toast toast = new Toast(context);
        View toastView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView textView = (TextView) toastView.findViewById(R.id.tv_title);
        LinearLayout layout = (LinearLayout) toastView.findViewById(R.id.layout);
        // 1 means accepted and shows the green banner; any other value is treated as refused and
        // shows the red one.
        if (type == 1) {
            textView.setText("已成功接单");
            textView.setBackgroundColor(getResources().getColor(R.color.green));
        } else {
            textView.setText("已成功拒单");
            textView.setBackgroundColor(getResources().getColor(R.color.red));
        }
        // The text view is sized to the full screen width, and the toast is placed at the
        // top-left, 96dp down, so it spans the screen as a banner.
        int screenWidth = DisplayUtil.getDisplayMetrics(context).widthPixels;
        textView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, DisplayUtil.dip2px(context, (float) 96));
        toast.show();

        EventBus.getDefault().post(new TaggedValue<>("good_order"));
    }

    /**
     * Bound through NewOrderFragment_ViewBinding with debounced listeners; the view id selects the
     * action.
     */
    @OnClick({R.id.tv_refuse, R.id.tv_receive, R.id.rl_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refuse:
                showRefuseDialog();
                break;
            case R.id.tv_receive:
                acceptOrder();
                break;
            case R.id.rl_empty:
                loadOrders();
                break;
        }
    }

    private void acceptOrder() {
        // Uses the order at currentPosition at the moment of the tap, i.e. the centred card.
        PostRequest post = OkGo.post("https://shopapi.example/v1/order/goods/take-order")
                .params("goodsOrderNo", orders.get(currentPosition).getGoodsOrderNo());
        post.execute(new DialogCallback<ResponseRoot>(getActivity()) {

            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                showResultToast(1);
                EventBus.getDefault().post(new TaggedValue<>("good_order_accept"));
                // The order is read for printing before removeCurrentOrder runs, since removal
                // shifts the list and would leave a different order at that index.
                if (ShopSettings.getInstance().isAutoPrint()) {
                    TakeOutOrderBean takeOutOrderBean = orders.get(currentPosition);
                    printOrder(takeOutOrderBean);
                }
                removeCurrentOrder();
            }
        });
    }

    private void printOrder(TakeOutOrderBean takeOutOrderBean) {
        // Printing is handed to BtService by action string, with the order bean as the
        // Serializable "data" extra.
        Intent intent = new Intent(getActivity(), BtService.class);
        intent.setAction("action_print_good_order");
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", takeOutOrderBean);
        intent.putExtras(bundle);
        getActivity().startService(intent);
    }

    private void showRefuseDialog() {
        // Returns early when detached, because building the dialog needs the activity.
        if (getActivity() == null) {
            return;
        }
        orderDialog = new AlertDialog.Builder(getActivity()).create();
        View dialogView = getActivity().getLayoutInflater().inflate(
                R.layout.common_dialog, null);
        TextView title = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView desc = (TextView) dialogView.findViewById(R.id.tv_desc);
        title.setText("是否确认拒绝该用户订单？");
        desc.setText("拒接完成后，系统将自动进行退款给用户。");
        orderDialog.setView(dialogView);
        View sure = dialogView.findViewById(R.id.tv_ok);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the reject request runs with its own progress
                // dialog.
                orderDialog.dismiss();
                //走拒绝的接口
                refuseOrder();
            }
        });
        View cancel = dialogView.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderDialog.dismiss();
            }
        });
        // The window is adjusted only after show(), giving a transparent background behind the
        // custom layout and the full display width.
        orderDialog.show();
        orderDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = orderDialog.getWindow().getAttributes();
        if (params != null) {
            params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            orderDialog.getWindow().setAttributes(params);
        }
    }

    private void refuseOrder() {
        // Rejects the order at currentPosition, the same order the dialog was opened for.
        PostRequest post = OkGo.post("https://shopapi.example/v1/order/goods/reject-order")
                .params("goodsOrderNo", orders.get(currentPosition).getGoodsOrderNo());
        post.execute(new DialogCallback<ResponseRoot>(getActivity()) {

            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                showResultToast(0);
                EventBus.getDefault().post(new TaggedValue<>("good_order_refuse"));
                removeCurrentOrder();
            }
        });
    }

    private void removeCurrentOrder() {
        // Scrolling starts before removal, while currentPosition still points at the order being
        // removed.
        scrollToNextOrder();
        if (orders.size() > 0) {
            // The shared list is changed in place and given back to the adapter, so orders and the
            // adapter stay in step.
            orders.remove(currentPosition);
            adapter.setNewData(orders);
            // When the last order is gone, the carousel and buttons are hidden in favour of the
            // empty view.
            if (adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);

                itemPicker.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }
        }

        // Asks the host to refresh its order counts, only when hosted by GoodOrderActivity.
        if (getActivity() != null && getActivity() instanceof GoodOrderActivity) {
            ((GoodOrderActivity) getActivity()).loadOrderNum();
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.good_order_fragment_order_detail_new;
    }

    //路线导航
    /**
     * 带定位权限判断的导航
     */
    private void navigateWithPermission(String... perms) {
        // On grant, the map opens with the stored destination fields; on denial, the denied list
        // and the do-not-ask flag go to PermissionDispatcher.
        PermissionCallback callback = new PermissionCallback() {

            @Override
            public void onGranted(List<String> perms, boolean doNotAsk) {
                openRouteMap(destLongitude, destLatitude, destName);
            }

            @Override
            public void onDenied(List perms, boolean doNotAsk) {
                PermissionDispatcher.dispatchResult(this, perms, doNotAsk);
            }
        };
        requestPermission(callback, perms);
    }

    /**
     * 打开导航
     */
    private void openRouteMap(String destLongitudeIn, String destLatitudeIn, String destName) {
        // Checks whether the AMap app package is installed and launches its route screen with only
        // the destination filled in.
        boolean isInstallAmap = AMapUtil.isInstallByRead("com.autonavi.minimap");
        if (isInstallAmap) {
            AMapUtil.goToRouteActivity(getActivity(), "", "", "", destLongitudeIn, destLatitudeIn, destName, "0", "3");
        } else {
            // Without the app, a browser intent opens a marker page, with the name URI-encoded so
            // spaces and non-ASCII text survive in the query.
            ToastUtils.showShort("你未安装高德地图");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uriMarker = Uri.parse("http://uri.amap.com/marker?position=" + destLatitudeIn + "," + destLongitudeIn
                    + "&name=" + Uri.encode(destName) + "&src=mypage&coordinate=gaode&callnative=0");
            intent.setData(uriMarker);
            startActivity(intent);
        }
    }
}
