/*
 * Shows the result screen after an SMS submission. The title and right-hand button get fixed
 * strings, then an asynchronous GET request fetches the account's remaining SMS count and writes
 * it into the result text. Each of the four clickable views opens another screen and then calls
 * finish, so this screen is closed rather than left on the back stack.
 */
package com.velriro.lxq.manager.module.main.sendsms.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.sendsms.bean.SMSNumberBalanceBean;
import com.velriro.lxq.manager.module.main.smspackage.activity.SMSPackageActivity;
import com.velriro.lxq.manager.util.PriceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/***
 * 短信发送成功
 */
public class SendSMSSubmitSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_send_again)
    TextView tvSendAgain;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_feedback_success);
        tvRight.setText(R.string.done);
    }

    @Override
    public void initData() {
        loadBalance();
    }

    /**
     * 获取剩余条数
     */
    private void loadBalance() {
        // The request runs asynchronously and only onSuccess updates the UI. When the body or its
        // result object is null, tvResult keeps its layout text.
        OkGo.<ResponseRoot<SMSNumberBalanceBean>>get("https://shopapi.example/api/product/sms/get-sms-account")
                .execute(new JsonCallback<ResponseRoot<SMSNumberBalanceBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<SMSNumberBalanceBean>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        SMSNumberBalanceBean data = response.body().getResultObj();
                        if (data == null) {
                            return;
                        }
                        // leftNum is a double, so it goes through PriceUtils.formatPrice before
                        // being placed in the string resource. Html.fromHtml then interprets any
                        // markup in that resource, so parts of the text can be styled.
                        String content = getString(R.string.send_sms_submit_success_result, PriceUtils.formatPrice(data.getLeftNum()));
                        tvResult.setText(Html.fromHtml(content));
                    }
                });
    }

    /**
     * Back and the right-hand button both return to SendSMSActivity with no extras. Send-again
     * passes the extra "sendAgain" set to true. Buy opens SMSPackageActivity.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_send_again, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_right:
                goActivity(SendSMSActivity.class);
                finish();
                break;
            case R.id.tv_send_again:
                goActivity(SendSMSActivity.class, new KeyValue("sendAgain", true));
                finish();
                break;
            case R.id.tv_buy:
                goActivity(SMSPackageActivity.class);
                finish();
                break;
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.send_sms_activity_submit_success;
    }
}
