/*
 * Wires WiFiSpeakerSetNetWorkActivity to its inflated layout: the constructor looks up four views
 * into the activity's fields and routes clicks on the OK text and the back button to
 * onViewClicked, and unbind undoes all of it. The two clickable views are held in fields only so
 * that unbind can detach their listeners.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

@SuppressWarnings("unchecked")
public class WiFiSpeakerSetNetWorkActivity_ViewBinding implements Unbinder {

    private WiFiSpeakerSetNetWorkActivity target;
    private View tvOkView;
    private View backView;

    public WiFiSpeakerSetNetWorkActivity_ViewBinding(WiFiSpeakerSetNetWorkActivity target, View source) {
        this.target = target;

        // findRequired* throws if the id is absent or the view has the wrong type, so a layout
        // missing any of these ids fails at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // opens the other app only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        WiFiSpeakerSetNetWorkActivity target = this.target;
        // A second unbind call fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvOk = null;
        target.webView = null;
        target.root = null;

        tvOkView.setOnClickListener(null);
        tvOkView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
