/*
 * Shows one channel's agreement page in a WebView and, on confirm, moves the user on to
 * ChannelLicenseActivity. Confirming stores "IsAgree" as true, which ChannelActivity checks so it
 * can skip this page later, and finishes this activity so that going back from the license page
 * does not return here. The inner WebViewClient keeps web links inside the WebView, hands tel:
 * links to another app and shows a centred ProgressBar while a page loads.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;

public class ChannelAgreementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.root)
    RelativeLayout root;
    private ProgressBar progressBar;
    private String channelCode;
    private WebSettings settings;

    @Override
    public int getContextResourceId() {
        return R.layout.channel_activity_agreement;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_title);
    }

    @Override
    public void initData() {
        // Only channelCode is read and passed on, so the license page opened from here gets no
        // channelName, unlike the one ChannelActivity opens directly.
        channelCode = getIntent().getStringExtra("channelCode");
        webView.loadUrl("https://m.merchant.example/app/chunnel16Agreement.html");
        webView.setWebViewClient(new AgreementWebViewClient());
        // Kept so that onPageFinished can switch network image loading back on.
        settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Renders the WebView with a software layer instead of hardware acceleration.
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent(mContext, ChannelLicenseActivity.class);
                intent.putExtra("channelCode", channelCode);
                // Starting the license page, saving the flag and finishing all happen in the same
                // click.
                goActivity(intent);
                SPUtils.getInstance().put("IsAgree", true);
                finish();
                break;
        }
    }

    private void showLoading() {
        // The null check keeps a single spinner even when onPageStarted fires more than once;
        // hideLoading clears the field so the next load creates a fresh one.
        if (progressBar == null) {
            progressBar = new ProgressBar(mContext);
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lps.addRule(RelativeLayout.CENTER_IN_PARENT);
            ((RelativeLayout) findViewById(R.id.root)).addView(progressBar, lps);
        }
    }

    private void hideLoading() {
        if (progressBar != null) {
            ((RelativeLayout) findViewById(R.id.root)).removeView(progressBar);
            progressBar = null;
        }
    }

    private class AgreementWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every branch returns true, so the WebView never handles a URL by itself. tel: goes
            // out as ACTION_VIEW, http and https are loaded here through loadUrl, and anything
            // else, such as a mailto: link, is dropped.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else {
                return true;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoading();
            WebSettings webSettings = view.getSettings();
            // initData never enables JavaScript, so it is switched on from the first page start
            // onward.
            webSettings.setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // settings is assigned in initData, and the null check guards any callback that
            // arrives before that.
            if (settings != null) {
                settings.setBlockNetworkImage(false);
            }
            hideLoading();
            WebSettings webSettings = view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }
}
