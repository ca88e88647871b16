/*
 * Shows the shop's current member-system name and loads a member tip page into a WebView.
 * initData() starts the page load and fetches the member system, which showSystem() displays and
 * keeps in systemBean. Tapping the selector opens SetMemberSystemActivity with request code 210
 * and the current bean. A result with code 311 and a "bean" extra replaces the bean and redraws
 * it. TipWebViewClient hands tel: links to an external intent, keeps http/https navigation inside
 * the WebView, ignores other schemes, and shows a centred ProgressBar while a page loads.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberSystsemBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.widget.shadowdrawable.ShadowDrawable;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 会员系统
 */
public class MemberSystemActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.wb_tip)
    WebView wbTip;

    /**
     * Null until the first successful load or a returned result; it is what the selector passes
     * on.
     */
    private MemberSystsemBean systemBean;
    private ProgressBar loadingBar;

    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_activity_member_system;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_member_system_activity_title);
        WebSettings wSet = wbTip.getSettings();
        // Network images are loaded from KitKat up and blocked on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wSet.setBlockNetworkImage(false);
        } else {
            wSet.setBlockNetworkImage(true);
        }
        // 支持JavaScript
        wSet.setJavaScriptEnabled(true);
        // Page content is always fetched from the network, never from the WebView cache.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage API 功能
        wSet.setDomStorageEnabled(true);
        // 启用数据库存储 API
        wSet.setDatabaseEnabled(true);
        // 禁用appCaches
        wSet.setAppCacheEnabled(false);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

    }

    @Override
    public void initData() {
        // Both sizes are given in dp and converted to pixels by dip2px before ShadowDrawable uses
        // them.
        int padding = DisplayUtil.dip2px(mContext, 15);
        ShadowDrawable.setShadowDrawable(rlSelect, Color.TRANSPARENT,
                DisplayUtil.dip2px(App.getInstance(), 5), Color.parseColor("#4c000000"), padding, 0, 0);
        // The shop alias is appended to the query string as it is, without URL encoding.
        wbTip.loadUrl("https://m.store.example/apptransfer/member?shopAlias=" + ShopSettings.getInstance().getShopAlias());
        wbTip.setWebViewClient(new TipWebViewClient());
        loadSystem();
    }

    /**
     * 加载会员等级信息
     */
    private void loadSystem() {
        OkGo.<ResponseRoot<MemberSystsemBean>>get("https://shopapi.store.example/api/member/system/get-shop-member-system")
                .execute(new DialogCallback<ResponseRoot<MemberSystsemBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<MemberSystsemBean>> response) {
                        // resultObj may still be null; showSystem() returns early in that case and
                        // keeps the previous state.
                        if (response.body() != null) {
                            showSystem(response.body().resultObj);
                        }
                    }
                });
    }

    private void showSystem(MemberSystsemBean systsemBean) {
        if (systsemBean == null) {
            return;
        }
        this.systemBean = systsemBean;
        // An empty sysName shows the "select" placeholder string instead of blank text.
        tvSelect.setText(TextUtils.isEmpty(systemBean.getSysName()) ?
                getString(R.string.str_member_system_activity_select_empty) : systemBean.getSysName());
    }

    @OnClick({R.id.iv_back, R.id.rl_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_select:
                // systemBean is passed as-is, so it is null if the user taps before loadSystem()
                // has succeeded.
                goActivityForResult(SetMemberSystemActivity.class, 210, new KeyValue("bean", systemBean));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any result with code 311 and a "bean" extra updates the
        // screen.
        if (data != null && data.hasExtra("bean") && resultCode == 311) {
            systemBean = (MemberSystsemBean) data.getSerializableExtra("bean");
            showSystem(systemBean);
        }
    }

    /**
     * Inner class that uses the activity's startActivity, mContext and loadingBar.
     */
    private class TipWebViewClient extends WebViewClient {

        /**
         * 拦截点击事件
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after starting the intent stops the WebView from trying to load the
            // tel: URL itself.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // Returning true means the WebView does not navigate by itself, so this explicit
                // loadUrl keeps http(s) links inside the view.
                view.loadUrl(url);
            } else {
                // Any other scheme is swallowed: nothing loads and nothing is launched.
                return true;
            }
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideProgress();
            WebSettings wSet = view.getSettings();
            // JavaScript is switched on again after each page finishes loading.
            wSet.setJavaScriptEnabled(true);

            super.onPageFinished(view, url);
        }

        private void showProgress() {
            // The null check keeps a single bar when onPageStarted fires several times, for
            // example on redirects.
            if (loadingBar == null) {
                loadingBar = new ProgressBar(mContext);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT); //set it in centre
                // Requires the layout's root to be a RelativeLayout with id root, or the cast
                // fails.
                RelativeLayout group = (RelativeLayout) findViewById(R.id.root);
                group.addView(loadingBar, layoutParams);
            }
        }

        private void hideProgress() {
            if (loadingBar != null) {
                RelativeLayout group = (RelativeLayout) findViewById(R.id.root);
                group.removeView(loadingBar);
                // Clearing the reference lets the next showProgress() create and attach a new bar.
                loadingBar = null;
            }
        }
    }
}
