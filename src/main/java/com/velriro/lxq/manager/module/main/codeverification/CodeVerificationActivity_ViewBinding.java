/*
 * Connects CodeVerificationActivity's annotated fields and click handler to views inside a given
 * layout root. The constructor looks up each required view, stores the title, scanner and
 * right-hand text in the activity, and routes clicks on the right text, back arrow and input row
 * to onViewClicked through debouncing listeners, which drop a click that follows right after
 * another. unbind undoes all of this by nulling the activity's fields, removing the listeners and
 * dropping its own view references, and it may run only once.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;

public class CodeVerificationActivity_ViewBinding implements Unbinder {

    private CodeVerificationActivity activity;

    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View tvRightView;
    private View ivBackView;
    private View rlInputView;

    public CodeVerificationActivity_ViewBinding(CodeVerificationActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so a layout without these ids fails at bind time rather than later.
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        activity.mZxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZxingview'", ZXingView.class);
        View view;
        // tv_right is both a field and a click target, so it is looked up once, cast separately,
        // and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        activity.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_input, "method 'onViewClicked'");
        rlInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        CodeVerificationActivity activity = this.activity;
        // A second unbind throws, because the first call clears the activity reference.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.mTvTitle = null;
        activity.mZxingview = null;
        activity.mTvRight = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlInputView.setOnClickListener(null);
        rlInputView = null;
    }
}
