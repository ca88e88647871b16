/*
 * Connects an AccountInfoActivity to its inflated layout. The constructor finds each view by id in
 * source and stores it in the activity's fields. It also gives every clickable view a debounced
 * listener, and all of these listeners forward to the activity's single onViewClicked(View). Views
 * that carry a listener are also kept in private fields here so that unbind can detach them later.
 * unbind undoes everything and may run only once; a second call throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind call is detected.
   */
  private AccountInfoActivity target;

  /**
   * Each view* field holds a view that has a click listener, whether or not the activity also
   * keeps a field for it. unbind needs these references to remove the listeners.
   */
  private View viewRbFemale;

  private View viewRbMale;

  private View viewTvFamale;

  private View viewTvMale;

  private View viewIvBack;

  private View viewLlNick;

  private View viewLlQq;

  private View viewLlChangePass;

  private View viewLlWechat;

  private View viewLlBirth;

  private View viewLlHead;

  public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted description names the field in that error, so a layout change to any
    // of these ids fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQQ'", TextView.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    target.mTvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTvBirth'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    // view is reused for each clickable view in turn, and it is saved into its view* field before
    // being overwritten.
    View view;
    // This uses findRequiredView followed by castView rather than findRequiredViewAsType. The same
    // instance is needed both as a typed activity field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.rb_female, "field 'mRbFemale' and method 'onViewClicked'");
    target.mRbFemale = Utils.castView(view, R.id.rb_female, "field 'mRbFemale'", RadioButton.class);
    viewRbFemale = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous handled click has
    // been reset, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view through, so the activity must tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_male, "field 'mRbMale' and method 'onViewClicked'");
    target.mRbMale = Utils.castView(view, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    viewRbMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_famale, "field 'mTvFamale' and method 'onViewClicked'");
    target.mTvFamale = Utils.castView(view, R.id.tv_famale, "field 'mTvFamale'", TextView.class);
    viewTvFamale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'mTvMale' and method 'onViewClicked'");
    target.mTvMale = Utils.castView(view, R.id.tv_male, "field 'mTvMale'", TextView.class);
    viewTvMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // From here on the views are bound only for clicks. The activity keeps no field for them, so
    // the view* fields here are their only references in this class.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "method 'onViewClicked'");
    viewLlNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    viewLlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onViewClicked'");
    viewLlBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    viewLlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pass, "method 'onViewClicked'");
    viewLlChangePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is cleared first, so any later unbind call hits
    // the null check.
    AccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout once bindings are
    // released.
    target.mTvTitle = null;
    target.mTvNick = null;
    target.mTvQQ = null;
    target.mTvWechat = null;
    target.mTvBirth = null;
    target.mIvHead = null;
    target.mRbFemale = null;
    target.mRbMale = null;
    target.mTvFamale = null;
    target.mTvMale = null;
    target.mTvPhone = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // back into the activity.
    viewRbFemale.setOnClickListener(null);
    viewRbFemale = null;
    viewRbMale.setOnClickListener(null);
    viewRbMale = null;
    viewTvFamale.setOnClickListener(null);
    viewTvFamale = null;
    viewTvMale.setOnClickListener(null);
    viewTvMale = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlNick.setOnClickListener(null);
    viewLlNick = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
    viewLlBirth.setOnClickListener(null);
    viewLlBirth = null;
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewLlChangePass.setOnClickListener(null);
    viewLlChangePass = null;
  }
}
