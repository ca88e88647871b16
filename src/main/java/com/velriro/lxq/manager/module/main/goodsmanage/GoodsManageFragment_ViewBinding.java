/*
 * Connects the fragment's annotated view fields to views in its layout and routes taps on the
 * three sort headers to onViewClicked. unbind undoes both the field assignments and the click
 * listeners. Every lookup is required, so the source view must contain every listed id. unbind may
 * run only once per binding.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class GoodsManageFragment_ViewBinding implements Unbinder {
    private GoodsManageFragment target;

    /**
     * The three header views are kept here so unbind can detach their click listeners after the
     * fragment fields are cleared.
     */
    private View rlGoodsView;
    private View rlSalesView;
    private View rlStockView;

    public GoodsManageFragment_ViewBinding(final GoodsManageFragment target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing or a view has an unexpected type. The
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_goods, "field 'rlGoods' and method 'onViewClicked'");
        target.rlGoods = Utils.castView(view, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
        rlGoodsView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. As a result, a
        // fast double tap on a sort header does not flip the sort direction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.ivSales = Utils.findRequiredViewAsType(source, R.id.iv_sales, "field 'ivSales'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sales, "field 'rlSales' and method 'onViewClicked'");
        target.rlSales = Utils.castView(view, R.id.rl_sales, "field 'rlSales'", RelativeLayout.class);
        rlSalesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        target.ivStock = Utils.findRequiredViewAsType(source, R.id.iv_stock, "field 'ivStock'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_stock, "field 'rlStock' and method 'onViewClicked'");
        target.rlStock = Utils.castView(view, R.id.rl_stock, "field 'rlStock'", RelativeLayout.class);
        rlStockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsManageFragment target = this.target;
        // Clearing target first makes a second call fail with IllegalStateException instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
        target.tvGoods = null;
        target.rlGoods = null;
        target.tvSales = null;
        target.ivSales = null;
        target.rlSales = null;
        target.tvStock = null;
        target.ivStock = null;
        target.rlStock = null;

        // Removing the listeners stops these views from holding callbacks that refer to the
        // fragment.
        rlGoodsView.setOnClickListener(null);
        rlGoodsView = null;
        rlSalesView.setOnClickListener(null);
        rlSalesView = null;
        rlStockView.setOnClickListener(null);
        rlStockView = null;
    }
}
