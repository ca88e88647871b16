/*
 * Wires a ConfirmBindQRCodeActivity to its inflated layout. The constructor looks up the back
 * button, the title, the right-hand text, the tvNo view and the tvOk view by id, and stores each
 * one on the activity. Clicks on the back button and on tvOk both go to the same
 * onViewClicked(View) handler. unbind() reverses this: it clears the activity's view fields and
 * detaches both click listeners.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ConfirmBindQRCodeActivity_ViewBinding implements Unbinder {
    private ConfirmBindQRCodeActivity target;

    /**
     * The two clickable views are kept here so that unbind() can remove their listeners after the
     * activity's own fields have been nulled.
     */
    private View viewIvBack;
    private View viewTvOk;

    public ConfirmBindQRCodeActivity_ViewBinding(final ConfirmBindQRCodeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // This is a debounced listener, so rapid repeated taps are ignored; passing the clicked
        // view lets onViewClicked tell the back button apart from tvOk.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmBindQRCodeActivity target = this.target;
        // A second unbind() call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvNo = null;
        target.tvOk = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
