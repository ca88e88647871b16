/*
 * Binds EditGoodsActivity's views. After the parent binding runs, it assigns three layout views
 * straight into the activity's fields and wires seven clickable views to onViewClicked through
 * debouncing listeners. Unlike EditGoodsActivity2_ViewBinding it binds no save button, and it
 * writes fields onto the target. unbind may run only once; it nulls the three fields, detaches and
 * drops the listeners, then unbinds the parent.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class EditGoodsActivity_ViewBinding extends AddGoodsActivity_ViewBinding {

    private EditGoodsActivity target3;

    private View ivBackView;
    private View tvBottomLeftView;
    private View tvBottomRightView;
    private View rlScanView;
    private View llCategoryView;
    private View tvAddSpecView;
    private View llGoodsDetailView;

    public EditGoodsActivity_ViewBinding(EditGoodsActivity target, View view) {
        super(target, view);

        target3 = target;

        View view2;

        // findRequiredViewAsType throws if the id is missing or the view has another class;
        // line_stock is taken as a plain View with no type check.
        target.rlRecommend = Utils.findRequiredViewAsType(view, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
        target.llStock = Utils.findRequiredViewAsType(view, R.id.ll_stock, "field 'llStock'", LinearLayout.class);
        target.lineStock = Utils.findRequiredView(view, R.id.line_stock, "field 'lineStock'");

        // Each listener forwards the clicked view to onViewClicked, where the activity decides
        // what to do from its id.
        view2 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.tv_bottom_left, "method 'onViewClicked'");
        tvBottomLeftView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.tv_bottom_right, "method 'onViewClicked'");
        tvBottomRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.rl_scan, "method 'onViewClicked'");
        rlScanView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.ll_category, "method 'onViewClicked'");
        llCategoryView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.tv_add_spec, "method 'onViewClicked'");
        tvAddSpecView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.ll_goods_detail, "method 'onViewClicked'");
        llGoodsDetailView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {

        // The target is copied to a local before target3 is nulled, so its fields can still be
        // cleared below.
        EditGoodsActivity target = target3;

        // A second unbind throws here rather than working on cleared references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target3 = null;

        // Clearing these fields stops the activity from holding views after unbind.
        target.rlRecommend = null;
        target.llStock = null;
        target.lineStock = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        tvBottomLeftView.setOnClickListener(null);
        tvBottomLeftView = null;

        tvBottomRightView.setOnClickListener(null);
        tvBottomRightView = null;

        rlScanView.setOnClickListener(null);
        rlScanView = null;

        llCategoryView.setOnClickListener(null);
        llCategoryView = null;

        tvAddSpecView.setOnClickListener(null);
        tvAddSpecView = null;

        llGoodsDetailView.setOnClickListener(null);
        llGoodsDetailView = null;

        // Parent unbinding comes last, after this class's fields and listeners are released.
        super.unbind();
    }
}
