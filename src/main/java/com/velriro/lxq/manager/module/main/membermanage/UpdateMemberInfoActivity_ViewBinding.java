/*
 * Connects an UpdateMemberInfoActivity to its inflated layout. The constructor looks up sixteen
 * views by id and stores them in the activity's fields. It also wires eight clickable views to the
 * activity's single onViewClicked handler through debouncing listeners. Four of those clickable
 * views are also stored as fields, and the other four only receive a listener. The clickable views
 * are kept in this object so unbind can detach them; unbind works once, throws on a second call,
 * and leaves every bound activity field null.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class UpdateMemberInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private UpdateMemberInfoActivity target;

    /**
     * Every view that received a click listener, kept so unbind can remove it.
     */
    private View rbFemaleView;
    private View rbMaleView;
    private View tvFamaleView;
    private View tvMaleView;
    private View ivBackView;
    private View llLocationView;
    private View llBirthView;
    private View tvOkView;

    public UpdateMemberInfoActivity_ViewBinding(UpdateMemberInfoActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view;
        // The radio buttons and their text labels are looked up once, stored in the activity and
        // given listeners, so onViewClicked can handle a tap on either in the same way.
        view = Utils.findRequiredView(source, R.id.rb_female, "field 'rbFemale' and method 'onViewClicked'");
        target.rbFemale = Utils.castView(view, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
        rbFemaleView = view;
        // Each listener ignores rapid repeat clicks and passes the tapped view on; onViewClicked
        // chooses its branch by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_male, "field 'rbMale' and method 'onViewClicked'");
        target.rbMale = Utils.castView(view, R.id.rb_male, "field 'rbMale'", RadioButton.class);
        rbMaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_famale, "field 'tvFamale' and method 'onViewClicked'");
        target.tvFamale = Utils.castView(view, R.id.tv_famale, "field 'tvFamale'", TextView.class);
        tvFamaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onViewClicked'");
        target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
        tvMaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These ten views are only read or written by the activity, so they get no listener.
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvMemId = Utils.findRequiredViewAsType(source, R.id.tv_mem_id, "field 'tvMemId'", TextView.class);
        target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        target.tvSourceType = Utils.findRequiredViewAsType(source, R.id.tv_source_type, "field 'tvSourceType'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // The back, location, birthday and confirm views have no field in the activity; only their
        // clicks are wired.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
        llLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onViewClicked'");
        llBirthView = view;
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
        UpdateMemberInfoActivity target = this.target;
        // Throws before clearing anything, so a second unbind stops here instead of calling
        // setOnClickListener on listener views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        this.target = null;
        
        target.tvTitle = null;
        target.tvName = null;
        target.rbFemale = null;
        target.rbMale = null;
        target.tvFamale = null;
        target.tvMale = null;
        target.tvBirth = null;
        target.tvLocation = null;
        target.tvMemId = null;
        target.tvLevelName = null;
        target.tvNickName = null;
        target.tvPhone = null;
        target.tvWechat = null;
        target.tvAlipay = null;
        target.tvSourceType = null;
        target.etName = null;
        
        // Each listener holds the activity it forwards to, so removing it drops that reference
        // before the view field itself is released.
        rbFemaleView.setOnClickListener(null);
        rbFemaleView = null;
        rbMaleView.setOnClickListener(null);
        rbMaleView = null;
        tvFamaleView.setOnClickListener(null);
        tvFamaleView = null;
        tvMaleView.setOnClickListener(null);
        tvMaleView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llLocationView.setOnClickListener(null);
        llLocationView = null;
        llBirthView.setOnClickListener(null);
        llBirthView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
