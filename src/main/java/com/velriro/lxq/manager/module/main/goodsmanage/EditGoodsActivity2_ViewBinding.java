/*
 * Binds the click handlers of EditGoodsActivity2 by hand. The constructor lets the parent binding
 * bind its own views first, then looks up eight views by id and gives each a debouncing listener
 * that forwards to onViewClicked. unbind may be called only once; it detaches every listener,
 * drops the view references and then lets the parent unbind.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class EditGoodsActivity2_ViewBinding extends AddGoodsActivity2_ViewBinding {

    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private EditGoodsActivity2 target2;

    private View ivBackView;
    private View tvBottomLeftView;
    private View tvBottomRightView;
    private View tvRightView;
    private View rlScanView2;
    private View llCategoryView2;
    private View tvAddSpecView2;
    private View llGoodsDetailView2;


    /**
     * findRequiredView throws when an id is absent from the layout, naming the method in the
     * message. The anonymous listeners capture the target parameter, not target2, so only removing
     * the listeners in unbind stops them from calling the activity.
     */
    public EditGoodsActivity2_ViewBinding(EditGoodsActivity2 target, View view) {
        super(target, view);

        target2 = target;

        View view2;

        view2 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view2;
        // DebouncingOnClickListener drops repeat clicks that arrive before it has re-enabled
        // itself after the last one, so a quick double tap does not run onViewClicked twice.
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

        view2 = Utils.findRequiredView(view, R.id.tv_right, "method 'onViewClicked'");
        tvRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.rl_scan, "method 'onViewClicked'");
        rlScanView2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.ll_category, "method 'onViewClicked'");
        llCategoryView2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.tv_add_spec, "method 'onViewClicked'");
        tvAddSpecView2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view2 = Utils.findRequiredView(view, R.id.ll_goods_detail, "method 'onViewClicked'");
        llGoodsDetailView2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {

        // A second unbind throws here instead of touching cleared fields.
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target2 = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

        tvBottomLeftView.setOnClickListener(null);
        tvBottomLeftView = null;

        tvBottomRightView.setOnClickListener(null);
        tvBottomRightView = null;

        tvRightView.setOnClickListener(null);
        tvRightView = null;

        rlScanView2.setOnClickListener(null);
        rlScanView2 = null;

        llCategoryView2.setOnClickListener(null);
        llCategoryView2 = null;

        tvAddSpecView2.setOnClickListener(null);
        tvAddSpecView2 = null;

        llGoodsDetailView2.setOnClickListener(null);
        llGoodsDetailView2 = null;

        // The parent unbinds last, after this class has released its own views.
        super.unbind();
    }

}
