/*
 * Connects NewOrderFragment's refuse, receive and empty views to its onViewClicked, each through a
 * debouncing listener, and keeps the views so unbind can detach them. Each lookup uses
 * findRequiredView, which fails if the id is missing from the layout.
 */
package com.velriro.lxq.manager.module.main.goodorder.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class NewOrderFragment_ViewBinding implements Unbinder {
    private NewOrderFragment target;

    private View refuseView;
    private View receiveView;
    private View emptyView;

    /**
     * All three views share one handler, and onViewClicked tells them apart by view id.
     */
    public NewOrderFragment_ViewBinding(final NewOrderFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'onViewClicked'");
        refuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onViewClicked'");
        receiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_empty, "method 'onViewClicked'");
        emptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Setting target to null marks the bindings as cleared, so a second call throws instead of
        // touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        refuseView.setOnClickListener(null);
        refuseView = null;
        receiveView.setOnClickListener(null);
        receiveView = null;
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
