/*
 * Connects MerchantCardActivity's annotated view fields and its click handler to the inflated
 * layout. The constructor looks up each view by id in the source view and stores it on the target.
 * It routes clicks on the back, help, save and bind views to onViewClicked through debouncing
 * listeners. unbind reverses this by nulling every field and listener, and it can be called only
 * once.
 */
package com.velriro.lxq.manager.module.main.merchantcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class MerchantCardActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private MerchantCardActivity target;

    /**
     * The four clickable views are kept separately so unbind can detach their listeners after the
     * target's fields are nulled.
     */
    private View viewIvBack;
    private View viewTvRight;
    private View viewTvOk;
    private View viewTvBindQrCode;

    @UiThread
    public MerchantCardActivity_ViewBinding(final MerchantCardActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops rapid repeated taps, so a double tap on one of these
        // views reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The title, shop name, QR image and card container are looked up and cast in one step,
        // with no click handling.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", PercentRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_qr_code, "field 'tvBindQrCode' and method 'onViewClicked'");
        target.tvBindQrCode = Utils.castView(view, R.id.tv_bind_qr_code, "field 'tvBindQrCode'", TextView.class);
        viewTvBindQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantCardActivity target = this.target;
        // A second unbind throws, because the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvShopName = null;
        target.ivQrcode = null;
        target.rlBg = null;
        target.tvOk = null;
        target.tvBindQrCode = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, so the
        // views no longer keep it reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewTvBindQrCode.setOnClickListener(null);
        viewTvBindQrCode = null;
    }
}
