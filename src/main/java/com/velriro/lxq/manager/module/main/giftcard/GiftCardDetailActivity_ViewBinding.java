/*
 * Binds the gift card detail screen's views to fields of a GiftCardDetailActivity and wires five
 * clickable views to its single onViewClicked handler. The constructor looks up each view by id in
 * the given root, assigns the typed fields on the target and keeps its own references to the
 * clickable views. unbind later reverses this by nulling the target's fields and detaching those
 * listeners. The constructor must run before the activity uses its view fields, and unbind may
 * succeed only once per binding.
 */
package com.velriro.lxq.manager.module.main.giftcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;

public class GiftCardDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private GiftCardDetailActivity target;
    /**
     * Clickable views are kept here, not only on the target, because three of them have no target
     * field and unbind still needs all five to remove their listeners.
     */
    private View viewTvRight;
    private View viewTvShare;
    private View viewIvBack;
    private View viewTvEdit;
    private View viewLlReceiveUser;

    public GiftCardDetailActivity_ViewBinding(final GiftCardDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with its quoted description when the id is absent from
        // source, so a layout missing any of these views stops binding at that point.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewTvRight = view;
        // The debouncing listener ignores taps that arrive in quick succession. Every clickable
        // view forwards to the same onViewClicked, which gets the tapped view and must tell the
        // five apart from it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
        target.mIvGiftHead = Utils.findRequiredViewAsType(source, R.id.iv_gift_head, "field 'mIvGiftHead'", ImageView.class);
        target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
        target.mTvGiftTime = Utils.findRequiredViewAsType(source, R.id.tv_gift_time, "field 'mTvGiftTime'", TextView.class);
        target.mTvPublishNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'mTvPublishNum'", TextView.class);
        target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
        target.mTvTakenCount = Utils.findRequiredViewAsType(source, R.id.tv_taken_count, "field 'mTvTakenCount'", TextView.class);
        target.mTvCheckedCount = Utils.findRequiredViewAsType(source, R.id.tv_checked_count, "field 'mTvCheckedCount'", TextView.class);
        target.mTvTakenUseCount = Utils.findRequiredViewAsType(source, R.id.tv_taken_use_count, "field 'mTvTakenUseCount'", TextView.class);
        target.mSbtnPushDetail = Utils.findRequiredViewAsType(source, R.id.sbtn_push_detail, "field 'mSbtnPushDetail'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        viewTvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The back, edit and receive-user views get only a click handler and no target field, so
        // this class's own reference is the only one unbind can use.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        viewTvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_receive_user, "method 'onViewClicked'");
        viewLlReceiveUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        GiftCardDetailActivity target = this.target;
        // this.target is cleared before the fields, so a repeated call throws instead of touching
        // the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mLlRoot = null;
        target.mTvCard = null;
        target.mIvGiftHead = null;
        target.mTvGiftName = null;
        target.mTvGiftTime = null;
        target.mTvPublishNum = null;
        target.mTvCondition = null;
        target.mTvTakenCount = null;
        target.mTvCheckedCount = null;
        target.mTvTakenUseCount = null;
        target.mSbtnPushDetail = null;
        target.tvShare = null;

        // Removing the listeners releases the anonymous handlers, each of which holds the activity
        // through the captured target.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;

        viewTvShare.setOnClickListener(null);
        viewTvShare = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        viewTvEdit.setOnClickListener(null);
        viewTvEdit = null;

        viewLlReceiveUser.setOnClickListener(null);
        viewLlReceiveUser = null;

    }
}
