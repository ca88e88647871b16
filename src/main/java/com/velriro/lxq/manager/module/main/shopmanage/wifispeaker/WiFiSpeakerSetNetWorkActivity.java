/*
 * Shows a bind-guide page for a speaker device in a WebView and offers a button that launches
 * another app by its package name. initView picks the title text by isWiFiSpeaker, and initData
 * picks the guide URL the same way and loads it. The inner WebViewClient hands tel: links to the
 * system and keeps every other link inside the WebView. A progress bar is added to the root layout
 * when a page starts and removed when it finishes, and progressBar is the state those two calls
 * share.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.util.StringBuilderUtils;

public class WiFiSpeakerSetNetWorkActivity extends SpeakerBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.root)
    RelativeLayout root;
    private WebSettings webSettings;
    private ProgressBar progressBar;

    @Override
    public int getContextResourceId() {
        // The layout must contain every view that the companion _ViewBinding class looks up.
        return R.layout.wifi_speaker_activity_set_network;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.wifi_speaker_bound);
        tvOk.setText(R.string.wifi_speaker_wechat_scan);

        // The default texts are set first, and only the title is replaced for the non-WiFi
        // variant; the button text stays the same.
        if (!isWiFiSpeaker() ) {
            tvTitle.setText(R.string.net_speaker_bound);
        }
    }

    @Override
    public void initData() {
        // Renders the WebView with a software layer instead of a hardware one.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        String url = StringBuilderUtils.getWiFiSpeakerBindGuide();
        if (!isWiFiSpeaker()) {
            url = StringBuilderUtils.get4GSpeakerBindGuide();
        }
        webView.loadUrl(url);
        webView.setWebViewClient(new UrlWebViewClient());
        // Kept so onPageFinished can unblock network images; it stays null until this line runs.
        webSettings = webView.getSettings();
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_ok:
                openWeChat(this);
                break;
            default:
                break;
        }
    }

    private void openWeChat(Context context) {
        try {
            // Returns null when no launchable app has that package; putExtra then throws, and the
            // catch below shows the failure toast instead of crashing.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort(R.string.wifi_speaker_open_fail);
        }
    }

    private class UrlWebViewClient extends WebViewClient {
        /**
         * 拦截加载画面
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links go to the system through ACTION_VIEW and are consumed here; every other
            // URL is loaded into this same WebView, so the method returns true in all cases.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress();
            // JavaScript is enabled on each page start and again on finish, so it is on for every
            // page loaded through this client.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 当webview完成加载图片事件处理
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            if (webSettings != null) {
                webSettings.setBlockNetworkImage(false);
            }
            hideProgress();
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    private void showProgress() {
        // The null check makes repeated page starts reuse one bar rather than stacking several in
        // the root layout.
        if (progressBar == null) {
            progressBar = new ProgressBar(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            RelativeLayout rootView1 = (RelativeLayout) findViewById(R.id.root);
            rootView1.addView(progressBar, params);
        }
    }

    private void hideProgress() {
        if (progressBar != null) {
            RelativeLayout rootView1 = (RelativeLayout) findViewById(R.id.root);
            rootView1.removeView(progressBar);
            // Nulling the field lets the next showProgress build and add a fresh bar.
            progressBar = null;
        }
    }
}
