/*
 * Sets a new password for the phone passed in the "phone" intent extra. The OK button stays
 * disabled until the password field holds text. submit() checks the phone and a password of 6 to
 * 20 characters, then posts the phone and the MD5 hash of the password to the reset endpoint. On
 * success it closes this screen and opens LoginActivity only if no instance is already in the
 * activity stack.
 */
package com.velriro.lxq.manager.module.my.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.MD5;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class SetPassActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Bound to the et_phone view but holds the new password.
     */
    @BindView(R.id.et_phone)
    EditText mEtPass;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    /**
     * Comes only from the intent extra; a missing extra stops submit() at its first check.
     */
    private String phone;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any text, even spaces, enables OK; length rules wait for submit().
            boolean empty = TextUtils.isEmpty(mEtPass.getText());;
            mTvOk.setEnabled(!empty);
        }
    };

    @Override
    public void initView() {
        mEtPass.addTextChangedListener(textWatcher);
        mTvOk.setEnabled(false);
        mTvTitle.setText(R.string.str_forget_pass_acitivity_title);
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().hasExtra("phone")) {
            phone = getIntent().getStringExtra("phone");
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.login_activity_set_pass;
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                submit();
                break;
        }
    }

    /**
     * Checks return at the first failure with one toast: phone present, phone exactly 11
     * characters, password present, password 6 to 20 characters inclusive.
     */
    private void submit() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.str_register_acitivity_phone_empty);
            return;
        }

        if (phone.length() != 11) {
            ToastUtils.showShort(R.string.str_register_acitivity_phone_error);
            return;
        }

        if (TextUtils.isEmpty(mEtPass.getText())) {
            ToastUtils.showShort(R.string.str_pre_register_acitivity_pass_empty);
            return;
        }

        if (mEtPass.getText().toString().length() < 6 || mEtPass.getText().toString().length() > 20) {
            ToastUtils.showShort(R.string.str_pre_register_acitivity_pass_error);
            return;
        }

        // The password is sent only as its MD5 hash.
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/merchants/reset-password")
                .params("phone", phone)
                .params("password", MD5.md5(mEtPass.getText().toString()))
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        finish();
                        // Skipping this when LoginActivity is already in the stack avoids opening
                        // a second login screen; that existing instance is then reached once this
                        // screen has finished.
                        if (!ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                            goActivity(LoginActivity.class);
                        }
                    }
                });
    }
}
