/*
 * Binds ChannelAgreementActivity's view fields from its layout and routes taps on tv_ok and
 * iv_back to onViewClicked, which tells them apart by view id. unbind clears every field and both
 * listeners, and a second call throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ChannelAgreementActivity_ViewBinding implements Unbinder {
    private ChannelAgreementActivity target;

    /**
     * Both views are kept so unbind can detach their listeners. iv_back has no field in the
     * activity, so backButtonView is the only reference to it.
     */
    private View okButtonView;
    private View backButtonView;

    public ChannelAgreementActivity_ViewBinding(final ChannelAgreementActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // One lookup serves both the tvOk field and the click method, and that view gets a single
        // debounced listener.
        View tvOk = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(tvOk, R.id.tv_ok, "field 'tvOk'", TextView.class);
        okButtonView = tvOk;
        tvOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        // Looked up only for its click handler; no field is assigned.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backButtonView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the check above fail on any later call.
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.line = null;
        target.webView = null;
        target.tvOk = null;
        target.root = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
