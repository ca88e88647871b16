/*
 * WebView that hosts one ECharts page from the app's assets and redraws it from Java. The
 * constructor turns on JavaScript and starts loading the page. Once the page is loaded,
 * refreshEChartsWithOption turns a GsonOption into JSON and passes it to the page's loadEcharts
 * function.
 */
package com.velriro.lxq.manager.widget.echarts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.github.abel533.echarts.json.GsonOption;

/**
 * 显示 ECharts 图表的 WebView：加载 assets/echarts/echarts.html，页面加载完成后（WebViewClient.onPageFinished）
 * 用 refreshEChartsWithOption 传入配置重画图表。
 */
public class EChartsView extends WebView {

    private static final String CHART_PAGE = "file:///android_asset/echarts/echarts.html";

    public EChartsView(Context context) {
        this(context, null);
    }

    public EChartsView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public EChartsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The chart page runs on JavaScript, so it has to be enabled before the page loads.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportZoom(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Loading starts in the constructor, so each instance begins fetching the page as soon as
        // it is created.
        loadUrl(CHART_PAGE);
    }

    /**
     * 用配置（ECharts option 的 JSON）重画图表。页面未加载完时调用无效。
     */
    public void refreshEChartsWithOption(GsonOption option) {
        if (option == null) {
            return;
        }
        // option.toString() gives the option JSON, which becomes the object-literal argument of
        // loadEcharts.
        String script = "loadEcharts(" + option.toString() + ")";
        // evaluateJavascript exists from API 19; older devices run the same script through a
        // javascript: URL. The null callback discards the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }
}
