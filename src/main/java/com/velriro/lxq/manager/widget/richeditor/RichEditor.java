/*
 * Wraps a WebView around a local editing page and talks to it both ways: Java calls become
 * JavaScript strings built with JSONObject.quote, so any text arrives as an escaped literal, and
 * the page calls back through a bridge object registered as RichEditorBridge. Every command goes
 * through exec, which queues it until onPageFinished sets ready and then runs the queue in the
 * order it was filled. The last HTML the page reported, or the last passed to setHtml, is kept in
 * mContents, so getHtml answers without a round trip to the page.
 */
package com.velriro.lxq.manager.widget.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器：WebView 中可编辑的页面（assets/richeditor/editor.html）。编辑操作通过 JavaScript 作用在
 * 选中的文字上；页面把内容（HTML）和光标处的样式报回来，样式如 "BOLD,RGB(0, 0, 0),3"（加粗、文字颜色、字号 1~7）。
 * 页面加载完成之前的操作先排队，加载完成后依次执行。
 */
public class RichEditor extends WebView {

    private static final String EDITOR_PAGE = "file:///android_asset/richeditor/editor.html";

    /**
     * Bridge callbacks arrive off the main thread; this handler moves them onto it so mContents
     * and the listener are only touched there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Scripts issued before the page finished loading, kept in call order.
     */
    private final List<String> pendingScripts = new ArrayList<>();
    private boolean ready;
    private String mContents = "";
    private OnTextStyleListener textStyleListener;

    public interface OnTextStyleListener {
        void onTextStyleListener(String textStyle);
    }

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Set before the flush so exec stops queueing from now on; the queue is cleared
                // only after every saved script has been sent.
                ready = true;
                for (String script : pendingScripts) {
                    evaluate(script);
                }
                pendingScripts.clear();
            }
        });
        loadUrl(EDITOR_PAGE);
    }

    public void setOnTextStyleListener(OnTextStyleListener listener) {
        this.textStyleListener = listener;
    }

    public void setHtml(String html) {
        // Stored at once so getHtml returns the new text even while the command is still queued;
        // null becomes an empty document.
        mContents = html == null ? "" : html;
        exec("RE.setHtml(" + JSONObject.quote(mContents) + ")");
    }

    /**
     * 当前内容的 HTML（随编辑更新）。
     */
    public String getHtml() {
        return mContents;
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + JSONObject.quote(placeholder) + ")");
    }

    /**
     * 内容的内边距（CSS 像素）。
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // A View constructor can call setPadding before this class's field initialisers run;
        // pendingScripts is still null then, which marks that case, and the padding goes to the
        // WebView itself instead of the page.
        if (pendingScripts == null) {
            // 父类构造方法中调用时
            super.setPadding(left, top, right, bottom);
            return;
        }
        exec("RE.setPadding(" + left + "," + top + "," + right + "," + bottom + ")");
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus()");
    }

    /**
     * 选中文字加粗或取消加粗。
     */
    public void setBold() {
        exec("RE.exec('bold')");
    }

    /**
     * @param fontSize 字号 1~7
     */
    public void setFontSize(int fontSize) {
        // The size travels as a string: 3 becomes RE.exec('fontSize',"3").
        exec("RE.exec('fontSize'," + JSONObject.quote(String.valueOf(fontSize)) + ")");
    }

    public void setTextColor(int color) {
        // Alpha is dropped: 0xFFFF8800 gives "#ff8800".
        String hex = String.format("#%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color));
        exec("RE.exec('foreColor'," + JSONObject.quote(hex) + ")");
    }

    public void insertImage(String url, String alt) {
        exec("RE.insertImage(" + JSONObject.quote(url) + "," + JSONObject.quote(alt) + ")");
    }

    private void exec(String script) {
        if (ready) {
            evaluate(script);
        } else {
            pendingScripts.add(script);
        }
    }

    private void evaluate(String script) {
        // evaluateJavascript exists from KitKat on; older systems run the script as a javascript:
        // URL. Either way no result is read back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /**
     * 页面的回调（在 JavaScript 线程上，转到主线程处理）。
     */
    private class Bridge {
        @JavascriptInterface
        public void onTextChange(final String html) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Replaces the cached HTML with the page's latest, so getHtml follows typing.
                    mContents = html;
                }
            });
        }

        @JavascriptInterface
        public void onStateChange(final String textStyle) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (textStyleListener != null) {
                        textStyleListener.onTextStyleListener(textStyle);
                    }
                }
            });
        }
    }
}
