/*
 * Looks up eight required views, assigns them to the activity's fields and attaches a debouncing
 * listener to six of them. Each listener hands the clicked view to the single onViewClicked, which
 * can tell the buttons apart by id. tvTitle and richEditor get no listener. Each clickable view is
 * also kept in its own field, because unbind must remove the listeners from the same objects it
 * set them on. unbind clears the eight fields and the six listeners, and it throws if called
 * twice.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.richeditor.RichEditor;

/**
 * Binds the views of GoodsRichEditorActivity and routes clicks on iv_back, tv_right and the four
 * toolbar buttons to onViewClicked.
 */
public class GoodsRichEditorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null check to refuse a second call.
   */
  private GoodsRichEditorActivity target;

  private View viewIvBack;
  private View viewTvRight;
  private View viewTvBold;
  private View viewTvSize;
  private View viewTvColor;
  private View viewTvPic;

  public GoodsRichEditorActivity_ViewBinding(final GoodsRichEditorActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing; castView then
    // gives the typed field from the same view that gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view, the only way the shared handler knows which of the six buttons
        // fired.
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
    // Fails at bind time if the view under rich_editor is not a RichEditor, rather than at first
    // use.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_editor, "field 'richEditor'", RichEditor.class);
    // The four toolbar buttons repeat the same find, cast, keep and listen steps, each with its
    // own kept view field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bold, "field 'tvBold' and method 'onViewClicked'");
    target.tvBold = Utils.castView(view, R.id.tv_bold, "field 'tvBold'", TextView.class);
    viewTvBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_size, "field 'tvSize' and method 'onViewClicked'");
    target.tvSize = Utils.castView(view, R.id.tv_size, "field 'tvSize'", TextView.class);
    viewTvSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    viewTvColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    viewTvPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsRichEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat call stops at the check above instead of writing into
    // a released activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.richEditor = null;
    target.tvBold = null;
    target.tvSize = null;
    target.tvColor = null;
    target.tvPic = null;

    // Every anonymous listener captured target, so all six must be removed for the views to stop
    // holding the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvBold.setOnClickListener(null);
    viewTvBold = null;
    viewTvSize.setOnClickListener(null);
    viewTvSize = null;
    viewTvColor.setOnClickListener(null);
    viewTvColor = null;
    viewTvPic.setOnClickListener(null);
    viewTvPic = null;
  }
}
