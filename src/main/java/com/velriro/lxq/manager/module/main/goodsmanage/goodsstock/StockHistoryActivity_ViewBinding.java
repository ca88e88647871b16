/*
 * Binds StockHistoryActivity's view fields from a source view and routes six clickable views to
 * its onViewClicked. unbind undoes both steps. Each lookup goes through ButterKnife's Utils, which
 * throws if a required id is absent or has the wrong type. The description strings name the field
 * for that error message. Clicks pass through DebouncingOnClickListener, which drops further
 * clicks arriving before the first has been handled. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners after the activity's fields are
 * nulled.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodsstock;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class StockHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private StockHistoryActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View ivBackView;
    private View tvSelectTimeView;
    private View rlDay7View;
    private View rlDay30View;
    private View rlOtherView;
    private View rlTimeView;

    /**
     * source is the view searched for every id.
     */
    public StockHistoryActivity_ViewBinding(StockHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views share one pattern: find the view, cast it into the field, keep it here,
        // then attach a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Forwards to onViewClicked, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and cast in one call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onViewClicked'");
        target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        tvSelectTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStockOut = Utils.findRequiredViewAsType(source, R.id.tv_stock_out, "field 'tvStockOut'", TextView.class);
        target.tvStockIn = Utils.findRequiredViewAsType(source, R.id.tv_stock_in, "field 'tvStockIn'", TextView.class);
        target.llHistoryOption = Utils.findRequiredViewAsType(source, R.id.ll_history_option, "field 'llHistoryOption'", LinearLayout.class);
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", TextView.class);
        target.vDay7 = Utils.findRequiredView(source, R.id.v_day7, "field 'vDay7'");
        view = Utils.findRequiredView(source, R.id.rl_day7, "field 'rlDay7' and method 'onViewClicked'");
        target.rlDay7 = Utils.castView(view, R.id.rl_day7, "field 'rlDay7'", RelativeLayout.class);
        rlDay7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDay30 = Utils.findRequiredViewAsType(source, R.id.tv_day30, "field 'tvDay30'", TextView.class);
        target.vDay30 = Utils.findRequiredView(source, R.id.v_day30, "field 'vDay30'");
        view = Utils.findRequiredView(source, R.id.rl_day30, "field 'rlDay30' and method 'onViewClicked'");
        target.rlDay30 = Utils.castView(view, R.id.rl_day30, "field 'rlDay30'", RelativeLayout.class);
        rlDay30View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        target.vOther = Utils.findRequiredView(source, R.id.v_other, "field 'vOther'");
        view = Utils.findRequiredView(source, R.id.rl_other, "field 'rlOther' and method 'onViewClicked'");
        target.rlOther = Utils.castView(view, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
        rlOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The time panel is clickable too, and onViewClicked hides it.
        view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
        target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        rlTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Calling unbind twice throws, because target is cleared on the first call.
     */
    @Override
    public void unbind() {
        StockHistoryActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields stops the activity from holding its views after unbinding.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.line = null;
        target.tvSelectTime = null;
        target.tvStockOut = null;
        target.tvStockIn = null;
        target.llHistoryOption = null;
        target.line1 = null;
        target.recyclerView = null;
        target.swipeLayout = null;
        target.root = null;
        target.tvDay7 = null;
        target.vDay7 = null;
        target.rlDay7 = null;
        target.tvDay30 = null;
        target.vDay30 = null;
        target.rlDay30 = null;
        target.tvOther = null;
        target.vOther = null;
        target.rlOther = null;
        target.rlTime = null;
        // Removing the listeners stops the views from keeping the activity reachable through the
        // click lambdas.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvSelectTimeView.setOnClickListener(null);
        this.tvSelectTimeView = null;
        this.rlDay7View.setOnClickListener(null);
        this.rlDay7View = null;
        this.rlDay30View.setOnClickListener(null);
        this.rlDay30View = null;
        this.rlOtherView.setOnClickListener(null);
        this.rlOtherView = null;
        this.rlTimeView.setOnClickListener(null);
        this.rlTimeView = null;
    }
}
