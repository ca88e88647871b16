/*
 * Binds ShopServiceOrderConfirmActivity's @BindView fields from its inflated layout and connects
 * the five @OnClick views to its onViewClicked. Every lookup runs in the constructor and must
 * succeed, so a layout that lacks an id or uses a different view type fails when the binding is
 * made. unbind undoes the wiring in one call: it clears the activity reference, nulls each field
 * and removes the five listeners through the references kept here.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopserve.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ShopServiceOrderConfirmActivity_ViewBinding implements Unbinder {
    private ShopServiceOrderConfirmActivity target;

    /**
     * The five clickable views are held here as well, because unbind nulls the activity's fields
     * before it detaches their listeners.
     */
    private View viewIvBack;

    private View viewTvServiceHotline;

    private View viewTvWechat;

    private View viewTvAlipay;

    private View viewTvOk;

    public ShopServiceOrderConfirmActivity_ViewBinding(final ShopServiceOrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error that findRequiredView and castView throw
        // when the view is missing or has another type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Debouncing ignores a click that follows another too closely, so a quick double tap
        // cannot call onViewClicked twice, for example submitting two orders from tv_ok.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The divider is bound as a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.tv_service_hotline, "field 'tvServiceHotline' and method 'onViewClicked'");
        target.tvServiceHotline = Utils.castView(view, R.id.tv_service_hotline, "field 'tvServiceHotline'", TextView.class);
        viewTvServiceHotline = view;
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
        viewTvWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay' and method 'onViewClicked'");
        target.tvAlipay = Utils.castView(view, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        viewTvAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_ok feeds the tvConfirm field; the id and the field name differ, so both must change
        // together.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_ok, "field 'tvConfirm'", TextView.class);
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
        ShopServiceOrderConfirmActivity target = this.target;
        // Calling unbind twice throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing the listeners drops the anonymous callbacks, each of which holds the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvServiceHotline.setOnClickListener(null);
        viewTvServiceHotline = null;
        viewTvWechat.setOnClickListener(null);
        viewTvWechat = null;
        viewTvAlipay.setOnClickListener(null);
        viewTvAlipay = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
