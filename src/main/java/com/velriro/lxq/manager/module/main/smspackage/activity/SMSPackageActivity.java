/*
 * Shows the SMS package page: a WebView with the package introduction, the shop name and logo, the
 * remaining SMS balance, and a buy button that opens a bottom dialog of packages. initData starts
 * two independent OkGo requests tagged with this activity, one for the balance and one for the
 * package list kept in packageList. Buying either shows the dialog at once or, when no list is
 * loaded, refetches and lets the showDialogOnLoad flag open it on arrival. Picking a package opens
 * SMSPackageOrderConfirmActivity with its productCode, and a "sms_package_status" EventBus event
 * makes this screen reload the balance.
 */
package com.velriro.lxq.manager.module.main.smspackage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.sendsms.bean.SMSNumberBalanceBean;
import com.velriro.lxq.manager.module.main.smspackage.SMSPackageAdapter;
import com.velriro.lxq.manager.module.main.smspackage.SMSPackageBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.ShapeImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 短信礼包
 */

public class SMSPackageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_ok)
    TextView tvOpen;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.iv_pic)
    ShapeImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sms_number)
    TextView tvSmsNumber;

    /**
     * Settings of webView, captured in initData; WebClient.onPageFinished checks it for null
     * because a page callback could in principle arrive before it is set.
     */
    private WebSettings webSettings;
    /**
     * Spinner overlaid on the root layout while a page loads; null means no spinner is currently
     * attached, which is the state both showProgress and hideProgress test.
     */
    private ProgressBar progressBar;

    /**
     * Last package list from the server; null until the first successful load, and replaced
     * wholesale by every later load.
     */
    private List<SMSPackageBean> packageList;

    /**
     * Set only when the buy button is tapped before a usable list exists, so the next successful
     * list load opens the dialog; it is cleared there so later reloads stay silent.
     */
    private boolean showDialogOnLoad;

    @Override
    public int getContextResourceId() {
        return R.layout.sms_package_activity_main;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.sms_package_title);
        tvOpen.setText(R.string.sms_package_buy);
    }

    @Override
    public void initData() {
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        String url = StringBuilderUtils.getSMSPackageIntroduce();
        webView.loadUrl(url);
        webView.setWebViewClient(new SMSPackageActivity.WebClient());
        webSettings = webView.getSettings();

        tvName.setText(ShopSettings.getInstance().getShopName());
        String picPath = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), ShopSettings.getInstance().getShopLogo());
        GlideImageHelp.getInstance().display(this, picPath, ivPic, GlideImageHelp.optionsShopLogo);
        // Both requests run in parallel and in no fixed order; neither depends on the other's
        // result.
        loadPackageList();
        loadSmsBalance();
    }

    /**
     * 查询短信账户余额
     */
    private void loadSmsBalance() {
        // Called from initData and again from event() after a purchase; the server's leftNum goes
        // through PriceUtils.formatPrice and is inserted into the sms_package_num string.
        OkGo.<ResponseRoot<SMSNumberBalanceBean>>get("https://api.shop.example/api/product/sms/get-sms-account")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<SMSNumberBalanceBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<SMSNumberBalanceBean>> response) {
                        SMSNumberBalanceBean smsNumberBalanceBean = response.body().getResultObj();
                        tvSmsNumber.setText(getString(R.string.sms_package_num, PriceUtils.formatPrice(smsNumberBalanceBean.getLeftNum())));
                    }
                });
    }

    private void loadPackageList() {
        OkGo.<ResponseRoot<List<SMSPackageBean>>>get("https://api.shop.example/api/product/sms/sms-pack-list")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<List<SMSPackageBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<SMSPackageBean>>> response) {
                        packageList = response.body().getResultObj();
                        // Only a load triggered from the buy button shows anything; the initial
                        // load from initData just fills packageList.
                        if (showDialogOnLoad) {
                            showDialogOnLoad = false;
                            // An empty list shows the empty-data toast instead of an empty dialog.
                            if (packageList.size() > 0) {
                                showPackageDialog();
                            } else {
                                ToastUtils.showShort(R.string.empty_error_data);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.tv_ok, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                // A null or empty list both take the refetch path, so a tap after an empty first
                // response asks the server again.
                if (packageList != null && packageList.size() > 0) {
                    showPackageDialog();
                } else {
                    showDialogOnLoad = true;
                    loadPackageList();
                }
                break;
        }
    }

    private void showPackageDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        final View contentView = getLayoutInflater().inflate(R.layout.goods_manage_dialog_move_category, null);
        dialog.setView(contentView);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(R.string.shop_serve_select_serve);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built on the current packageList reference, and the tapped row is read
        // back from adapter.getData() below.
        final SMSPackageAdapter adapter = new SMSPackageAdapter(packageList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_buy:
                        // Opens the confirm screen with request code 210, passing the row's
                        // productCode under the "productCode" key that
                        // SMSPackageOrderConfirmActivity reads from its intent; the dialog closes
                        // after the launch.
                        goActivityForResult(SMSPackageOrderConfirmActivity.class, 210, new KeyValue("productCode", ((SMSPackageBean) adapter.getData().get(position)).getProductCode()));
                        dialog.dismiss();
                        break;
                }
            }
        });
        // The dialog is shown before its window is sized, since the layout, gravity and animation
        // calls below act on the window of the shown dialog.
        dialog.show();
        // 获得对话框的Window对象
        Window window = dialog.getWindow();
        // The list is measured so its content height can be compared with 70% of the screen
        // height; for example, on a 1920 px tall screen maxHeight is 1344, so a 900 px list wraps
        // its content while a 1500 px list is capped at 1344 and scrolls.
        DisplayUtil.measureView(recyclerView);
        int height = recyclerView.computeVerticalScrollExtent();
        int maxHeight = (int) (DisplayUtil.getDisplayMetrics(mContext).heightPixels * 0.7);
        // 设置Window的宽、高，高度不超过屏幕高度的70%
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height <= maxHeight ? ViewGroup.LayoutParams.WRAP_CONTENT
                : maxHeight);
        // 设置Window的对齐方式
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopAnimStyleBottom);
    }

    private void showProgress() {
        // Adds the spinner only when none is attached, so repeated onPageStarted calls for
        // redirects do not stack several spinners.
        if (progressBar == null) {
            progressBar = new ProgressBar(mContext);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.root);
            layout.addView(progressBar, layoutParams);
        }
    }

    private void hideProgress() {
        // Removes the spinner and resets the field, so the next page start can attach a fresh one.
        if (progressBar != null) {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.root);
            layout.removeView(progressBar);
            progressBar = null;
        }
    }

    /**
     * Keeps navigation inside the WebView and ties the spinner to page loading.
     */
    private class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Phone links go to an ACTION_VIEW intent so the system dialer handles them; every
            // other URL is loaded in this same WebView.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else {
                view.loadUrl(url);
            }
            // Returning true tells the WebView the URL was handled here, so it does not load it
            // again itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress();
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Lets network images show once the page has finished loading.
            if (webSettings != null) {
                webSettings.setBlockNetworkImage(false);
            }
            hideProgress();
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is required for event() to receive posts; it is undone in onDestroy so the
        // finished activity is no longer called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue bean) {
        // Reacts only to the purchase-status tag; any other TaggedValue is ignored.
        if ("sms_package_status".equals(bean.getTag())) {
            loadSmsBalance();
        }
    }
}
