/*
 * Fragment counterpart of the refresh base. It wires a SwipeRefreshLayout to this fragment's
 * onRefresh, prepares empty and error views that retry on tap, and fixes a page size of 20 for
 * subclasses that page by pageNo.
 */
package com.velriro.lxq.manager.base;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;

public abstract class RefreshFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    protected final int pageSize = 20;
    protected int pageNo;
    protected View emptyView;
    protected View errorView;

    /**
     * Reads the activity and context fields set in onAttach, so calling it before the fragment
     * attaches fails on a null field.
     */
    protected void initRefreshViews(RecyclerView rv, SwipeRefreshLayout refreshLayout) {
        setupRefreshLayout(refreshLayout);
        emptyView = activity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rv.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshFragment.this.onRefresh();
            }
        });
        errorView = activity.getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) rv.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefreshFragment.this.onRefresh();
            }
        });
    }

    protected void setupRefreshLayout(SwipeRefreshLayout refreshLayout) {
        // The spinner uses the theme color and stops 200 px from the top, without scaling.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, R.color.theme));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setProgressViewEndTarget(false, 200);
    }

    /**
     * Screens that page override this; the others register no load-more listener.
     */
    @Override
    public void onLoadMoreRequested() {
    }
}
