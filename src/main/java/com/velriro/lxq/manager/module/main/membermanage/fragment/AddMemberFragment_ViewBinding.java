/*
 * Connects AddMemberFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and gives the eight clickable views debouncing listeners
 * that all call onViewClicked. The clickable views are also held here so that unbind can detach
 * their listeners and null every reference. unbind may run only once.
 */
package com.velriro.lxq.manager.module.main.membermanage.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class AddMemberFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private AddMemberFragment target;

  /**
   * Clickable views kept so unbind can remove their listeners; iv_contacts, ll_birth, ll_location
   * and tv_ok have no field in the fragment.
   */
  private View viewIvContacts;

  private View viewTvMale;

  private View viewRbFemale;

  private View viewRbMale;

  private View viewTvOk;

  private View viewLlBirth;

  private View viewLlLocation;

  private View viewTvFamale;

  public AddMemberFragment_ViewBinding(final AddMemberFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Views that are both fields and click targets are found once, cast, stored here and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.rb_female, "field 'rbFemale' and method 'onViewClicked'");
    target.rbFemale = Utils.castView(view, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    viewRbFemale = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_male, "field 'rbMale' and method 'onViewClicked'");
    target.rbMale = Utils.castView(view, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    viewRbMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_famale, "field 'tvFamale' and method 'onViewClicked'");
    target.tvFamale = Utils.castView(view, R.id.tv_famale, "field 'tvFamale'", TextView.class);
    viewTvFamale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onViewClicked'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    viewTvMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_contacts, "method 'onViewClicked'");
    viewIvContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onViewClicked'");
    viewLlBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMemberFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.etName = null;
    target.etPhone = null;
    target.rbFemale = null;
    target.rbMale = null;
    target.tvFamale = null;
    target.tvMale = null;
    target.tvBirth = null;
    target.tvLocation = null;

    // Listeners are removed so the views no longer reference the fragment through them.
    viewRbFemale.setOnClickListener(null);
    viewRbFemale = null;
    viewRbMale.setOnClickListener(null);
    viewRbMale = null;
    viewTvFamale.setOnClickListener(null);
    viewTvFamale = null;
    viewTvMale.setOnClickListener(null);
    viewTvMale = null;
    viewIvContacts.setOnClickListener(null);
    viewIvContacts = null;
    viewLlBirth.setOnClickListener(null);
    viewLlBirth = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
