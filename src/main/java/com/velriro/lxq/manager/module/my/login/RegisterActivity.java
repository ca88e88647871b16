/*
 * First step of merchant sign-up: it verifies a phone number by SMS code and hands the phone to
 * PreRegisterActivity. Tapping "get code" validates the phone, asks the server about it, and
 * requests an SMS only when that query reports error result code 8. A successful send starts a
 * countdown driven by handler and countdownTask, which share the countdown field and lock the
 * get-code button until it ends. "Next" validates the phone and the 6-character code, requires the
 * agreement box when it is visible, and asks the server to check the code before moving on.
 */
package com.velriro.lxq.manager.module.my.login;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.common.TextViewUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    /**
     * Bound to the et_pass view but holds the SMS verification code; validateCode requires exactly
     * 6 characters.
     */
    @BindView(R.id.et_pass)
    EditText mEtCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Starting value of the countdown. With one tick per second, the button is re-enabled about 60
     * seconds after a send: 59 is shown at once, then 58 down to 0, then the reset.
     */
    private final int countdownSeconds = 59;// 验证码倒计时时间,单位是秒
    private final int countdownInterval = 1000; // 倒计时间隔
    /**
     * Shared by countdownTask and sendSmsCode; zero means no countdown is running.
     */
    private int countdown = 0; // 倒计时秒量
    /**
     * Created on the thread that builds the activity, so countdownTask runs on that thread and may
     * touch views.
     */
    private Handler handler = new Handler(); // 倒计时handler
    private Runnable countdownTask = new Runnable() { // 倒计时执行任务
        @Override
        public void run() {
            // Each run with countdown at 1 or more lowers it by one, shows the value and reposts
            // itself. From 1 it drops to 0, shows 0 and schedules one more run, which takes the
            // else branch, stops reposting and restores the button.
            if (countdown >= 1) {
                // 秒量减1
                countdown--;
                mTvGetCode.setText(getString(R.string.str_register_acitivity_resend_tip, countdown));
                mTvGetCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.text_assist));
                mTvGetCode.setEnabled(false);
                // 继续倒计时任务
                handler.postDelayed(RegisterActivity.this.countdownTask, RegisterActivity.this.countdownInterval);
            } else {
                // 秒量归零
                countdown = 0;
                // The else branch does not post again, which ends the chain of delayed tasks.
                mTvGetCode.setText(R.string.str_register_acitivity_get_code);
                mTvGetCode.setEnabled(true);
                mTvGetCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.text_content));

            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptiness is checked here; the exact lengths are enforced in submit() through
            // the validate methods.
            boolean empty = TextUtils.isEmpty(mEtPhone.getText()) || TextUtils.isEmpty(mEtCode.getText());
            mTvNext.setEnabled(!empty);
        }
    };

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_register_acitivity_title);
        // Disabled until the watcher sees text in both fields.
        mTvNext.setEnabled(false);
        // Hands the agreement text view and the checkbox to the shared helper. submit() checks the
        // box only when it is visible.
        TextViewUtil.agreementCommon(this, mTvAgreement, checkBox);
        mEtPhone.addTextChangedListener(textWatcher);
        mEtCode.addTextChangedListener(textWatcher);

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so the countdown does not touch views after the activity is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.login_activity_register;
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                submit();
                break;
            case R.id.tv_get_code:
                // 获取验证码
                if (validatePhone(mEtPhone.getText())) {
                    // The phone is validated before any request, so an empty or short number only
                    // produces a toast.
                    checkPhoneRegistered(mEtPhone.getText().toString());
                }
                break;
        }
    }

    private void submit() {
        // Short-circuit: when the phone fails, the code is not validated, so only one toast
        // appears.
        if (validatePhone(mEtPhone.getText()) && validateCode(mEtCode.getText())) {
            // 再验证同意协议
            if (checkBox.getVisibility() == View.VISIBLE && !checkBox.isChecked()) {
                // The message is formatted with the app name as its argument.
                ToastUtils.showShort(String.format(getString(R.string.str_note3), AppUtils.getAppName()));
                return;
            }
            // 请求网络，校验验证码
            final String phone = mEtPhone.getText().toString();
            String code = mEtCode.getText().toString();
            // On success the phone captured in the final local is passed on; the code itself is
            // not passed to the next screen.
            OkGo.<ResponseRoot>post("https://shopapi.example/v1/sms/check-sms-code")
                    .params("phone", phone)
                    .params("checkCode", code)
                    .execute(new DialogCallback<ResponseRoot>(this) {
                        @Override
                        public void onSuccess(Response<ResponseRoot> response) {
                            goActivity(PreRegisterActivity.class, new KeyValue("phone", phone));
                        }
                    });
        }
    }

    /**
     * 验证验证码
     */
    private boolean validateCode(Editable text) {
        // Shows the matching toast and returns false at the first failed rule. An empty code and
        // one of, say, 5 characters get different messages.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(R.string.str_register_acitivity_code_empty);
            return false;
        }
        if (text.length() != 6) {
            ToastUtils.showShort(R.string.str_register_acitivity_code_error);
            return false;
        }
        return true;
    }

    /**
     * 验证手机号码
     */
    private boolean validatePhone(Editable text) {
        // Only the length is checked, not the characters: any 11-character text passes.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShort(R.string.str_register_acitivity_phone_empty);
            return false;
        }
        if (text.length() != 11) {
            ToastUtils.showShort(R.string.str_register_acitivity_phone_error);
            return false;
        }
        return true;
    }

    /**
     * 检测手机号码是否已注册
     */
    private void checkPhoneRegistered(final String phone) {
        // The outcome is decided in onError, not onSuccess. A success response shows only its
        // message and sends no SMS.
        OkGo.<ResponseRoot>get("https://shopapi.example/v1/merchants/check-phone").params("phone", phone).execute(new DialogCallback<ResponseRoot>(this, false) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                ToastUtils.showShort(response.message());
            }

            @Override
            public void onError(Response<ResponseRoot> response) {
                // The base error handling runs first. The branch below then runs only when a
                // parsed body exists.
                super.onError(response);
                if (response != null && response.body() != null) {
                    // Result code 8 is the only case that continues to sendSmsCode. Any other code
                    // shows the server's resultMsg.
                    if (response.body().resultCode == 8) {
                        sendSmsCode(phone);
                    } else {
                        ToastUtils.showShort(response.body().resultMsg);
                    }
                }
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String phone) {
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/sms/send-sms")
                .params("phone", phone)
                .params("type", "1")
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // 开始倒计时
                        countdown = countdownSeconds;
                        // Shows the first value (59) right away; the first scheduled tick, one
                        // second later, shows 58.
                        mTvGetCode.setText(getString(R.string.str_register_acitivity_resend_tip, countdown));
                        mTvGetCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.text_assist));
                        mTvGetCode.setEnabled(false);
                        // Starts the chain that countdownTask keeps reposting. The button is
                        // already disabled, so a second chain cannot be started from it while one
                        // runs.
                        handler.postDelayed(countdownTask, countdownInterval);
                        ToastUtils.showShort("发送成功");
                        // Clears any earlier code, then moves focus and the keyboard to the code
                        // field for the new SMS.
                        mEtCode.setText("");
                        mEtCode.requestFocus();
                        KeyBoardUtil.getInstance(RegisterActivity.this).show(mEtCode);

                    }
                });
    }
}
