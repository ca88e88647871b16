/*
 * Signs a merchant in with phone and password, then stores the returned profile and token and
 * opens shop selection. The login button stays disabled until both fields have text. On tap, login
 * checks an 11-character phone, a 6 to 20 character password and, when the agreement box is
 * visible, that it is ticked, then posts an MD5 of the password with device details. A success
 * with a body stores the profile in UserSettings, starts the push service and opens
 * SelectShopActivity; an error clears the password. Back, from the arrow or the system button,
 * closes this screen and reopens the guide only when the guide is not already in the stack.
 */
package com.velriro.lxq.manager.module.my.login;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.my.login.bean.LoginBean;
import com.velriro.lxq.manager.module.my.selectshop.SelectShopActivity;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.MD5;
import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.common.TextViewUtil;
import com.velriro.lxq.manager.util.push.MyPushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    @BindView(R.id.iv_pass)
    ImageView mIvPass;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.checkBox)
    CheckBox checkBox;


    @Override
    public int getContextResourceId() {
        return R.layout.login_activity_login;
    }

    @Override
    public void initView() {

        mEtAccount.addTextChangedListener(textWatcher);
        mEtPass.addTextChangedListener(textWatcher);
        // Login starts disabled; textWatcher enables it once both fields hold text.
        mTvLogin.setEnabled(false);
        TextViewUtil.agreementCommon(this, mTvAgreement ,checkBox);

    }

    @Override
    public void initData() {
        // The account saved by saveLoginInfo on an earlier login is filled in, with the cursor
        // placed after it.
        String account = UserSettings.getInstance().getAccount();
        if (!TextUtils.isEmpty(account)) {
            mEtAccount.setText(account);
            mEtAccount.setSelection(account.length());
        }
    }

    /**
     * False at start, which matches a hidden password. Each eye tap flips it after switching the
     * transformation.
     */
    private boolean passVisible;

    @OnClick({R.id.iv_back, R.id.iv_pass, R.id.tv_forget_pass, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitToGuide();
                break;
            case R.id.iv_pass:
                if (passVisible) {
                    mIvPass.setImageResource(R.drawable.ic_pass_hide);
                    mEtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Swapping the transformation method moves the cursor, so it is put back at
                    // the end; empty text puts it at 0.
                    mEtPass.setSelection(TextUtils.isEmpty(mEtPass.getText()) ? 0 : mEtPass.getText().length());
                } else {
                    mIvPass.setImageResource(R.drawable.ic_pass_display);
                    // HideReturnsTransformationMethod shows the password as plain text.
                    mEtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtPass.setSelection(TextUtils.isEmpty(mEtPass.getText()) ? 0 : mEtPass.getText().length());
                }
                passVisible = !passVisible;
                break;
            case R.id.tv_forget_pass:
                goActivity(ForgetPassActivity.class);
                break;
            case R.id.tv_login:
                // 判断 手机号 密码
                login();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exitToGuide();
    }

    private void exitToGuide() {
        // Finishing first and then checking the stack means a guide already underneath is simply
        // revealed rather than opened a second time.
        finish();
        if (!ActivityUtils.isActivityExistsInStack(LoginGuideActivity.class)) {
            goActivity(LoginGuideActivity.class);
        }
    }

    private void login() {

        // 手机号判断
        if (!isPhoneValid(mEtAccount.getText())) {
            return;
        }

        if (TextUtils.isEmpty(mEtPass.getText())) {
            ToastUtils.showShort(R.string.str_pre_register_acitivity_pass_empty);
            return;
        }

        // Bounds are inclusive: 5 characters are rejected, 6 and 20 are accepted, and 21 is
        // rejected.
        if (mEtPass.getText().toString().length() < 6 || mEtPass.getText().toString().length() > 20) {
            ToastUtils.showShort(R.string.str_pre_register_acitivity_pass_error);
            return;
        }

        // The agreement tick is required only while the checkbox is visible; a hidden box skips
        // this check.
        if(checkBox.getVisibility() == View.VISIBLE){
            if (!checkBox.isChecked()){
                //不勾选
                ToastUtils.showShort(String.format(getString(R.string.str_note3), AppUtils.getAppName()));
                return;
            }
        }



        HttpParams params = new HttpParams();
        params.put("phone", mEtAccount.getText().toString());
        // Only the MD5 of the password is sent, never the typed text.
        params.put("password", MD5.md5(mEtPass.getText().toString()));
        params.put("phoneFactory", MobileInfoUtils.getMobileBrand());
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(mContext);
        // Height comes first, so a 1080 by 1920 portrait screen is sent as "1920X1080".
        params.put("screen", dm.heightPixels + "X" + dm.widthPixels);
        OkGo.<ResponseRoot<LoginBean>>post("https://api.merchant.example/v1/login")
                .params(params)
                .execute(new DialogCallback<ResponseRoot<LoginBean>>(this) {
                    @Override
                    public void onStart(Request<ResponseRoot<LoginBean>, ? extends Request> request) {
                        super.onStart(request);
                        // The keyboard is hidden for both fields as the request starts, so it does
                        // not cover the progress dialog.
                        KeyBoardUtil.getInstance(LoginActivity.this).hide(mEtAccount);
                        KeyBoardUtil.getInstance(LoginActivity.this).hide(mEtPass);
                    }

                    @Override
                    public void onError(Response<ResponseRoot<LoginBean>> response) {
                        super.onError(response);
                        // Clearing the password also fires textWatcher, which disables the login
                        // button until a new password is typed.
                        mEtPass.setText("");
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<LoginBean>> response) {
                        // A body or resultObj that is missing stores nothing and leaves the user
                        // on this screen without a message.
                        if (null == response.body() || null == response.body().resultObj) {
                            return;
                        }
                        saveLoginInfo(response.body().resultObj);
                    }
                });
    }

    /**
     * 保存登录信息
     */
    private void saveLoginInfo(LoginBean loginBean) {
        UserSettings.getInstance().setHeadPic(loginBean.getHeadPic());
        UserSettings.getInstance().setName(loginBean.getRealName());
        // The numeric id is turned into a string by concatenation, for example 42 becomes "42".
        UserSettings.getInstance().setMerId(loginBean.getId() + "");
        // A null or empty merchant code is stored as "".
        UserSettings.getInstance().setMerCode(TextUtils.isEmpty(loginBean.getMerCode()) ? "" : loginBean.getMerCode());
        UserSettings.getInstance().setAccount(loginBean.getPhone());
        UserSettings.getInstance().setToken(loginBean.getAuthenticationInfo().getToken());
        // LoginGuideActivity reads this flag on its next start and skips straight to HomeActivity.
        UserSettings.getInstance().setLoginStatus(true);
        // 开启消息通道
        MyPushManager.getInstance().startPushService();
        // 进入选择店铺界面
        goActivity(SelectShopActivity.class, new KeyValue("from", 1));
    }


    /**
     * 验证手机账号
     */
    private boolean isPhoneValid(Editable phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.str_register_acitivity_phone_empty);
            return false;
        }
        if (phone.length() != 11) {
            ToastUtils.showShort(R.string.str_register_acitivity_phone_error);
            return false;
        }
        return true;
    }

    /**
     * Shared by the account and password fields; it runs after every edit to either one.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean disblem = TextUtils.isEmpty(mEtAccount.getText()) || TextUtils.isEmpty(mEtPass.getText());
            // Only emptiness decides the button state; the phone and password rules are checked in
            // login.
            mTvLogin.setEnabled(!disblem);
        }
    };
}
