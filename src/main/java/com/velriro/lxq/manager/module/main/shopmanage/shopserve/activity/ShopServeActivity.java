/*
 * Shows the shop's current service plan and an introduction page, and lets the user open or renew
 * a plan. initData loads permissions, the shop name and logo, starts the web page, then shows a
 * loading dialog and fires two requests. loadShopServe fills in the version and status text and
 * closes the dialog, while loadServeList caches the purchasable plans in serveList. Tapping the ok
 * button checks permissionKey, then either shows the plan picker from serveList or, when the list
 * is still missing, refetches it so the picker opens on arrival. Choosing buy in the picker starts
 * the order confirmation screen, and an EventBus event tagged shop_serve_status reloads the
 * current plan.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopserve.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.shopserve.ShopServeAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.shopserve.bean.ShopServeBean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.ShapeImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("rawtypes")
public class ShopServeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_pic)
    ShapeImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_serve_status)
    TextView tvServeStatus;
    @BindView(R.id.tv_ok)
    TextView tvOpen;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;

    /**
     * Created on demand by showProgress and reset to null by hideProgress, so null means no
     * spinner is shown.
     */
    private ProgressBar progressBar;
    /**
     *    权限列表
     */
    private List<AccountPermissionBean> permissionList;
    /**
     * Null until loadServeList succeeds; the ok button treats null and empty the same and
     * refetches.
     */
    private List<ShopServeBean> serveList;
    /**
     *    服务列表加载完成后是否直接弹出选择框
     */
    private boolean showServeOnLoad;
    /**
     *    点击购买使用的权限
     */
    private String permissionKey = "B_SHOP_SERVICE_BUY";
    /**
     *    状态过期
     */
    private String expireStatus = "expire";
    /**
     * Together with expireStatus and beExpireStatus, these are the versionStatus values that mean
     * the shop already has a plan, which switches the button to renew.
     */
    private String normalStatus = "normal";
    private String beExpireStatus = "beExpire";

    /**
     *    网页的设置
     */
    private WebSettings webSettings;

    @Override
    public void initView() {
        tvTitle.setText(R.string.shop_service);
        tvOpen.setText(R.string.channel_open_ok);
    }

    @Override
    public void initData() {
        permissionList = AccountPermissionUtils.loadPermissions(this);

        tvName.setText(ShopSettings.getInstance().getShopName());
        String logoPicPath = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), ShopSettings.getInstance().getShopLogo());
        GlideImageHelp.getInstance().display(this, logoPicPath, ivPic, GlideImageHelp.optionsShopLogo);

        String html = StringBuilderUtils.getShopServeIntroduce();

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.loadUrl(html);
        // The client is set after loadUrl; it handles link taps and shows a spinner while pages
        // load.
        webView.setWebViewClient(new ServeWebClient());
        // Captured so onPageFinished can re-enable network images; it is null until this line
        // runs.
        webSettings = webView.getSettings();


        // The dialog opened here is closed only by loadShopServe's success or error callback, not
        // by the serve list request.
        dialogShow(null);
        loadShopServe();
        loadServeList();
    }

    /**
     *    请求服务列表
     */
    private void loadServeList() {
        String url = "https://shop-api.example/api/product/scheme/list-service-scheme";
        OkGo.<ResponseRoot<List<ShopServeBean>>>get(url).tag(this).execute(new JsonCallback<ResponseRoot<List<ShopServeBean>>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<List<ShopServeBean>>> response) {
                // The result may be null, in which case the ok button refetches rather than
                // opening an empty picker.
                serveList = response.body().getResultObj();
                // The flag is cleared before showing, so one pending tap opens the picker at most
                // once.
                if (showServeOnLoad) {
                    showServeOnLoad = false;
                    showServeDialog();
                }
            }
        });
    }

    /**
     *    加载店铺当前的服务版本信息
     */
    private void loadShopServe() {
        String url = "https://shop-api.example/api/product/scheme/get-shop-service-scheme";
        OkGo.<ResponseRoot<ShopServeBean>>get(url).tag(this).execute(new JsonCallback<ResponseRoot<ShopServeBean>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<ShopServeBean>> response) {
                dismissDialog();
                ShopServeBean serveBean = response.body().getResultObj();
                // A null result leaves the button on the open label set in initView.
                if (serveBean != null) {
                    showVersionStatus(serveBean);
                }
            }

            @Override
            public void onError(Response<ResponseRoot<ShopServeBean>> response) {
                super.onError(response);
                dismissDialog();
            }
        });
    }

    private void showVersionStatus(ShopServeBean serveBean) {
        // An empty version type falls back to the base version label.
        tvVersion.setText(TextUtils.isEmpty(serveBean.getVersionType()) ? getResources().getString(R.string
                .shop_serve_base_version) : serveBean.getVersionType());

        String versionStatus = serveBean.getVersionStatus();
        // Any of normal, beExpire or expire counts as an existing plan: the button becomes renew,
        // the renew permission is used and the end date is shown. An empty or other status
        // restores the open label but leaves permissionKey as it was.
        if (!TextUtils.isEmpty(versionStatus)
                && (normalStatus.equals(versionStatus)
                || beExpireStatus.equals(versionStatus)
                || expireStatus.equals(versionStatus))) {
            tvOpen.setText(R.string.shop_serve_renew);
            // permissionKey starts as the buy permission and is switched to renew only here.
            permissionKey = "B_SHOP_SERVICE_RENEW";
            // validEndDate is formatted with the year-month-day pattern into the expiry text.
            tvServeStatus.setText(getString(R.string.shop_serve_expire, DateUtils.getData(DateUtils
                    .mDateFormat_yMd, serveBean.getValidEndDate())));
            // Only an expired plan greys the version badge, and nothing in this class restores its
            // background.
            if (expireStatus.equals(versionStatus)) {
                tvVersion.setBackgroundResource(R.drawable.gray_corners_2);
            }
        } else {
            tvOpen.setText(R.string.channel_open_ok);
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_shop_serve_main;
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                //权限判断
                if (!AccountPermissionUtils.hasPermission(permissionList, permissionKey, true)) {
                    // Without the permission the tap ends here.
                    return;
                }
                //如果还没有获取到服务列表，先进行接口请求
                if (serveList == null || serveList.size() <= 0) {
                    // Marks that the picker should open as soon as the refetched list arrives.
                    showServeOnLoad = true;
                    loadServeList();
                }
                //弹窗
                else {
                    showServeDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showServeDialog() {
        // A new dialog and adapter are built on each call from the current serveList.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View dialogView = getLayoutInflater().inflate(R.layout.goods_manage_dialog_move_category, null);
        dialog.setView(dialogView);

        ((TextView) dialogView.findViewById(R.id.tv_title)).setText(R.string.shop_serve_select_serve);
        RecyclerView serveRecyclerView = dialogView.findViewById(R.id.recycler_view);
        serveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final ShopServeAdapter serveAdapter = new ShopServeAdapter(serveList);
        serveRecyclerView.setAdapter(serveAdapter);
        serveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击条目不做处理
            }
        });
        // Only the tv_buy child registered in the adapter reaches this listener. It passes the
        // plan's serviceCode to the order confirmation screen with request code 210 and closes the
        // picker.
        serveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_buy) {
                    KeyValue keyValue = new KeyValue("serviceCode", ((ShopServeBean) serveAdapter.getData().get(position)).getServiceCode());
                    goActivityForResult(ShopServiceOrderConfirmActivity.class, 210, keyValue);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

        Window window = dialog.getWindow();
        // The measured list's vertical scroll extent is compared with 70% of the screen height.
        // With a 1920 px screen the cap is 1344, so an extent of 800 keeps WRAP_CONTENT while 1500
        // fixes the height at 1344.
        DisplayUtil.measureView(serveRecyclerView);
        int height = serveRecyclerView.computeVerticalScrollExtent();
        int maxHeight = (int) (DisplayUtil.getDisplayMetrics(mContext).heightPixels * 0.7);
        // A width of -1 is MATCH_PARENT, so the picker spans the full width.
        window.setLayout(-1, height <= maxHeight ? WindowManager.LayoutParams.WRAP_CONTENT : maxHeight);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopAnimStyleBottom);
    }

    private class ServeWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links are handed to the system through ACTION_VIEW. Every other URL, web or
            // not, is loaded in this same WebView, and returning true tells the WebView the load
            // is already handled.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // JavaScript is enabled at each page start and again at finish for pages loaded
            // through this client.
            showProgress();
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (webSettings != null) {
                // Lifts any network image block once the page has finished loading.
                webSettings.setBlockNetworkImage(false);
            }
            hideProgress();
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    /**
     *    进度
     */
    private void showProgress() {
        // A spinner is added, centred in the root layout, only if none is shown, so repeated page
        // starts do not stack spinners.
        if (progressBar == null) {
            progressBar = new ProgressBar(mContext);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            ((RelativeLayout) findViewById(R.id.root)).addView(progressBar, rl);
        }
    }

    private void hideProgress() {
        if (progressBar != null) {
            RelativeLayout root = findViewById(R.id.root);
            root.removeView(progressBar);
            // Cleared so the next page start creates a fresh spinner.
            progressBar = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so event() can reload the current plan
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is posted after unregistering, so only the other subscribers still registered receive it.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new TaggedValue<>("shop_serve_status"));
    }

    /**
     *    刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue message) {
        // Only the shop_serve_status tag triggers a reload; other tagged values are ignored.
        if ("shop_serve_status".equals(message.getTag())) {
            loadShopServe();
        }
    }
}
