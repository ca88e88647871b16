/*
 * Binds ChannelStorePhotoActivity's layout: each view is found by resource id inside the source
 * view, cast to its declared class and stored into the activity's field. Twenty of these views get
 * a debounced click listener, and all of them forward to the activity's single onViewClicked(View)
 * method. The layout is made of six numbered photo slots. Each slot supplies a ShapeImageView
 * picture, a watermark image, an overlay view, a take-photo icon, a RelativeLayout container, an
 * explanation text and an example text. unbind() reverses the work once: it nulls the activity's
 * fields, then detaches the listeners through references this binding keeps itself.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.ShapeImageView;

/**
 * Holds the activity plus the twenty clickable views from construction until unbind(); a null
 * target marks a released binding.
 */
public class ChannelStorePhotoActivity_ViewBinding implements Unbinder {
  private ChannelStorePhotoActivity target;

  /**
   * The *View fields duplicate the activity's own fields because unbind() nulls those first and
   * still needs these to remove the listeners.
   */
  private View ivPic1View;

  private View rlPhoto1View;

  private View ivPic2View;

  private View rlPhoto2View;

  private View ivPic3View;

  private View rlPhoto3View;

  /**
   * tvOk sits between slot 3 and slot 4 in field order because fields follow lookup order, not
   * slot order.
   */
  private View tvOkView;

  private View ivPic4View;

  private View rlPhoto4View;

  private View tvExample4View;

  private View ivPic5View;

  private View rlPhoto5View;

  private View tvExample5View;

  private View ivPic6View;

  private View rlPhoto6View;

  private View tvExample6View;

  private View tvExample1View;

  private View tvExample2View;

  private View tvExample3View;

  /**
   * ivBack has no activity field, so this is the only reference kept to the back button.
   */
  private View ivBackView;

