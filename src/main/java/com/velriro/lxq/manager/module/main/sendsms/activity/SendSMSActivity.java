/*
 * Lets the user compose an SMS, made of content plus a signature, for a set of members and submit
 * it as one batch order. The member list arrives as a sticky EventBus list in getMember, which
 * fills the recipient label, memberCount and memberJson. A template pick arrives as a tagged event
 * that replaces the content. initData restores a saved draft from SmsSettings when the screen is
 * reopened after member selection or for resending, and starts loading the remaining SMS balance.
 * submitSms checks members, balance, content and signature in that order before posting, and
 * saveDraft writes the texts back to SmsSettings before leaving for member selection and after a
 * successful submit.
 */
package com.velriro.lxq.manager.module.main.sendsms.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.SmsSettings;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberListBean;
import com.velriro.lxq.manager.module.main.sendsms.bean.SMSNumberBalanceBean;
import com.velriro.lxq.manager.module.main.sendsms.bean.SMSTemplateBean;
import com.velriro.lxq.manager.module.main.sendsms.bean.SendSMSMemberBean;
import com.velriro.lxq.manager.module.main.smspackage.activity.SMSPackageActivity;
import com.velriro.lxq.manager.util.EdtFilterUtils;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发送短信
 *
 */
public class SendSMSActivity extends BaseActivity {


    /**
     * SendSMSActivity_ViewBinding assigns these view fields from the layout and sets them back to
     * null in unbind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_select_member)
    TextView tvSelectMember;
    @BindView(R.id.tv_select_template)
    TextView tvSelectTemplate;
    @BindView(R.id.edt_sms_content)
    EditText edtSmsContent;
    @BindView(R.id.edt_sms_sign)
    EditText edtSmsSign;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_input_result)
    TextView tvInputResult;
    /**
     * Remaining SMS count reported by the server. It stays 0 until loadSmsBalance succeeds, so
     * before then any positive memberCount takes the insufficient-balance branch in submitSms.
     */
    private double balance;
    /**
     * Recipient count from the last getMember call. It stays 0 until a list arrives, which makes
     * submitSms stop with the select-member hint.
     */
    private int memberCount;
    /**
     * Set from the "type" extra. When true, tapping the member label only finishes this screen
     * instead of starting a new selection screen.
     */
    private boolean fromSelectMember;
    /**
     * Gson JSON of the phone and member-code pairs, posted as smsReceiverJson. It is null when the
     * last member list was empty.
     */
    private String memberJson;

