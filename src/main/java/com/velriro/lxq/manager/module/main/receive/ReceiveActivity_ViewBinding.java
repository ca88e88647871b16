/*
 * Connects ReceiveActivity's annotated fields to the views of its layout and wires every
 * interactive view to the activity's handlers. Display views are only assigned, while the discount
 * close icon, OK, empty view, title-bar right text and icon, back icon, keypad keys and
 * member-close icon all forward clicks to the single onViewClicked, which must tell them apart by
 * view id. The delete key also forwards long presses to onLongClicked. Each clickable view is kept
 * in a field here so unbind, which may run only once, can detach its listeners after clearing the
 * activity's fields.
 */
package com.velriro.lxq.manager.module.main.receive;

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

public class ReceiveActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a second call finds it null and throws.
     */
    private ReceiveActivity target;

    /**
     * Each View field below is held only for unbind, so every view given a listener in the
     * constructor has a matching field here.
     */
    private View ivCloseDiscountView;

    private View tvOkView;

    private View viewEmptyView;

    private View tvRightView;

    private View ivRightView;

    private View ivBackView;

    /**
     * The keypad key fields tvNumber0View to tvNumber9View, tvNumber00View and tvNumberDotView
     * have no field on the activity; they exist only as click sources.
     */
    private View tvNumber0View;

    private View tvNumber1View;

    private View tvNumber2View;

    private View tvNumber3View;

    private View tvNumber4View;

    private View tvNumber5View;

    private View tvNumber6View;

    private View tvNumber7View;

    private View tvNumber8View;

    private View tvNumber9View;

    private View tvNumber00View;

    private View tvNumberDotView;

    private View llAddView;

    private View llDeleteView;

    private View icCloseAddMemberView;

    /**
     * Looks up each view in the layout passed in; a missing id throws with the quoted description,
     * so the whole layout must contain every id used here.
     */
    public ReceiveActivity_ViewBinding(final ReceiveActivity activity, View view) {
        this.target = activity;

        // Display-only views are looked up and typed in one step, with no listener.
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvEquation = Utils.findRequiredViewAsType(view, R.id.tv_equation, "field 'tvEquation'", TextView.class);
        activity.tvResult = Utils.findRequiredViewAsType(view, R.id.tv_result, "field 'tvResult'", TextView.class);
        activity.tvDiscount = Utils.findRequiredViewAsType(view, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        // A view that is both a field and a click target is found once as a plain View, then cast,
        // so the field and the listener share one instance.
        View ivCloseDiscountView = Utils.findRequiredView(view, R.id.iv_close_discount, "field 'ivCloseDiscount' and method 'onViewClicked'");
        activity.ivCloseDiscount = Utils.castView(ivCloseDiscountView, R.id.iv_close_discount, "field 'ivCloseDiscount'", ImageView.class);
        this.ivCloseDiscountView = ivCloseDiscountView;
        // Every debounced listener here shares one enable flag, so a second tap on any of these
        // views is ignored until the main thread re-enables clicks.
        ivCloseDiscountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The discount-detail container must be a RelativeLayout in the layout, otherwise the
        // typed lookup throws.
        activity.rlDiscountDetail = Utils.findRequiredViewAsType(view, R.id.rl_discount_detail, "field 'rlDiscountDetail'", RelativeLayout.class);
        activity.layout = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", LinearLayout.class);
        activity.text = Utils.findRequiredViewAsType(view, R.id.text, "field 'text'", TextView.class);
        activity.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        activity.tvMoneyOriginal = Utils.findRequiredViewAsType(view, R.id.tv_money_original, "field 'tvMoneyOriginal'", TextView.class);
        View tvOkView = Utils.findRequiredView(view, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        activity.tvOk = Utils.castView(tvOkView, R.id.tv_ok, "field 'tvOk'", TextView.class);
        this.tvOkView = tvOkView;
        tvOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The list is typed as the support-library RecyclerView, so the layout must use that same
        // class.
        activity.listView = Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", RecyclerView.class);
        // Stored as a plain View with no cast, so the layout may use any view type for this id; it
        // is both a field and a click target.
        View viewEmptyView = Utils.findRequiredView(view, R.id.view_empty, "field 'viewEmpty' and method 'onViewClicked'");
        activity.viewEmpty = viewEmptyView;
        this.viewEmptyView = viewEmptyView;
        viewEmptyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.llDiscount = Utils.findRequiredViewAsType(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
        // mRoot is bound to the id root, so the field name and the id differ.
        activity.mRoot = Utils.findRequiredViewAsType(view, R.id.root, "field 'mRoot'", RelativeLayout.class);
        // The title-bar right text and icon are both fields and click targets; onViewClicked
        // receives them as separate ids.
        View tvRightView = Utils.findRequiredView(view, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        activity.mTvRight = Utils.castView(tvRightView, R.id.tv_right, "field 'mTvRight'", TextView.class);
        this.tvRightView = tvRightView;
        tvRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Same pattern as the right text, with the view cast to ImageView.
        View ivRightView = Utils.findRequiredView(view, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        activity.mIvRight = Utils.castView(ivRightView, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        this.ivRightView = ivRightView;
        ivRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // These two are stored as plain Views with no type check; only mTvAddMember is cast to
        // TextView.
        activity.mVNumber = Utils.findRequiredView(view, R.id.v_number, "field 'mVNumber'");
        activity.mLlAddMember = Utils.findRequiredView(view, R.id.ll_add_member, "field 'mLlAddMember'");
        activity.mTvAddMember = Utils.findRequiredViewAsType(view, R.id.tv_add_member, "field 'mTvAddMember'", TextView.class);
        // The back icon has no field on the activity and is bound only to forward its clicks.
        View ivBackView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.ivBackView = ivBackView;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Each keypad key from here on gets its own listener, but all of them call the same
        // onViewClicked, which receives the tapped view.
        View tvNumber0View = Utils.findRequiredView(view, R.id.tv_number_0, "method 'onViewClicked'");
        this.tvNumber0View = tvNumber0View;
        tvNumber0View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Same wiring as key 0; only the id differs.
        View tvNumber1View = Utils.findRequiredView(view, R.id.tv_number_1, "method 'onViewClicked'");
        this.tvNumber1View = tvNumber1View;
        tvNumber1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tvNumber2View = Utils.findRequiredView(view, R.id.tv_number_2, "method 'onViewClicked'");
        this.tvNumber2View = tvNumber2View;
        tvNumber2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tvNumber3View = Utils.findRequiredView(view, R.id.tv_number_3, "method 'onViewClicked'");
        this.tvNumber3View = tvNumber3View;
        tvNumber3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tvNumber4View = Utils.findRequiredView(view, R.id.tv_number_4, "method 'onViewClicked'");
        this.tvNumber4View = tvNumber4View;
        tvNumber4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tvNumber5View = Utils.findRequiredView(view, R.id.tv_number_5, "method 'onViewClicked'");
        this.tvNumber5View = tvNumber5View;
        tvNumber5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Keys 6 to 9 repeat the same pattern; adding a key needs a listener here, a View field
        // above and a matching release in unbind.
        View tvNumber6View = Utils.findRequiredView(view, R.id.tv_number_6, "method 'onViewClicked'");
        this.tvNumber6View = tvNumber6View;
        tvNumber6View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tvNumber7View = Utils.findRequiredView(view, R.id.tv_number_7, "method 'onViewClicked'");
        this.tvNumber7View = tvNumber7View;
        tvNumber7View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tvNumber8View = Utils.findRequiredView(view, R.id.tv_number_8, "method 'onViewClicked'");
        this.tvNumber8View = tvNumber8View;
        tvNumber8View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tvNumber9View = Utils.findRequiredView(view, R.id.tv_number_9, "method 'onViewClicked'");
        this.tvNumber9View = tvNumber9View;
        tvNumber9View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The double-zero key is a separate view and id from key 0, so onViewClicked can handle it
        // on its own.
        View tvNumber00View = Utils.findRequiredView(view, R.id.tv_number_00, "method 'onViewClicked'");
        this.tvNumber00View = tvNumber00View;
        tvNumber00View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The decimal-point key is wired like the digits; its id is what tells it apart in
        // onViewClicked.
        View tvNumberDotView = Utils.findRequiredView(view, R.id.tv_number_dot, "method 'onViewClicked'");
        this.tvNumberDotView = tvNumberDotView;
        tvNumberDotView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // ll_add has no field on the activity and only forwards clicks.
        View llAddView = Utils.findRequiredView(view, R.id.ll_add, "method 'onViewClicked'");
        this.llAddView = llAddView;
        llAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The description names both handlers because this view gets a click listener and a
        // long-click listener.
        View llDeleteView = Utils.findRequiredView(view, R.id.ll_delete, "method 'onViewClicked' and method 'onLongClicked'");
        this.llDeleteView = llDeleteView;
        llDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Not debounced; the boolean from onLongClicked is returned to the view, so true consumes
        // the long press and false lets normal handling go on.
        llDeleteView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return activity.onLongClicked(v);
            }
        });
        // The close icon for the add-member area only forwards clicks; the area itself is
        // mLlAddMember.
        View icCloseAddMemberView = Utils.findRequiredView(view, R.id.ic_close_add_member, "method 'onViewClicked'");
        this.icCloseAddMemberView = icCloseAddMemberView;
        icCloseAddMemberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveActivity activity = this.target;
        // Guards against a second unbind, which would otherwise find the listener fields already
        // null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity fields are cleared first so the activity no longer holds the views once
        // unbound.
        activity.tvTitle = null;
        activity.tvEquation = null;
        activity.tvResult = null;
        activity.tvDiscount = null;
        activity.ivCloseDiscount = null;
        activity.rlDiscountDetail = null;
        activity.layout = null;
        activity.text = null;
        activity.tvMoney = null;
        activity.tvMoneyOriginal = null;
        activity.tvOk = null;
        activity.listView = null;
        activity.viewEmpty = null;
        activity.llDiscount = null;
        activity.mRoot = null;
        activity.mTvRight = null;
        activity.mIvRight = null;
        activity.mVNumber = null;
        activity.mLlAddMember = null;
        activity.mTvAddMember = null;

        // Each kept view has its listener removed before its reference is dropped, so the views no
        // longer reach the activity through the anonymous listeners.
        ivCloseDiscountView.setOnClickListener(null);
        ivCloseDiscountView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        viewEmptyView.setOnClickListener(null);
        viewEmptyView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        // Keypad keys are released in the same order they were bound.
        tvNumber0View.setOnClickListener(null);
        tvNumber0View = null;
        tvNumber1View.setOnClickListener(null);
        tvNumber1View = null;
        tvNumber2View.setOnClickListener(null);
        tvNumber2View = null;
        tvNumber3View.setOnClickListener(null);
        tvNumber3View = null;
        tvNumber4View.setOnClickListener(null);
        tvNumber4View = null;
        tvNumber5View.setOnClickListener(null);
        tvNumber5View = null;
        tvNumber6View.setOnClickListener(null);
        tvNumber6View = null;
        tvNumber7View.setOnClickListener(null);
        tvNumber7View = null;
        tvNumber8View.setOnClickListener(null);
        tvNumber8View = null;
        tvNumber9View.setOnClickListener(null);
        tvNumber9View = null;
        tvNumber00View.setOnClickListener(null);
        tvNumber00View = null;
        tvNumberDotView.setOnClickListener(null);
        tvNumberDotView = null;
        llAddView.setOnClickListener(null);
        llAddView = null;
        // The delete key had two listeners, so both the click and the long-click listener are
        // removed.
        llDeleteView.setOnClickListener(null);
        llDeleteView.setOnLongClickListener(null);
        llDeleteView = null;
        // Last view released; after this the binding holds no views and no activity.
        icCloseAddMemberView.setOnClickListener(null);
        icCloseAddMemberView = null;
    }
}
