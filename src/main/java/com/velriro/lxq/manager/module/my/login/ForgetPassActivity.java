/*
 * Lets a user who forgot the password prove ownership of a phone number with an SMS code before
 * setting a new password. Tapping the get-code button validates the number and asks the server
 * about the phone. Only when that request's error body carries result code 7 is an SMS requested,
 * and a successful send starts a one-second countdown that keeps the button disabled. The
 * countdown state lives in remainingSeconds and the shared handler, and onDestroy removes any
 * pending tick. Tapping OK validates code and phone, has the server check the code, and on success
 * opens SetPassActivity with the phone and closes this screen.
 */
package com.velriro.lxq.manager.module.my.login;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * @Description: 重置密码
 */

public class ForgetPassActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_pass)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    /**
     * Start value of the countdown. The button shows 59 down to 0, then one more tick re-enables
     * it, so it stays disabled for about 60 seconds after a send.
     */
    private final int countdownTotal = 59;
    /**
     * Delay between countdown ticks, in milliseconds.
     */
    private final int tickInterval = 1000;
    private int remainingSeconds = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so every tick may touch views directly.
     */
    private Handler handler = new Handler();
    /**
     * Each run either decrements and reposts itself or, once the count is used up, restores the
     * button. For example, with 1 left it shows 0 and reposts; one second later it sees 0 and
     * re-enables the button.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Testing below 1 rather than equal to 0 also catches a negative count, which is
            // clamped back to 0 before the button is restored.
            if (remainingSeconds < 1) {
                remainingSeconds = 0;
                mTvGetCode.setText(R.string.str_register_acitivity_get_code);
                mTvGetCode.setEnabled(true);
                mTvGetCode.setTextColor(ContextCompat.getColor(ForgetPassActivity.this, R.color.text_content));
            } else {
                remainingSeconds--;
                mTvGetCode.setText(getString(R.string.str_register_acitivity_resend_tip, remainingSeconds));
                mTvGetCode.setTextColor(ContextCompat.getColor(ForgetPassActivity.this, R.color.text_assist));
                mTvGetCode.setEnabled(false);
                // Self-reposting keeps the chain going. It ends only when the count reaches 0 or
                // when onDestroy removes the task.
                handler.postDelayed(countdownTask, tickInterval);
            }
        }
    };

    @Override
    public int getContextResourceId() {
        return R.layout.login_activity_forget_pass;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_forget_pass_acitivity_title);
        // One watcher serves both fields, because the OK button's state depends on both of them
        // together.
        mEtPhone.addTextChangedListener(inputWatcher);
        mEtCode.addTextChangedListener(inputWatcher);
        // OK starts disabled and is enabled by inputWatcher only once both fields hold text.
        mTvOk.setEnabled(false);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Dropping a pending tick stops the countdown from updating views of an activity that is
        // being destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // 判断手机号合法性
                if (!isPhoneValid(mEtPhone.getText())) {
                    return;
                }
                checkPhone(mEtPhone.getText().toString());
                break;
            case R.id.tv_ok:
                submitCode();
                break;
        }
    }

    /**
     * Runs the local checks, then has the server verify the code for this phone. Failures are left
     * to DialogCallback's default handling, and the screen stays open.
     */
    private void submitCode() {
        // 判断验证码合法性
        if (!isCodeValid(mEtCode.getText())) {
            return;
        }
        if (!isPhoneValid(mEtPhone.getText())) {
            return;
        }
        final String phone = mEtPhone.getText().toString();
        final String code = mEtCode.getText().toString();
        OkGo.<ResponseRoot>post("https://api.merchant.example/v1/sms/check-sms-code")
                .params("phone", phone)
                .params("checkCode", code)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // The verified phone is passed under the key "phone" so the next screen
                        // knows which account to reset.
                        goActivity(SetPassActivity.class, new KeyValue("phone", phone));
                        finish();
                    }
                });
    }


    /**
     * 验证码校验
     */
    private boolean isCodeValid(Editable code) {

        // TextUtils.isEmpty treats both null and zero-length text as empty.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(R.string.str_register_acitivity_code_empty);
            return false;
        }

        // Only the length is checked, at exactly 6 characters: 5 or 7 characters are rejected, and
        // non-digits are not.
        if (code.length() != 6) {
            ToastUtils.showShort(R.string.str_register_acitivity_code_error);
            return false;
        }

        return true;
    }


    /**
     * 手机号校验
     */
    private boolean isPhoneValid(Editable phone) {

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.str_register_acitivity_phone_empty);
            return false;
        }

        // Length must be exactly 11 characters, so a 10-character entry shows the format error
        // toast.
        if (phone.length() != 11) {
            ToastUtils.showShort(R.string.str_register_acitivity_phone_error);
            return false;
        }

        return true;
    }


    /**
     * 判断当前手机账号是否存在
     */
    private void checkPhone(final String phone) {
        // Only the error path can lead on to sending an SMS; a successful answer just shows its
        // message.
        OkGo.<ResponseRoot>get("https://api.merchant.example/v1/merchants/check-phone")
                .params("phone", phone)
                .execute(new DialogCallback<ResponseRoot>(this, false) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(response.message());
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        // DialogCallback's own error handling runs first, before this screen
                        // inspects the body.
                        super.onError(response);
                        // Without a parsed body there is no result code to act on, so nothing more
                        // happens.
                        if (null == response || null == response.body()) {
                            return;
                        }

                        ResponseRoot responseRoot = response.body();
                        // Result code 7 is the only value that goes on to request the SMS. Any
                        // other code shows resultMsg, if it is non-empty.
                        if (responseRoot.resultCode == 7) {
                            sendSmsCode(phone);
                        } else {
                            if (!TextUtils.isEmpty(responseRoot.resultMsg)) {
                                ToastUtils.showShort(responseRoot.resultMsg);
                            }
                        }
                    }
                });
    }

    /**
     * 发送短信验证
     */
    private void sendSmsCode(String phone) {
        // The phone and the type value "2" are posted as given. The countdown starts only if this
        // request succeeds.
        OkGo.<ResponseRoot>post("https://api.merchant.example/v1/sms/send-sms")
                .params("phone", phone)
                .params("type", "2")
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // These steps repeat what a single tick shows, so the button reads 59 at
                        // once and the first decrement comes one second later.
                        remainingSeconds = countdownTotal;
                        mTvGetCode.setText(getString(R.string.str_register_acitivity_resend_tip, remainingSeconds));
                        mTvGetCode.setTextColor(ContextCompat.getColor(ForgetPassActivity.this, R.color.text_assist));
                        mTvGetCode.setEnabled(false);
                        handler.postDelayed(countdownTask, tickInterval);
                        ToastUtils.showShort("发送成功");
                        // An earlier code is cleared, and focus plus keyboard go to the code field
                        // for the new one.
                        mEtCode.setText("");
                        mEtCode.requestFocus();
                        KeyBoardUtil.getInstance(ForgetPassActivity.this).show(mEtCode);
                    }
                });
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // OK is enabled as soon as both fields are non-empty; the length checks wait until the
            // tap.
            boolean disblem = TextUtils.isEmpty(mEtPhone.getText()) || TextUtils.isEmpty(mEtCode.getText());
            mTvOk.setEnabled(!disblem);
        }
    };
}
