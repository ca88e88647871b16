/*
 * Sets up the page's WebView once in onCreate and leaves the rest to callbacks: the WebViewClient
 * decides which links stay inside, the WebChromeClient drives the progress bar and the title, and
 * the back arrow and back key share onBackPressed, which walks the page history before closing the
 * screen.
 */
package com.velriro.lxq.manager.widget.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velriro.lxq.manager.R;

/**
 * 通用网页：打开 "params-url" 传入的地址（协议、广告、帮助页面）。标题取网页标题；返回键先在网页内后退。
 * 非 http 的链接（电话等）交给系统处理。
 */
public class CommonWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String PARAMS_URL = "params-url";

    private WebView webView;
    private TextView tvTitle;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_common_web_view);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.web_view);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage lets pages keep data in localStorage; wide viewport with overview mode lays
        // a page out at its own viewport width and zooms it out to fit the screen.
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // false lets the WebView load the link itself.
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                    // 没有能处理这个链接的应用
                }
                // true even when no app could take the link, so the WebView never tries to load a
                // scheme it cannot show.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows while loading and hides once progress reaches 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });

        String url = getIntent().getStringExtra(PARAMS_URL);
        // With a null or empty address nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources when the screen is closed.
        webView.destroy();
        super.onDestroy();
    }
}
