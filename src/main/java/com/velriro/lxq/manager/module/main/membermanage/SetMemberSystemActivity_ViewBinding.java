/*
 * Connects a SetMemberSystemActivity to its inflated layout. The constructor looks up three text
 * views and a RelativeLayout by id and stores them in the activity's fields. It also routes clicks
 * on four views to the activity's single onViewClicked handler through debouncing listeners. The
 * four clickable views are kept in this object so unbind can detach their listeners. unbind works
 * once; a second call throws, and afterwards the activity's bound fields are null.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SetMemberSystemActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private SetMemberSystemActivity target;

    /**
     * Clickable views kept only so unbind can remove the listeners attached in the constructor.
     */
    private View rlLevelNameView;
    private View ivBackView;
    private View rlSelectSystemView;
    private View tvOkView;

    public SetMemberSystemActivity_ViewBinding(SetMemberSystemActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSelectSystem = Utils.findRequiredViewAsType(source, R.id.tv_select_system, "field 'tvSelectSystem'", TextView.class);
        target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
        View view;
        // This view is both stored in rlLevelName and given a click listener, so it is looked up
        // once and then cast to its field type.
        view = Utils.findRequiredView(source, R.id.rl_level_name, "field 'rlLevelName' and method 'onViewClicked'");
        target.rlLevelName = Utils.castView(view, R.id.rl_level_name, "field 'rlLevelName'", RelativeLayout.class);
        rlLevelNameView = view;
        // The debouncing listener drops rapid repeat clicks and forwards the tapped view to
        // onViewClicked, which tells the four sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_system, "method 'onViewClicked'");
        rlSelectSystemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetMemberSystemActivity target = this.target;
        // Checked before anything is cleared, so a second unbind fails here instead of calling
        // setOnClickListener on view fields that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        this.target = null;
        
        target.tvTitle = null;
        target.tvSelectSystem = null;
        target.tvLevelName = null;
        target.rlLevelName = null;
        
        rlLevelNameView.setOnClickListener(null);
        rlLevelNameView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlSelectSystemView.setOnClickListener(null);
        rlSelectSystemView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