    @Override
    public int getContextResourceId() {
        return R.layout.send_sms_activity_main;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.send_sms_title);
        tvRight.setText(R.string.merchant_card_notice);
        // Both editors recount on every edit, so the counter always covers content plus signature
        // together.
        edtSmsContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshInputCount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        edtSmsSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                refreshInputCount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // The watchers are attached before this point, so the shop-name setText below already
        // triggers refreshInputCount.
        edtSmsContent.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(120));
        edtSmsSign.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(15));
        edtSmsSign.setText(ShopSettings.getInstance().getShopName());
    }

    /**
     * Adds the trimmed content length to the trimmed signature length and shows the sum with
     * memberCount through an HTML string resource. For example, "Hello " and "Shop" give 5 + 4 =
     * 9.
     */
    private void refreshInputCount() {
        int inputNum = edtSmsContent.getText().toString().trim().length() + edtSmsSign.getText().toString().trim().length();
        tvInputResult.setText(Html.fromHtml(getString(R.string.send_sms_input_result, inputNum, memberCount)));
    }

    @Override
    public void initData() {
        // "type" marks a return from member selection and "sendAgain" marks a resend. Either one
        // restores the content and signature stored by saveDraft.
        fromSelectMember = getIntent().getBooleanExtra("type", false);
        boolean sendAgain = getIntent().getBooleanExtra("sendAgain", false);
        if (fromSelectMember || sendAgain) {

            String smsContent = SmsSettings.getInstance().getSmsContent();
            edtSmsContent.setText(smsContent);
            String smsSign = SmsSettings.getInstance().getSmsSign();
            edtSmsSign.setText(smsSign);
            // Puts the cursor at the trimmed length, which never exceeds the text length, so the
            // index is always valid for setSelection.
            edtSmsContent.setSelection(edtSmsContent.getText().toString().trim().length());
        }
        loadSmsBalance();
    }

    /**
     * Fetches the remaining SMS count asynchronously. Only onSuccess is handled, so a failed
     * request leaves balance unchanged.
     */
    private void loadSmsBalance() {
        OkGo.<ResponseRoot<SMSNumberBalanceBean>>get("https://shopapi.example/api/product/sms/get-sms-account").execute(new JsonCallback<ResponseRoot<SMSNumberBalanceBean>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<SMSNumberBalanceBean>> response) {
                SMSNumberBalanceBean resultObj = response.body().getResultObj();
                balance = resultObj.getLeftNum();
            }
        });
    }


    @OnClick({R.id.iv_back,R.id.tv_right, R.id.tv_select_member, R.id.tv_select_template, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("params-url", StringBuilderUtils.getSendSMSNotice());
                goActivity(intent);
                break;
            case R.id.iv_back:
                closeSelection();
                break;
            // The draft is saved first so the content survives this screen finishing. If the
            // screen was opened from the selection screen, finishing it uncovers that screen;
            // otherwise the selection screen is started and this one is finished.
            case R.id.tv_select_member:
                saveDraft();
                if (fromSelectMember) {
                    finish();
                } else {
                    goActivity(SendSMSSelectMemberActivity.class);
                    finish();
                }
                break;
            case R.id.tv_select_template:
                goActivity(SelectSMSTemplateActivity.class);
                break;
            case R.id.tv_confirm:
                submitSms();
                break;
        }
    }

    /**
     * Stores the trimmed content and signature in SmsSettings, using an empty string when a field
     * is blank.
     */
    private void saveDraft() {
        String trim = edtSmsContent.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            trim = "";
        }
        String trim1 = edtSmsSign.getText().toString().trim();
        if (TextUtils.isEmpty(trim1)) {
            trim1 = "";
        }
        SmsSettings.getInstance().setSmsContent(trim);
        SmsSettings.getInstance().setSmsSign(trim1);
    }


    /**
     * Checks run in a fixed order, and the first failure shows a toast or dialog and returns. For
     * example, 30 members with a balance of 25 opens the insufficient dialog showing 25 as
     * formatted by PriceUtils.
     */
    private void submitSms() {
        if (memberCount <= 0) {
            ToastUtils.showShort(R.string.send_sms_select_member_hint);
            return;
        }
        if (memberCount > balance) {
            showInsufficientBalance(balance);
            return;
        }
        String trim = edtSmsContent.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showShort(R.string.send_sms_enter_content_hint);
            return;
        }
        String trim1 = edtSmsSign.getText().toString().trim();
        if (TextUtils.isEmpty(trim1)) {
            ToastUtils.showShort(R.string.send_sms_enter_sign_hint);
            return;
        }
        submitBatch(trim, trim1);
    }

    /**
     * Posts the receiver JSON, content and signature, tagged with this activity. On success it
     * saves the draft so a later "sendAgain" can reuse it, opens the success screen, and finishes
     * both the selection screen and this one.
     */
    private void submitBatch(String content, String sign) {
        OkGo.<ResponseRoot>post("https://shopapi.example/api/product/sms/submit-sms-batch-order").tag(this)
                .params("smsReceiverJson", memberJson)
                .params("msgContent", content)
                .params("msgSign", sign)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        saveDraft();
                        goActivity(SendSMSSubmitSuccessActivity.class);
                        ActivityUtils.finishActivity(SendSMSSelectMemberActivity.class);
                        ActivityUtils.finishActivity(SendSMSActivity.class);
                    }
                });
    }

    /**
     * Shows the balance in an HTML message. The positive button dismisses the dialog and opens the
     * SMS package screen; the negative button only dismisses it.
     */
    private void showInsufficientBalance(double leftNum) {
        String msg = getString(R.string.send_sms_not_enough, PriceUtils.formatPrice(leftNum));

        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.send_sms_buy_sms_package, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        goActivity(SMSPackageActivity.class);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setMessage(Html.fromHtml(msg)).show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pending sticky member list is delivered during register, and getMember writes to the
        // bound views, so registration must happen after the views are bound.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to the "select_sms_module" tag. Its value is cast to SMSTemplateBean, and empty
     * template content clears the editor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        if ("select_sms_module".equals(taggedValue.getTag())) {
            SMSTemplateBean smsTemplateBean = (SMSTemplateBean) taggedValue.getValue();
            if (smsTemplateBean != null) {
                String text = TextUtils.isEmpty(smsTemplateBean.getTemplateContent()) ? "" : smsTemplateBean.getTemplateContent();
                edtSmsContent.setText(text);
                edtSmsContent.setSelection(edtSmsContent.getText().toString().trim().length());
            }
        }
    }

    /**
     * Builds each member's display name from the real name, else the nickname, else the
     * member-code string resource, and joins the names with "、" with no trailing separator. For
     * example, A, B and C give "A、B、C" and a memberCount of 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getMember(List<MemberListBean.MemberList> memberList) {
        StringBuffer sb = new StringBuffer();
        List<SendSMSMemberBean> list = new ArrayList<>();
        for (int i = 0; i < memberList.size(); i++) {
            MemberListBean.MemberList bean = memberList.get(i);
            SendSMSMemberBean smsMemberBean = new SendSMSMemberBean();
            smsMemberBean.setPhone(bean.getPhone());
            smsMemberBean.setMemCode(bean.getMemCode());
            list.add(smsMemberBean);
            String nickName;
            if (!TextUtils.isEmpty(bean.getRealName())) {
                nickName = bean.getRealName();
            } else if (!TextUtils.isEmpty(bean.getNickname())) {
                nickName = bean.getNickname();
            } else {
                nickName = getString(R.string.receive_user_member_code, bean.getMemCode());
            }
            if (i == memberList.size() - 1) {
                sb.append(nickName);
            } else {
                sb.append(nickName).append("、");
            }
        }
        tvSelectMember.setText(sb.toString());
        memberCount = memberList.size();
        refreshInputCount();
        memberJson = toMemberJson(list);
        // Removes every sticky event on the default bus, not only this list, so the list is not
        // delivered again at the next registration.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Returns null for a null or empty list, so submitBatch then posts no receiver JSON.
     */
    protected String toMemberJson(List<SendSMSMemberBean> memberList) {
        if (memberList != null && memberList.size() > 0) {
            return new Gson().toJson(memberList);
        }
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through closeSelection, like the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeSelection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes the member selection screen as well as this one, so going back skips both screens.
     */
    private void closeSelection() {
        ActivityUtils.finishActivity(SendSMSSelectMemberActivity.class);
        finish();
    }

}
