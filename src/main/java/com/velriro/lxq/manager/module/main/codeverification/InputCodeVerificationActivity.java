/*
 * Lets staff type a verification code, looks it up on the server, and opens the confirmation
 * screen with the record parsed according to the code's prefix. The text watcher enables the OK
 * button once text exists. Tapping OK hides the keyboard and calls verifyCode. Codes starting with
 * 1, 2 or 3 become a coupon, gift or checkout-order bean, passed on together with the code before
 * this screen closes. A "CP" code triggers a second request for a counting-card list. Server
 * errors appear in a dialog that onDestroy dismisses.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.content.DialogInterface;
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
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.Convert;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.codeverification.bean.CheckoutOrderBean;
import com.velriro.lxq.manager.module.main.codeverification.bean.CounttingCardBean;
import com.velriro.lxq.manager.module.main.codeverification.bean.GiftBean;
import com.velriro.lxq.manager.module.main.coupon.bean.CouponDetailBean;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Locale;

/**
 * 输入核销码
 */
public class InputCodeVerificationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    /**
     * Holds the most recent error dialog so onDestroy can dismiss it if it is still showing.
     */
    private SimpleAlertDialog alertDialog;

    @Override
    public int getContextResourceId() {
        return R.layout.code_verification_activity_input_code_verification;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_input_code_verification_activity_title);
        mTvRight.setText(R.string.str_code_verification_activity_right);
        mEdtContent.setHint(R.string.str_input_code_verification_activity_hint);
        // Registered here so OK is enabled or disabled as the text changes.
        mEdtContent.addTextChangedListener(textWatcher);
    }

    @Override
    public void initData() {

    }

    /**
     * One handler serves three views and picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_right,R.id.tv_ok})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Still checked because the watcher only runs after an edit, so OK's starting
                // state depends on the layout.
                if (TextUtils.isEmpty(mEdtContent.getText())){
                    ToastUtils.showShort(R.string.str_code_verification_activity_input_hint);
                }else {
                    KeyBoardUtil.getInstance(this).hide(mEdtContent);
                    // The raw text is sent, with spaces and case unchanged; only the prefix test
                    // normalises it.
                    verifyCode(mEdtContent.getText().toString());
                }
                break;
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_right: //右上角点击事件跳转到核销历史记录
                goActivity(VerificationgHistoryActivity.class);
                break;
        }
    }

    private void verifyCode(final String checkNum){
        // Sends the code together with the current merchant id; the result body is parsed only
        // after the prefix is known.
        OkGo.<ResponseRoot>post("https://api.merchant.example/v1/ticket/get-check-info")
                .params("checkNum", checkNum)
                .params("merId", UserSettings.getInstance().getMerId())
                .execute(new DialogCallback<ResponseRoot>(this,false) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        //1 开头的优惠券，2 开头的礼品，3 开头的扣减金额
                        final String prefix = checkNum.trim().toUpperCase(Locale.ROOT);
                        // A code matching none of the prefixes does nothing on success, and the
                        // screen stays open.
                        if (prefix.startsWith("1")){
                            // resultObj is turned back into JSON text and parsed into the bean
                            // type this prefix implies.
                            CouponDetailBean couponDetailBean = Convert.fromJson(response.body().resultObj.toString(), CouponDetailBean.class);
                            goActivity(ComfirmVerificationActivity.class,new KeyValue("bean",couponDetailBean),new KeyValue("checkNum",checkNum));
                            // Closing after navigating means going back from the confirmation
                            // screen skips this input screen.
                            finish();
                        }else if (prefix.startsWith("2")){
                            GiftBean giftBean = Convert.fromJson(response.body().resultObj.toString(), GiftBean.class);
                            goActivity(ComfirmVerificationActivity.class,new KeyValue("bean",giftBean),new KeyValue("checkNum",checkNum));
                            finish();
                        }else if (prefix.startsWith("3")){
                            CheckoutOrderBean checkoutOrderBean = Convert.fromJson(response.body().resultObj.toString(), CheckoutOrderBean.class);
                            goActivity(ComfirmVerificationActivity.class,new KeyValue("bean",checkoutOrderBean),new KeyValue("checkNum",checkNum));
                            finish();
                        }else if (prefix.startsWith("CP")){ //计次卡
                            // Unlike the other branches, this one starts another request and does
                            // not close this screen.
                            verifyCountingCard(checkNum);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        // The dialog is built only when the body carries a message; otherwise only
                        // the base callback's error handling runs.
                        if (response.body() != null && response.body().resultMsg != null){
                            alertDialog = new SimpleAlertDialog.Builder(InputCodeVerificationActivity.this)
                                    .setMessage(response.body().resultMsg)
                                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    /** 计次卡 */
    private void verifyCountingCard(final String checkNum){
        // Rejects an empty code with a toast before making the request.
        if (TextUtils.isEmpty(checkNum)){
            ToastUtils.showShort(R.string.str_code_verification_activity_empty);
            return;
        }
        // Sends only the code, with no merchant id, and expects a list of counting-card entries.
        OkGo.<ResponseRoot<List<CounttingCardBean>>>get("https://api.merchant.example/v1/ticket/count-card-verify-data-list")
                .params("checkNum", checkNum)
                .execute(new DialogCallback<ResponseRoot<List<CounttingCardBean>>>(this,false) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<CounttingCardBean>>> response) {
                        // Navigates only when a list came back; the whole list is passed as the
                        // bean, and this screen is left open.
                        if (response.body() != null && response.body().resultObj != null){
                            goActivity(ComfirmVerificationActivity.class,new KeyValue("bean",response.body().resultObj),new KeyValue("checkNum",checkNum));
                        }
                    }
                });
    }

    /**
     * 监听内容输入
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
            // Any character, including a space, enables OK.
            mTvOk.setEnabled(s.length() > 0);
        }
    };


    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a dialog is not left attached to a window that is
        // being destroyed.
        if (alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
