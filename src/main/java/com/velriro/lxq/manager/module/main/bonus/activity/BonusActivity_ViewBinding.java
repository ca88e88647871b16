/*
 * Connects a BonusActivity's view fields to views inside the given source view and sends clicks on
 * six of them to the activity's single onViewClicked method; unbind undoes both. The constructor
 * looks up each view by id and casts it to the field's type. For each clickable view it also keeps
 * the view in a private field and attaches a listener. unbind can run only once: it clears target
 * first, so a second call hits the guard and throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class BonusActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is the marker
   * that the bindings are already cleared.
   */
  private BonusActivity target;

  /**
   * The clickable views are held here as well as in the target's fields so that unbind can still
   * remove their listeners after it has nulled the target's fields.
   */
  private View ivBackView;

  private View tvRightView;

  private View tvOkView;

  private View tvNo1Content1View;

  private View tvAuthorView;

  private View tvFollowView;

  public BonusActivity_ViewBinding(final BonusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // A view that is both a field and a click source is looked up once, cast for the field, kept
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a fast double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this one handler, so onViewClicked has to tell them apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title is bound as a plain View with no cast, so any view type with this id is accepted.
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyBonus = Utils.findRequiredViewAsType(source, R.id.tv_my_bonus, "field 'tvMyBonus'", TextView.class);
    target.tvWithdrawable = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable, "field 'tvWithdrawable'", TextView.class);
    target.tvWithdrawTotal = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_total, "field 'tvWithdrawTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_no_1_content_1, "field 'tvNo1Content1' and method 'onViewClicked'");
    target.tvNo1Content1 = Utils.castView(view, R.id.tv_no_1_content_1, "field 'tvNo1Content1'", TextView.class);
    tvNo1Content1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNo4Sub1Content4 = Utils.findRequiredViewAsType(source, R.id.tv_no_4_sub1_content_4, "field 'tvNo4Sub1Content4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_author, "field 'tvAuthor' and method 'onViewClicked'");
    target.tvAuthor = Utils.castView(view, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    tvAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNo4Sub2Content4 = Utils.findRequiredViewAsType(source, R.id.tv_no_4_sub2_content_4, "field 'tvNo4Sub2Content4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lookups come after the click wiring; their order does not matter, but each id must
    // exist in source or the constructor throws.
    target.llWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvNo2Content2 = Utils.findRequiredViewAsType(source, R.id.tv_no_2_content_2, "field 'tvNo2Content2'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later unbind call fails at the guard above instead
    // of touching views that are already released.
    this.target = null;

    // Nulling the activity's fields drops its references into the view hierarchy.
    target.rlTop = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.title = null;
    target.tvOk = null;
    target.tvMyBonus = null;
    target.tvWithdrawable = null;
    target.tvWithdrawTotal = null;
    target.tvNo1Content1 = null;
    target.tvNo4Sub1Content4 = null;
    target.tvAuthor = null;
    target.tvNo4Sub2Content4 = null;
    target.tvFollow = null;
    target.llWithdraw = null;
    target.root = null;
    target.tvNo2Content2 = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable; the kept view is then released too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvNo1Content1View.setOnClickListener(null);
    tvNo1Content1View = null;
    tvAuthorView.setOnClickListener(null);
    tvAuthorView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
  }
}
