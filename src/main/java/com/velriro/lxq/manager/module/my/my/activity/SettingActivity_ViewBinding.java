/*
 * Binds a SettingActivity's views. The constructor looks up seven required views under the source
 * view and assigns them to the activity's fields. It then finds five clickable views and sends
 * each click to the activity's single onViewClicked handler. The clickable views are kept in
 * fields only so unbind can detach their listeners later. unbind clears the target first and then
 * the activity fields and listeners, so it can run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled at the start of unbind; null here means the bindings are
     * already cleared.
     */
    private SettingActivity target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View backView;
    private View exitView;
    private View checkVersionView;
    private View closeAccountView;
    private View cacheView;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.sbtnReceiptPush = Utils.findRequiredViewAsType(source, R.id.sbtn_receipt_push, "field 'sbtnReceiptPush'", SwitchButton.class);
        target.sbtnOrderPush = Utils.findRequiredViewAsType(source, R.id.sbtn_order_push, "field 'sbtnOrderPush'", SwitchButton.class);
        target.sbtnPushDetail = Utils.findRequiredViewAsType(source, R.id.sbtn_push_detail, "field 'sbtnPushDetail'", SwitchButton.class);
        target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
        target.mTvCloseAccount = Utils.findRequiredViewAsType(source, R.id.tv_close_account, "field 'mTvCloseAccount'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        // All five click targets call the same onViewClicked, so the activity tells them apart by
        // the clicked view's id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_check_version, "method 'onViewClicked'");
        checkVersionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_close_account, "method 'onViewClicked'");
        closeAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onViewClicked'");
        cacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be nulled before the clearing steps below.
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before clearing so a repeat call fails the check above instead of touching views
        // that are already nulled.
        this.target = null;

        target.mTvTitle = null;
        target.sbtnReceiptPush = null;
        target.sbtnOrderPush = null;
        target.sbtnPushDetail = null;
        target.mTvCache = null;
        target.mTvCloseAccount = null;
        target.mTvVersion = null;

        // Removing each listener stops the view from holding the anonymous listener, which refers
        // to the activity; each view field is then nulled as well.
        backView.setOnClickListener(null);
        backView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        checkVersionView.setOnClickListener(null);
        checkVersionView = null;
        closeAccountView.setOnClickListener(null);
        closeAccountView = null;
        cacheView.setOnClickListener(null);
        cacheView = null;
    }
}