  /**
   * Each required lookup throws IllegalStateException, quoting its description string, if the id
   * is missing or the view has the wrong class. A layout edit that removes or retypes any slot
   * view fails at bind time rather than leaving a null field.
   */
  public ChannelStorePhotoActivity_ViewBinding(final ChannelStorePhotoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    // Both the picture and its RelativeLayout container are clickable in every slot. onViewClicked
    // receives the exact view tapped, so the activity has to tell ivPic1 from rlPhoto1, and from
    // the other eighteen sources, by v.getId().
    view = Utils.findRequiredView(source, R.id.iv_pic1, "field 'ivPic1' and method 'onViewClicked'");
    target.ivPic1 = Utils.castView(view, R.id.iv_pic1, "field 'ivPic1'", ShapeImageView.class);
    ivPic1View = view;
    // The anonymous listener captures target; DebouncingOnClickListener ignores clicks on any
    // debounced view until its re-enable runnable has run on the main thread, so two fast taps on
    // different slots yield one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWatermark1 = Utils.findRequiredViewAsType(source, R.id.iv_watermark1, "field 'ivWatermark1'", ImageView.class);
    // The overlay is bound with findRequiredView and no class, so it stays a plain View and any
    // view type in the layout is accepted.
    target.viewOverlay1 = Utils.findRequiredView(source, R.id.view_overlay1, "field 'viewOverlay1'");
    target.ivTakePhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo1, "field 'ivTakePhoto1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo1, "field 'rlPhoto1' and method 'onViewClicked'");
    target.rlPhoto1 = Utils.castView(view, R.id.rl_photo1, "field 'rlPhoto1'", RelativeLayout.class);
    rlPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic2, "field 'ivPic2' and method 'onViewClicked'");
    target.ivPic2 = Utils.castView(view, R.id.iv_pic2, "field 'ivPic2'", ShapeImageView.class);
    ivPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWatermark2 = Utils.findRequiredViewAsType(source, R.id.iv_watermark2, "field 'ivWatermark2'", ImageView.class);
    target.viewOverlay2 = Utils.findRequiredView(source, R.id.view_overlay2, "field 'viewOverlay2'");
    target.ivTakePhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo2, "field 'ivTakePhoto2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo2, "field 'rlPhoto2' and method 'onViewClicked'");
    target.rlPhoto2 = Utils.castView(view, R.id.rl_photo2, "field 'rlPhoto2'", RelativeLayout.class);
    rlPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic3, "field 'ivPic3' and method 'onViewClicked'");
    target.ivPic3 = Utils.castView(view, R.id.iv_pic3, "field 'ivPic3'", ShapeImageView.class);
    ivPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWatermark3 = Utils.findRequiredViewAsType(source, R.id.iv_watermark3, "field 'ivWatermark3'", ImageView.class);
    target.viewOverlay3 = Utils.findRequiredView(source, R.id.view_overlay3, "field 'viewOverlay3'");
    target.ivTakePhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo3, "field 'ivTakePhoto3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo3, "field 'rlPhoto3' and method 'onViewClicked'");
    target.rlPhoto3 = Utils.castView(view, R.id.rl_photo3, "field 'rlPhoto3'", RelativeLayout.class);
    rlPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOk is wired between slot 3 and slot 4. Lookup order only decides which missing view is
    // reported first; it has no other effect on the bound fields.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStepContent = Utils.findRequiredViewAsType(source, R.id.tv_step_content, "field 'tvStepContent'", TextView.class);
    // root is the only LinearLayout bound here and receives no listener.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // The explanation texts for slots 1 to 3 are bound together here, while slots 4 to 6 bind
    // theirs inside each slot's block; none of the explanation texts is clickable.
    target.tvExplain1 = Utils.findRequiredViewAsType(source, R.id.tv_explain1, "field 'tvExplain1'", TextView.class);
    target.tvExplain2 = Utils.findRequiredViewAsType(source, R.id.tv_explain2, "field 'tvExplain2'", TextView.class);
    target.tvExplain3 = Utils.findRequiredViewAsType(source, R.id.tv_explain3, "field 'tvExplain3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic4, "field 'ivPic4' and method 'onViewClicked'");
    target.ivPic4 = Utils.castView(view, R.id.iv_pic4, "field 'ivPic4'", ShapeImageView.class);
    ivPic4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWatermark4 = Utils.findRequiredViewAsType(source, R.id.iv_watermark4, "field 'ivWatermark4'", ImageView.class);
    target.viewOverlay4 = Utils.findRequiredView(source, R.id.view_overlay4, "field 'viewOverlay4'");
    target.ivTakePhoto4 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo4, "field 'ivTakePhoto4'", ImageView.class);
    // In slots 4 to 6 the explanation text is looked up before the container, unlike slots 1 to 3.
    target.tvExplain4 = Utils.findRequiredViewAsType(source, R.id.tv_explain4, "field 'tvExplain4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo4, "field 'rlPhoto4' and method 'onViewClicked'");
    target.rlPhoto4 = Utils.castView(view, R.id.rl_photo4, "field 'rlPhoto4'", RelativeLayout.class);
    rlPhoto4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The example texts are clickable, so slots 4 to 6 each route three views (picture, container,
    // example) to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_example4, "field 'tvExample4' and method 'onViewClicked'");
    target.tvExample4 = Utils.castView(view, R.id.tv_example4, "field 'tvExample4'", TextView.class);
    tvExample4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic5, "field 'ivPic5' and method 'onViewClicked'");
    target.ivPic5 = Utils.castView(view, R.id.iv_pic5, "field 'ivPic5'", ShapeImageView.class);
    ivPic5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWatermark5 = Utils.findRequiredViewAsType(source, R.id.iv_watermark5, "field 'ivWatermark5'", ImageView.class);
    target.viewOverlay5 = Utils.findRequiredView(source, R.id.view_overlay5, "field 'viewOverlay5'");
    target.ivTakePhoto5 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo5, "field 'ivTakePhoto5'", ImageView.class);
    target.tvExplain5 = Utils.findRequiredViewAsType(source, R.id.tv_explain5, "field 'tvExplain5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo5, "field 'rlPhoto5' and method 'onViewClicked'");
    target.rlPhoto5 = Utils.castView(view, R.id.rl_photo5, "field 'rlPhoto5'", RelativeLayout.class);
    rlPhoto5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example5, "field 'tvExample5' and method 'onViewClicked'");
    target.tvExample5 = Utils.castView(view, R.id.tv_example5, "field 'tvExample5'", TextView.class);
    tvExample5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic6, "field 'ivPic6' and method 'onViewClicked'");
    target.ivPic6 = Utils.castView(view, R.id.iv_pic6, "field 'ivPic6'", ShapeImageView.class);
    ivPic6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWatermark6 = Utils.findRequiredViewAsType(source, R.id.iv_watermark6, "field 'ivWatermark6'", ImageView.class);
    target.viewOverlay6 = Utils.findRequiredView(source, R.id.view_overlay6, "field 'viewOverlay6'");
    target.ivTakePhoto6 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo6, "field 'ivTakePhoto6'", ImageView.class);
    target.tvExplain6 = Utils.findRequiredViewAsType(source, R.id.tv_explain6, "field 'tvExplain6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo6, "field 'rlPhoto6' and method 'onViewClicked'");
    target.rlPhoto6 = Utils.castView(view, R.id.rl_photo6, "field 'rlPhoto6'", RelativeLayout.class);
    rlPhoto6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example6, "field 'tvExample6' and method 'onViewClicked'");
    target.tvExample6 = Utils.castView(view, R.id.tv_example6, "field 'tvExample6'", TextView.class);
    tvExample6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The example texts for slots 1 to 3 are wired after slot 6, giving those slots the same three
    // clickable views as slots 4 to 6.
    view = Utils.findRequiredView(source, R.id.tv_example1, "field 'tvExample1' and method 'onViewClicked'");
    target.tvExample1 = Utils.castView(view, R.id.tv_example1, "field 'tvExample1'", TextView.class);
    tvExample1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example2, "field 'tvExample2' and method 'onViewClicked'");
    target.tvExample2 = Utils.castView(view, R.id.tv_example2, "field 'tvExample2'", TextView.class);
    tvExample2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_example3, "field 'tvExample3' and method 'onViewClicked'");
    target.tvExample3 = Utils.castView(view, R.id.tv_example3, "field 'tvExample3'", TextView.class);
    tvExample3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up only for its click handler; the description names no field, so a missing iv_back
    // is reported as a missing method binding.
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
    ChannelStorePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match every field the constructor assigns. A binding added there and left out
    // here keeps its view reachable from the activity after unbind().
    target.tvTitle = null;
    target.tvTop = null;
    target.tvStep = null;
    target.ivPic1 = null;
    target.ivWatermark1 = null;
    target.viewOverlay1 = null;
    target.ivTakePhoto1 = null;
    target.rlPhoto1 = null;
    target.ivPic2 = null;
    target.ivWatermark2 = null;
    target.viewOverlay2 = null;
    target.ivTakePhoto2 = null;
    target.rlPhoto2 = null;
    target.ivPic3 = null;
    target.ivWatermark3 = null;
    target.viewOverlay3 = null;
    target.ivTakePhoto3 = null;
    target.rlPhoto3 = null;
    target.tvOk = null;
    target.tvStepContent = null;
    target.root = null;
    target.tvExplain1 = null;
    target.tvExplain2 = null;
    target.tvExplain3 = null;
    target.ivPic4 = null;
    target.ivWatermark4 = null;
    target.viewOverlay4 = null;
    target.ivTakePhoto4 = null;
    target.tvExplain4 = null;
    target.rlPhoto4 = null;
    target.tvExample4 = null;
    target.ivPic5 = null;
    target.ivWatermark5 = null;
    target.viewOverlay5 = null;
    target.ivTakePhoto5 = null;
    target.tvExplain5 = null;
    target.rlPhoto5 = null;
    target.tvExample5 = null;
    target.ivPic6 = null;
    target.ivWatermark6 = null;
    target.viewOverlay6 = null;
    target.ivTakePhoto6 = null;
    target.tvExplain6 = null;
    target.rlPhoto6 = null;
    target.tvExample6 = null;
    target.tvExample1 = null;
    target.tvExample2 = null;
    target.tvExample3 = null;

    // Every *View field is non-null here, because a constructor that returns has assigned all
    // twenty, and one that throws leaves no binding to unbind. Detaching the listeners drops the
    // anonymous classes that capture target.
    ivPic1View.setOnClickListener(null);
    ivPic1View = null;
    rlPhoto1View.setOnClickListener(null);
    rlPhoto1View = null;
    ivPic2View.setOnClickListener(null);
    ivPic2View = null;
    rlPhoto2View.setOnClickListener(null);
    rlPhoto2View = null;
    ivPic3View.setOnClickListener(null);
    ivPic3View = null;
    rlPhoto3View.setOnClickListener(null);
    rlPhoto3View = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivPic4View.setOnClickListener(null);
    ivPic4View = null;
    rlPhoto4View.setOnClickListener(null);
    rlPhoto4View = null;
    tvExample4View.setOnClickListener(null);
    tvExample4View = null;
    ivPic5View.setOnClickListener(null);
    ivPic5View = null;
    rlPhoto5View.setOnClickListener(null);
    rlPhoto5View = null;
    tvExample5View.setOnClickListener(null);
    tvExample5View = null;
    ivPic6View.setOnClickListener(null);
    ivPic6View = null;
    rlPhoto6View.setOnClickListener(null);
    rlPhoto6View = null;
    tvExample6View.setOnClickListener(null);
    tvExample6View = null;
    tvExample1View.setOnClickListener(null);
    tvExample1View = null;
    tvExample2View.setOnClickListener(null);
    tvExample2View = null;
    tvExample3View.setOnClickListener(null);
    tvExample3View = null;
    // ivBack is detached last, matching its last place in the constructor.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
