/*
 * Ties GoodPaymentActivity's layout to its fields and to its click handler, and undoes that in
 * unbind. The constructor looks up each required view by id and casts it where the field has a
 * narrower type. Every view that gets a listener is also kept in a holder field of this class, so
 * unbind can detach that listener later. unbind clears the target reference first, then clears
 * each bound field and each listener.
 */
package com.velriro.lxq.manager.module.main.openbill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds GoodPaymentActivity's views from its layout and sends clicks on back, the discount
 * toggle, the shade under the discount list, confirm and the two close icons to onViewClicked.
 */
public class GoodPaymentActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here means the bindings are already
     * cleared.
     */
    private GoodPaymentActivity target;
    /**
     * One holder per view with a click listener. Back, view_empty and ic_close_add_member have no
     * field on the target, so these holders are the only references unbind can use to detach their
     * listeners.
     */
    private View viewIvBack;
    private View viewIvRight;
    private View viewTvRight;
    private View viewViewEmpty;
    private View viewTvOk;
    private View viewIvCloseDiscount;
    private View viewIcCloseAddMember;

    /**
     * findRequiredView throws when an id is not in source, and the quoted text names the field or
     * method in that error; every id listed here must therefore exist in the layout.
     */
    public GoodPaymentActivity_ViewBinding(final GoodPaymentActivity target, View source) {
        this.target = target;

        View view;
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mTvDiscountGap = Utils.findRequiredViewAsType(source, R.id.tv_discount_gap, "field 'mTvDiscountGap'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // A view that has both a field and a click handler is looked up once. It is cast into the
        // target's field and also kept in its holder.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewTvRight = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap on a button reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because all seven listeners call the same method,
                // and the view is the only thing that tells them apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLvDiscount = Utils.findRequiredViewAsType(source, R.id.lv_discount, "field 'mLvDiscount'", RecyclerView.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        target.mTvTotalOld = Utils.findRequiredViewAsType(source, R.id.tv_total_old, "field 'mTvTotalOld'", TextView.class);
        target.mLlDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
        target.mLlDiscountList = Utils.findRequiredViewAsType(source, R.id.ll_discount_list, "field 'mLlDiscountList'", LinearLayout.class);
        target.mLvGood = Utils.findRequiredViewAsType(source, R.id.lv_good, "field 'mLvGood'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close_discount, "field 'mIvCloseDiscount' and method 'onViewClicked'");
        target.mIvCloseDiscount = Utils.castView(view, R.id.iv_close_discount, "field 'mIvCloseDiscount'", ImageView.class);
        viewIvCloseDiscount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_title, "field 'mTvDiscountTitle'", TextView.class);
        target.mRlDiscountDetail = Utils.findRequiredViewAsType(source, R.id.rl_discount_detail, "field 'mRlDiscountDetail'", RelativeLayout.class);
        target.mTvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'mTvDiscountPrice'", TextView.class);
        target.mTvDiscountPriceMark = Utils.findRequiredViewAsType(source, R.id.tv_discount_price_mark, "field 'mTvDiscountPriceMark'", TextView.class);
        // Found without a type cast, so this field receives a plain View.
        target.mLlAddMember = Utils.findRequiredView(source, R.id.ll_add_member, "field 'mLlAddMember'");
        target.mTvAddMember = Utils.findRequiredViewAsType(source, R.id.tv_add_member, "field 'mTvAddMember'", TextView.class);
        target.mTvGoodPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'mTvGoodPrice'", TextView.class);
        // Also bound as a plain View with no cast.
        target.vDiscount = Utils.findRequiredView(source, R.id.v_discount, "field 'vDiscount'");
        target.mTvTimedSpecials = Utils.findRequiredViewAsType(source, R.id.tv_timed_specials, "field 'mTvTimedSpecials'", TextView.class);
        // These three views have a click handler but no field, so the only lookup text is the
        // method name.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_empty, "method 'onViewClicked'");
        viewViewEmpty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_close_add_member, "method 'onViewClicked'");
        viewIcCloseAddMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodPaymentActivity target = this.target;
        // Calling unbind twice throws. The target is nulled before any of its fields so the check
        // holds from the first call on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the activity's references to the views of its layout.
        target.mRlRoot = null;
        target.mTvDiscountGap = null;
        target.mTvTotal = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvOk = null;
        target.mIvRight = null;
        target.mLvDiscount = null;
        target.mTvDiscount = null;
        target.mTvTotalOld = null;
        target.mLlDiscount = null;
        target.mLlDiscountList = null;
        target.mLvGood = null;
        target.mIvCloseDiscount = null;
        target.mTvDiscountTitle = null;
        target.mRlDiscountDetail = null;
        target.mTvDiscountPrice = null;
        target.mTvDiscountPriceMark = null;
        target.mLlAddMember = null;
        target.mTvAddMember = null;
        target.mTvGoodPrice = null;
        target.vDiscount = null;
        target.mTvTimedSpecials = null;

        // Each holder was set in the constructor, so on the first unbind none of them is null when
        // its listener is removed.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewViewEmpty.setOnClickListener(null);
        viewViewEmpty = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
        viewIvCloseDiscount.setOnClickListener(null);
        viewIvCloseDiscount = null;
        viewIcCloseAddMember.setOnClickListener(null);
        viewIcCloseAddMember = null;
    }
}
