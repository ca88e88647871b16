/*
 * Connects the activity's layout views to its annotated fields and sends clicks on the back,
 * right, confirm and location views to onViewClicked. The constructor looks up each view in source
 * and fails if a required view is missing or has the wrong type. It also keeps the four clickable
 * views so that unbind can remove their listeners. unbind clears the fields and listeners once and
 * throws if it is called a second time.
 */
package com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.NoEmojiEditText;
import com.velriro.lxq.manager.widget.NoSymbolEditText;

public class AddOfflineOutletActivity_ViewBinding implements Unbinder {
    private AddOfflineOutletActivity target;

    private View ivBackView;
    private View tvRightView;
    private View tvOkView;
    private View rlLocationView;

    public AddOfflineOutletActivity_ViewBinding(final AddOfflineOutletActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing from the layout,
        // and castView throws if the view found is not of the expected class.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores clicks that follow the first one within the same
        // main-thread pass, so a fast double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.edtOfflineOutletName = Utils.findRequiredViewAsType(source, R.id.edt_offline_outlet_name, "field 'edtOfflineOutletName'", NoSymbolEditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", NoEmojiEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_location is looked up only for its click listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.rl_location, "method 'onViewClicked'");
        rlLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddOfflineOutletActivity target = this.target;
        // target is cleared before anything else, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.line = null;
        target.tvLocation = null;
        target.tvAddress = null;
        target.edtOfflineOutletName = null;
        target.edtPhone = null;
        target.tvOk = null;

        // Removing the listeners drops the references that the anonymous listeners hold to the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        rlLocationView.setOnClickListener(null);
        rlLocationView = null;
    }
}
