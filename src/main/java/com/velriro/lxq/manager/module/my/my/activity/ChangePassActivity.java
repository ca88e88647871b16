/*
 * 修改密码页面：三个输入框都非空时才启用提交按钮。On click, submitNewPassword checks lengths and that the two new entries
 * match, then posts MD5 digests of the old and new passwords. Validation stops at the first
 * failure: it shows a toast and moves focus and the keyboard to the field at fault. A successful
 * response shows a dialog whose OK button closes the screen, and onDestroy dismisses that dialog
 * if it is still showing.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 修改密码页面
 */

public class ChangePassActivity extends BaseActivity {
  /**
   * Kept only so onDestroy can dismiss the dialog if the activity goes away while it is showing.
   */
  private SimpleAlertDialog successDialog;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.edt_old_password)
  EditText mEdtOldPassword;
  @BindView(R.id.edt_new_password)
  EditText mEdtNewPassword;
  @BindView(R.id.edt_renew_password)
  EditText mEdtRenewPassword;
  @BindView(R.id.tv_commit)
  TextView mTvCommit;
  /**
   * One watcher is shared by all three fields, so any edit re-checks all three. For example,
   * clearing the confirmation field disables the button even when the other two fields are filled.
   */
  TextWatcher passwordWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      if (!TextUtils.isEmpty(mEdtOldPassword.getText()) &&
          !TextUtils.isEmpty(mEdtNewPassword.getText()) &&
          !TextUtils.isEmpty(mEdtRenewPassword.getText())) {
        mTvCommit.setEnabled(true);
      } else {
        mTvCommit.setEnabled(false);
      }
    }
  };

  @Override
  public int getContextResourceId() {
    return R.layout.my_activity_change_pass;
  }

  @Override
  public void initData() {
    mTvTitle.setText(R.string.str_account_info_acitivity_change_pass);
    // Starts disabled because the fields begin empty and the watcher runs only after a text
    // change.
    mTvCommit.setEnabled(false);
    mEdtOldPassword.addTextChangedListener(passwordWatcher);
    mEdtNewPassword.addTextChangedListener(passwordWatcher);
    mEdtRenewPassword.addTextChangedListener(passwordWatcher);
  }

  @Override
  public void initView() {

  }

  @OnClick({R.id.iv_back, R.id.tv_commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_commit://提交修改
        submitNewPassword();
        break;
    }
  }

  //本地校验
  private void submitNewPassword() {
    //隐藏键盘
    KeyBoardUtil.getInstance(ChangePassActivity.this).hide(mEdtOldPassword);
    KeyBoardUtil.getInstance(ChangePassActivity.this).hide(mEdtNewPassword);
    KeyBoardUtil.getInstance(ChangePassActivity.this).hide(mEdtRenewPassword);
    // Checks run in field order: old, new, then confirmation. The first failing check returns
    // without sending anything.
    Editable oldPass = mEdtOldPassword.getText();
    Editable newPass = mEdtNewPassword.getText();
    Editable newRePass = mEdtRenewPassword.getText();
    // Emptiness is checked apart from the length range so that an empty field gets its own prompt.
    // Empty gives enter_old_pass, "abc" (3 chars) gives pass_error, and 6 to 20 chars passes.
    if (oldPass.length() <= 0) {
      ToastUtils.showShort(R.string.str_change_pass_enter_old_pass);
      mEdtOldPassword.requestFocus();
      KeyBoardUtil.getInstance(ChangePassActivity.this).show(mEdtOldPassword);
      return;
    }
    // Both bounds are inclusive: lengths 6 and 20 pass, while 5 and 21 fail.
    if (oldPass.length() < 6 || oldPass.length() > 20) {
      ToastUtils.showShort(R.string.str_change_pass_enter_pass_error);
      mEdtOldPassword.requestFocus();
      KeyBoardUtil.getInstance(ChangePassActivity.this).show(mEdtOldPassword);
      return;
    }

    if (newPass.length() <= 0) {
      ToastUtils.showShort(R.string.str_change_pass_enter_new_pass);
      mEdtNewPassword.requestFocus();
      KeyBoardUtil.getInstance(ChangePassActivity.this).show(mEdtNewPassword);
      return;
    }
    if (newPass.length() < 6 || newPass.length() > 20) {
      ToastUtils.showShort(R.string.str_change_pass_enter_pass_error);
      mEdtNewPassword.requestFocus();
      KeyBoardUtil.getInstance(ChangePassActivity.this).show(mEdtNewPassword);
      return;
    }
    // The confirmation gets the same empty and range checks before it is compared.
    if (newRePass.length() <= 0) {
      ToastUtils.showShort(R.string.str_change_pass_enter_repeat_pass);
      mEdtRenewPassword.requestFocus();
      KeyBoardUtil.getInstance(ChangePassActivity.this).show(mEdtRenewPassword);
      return;
    }
    if (newRePass.length() < 6 || newRePass.length() > 20) {
      ToastUtils.showShort(R.string.str_change_pass_enter_pass_error);
      mEdtRenewPassword.requestFocus();
      KeyBoardUtil.getInstance(ChangePassActivity.this).show(mEdtRenewPassword);
      return;
    }
    // The contents are compared as Strings, so only the typed characters count.
    if (!newPass.toString().equals(newRePass.toString())) {
      ToastUtils.showShort(R.string.str_change_pass_enter_corrent_pass);
      mEdtRenewPassword.requestFocus();
      KeyBoardUtil.getInstance(ChangePassActivity.this).show(mEdtRenewPassword);
      return;
    }
    //正确后提交
    OkGo.<ResponseRoot>post("https://shopapi.example/v1/merchants/update-login-password")
        .params("password", EncryptUtils.encryptMD5ToString(newPass.toString()).toLowerCase())
        .params("oldPassword", EncryptUtils.encryptMD5ToString(oldPass.toString()).toLowerCase())
        .execute(new DialogCallback<ResponseRoot>(this) {
          // Runs only when the request succeeds. Both passwords were sent as lowercase hex MD5
          // digests of the raw text, never as the text itself.
          @Override
          public void onSuccess(Response<ResponseRoot> response) {
            // The dialog is stored so onDestroy can dismiss it.
            successDialog = new SimpleAlertDialog.Builder(ChangePassActivity.this)
                .setMessage(R.string.str_change_pass_success)
                .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // finish runs only after the user presses OK, so the screen stays open until
                    // the dialog is acknowledged.
                    finish();
                  }
                })
                .show();
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismissing here keeps the dialog from outliving its activity's window. The isShowing check
    // skips a dialog that is already gone.
    if (successDialog != null && successDialog.isShowing()) {
      successDialog.dismiss();
    }
  }
}
