/*
 * Binds AddCashierCodeActivity's title, role type, QR image, tip and share button fields from the
 * inflated layout. Clicks on the share button, the back icon and the role row go to onViewClicked,
 * which switches on the view id. Every view is required, so a layout lacking any of them fails in
 * the constructor. unbind clears the fields, detaches the three listeners and throws if it is
 * called a second time.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class AddCashierCodeActivity_ViewBinding implements Unbinder {
    private AddCashierCodeActivity target;

    private View tvShareView;

    private View ivBackView;

    private View llRoleView;

    public AddCashierCodeActivity_ViewBinding(final AddCashierCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
        target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
        tvShareView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // on the main thread, so a quick double tap on share opens the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon and the role row have no fields on the activity. They are kept here only
        // so that unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_role, "method 'onViewClicked'");
        llRoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddCashierCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated unbind fails at the null check above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvType = null;
        target.mIvQrCode = null;
        target.mTvTip = null;
        target.mTvShare = null;

        // Removing the listeners drops their reference to the activity, which they hold through
        // target.
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llRoleView.setOnClickListener(null);
        llRoleView = null;
    }
}
