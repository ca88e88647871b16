/*
 * Connects AddStoredValueDiscountActivity to its inflated layout. The constructor finds each view
 * by id and casts it into the activity's bound fields. It also attaches debouncing click listeners
 * on the back, right, validity and OK views that forward to onViewClicked. Those four views are
 * kept in this object's fields so that unbind can detach their listeners. unbind may run only once
 * after construction, and it nulls both the activity's view fields and the kept views.
 */
package com.velriro.lxq.manager.module.main.storedvalue.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.XEditText;

public class AddStoredValueDiscountActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks the bindings as already cleared.
     */
    private AddStoredValueDiscountActivity target;

    private View viewIvBack;
    private View viewTvRight;
    private View viewLlValidity;
    private View viewTvOk;

    public AddStoredValueDiscountActivity_ViewBinding(final AddStoredValueDiscountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field and method in that error. castView likewise reports a view of the wrong
        // type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The same listener pattern repeats for each clickable view. Each passes the tapped view
        // so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.edtTopUpValue = Utils.findRequiredViewAsType(source, R.id.edt_top_up_value, "field 'edtTopUpValue'", XEditText.class);
        target.edtDonateValue = Utils.findRequiredViewAsType(source, R.id.edt_donate_value, "field 'edtDonateValue'", XEditText.class);
        target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_validity, "field 'llValidity' and method 'onViewClicked'");
        target.llValidity = Utils.castView(view, R.id.ll_validity, "field 'llValidity'", LinearLayout.class);
        viewLlValidity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddStoredValueDiscountActivity target = this.target;
        // A second unbind throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.edtTopUpValue = null;
        target.edtDonateValue = null;
        target.tvValidity = null;
        target.llValidity = null;
        target.tvOk = null;

        // Clearing the listeners drops the anonymous classes that refer to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewLlValidity.setOnClickListener(null);
        viewLlValidity = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
