/*
 * Binds the member-management screen's views and click handlers onto a MemberManageActivity, and
 * later releases them. The constructor looks up each required view in the given source view and
 * assigns it to the activity's field. Seven of those views also get a click listener that forwards
 * to the activity's onViewClicked(View). Those seven views are kept in private fields so that
 * unbind() can detach the listeners. unbind() may run only once, after the constructor; a second
 * call throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.ClearEditText;

public class MemberManageActivity_ViewBinding implements Unbinder {
    private MemberManageActivity target;

    /**
     * Views that carry a click listener are kept here so unbind() can remove the listener, even
     * for views the activity has no field for.
     */
    private View viewTvRight;
    private View viewIvBack;
    private View viewIvFilter;
    private View viewTvFilter;
    private View viewIvAdd;
    private View viewTvReset;

    public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView* throws IllegalStateException, naming the quoted field
        // or method, if the id is missing from the layout, so a layout change fails at bind time
        // rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The view is looked up once and used twice: cast into the activity field and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // The Debouncing listener drops a second click that arrives before the first has been
        // handled, so rapid taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        // llFilter is assigned as a plain View with no cast, so the layout may use any view type
        // under this id.
        target.llFilter = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        viewIvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        viewTvFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'etSearch'", ClearEditText.class);
        target.rvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'rvSource'", RecyclerView.class);
        target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
        target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rvMoney'", RecyclerView.class);
        target.rvBirth = Utils.findRequiredViewAsType(source, R.id.rv_birth, "field 'rvBirth'", RecyclerView.class);
        target.rvActive = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'rvActive'", RecyclerView.class);
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
        target.llSource = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'llSource'", LinearLayout.class);
        target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
        target.nsvFilter = Utils.findRequiredViewAsType(source, R.id.nsv_filter, "field 'nsvFilter'", NestedScrollView.class);
        target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
        target.tvMemberNewNum = Utils.findRequiredViewAsType(source, R.id.tv_member_new_num, "field 'tvMemberNewNum'", TextView.class);
        // iv_back, iv_add, tv_reset and tv_ok have no activity field; they are bound only for
        // clicks, and each is kept in its viewXxx field for unbind().
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
        viewTvReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        viewTvOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    /**
     * viewTvOk is declared after the constructor, but it is still a normal instance field that
     * both the constructor and unbind() use.
     */
    private View viewTvOk;

    @Override
    public void unbind() {
        MemberManageActivity target = this.target;
        // Clearing target first makes unbind() one-shot: a repeated call sees null and throws
        // instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to views from the old layout. Any
        // later use of those fields in the activity will hit null.
        target.tvTitle = null;
        target.tvRight = null;
        target.recyclerView = null;
        target.swipeLayout = null;
        target.llFilter = null;
        target.ivFilter = null;
        target.tvFilter = null;
        target.etSearch = null;
        target.rvSource = null;
        target.rvLevel = null;
        target.rvLabel = null;
        target.rvMoney = null;
        target.rvBirth = null;
        target.rvActive = null;
        target.rvSort = null;
        target.llSource = null;
        target.llLevel = null;
        target.nsvFilter = null;
        target.tvMemberNum = null;
        target.tvMemberNewNum = null;

        // Each viewXxx was set in the constructor, and findRequiredView throws on a missing id, so
        // none of them can be null here on the first unbind().
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
        viewTvFilter.setOnClickListener(null);
        viewTvFilter = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
        viewTvOk.setOnClickListener(null);
        viewTvOk = null;
    }
}
