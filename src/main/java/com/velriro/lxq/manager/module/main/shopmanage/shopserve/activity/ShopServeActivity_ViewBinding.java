/*
 * Wires a ShopServeActivity's views from its inflated layout into the activity's fields, and
 * routes clicks on the back icon and the tv_ok view to the activity's onViewClicked. The
 * constructor does every lookup at once, so each listed id must exist in the layout with the
 * expected type. unbind reverses this work by nulling the fields and detaching the two listeners
 * it kept references to. The binding holds the activity until unbind clears it.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopserve.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.ShapeImageView;

public class ShopServeActivity_ViewBinding implements Unbinder {
    private ShopServeActivity target;

    /**
     * The clickable views are kept here as well as in the activity, so unbind can still reach them
     * after the activity's fields are nulled.
     */
    private View viewIvBack;

    private View viewTvOk;

    public ShopServeActivity_ViewBinding(final ShopServeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent, and castView then
        // checks the type, so a missing or differently typed view fails here rather than later as
        // a null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops a click that arrives right after another one, so a double
        // tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The tv_ok view is stored in the tvOpen field; the id and the field name differ, so
        // renaming either must keep this pairing.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = Utils.castView(view, R.id.tv_ok, "field 'tvOpen'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ShapeImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvServeStatus = Utils.findRequiredViewAsType(source, R.id.tv_serve_status, "field 'tvServeStatus'", TextView.class);
        target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ShopServeActivity target = this.target;
        // A second unbind call throws instead of doing nothing, because target is cleared just
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.line = null;
        target.tvOpen = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvVersion = null;
        target.tvServeStatus = null;
        target.rlInfo = null;
        target.line2 = null;
        target.webView = null;

        // Removing the listeners stops the views from holding the anonymous callbacks, each of
        // which references the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
