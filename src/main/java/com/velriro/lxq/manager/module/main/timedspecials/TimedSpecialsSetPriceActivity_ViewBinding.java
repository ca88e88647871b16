/*
 * Connects the set-price screen's views to the activity's fields and routes clicks on the back and
 * done views to onViewClicked, then clears all of it in unbind. Binding must finish before the
 * activity reads any view, and unbind throws if it is called a second time.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class TimedSpecialsSetPriceActivity_ViewBinding implements Unbinder {
    private TimedSpecialsSetPriceActivity target;
    /**
     * Only the two clickable views are kept, because unbind needs them to remove their listeners.
     */
    private View backView;
    private View okView;

    public TimedSpecialsSetPriceActivity_ViewBinding(final TimedSpecialsSetPriceActivity target, View source) {
        this.target = target;
        // The required lookup throws when the id is missing, so a layout lacking the back or done
        // view fails at binding instead of later.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Clicks pass through a debouncing listener, which drops rapid repeat taps before
        // onViewClicked sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The header and list views are looked up and cast in one step, since no click handler is
        // attached to them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.framePic = Utils.findRequiredViewAsType(source, R.id.frame_pic, "field 'framePic'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TimedSpecialsSetPriceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared first, so the next call sees null and throws.
            this.target = null;
            target.ivBack = null;
            target.tvTitle = null;
            target.tvRight = null;
            target.ivPic = null;
            target.framePic = null;
            target.tvName = null;
            target.tvPrice = null;
            target.recyclerView = null;
            target.tvOk = null;
            // Removing the listeners stops the views from calling back into a finished activity.
            backView.setOnClickListener(null);
            backView = null;
            okView.setOnClickListener(null);
            okView = null;
        }
    }
}
