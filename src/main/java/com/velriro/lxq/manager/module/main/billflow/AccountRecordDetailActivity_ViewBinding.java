/*
 * Binds AccountRecordDetailActivity's fields and click handlers to views in an inflated layout,
 * and clears them again. The constructor looks up each id in source and stores it on the target,
 * failing with the quoted field or method name when a required view is missing. It then sends taps
 * on the back and explain views to target.onViewClicked through debouncing listeners. unbind
 * reverses all of this once, nulling the fields and detaching both listeners.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class AccountRecordDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can clear the target's fields; null marks the binding as already
     * cleared.
     */
    private AccountRecordDetailActivity target;

    /**
     * The two clickable views are kept so that unbind can detach the listeners set on them.
     */
    private View viewBack;
    private View viewExplain;

    public AccountRecordDetailActivity_ViewBinding(final AccountRecordDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup casts to the declared field type and fails at bind time, rather than on
        // first use, when the id is missing from the layout.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSwipeRefreshlay = Utils.findRequiredViewAsType(source, R.id.swipe_refreshlay, "field 'mSwipeRefreshlay'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mIvExlpain = Utils.findRequiredViewAsType(source, R.id.iv_exlpain, "field 'mIvExlpain'", ImageView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvChunnel = Utils.findRequiredViewAsType(source, R.id.tv_chunnel, "field 'mTvChunnel'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvTradeMoney = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'mTvTradeMoney'", TextView.class);
        target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
        target.mTvTradeFee = Utils.findRequiredViewAsType(source, R.id.tv_trade_fee, "field 'mTvTradeFee'", TextView.class);
        target.mTvCashFee = Utils.findRequiredViewAsType(source, R.id.tv_cash_fee, "field 'mTvCashFee'", TextView.class);
        target.mTvTradeNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_number, "field 'mTvTradeNumber'", TextView.class);
        // The divider is bound as a plain View, so no cast is needed.
        target.mVWebLine = Utils.findRequiredView(source, R.id.v_web_line, "field 'mVWebLine'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener collapses rapid repeated taps, so one burst of taps does not
        // call finish or toggle the explain panel more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_explain, "method 'onViewClicked'");
        viewExplain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountRecordDetailActivity target = this.target;
        // A second unbind call throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSwipeRefreshlay = null;
        target.mRecyclerView = null;
        target.mWebView = null;
        target.mIvExlpain = null;
        target.mTvTime = null;
        target.mTvChunnel = null;
        target.mTvMoney = null;
        target.mTvTradeMoney = null;
        target.mTvAccountType = null;
        target.mTvTradeFee = null;
        target.mTvCashFee = null;
        target.mTvTradeNumber = null;
        target.mVWebLine = null;

        // Removing the listeners drops the anonymous classes that reference the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewExplain.setOnClickListener(null);
        viewExplain = null;
    }
}
