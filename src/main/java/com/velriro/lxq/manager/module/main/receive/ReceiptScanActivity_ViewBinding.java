/*
 * Binds the scan activity's views. The constructor looks up each required view in the source
 * layout and assigns it to the activity's fields. It also sends both clickable views to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners and throws
 * if called a second time.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;

/**
 * 扫码收款页面 viewbinding
 */
public class ReceiptScanActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that is how a repeated unbind is detected.
     */
    private ReceiptScanActivity target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View viewIvBack;
    private View viewRlExchange;

    public ReceiptScanActivity_ViewBinding(final ReceiptScanActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has another type; the text names the field in
        // that message.
        target.mTvTitle = Utils.findRequiredViewAsType(source,
            R.id.tv_title,
            "field 'mTvTitle'", TextView.class);
        target.mZxingview = Utils.findRequiredViewAsType(source,
            R.id.zxingview,
            "field 'mZxingview'", ZXingView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source,
            R.id.tv_money,
            "field 'mTvMoney'", TextView.class);
        target.mTvOk = Utils.findRequiredViewAsType(source,
            R.id.tv_ok,
            "", TextView.class);
        view = Utils.findRequiredView(source,
            R.id.iv_back,
            "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener ignores a click that arrives right after another, so a double
        // tap cannot start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,
            R.id.rl_exchange,
            "method 'onViewClicked'");
        viewRlExchange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReceiptScanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind call fails immediately.
        this.target = null;

        target.mTvTitle = null;
        target.mZxingview = null;
        target.mTvMoney = null;
        target.mTvOk = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlExchange.setOnClickListener(null);
        viewRlExchange = null;
    }
}
