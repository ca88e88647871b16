/*
 * Connects PrinterSetActivity's annotated fields to views in a root view and routes clicks on the
 * scan and back views to onViewClicked. Each lookup throws if the view is missing or has the wrong
 * type, so a layout change surfaces as soon as binding runs. DebouncingOnClickListener drops a
 * click that arrives right after another. unbind clears the fields and listeners and can run only
 * once.
 */
package com.velriro.lxq.manager.util.printer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class PrinterSetActivity_ViewBinding implements Unbinder {
    private PrinterSetActivity target;

    private View btnScanView;
    private View ivBackView;

    public PrinterSetActivity_ViewBinding(PrinterSetActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PrinterSetActivity_ViewBinding(final PrinterSetActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRadioBtnOne = Utils.findRequiredViewAsType(source, R.id.radioBtn_one, "field 'mRadioBtnOne'", RadioButton.class);
        target.mRadioBtnTwo = Utils.findRequiredViewAsType(source, R.id.radioBtn_two, "field 'mRadioBtnTwo'", RadioButton.class);
        target.mRadioBtnThree = Utils.findRequiredViewAsType(source, R.id.radioBtn_three, "field 'mRadioBtnThree'", RadioButton.class);
        target.mRdoGpState = Utils.findRequiredViewAsType(source, R.id.rdoGp_state, "field 'mRdoGpState'", RadioGroup.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", RecyclerView.class);
        // The scan view serves both as the mBtnScan field and as a click target, so it is looked
        // up once and cast separately.
        view = Utils.findRequiredView(source, R.id.btn_scan, "field 'mBtnScan' and method 'onViewClicked'");
        target.mBtnScan = Utils.castView(view, R.id.btn_scan, "field 'mBtnScan'", Button.class);
        // The view is kept so unbind can detach its listener.
        btnScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PrinterSetActivity target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRadioBtnOne = null;
        target.mRadioBtnTwo = null;
        target.mRadioBtnThree = null;
        target.mRdoGpState = null;
        target.mListView = null;
        target.mBtnScan = null;

        // Detaching the listeners stops them from holding the activity after unbinding.
        btnScanView.setOnClickListener(null);
        btnScanView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
