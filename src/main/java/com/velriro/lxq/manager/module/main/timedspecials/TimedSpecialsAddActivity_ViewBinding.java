/*
 * Looks up each required view of the timed-specials add screen by id in the given source view,
 * casts it to its widget type and stores it in the activity's fields. Six of those views also get
 * a debouncing click listener that forwards to the activity's onViewClicked, and the view is kept
 * in a field here. The constructor fills all bindings at once, and unbind undoes them: it nulls
 * the activity's fields, then detaches and drops the kept listener views. After unbind, this
 * binding holds no target, and a second unbind throws.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class TimedSpecialsAddActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, so a null here marks the
     * bindings as cleared.
     */
    private TimedSpecialsAddActivity target;

    /**
     * The clickable views are kept here as well as in the activity's fields, because unbind nulls
     * those fields before it detaches the listeners and still needs these references.
     */
    private View viewIvBack;
    private View viewTvRight;
    private View viewLlStartTime;
    private View viewLlEndTime;
    private View viewIvNotice;
    private View viewTvAdd;

    public TimedSpecialsAddActivity_ViewBinding(final TimedSpecialsAddActivity target, View source) {
        this.target = target;

        // Each required lookup throws with the quoted description if the id is missing from the
        // layout, so a layout without any of these ids fails here in the constructor and not later
        // on a null field.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks that the found view is the requested class, and its description goes
        // into the error if it is not.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The listener calls onViewClicked on the target instance, so a subclass that overrides
        // onViewClicked receives these taps. The debouncing base class drops a tap that comes
        // straight after one it has just handled.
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
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
        viewLlStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
        viewLlEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtLimit = Utils.findRequiredViewAsType(source, R.id.edt_limit, "field 'edtLimit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
        target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
        viewIvNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The root is kept as a plain View, so no type check is made for it.
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
        target.tvMustName = Utils.findRequiredViewAsType(source, R.id.tv_must_name, "field 'tvMustName'", TextView.class);
        target.tvMustStart = Utils.findRequiredViewAsType(source, R.id.tv_must_start, "field 'tvMustStart'", TextView.class);
        target.tvMustEnd = Utils.findRequiredViewAsType(source, R.id.tv_must_end, "field 'tvMustEnd'", TextView.class);
        target.tvMustLimit = Utils.findRequiredViewAsType(source, R.id.tv_must_limit, "field 'tvMustLimit'", TextView.class);
        target.tvMustSales = Utils.findRequiredViewAsType(source, R.id.tv_must_sales, "field 'tvMustSales'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        // llSales is bound even though no listener is set on it; the activity decides whether it
        // is shown.
        target.llSales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'llSales'", LinearLayout.class);
        target.frameAdd = Utils.findRequiredViewAsType(source, R.id.frame_add, "field 'frameAdd'", FrameLayout.class);
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
        target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first while the activity's fields are still
        // reachable below. The null check makes a second unbind throw and not quietly repeat.
        TimedSpecialsAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the activity drop its view references. Code in the activity
        // that uses a field after unbind gets null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.edtName = null;
        target.tvStartTime = null;
        target.llStartTime = null;
        target.tvEndTime = null;
        target.llEndTime = null;
        target.edtLimit = null;
        target.ivNotice = null;
        target.recyclerView = null;
        target.tvAdd = null;
        target.root = null;
        target.tvMustName = null;
        target.tvMustStart = null;
        target.tvMustEnd = null;
        target.tvMustLimit = null;
        target.tvMustSales = null;
        target.tvSales = null;
        target.llSales = null;
        target.frameAdd = null;
        target.ivStart = null;
        target.ivEnd = null;

        // Removing each listener breaks the view's reference to the anonymous listener, which
        // holds the activity. Each kept reference is then dropped.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewLlStartTime.setOnClickListener(null);
        viewLlStartTime = null;
        viewLlEndTime.setOnClickListener(null);
        viewLlEndTime = null;
        viewIvNotice.setOnClickListener(null);
        viewIvNotice = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
    }
}
