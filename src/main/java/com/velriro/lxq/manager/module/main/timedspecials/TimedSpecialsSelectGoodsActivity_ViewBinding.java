/*
 * Connects the select-goods screen's views to the activity's fields and its three clickable views
 * to onViewClicked, then undoes all of it in unbind. The constructor must run before any bound
 * field is used, and unbind may run only once, because a second call finds target cleared and
 * throws.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class TimedSpecialsSelectGoodsActivity_ViewBinding implements Unbinder {
    private TimedSpecialsSelectGoodsActivity target;
    /**
     * The three clickable views are kept so that unbind can remove their listeners after the
     * activity's fields are cleared.
     */
    private View backView;
    private View scanView;
    private View okView;

    public TimedSpecialsSelectGoodsActivity_ViewBinding(final TimedSpecialsSelectGoodsActivity target,
                                                        View source) {
        this.target = target;
        // Each required lookup throws if the id is absent from the layout and names the field in
        // its message, so a layout missing any of these views fails here rather than later.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Clicks pass through a debouncing listener, which drops rapid repeat taps before they
        // reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout,
                "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the method can null both
        // the activity's fields and its own reference.
        TimedSpecialsSelectGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivBack = null;
            target.tvTitle = null;
            target.tvRight = null;
            target.edtSearch = null;
            target.ivScan = null;
            target.recyclerView = null;
            target.tvOk = null;
            target.swipeLayout = null;
            // Listeners are removed so the views no longer call back into the activity.
            backView.setOnClickListener(null);
            backView = null;
            scanView.setOnClickListener(null);
            scanView = null;
            okView.setOnClickListener(null);
            okView = null;
        }
    }
}
