/*
 * Binds the views of AddMidAutumnActivity's layout into the activity's fields and sends clicks on
 * six of them to its onViewClicked(View). The constructor looks up each required view in source,
 * casts it, and stores it on the target. For each clickable view it also keeps the view in a field
 * here, so that unbind can remove the listener later. unbind clears every bound field on the
 * target, detaches the six click listeners and drops the kept references. A second call to unbind
 * throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.NoEmojiEditText;
import com.velriro.lxq.manager.widget.SwitchButton;

public class AddMidAutumnActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as already cleared.
   */
  private AddMidAutumnActivity target;

  /**
   * These six view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View backView;
  private View headView;
  private View pictureView;
  private View timeView;
  private View perLimitView;
  private View okView;

  /**
   * Every lookup is required: Utils.findRequiredView throws if an id is absent from source, and
   * the quoted description appears in the error message.
   */
  public AddMidAutumnActivity_ViewBinding(AddMidAutumnActivity target, View source) {
    this.target = target;

    // The description names both the field and the method, so a missing view is reported for both
    // bindings that need it.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the activity can tell the six sources apart by id,
        // since all of them share this one method.
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are found and cast in one step, and no field here keeps them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", NoEmojiEditText.class);
    target.tvAddPicture = Utils.findRequiredViewAsType(source, R.id.tv_add_picture, "field 'tvAddPicture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture, "field 'llPicture' and method 'onViewClicked'");
    target.llPicture = Utils.castView(view, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewPrize = Utils.findRequiredViewAsType(source, R.id.recycler_view_prize, "field 'recyclerViewPrize'", RecyclerView.class);
    target.tvPrizeTips = Utils.findRequiredViewAsType(source, R.id.tv_prize_tips, "field 'tvPrizeTips'", TextView.class);
    target.tvPerLimit = Utils.findRequiredViewAsType(source, R.id.tv_per_limit, "field 'tvPerLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_per_limit, "field 'llPerLimit' and method 'onViewClicked'");
    target.llPerLimit = Utils.castView(view, R.id.ll_per_limit, "field 'llPerLimit'", LinearLayout.class);
    perLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.sbtnShare = Utils.findRequiredViewAsType(source, R.id.sbtn_share, "field 'sbtnShare'", SwitchButton.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.edtExplain = Utils.findRequiredViewAsType(source, R.id.edt_explain, "field 'edtExplain'", NoEmojiEditText.class);
    // tv_ok is the last clickable view and goes through the same handler as the other five.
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
    AddMidAutumnActivity target = this.target;
    // The second call fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from this layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edtName = null;
    target.tvAddPicture = null;
    target.ivHead = null;
    target.llPicture = null;
    target.tvTime = null;
    target.llTime = null;
    target.recyclerViewPrize = null;
    target.tvPrizeTips = null;
    target.tvPerLimit = null;
    target.llPerLimit = null;
    target.tvShare = null;
    target.sbtnShare = null;
    target.rlShare = null;
    target.edtExplain = null;
    target.tvOk = null;

    // Each listener captures target, so removing it means the view no longer references the
    // activity. The kept views are non-null here because the constructor assigned all six.
    backView.setOnClickListener(null);
    backView = null;
    headView.setOnClickListener(null);
    headView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    perLimitView.setOnClickListener(null);
    perLimitView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
