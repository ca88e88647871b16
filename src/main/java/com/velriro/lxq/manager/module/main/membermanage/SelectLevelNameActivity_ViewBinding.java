/*
 * Wires SelectLevelNameActivity to its inflated layout: it finds the title, list and confirm views
 * by id and assigns them to the activity's fields. Clicks on the confirm and back views go through
 * debouncing listeners to onViewClicked, and unbind later clears those listeners and the fields.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SelectLevelNameActivity_ViewBinding implements Unbinder {
    private SelectLevelNameActivity target;

    private View viewRight;
    private View viewBack;

    public SelectLevelNameActivity_ViewBinding(final SelectLevelNameActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        // The confirm view is both a bound field and a click source, so it is looked up once and
        // then cast to TextView.
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back view has no field and is kept only so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectLevelNameActivity target = this.target;
        // A second unbind call throws instead of failing on views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvRight = null;

        viewRight.setOnClickListener(null);
        viewRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
