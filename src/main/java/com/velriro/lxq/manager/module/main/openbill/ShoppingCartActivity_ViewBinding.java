/*
 * Binds ShoppingCartActivity's view fields to views under a given root and sends clicks on three
 * of them (tv_right, tv_ok, iv_back) to the activity's single onViewClicked. The constructor looks
 * up each view by id, casts it to the field's type and stores it on the target. ButterKnife's
 * Utils methods throw if a required view is missing or has the wrong type. Each clickable view is
 * also kept in a private field so that unbind can detach its listener. unbind undoes the binding
 * and may run only once per binding.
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

public class ShoppingCartActivity_ViewBinding implements Unbinder {
    private ShoppingCartActivity target;
    /**
     * These references let unbind clear the listeners after the target's fields have been nulled;
     * they point to the same views as mTvRight, mTvNext and mIvBack.
     */
    private View rightView;
    private View nextView;
    private View backView;

    public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target,View view){
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'"
                , TextView.class);
        // A single lookup serves both the field and the click handler, and the description names
        // both uses so a missing tv_right reports each of them.
        View rightClick = Utils.findRequiredView(view, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(rightClick, R.id.tv_right, "field 'mTvRight'"
                , TextView.class);
        rightView = rightClick;
        // DebouncingOnClickListener drops rapid repeat clicks. Every clickable view here calls the
        // same onViewClicked, so the activity must tell them apart by the view's id.
        rightClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvCart = Utils.findRequiredViewAsType(view, R.id.iv_cart, "field 'mIvCart'"
                , ImageView.class);
        target.mTvCartNum = Utils.findRequiredViewAsType(view, R.id.tv_cart_num, "field 'mTvCartNum'"
                , TextView.class);
        target.mTvGoodTotal = Utils.findRequiredViewAsType(view, R.id.tv_good_total, "field 'mTvGoodTotal'"
                , TextView.class);
        // The field name differs from the id: mTvMoney is the view with id tv_old, so go by the id
        // when editing the layout.
        target.mTvMoney = Utils.findRequiredViewAsType(view, R.id.tv_old, "field 'mTvMoney'"
                , TextView.class);
        // The id tv_ok is bound to the field mTvNext.
        View nextClick = Utils.findRequiredView(view, R.id.tv_ok, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(nextClick, R.id.tv_ok, "field 'mTvNext'"
                , TextView.class);
        nextView = nextClick;
        nextClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLvGood = Utils.findRequiredViewAsType(view, R.id.lv_good, "field 'mLvGood'"
                , RecyclerView.class);
        target.mRlRoot = Utils.findRequiredViewAsType(view, R.id.rl_root, "field 'mRlRoot'"
                , RelativeLayout.class);
        View backClick = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(backClick, R.id.iv_back, "field 'mIvBack'"
                , ImageView.class);
        backView = backClick;
        backClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llNext = Utils.findRequiredViewAsType(view, R.id.ll_next, "field 'llNext'"
                , LinearLayout.class);
    }
    @Override
    public void unbind(){
        ShoppingCartActivity target = this.target;
        // this.target is nulled before the fields are cleared, so a second unbind call reaches
        // this guard and throws.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }else{
            this.target = null;
            target.mTvTitle = null;
            target.mTvRight = null;
            target.mIvCart = null;
            target.mTvCartNum = null;
            target.mTvGoodTotal = null;
            target.mTvMoney = null;
            target.mTvNext = null;
            target.mLvGood = null;
            target.mRlRoot = null;
            target.mIvBack = null;
            target.llNext = null;
            // The anonymous listeners capture the activity, so clearing them stops these views
            // from keeping the activity reachable.
            rightView.setOnClickListener(null);
            rightView = null;
            nextView.setOnClickListener(null);
            nextView = null;
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
