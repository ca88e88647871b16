/*
 * Binds the activity's views and clicks. The constructor looks up each view by id in source, casts
 * it into the matching activity field, and gives the back, confirm and bind views a debouncing
 * listener that calls onViewClicked. unbind undoes this once: it nulls the fields and detaches the
 * three listeners. A second call throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class MidAutumnQRCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private MidAutumnQRCodeActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View ivBackView;
    private View tvOkView;
    private View tvBindQrCodeView;

    public MidAutumnQRCodeActivity_ViewBinding(final MidAutumnQRCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap
        // cannot start two permission requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", PercentRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind_qr_code, "field 'tvBindQrCode' and method 'onViewClicked'");
        target.tvBindQrCode = Utils.castView(view, R.id.tv_bind_qr_code, "field 'tvBindQrCode'", TextView.class);
        tvBindQrCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MidAutumnQRCodeActivity target = this.target;
        // Rejects a second unbind before any field is touched.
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

        // Removing the listeners drops their references to the activity along with the cleared
        // fields.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        tvBindQrCodeView.setOnClickListener(null);
        tvBindQrCodeView = null;
    }
}
