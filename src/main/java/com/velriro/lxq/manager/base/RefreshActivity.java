/*
 * Adds pull-to-refresh and load-more wiring to BaseActivity. Subclasses supply onRefresh and track
 * pageNo. initRefreshViews styles the SwipeRefreshLayout and prepares empty and error views whose
 * taps call onRefresh again.
 */
package com.velriro.lxq.manager.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;

public abstract class RefreshActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected int pageNo;
    protected View emptyView;
    protected View errorView;

    /**
     * Uses mActivity, so it must run after BaseActivity.onCreate, for example from initView. The
     * views are inflated against the list's parent only for layout params and are not attached;
     * the subclass decides when to show them.
     */
    protected void initRefreshViews(RecyclerView rv, SwipeRefreshLayout srl) {
        setupRefreshLayout(srl);
        emptyView = mActivity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshActivity.this.onRefresh();
            }
        });
        errorView = mActivity.getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) rv.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RefreshActivity.this.onRefresh();
            }
        });
    }

    protected void setupRefreshLayout(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.theme));
        refreshLayout.setOnRefreshListener(this);
        // The spinner uses the theme color and stops 200 px from the top, without scaling.
        refreshLayout.setProgressViewEndTarget(false, 200);
    }

    /**
     * Screens that page override this; the others register no load-more listener.
     */
    @Override
    public void onLoadMoreRequested() {
    }
}
