package com.velriro.lxq.manager.module.main.receive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;

/**
 * 扫码收款页面 viewbinding
 */
public class ReceiptScanActivity_ViewBinding implements Unbinder {
    private ReceiptScanActivity target;

    private View viewIvBack;
    private View viewRlExchange;

    public ReceiptScanActivity_ViewBinding(final ReceiptScanActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = b.a(source,
            R.id.tv_title,
            "field 'mTvTitle'", TextView.class);
        target.mZxingview = b.a(source,
            R.id.zxingview,
            "field 'mZxingview'", ZXingView.class);
        target.mTvMoney = b.a(source,
            R.id.tv_money,
            "field 'mTvMoney'", TextView.class);
        target.mTvOk = b.a(source,
            R.id.tv_ok,
            "", TextView.class);
        view = b.a(source,
            R.id.iv_back,
            "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new a() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = b.a(source,
            R.id.rl_exchange,
            "method 'onViewClicked'");
        viewRlExchange = view;
        view.setOnClickListener(new a() {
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
