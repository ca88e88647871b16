/*
 * Connects AddDiscountCardActivity's annotated fields to the views in its layout and routes clicks
 * on six views to onViewClicked. The constructor looks up each view by id and stores it in the
 * activity's field. It keeps the clickable views here so that unbind can detach their listeners
 * later. unbind clears all of these references and can run only once.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.XEditText;

public class AddDiscountCardActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets it to null, and a null value is how a second unbind
     * call is detected.
     */
    private AddDiscountCardActivity activity;

    /**
     * The clickable views are kept only so that unbind can remove their listeners.
     */
    private View ivBackView;

    private View submitView;

    private View activeTimeView;

    private View levelView;

    private View backgroundView;

    private View conditionView;

    public AddDiscountCardActivity_ViewBinding(AddDiscountCardActivity activity, View view) {
        this.activity = activity;
        // findRequiredView throws an exception naming the field or method when the id is not in
        // the layout, so a layout change is caught at bind time.
        View backButton = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(backButton, R.id.iv_back, "field 'ivBack'", android.widget.ImageView.class);
        ivBackView = backButton;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap does not run onViewClicked twice.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Display-only views are bound without listeners.
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        activity.etValue = Utils.findRequiredViewAsType(view, R.id.edt_value, "field 'etValue'", XEditText.class);
        activity.tvActiveTime = Utils.findRequiredViewAsType(view, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
        activity.tvLevel = Utils.findRequiredViewAsType(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
        activity.tvCondition = Utils.findRequiredViewAsType(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
        activity.tvClause = Utils.findRequiredViewAsType(view, R.id.tv_clause, "field 'tvClause'", TextView.class);
        activity.ivBackground = Utils.findRequiredViewAsType(view, R.id.iv_background, "field 'ivBackground'", android.widget.ImageView.class);
        // tv_ok has no field in the activity; only its click is bound.
        View okButton = Utils.findRequiredView(view, R.id.tv_ok, "method 'onViewClicked'");
        submitView = okButton;
        okButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View activeTimeItem = Utils.findRequiredView(view, R.id.ll_active_time, "method 'onViewClicked'");
        activeTimeView = activeTimeItem;
        activeTimeItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View levelItem = Utils.findRequiredView(view, R.id.ll_level, "method 'onViewClicked'");
        levelView = levelItem;
        levelItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View backgroundItem = Utils.findRequiredView(view, R.id.ll_background, "method 'onViewClicked'");
        backgroundView = backgroundItem;
        backgroundItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View conditionItem = Utils.findRequiredView(view, R.id.ll_condition, "method 'onViewClicked'");
        conditionView = conditionItem;
        conditionItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddDiscountCardActivity activity = this.activity;
        // Clearing this.activity first makes any later call fail with the IllegalStateException
        // below instead of acting on a detached activity.
        if (activity != null) {
            this.activity = null;
            activity.ivBack = null;
            activity.tvTitle = null;
            activity.tvRight = null;
            activity.etValue = null;
            activity.tvActiveTime = null;
            activity.tvLevel = null;
            activity.tvCondition = null;
            activity.tvClause = null;
            activity.ivBackground = null;
            // Removing each listener drops the anonymous class's link to the activity before the
            // view reference is cleared.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            submitView.setOnClickListener(null);
            submitView = null;
            activeTimeView.setOnClickListener(null);
            activeTimeView = null;
            levelView.setOnClickListener(null);
            levelView = null;
            backgroundView.setOnClickListener(null);
            backgroundView = null;
            conditionView.setOnClickListener(null);
            conditionView = null;
        } else throw new IllegalStateException("Bindings already cleared.");
    }
}
