/*
 * Connects an SMSPackageOrderConfirmActivity to the views inside a given root view, and later
 * disconnects it. The constructor finds each view by id, casts it to the type the activity field
 * expects, and stores it in that field. Five of the views (back, service hotline, WeChat, Alipay
 * and confirm) also get a click listener that calls the activity's single onViewClicked handler.
 * unbind then clears the activity's fields and removes those listeners, and it may run only once.
 */
package com.velriro.lxq.manager.module.main.smspackage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SMSPackageOrderConfirmActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private SMSPackageOrderConfirmActivity target;

    /**
     * The five clickable views are kept here as well as in the activity, so unbind can still reach
     * them to remove their listeners after it has nulled the activity's fields.
     */
    private View backView;
    private View serviceHotlineView;
    private View wechatView;
    private View alipayView;
    private View confirmView;

    /**
     * Every lookup is of a required view, so construction fails if any id is missing from source;
     * the quoted string names the field or method, for that failure's message.
     */
    public SMSPackageOrderConfirmActivity_ViewBinding(SMSPackageOrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // The view is first fetched as a plain View so the same instance can be cast into ivBack
        // and also given the click listener below; the same pattern repeats for each clickable
        // view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // A debouncing listener forwards the clicked view to onViewClicked, which must tell the
        // five sources apart by their ids because they all share that one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The divider is stored as a plain View, so no cast is applied to it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.tv_service_hotline, "field 'tvServiceHotline' and method 'onViewClicked'");
        target.tvServiceHotline = Utils.castView(view, R.id.tv_service_hotline, "field 'tvServiceHotline'", TextView.class);
        serviceHotlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.llShopName = Utils.findRequiredViewAsType(source, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
        target.tvServeName = Utils.findRequiredViewAsType(source, R.id.tv_serve_name, "field 'tvServeName'", TextView.class);
        target.tvServeItem = Utils.findRequiredViewAsType(source, R.id.tv_serve_item, "field 'tvServeItem'", TextView.class);
        target.tvServeCharge = Utils.findRequiredViewAsType(source, R.id.tv_serve_charge, "field 'tvServeCharge'", TextView.class);
        target.tvServePrice = Utils.findRequiredViewAsType(source, R.id.tv_serve_price, "field 'tvServePrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPaymentAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
        target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
        target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tv_ok id fills the field named tvConfirm.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_ok, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any cleanup, so a
        // repeated unbind throws instead of clearing fields a second time.
        SMSPackageOrderConfirmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.line = null;
        target.tvServiceHotline = null;
        target.tvShopName = null;
        target.llShopName = null;
        target.tvServeName = null;
        target.tvServeItem = null;
        target.tvServeCharge = null;
        target.tvServePrice = null;
        target.tvOriginalPrice = null;
        target.tvPaymentAmount = null;
        target.tvWechat = null;
        target.tvAlipay = null;
        target.tvConfirm = null;

        // Listeners are removed through the saved view references, because the activity's own
        // fields were nulled just above.
        backView.setOnClickListener(null);
        backView = null;
        serviceHotlineView.setOnClickListener(null);
        serviceHotlineView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
