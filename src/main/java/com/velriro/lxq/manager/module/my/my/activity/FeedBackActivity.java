/*
 * Collects feedback text and a contact and submits them with OkGo. Commit stays disabled until
 * both fields hold text. submitFeedback then checks content, length and contact format in that
 * order; at the first failure it shows a toast and refocuses that field before any request is
 * sent. A successful response closes the screen, while a failed one shows a toast and keeps the
 * input.
 */
package com.velriro.lxq.manager.module.my.my.activity;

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
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ed_content)
    EditText mEdContent;
    @BindView(R.id.ed_contact)
    EditText mEdContact;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    @Override
    public int getContextResourceId() {
        return R.layout.my_activity_feed_back;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mTvTitle.setText(R.string.str_my_fragment_manager_feekback);
        mTvCommit.setEnabled(false);
        // One watcher serves both fields, because the commit state depends on both.
        mEdContent.addTextChangedListener(commitWatcher);
        mEdContact.addTextChangedListener(commitWatcher);

    }

    @OnClick({R.id.iv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_commit:
                submitFeedback();
                break;
        }
    }

    TextWatcher commitWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only emptiness is checked here; whitespace-only content still enables commit and is
            // rejected later in submitFeedback.
            if (TextUtils.isEmpty(mEdContent.getText()) || TextUtils.isEmpty(mEdContact.getText())) {
                mTvCommit.setEnabled(false);
            } else {
                mTvCommit.setEnabled(true);
            }
        }
    };

    private void submitFeedback() {
        KeyBoardUtil.getInstance(FeedBackActivity.this).hide(mEdContent);
        KeyBoardUtil.getInstance(FeedBackActivity.this).hide(mEdContact);
        Editable content = mEdContent.getText();
        Editable contact = mEdContact.getText();
        // The first test catches an empty field, the second a field holding only whitespace.
        if (content.length() <= 0 || content.toString().trim().length() <= 0) {
            ToastUtils.showShort(R.string.str_feedback_enter_content);
            mEdContent.requestFocus();
            KeyBoardUtil.getInstance(FeedBackActivity.this).show(mEdContent);
            return;
        }
        // The limit counts the raw text, not the trimmed text that is sent, so 250 characters plus
        // 10 trailing spaces (260) is rejected.
        if (content.length() > 255) {
            ToastUtils.showShort(R.string.str_feedback_enter_content_error);
            mEdContent.requestFocus();
            KeyBoardUtil.getInstance(FeedBackActivity.this).show(mEdContent);
            return;
        }
        if (!isValidContact(contact)) {
            ToastUtils.showShort(R.string.str_feedback_enter_email);
            mEdContact.requestFocus();
            KeyBoardUtil.getInstance(FeedBackActivity.this).show(mEdContact);
            return;
        }
        // Content is sent trimmed and the contact as typed; the two type parameters are fixed
        // values.
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/board/save-board")
                .params("content", content.toString().trim())
                .params("contact", contact.toString())
                .params("questionType", "5")
                .params("clientType", "3")
                .execute(new DialogCallback<ResponseRoot>(FeedBackActivity.this) {
            @Override
            public void onError(Response<ResponseRoot> response) {
                super.onError(response);
                ToastUtils.showShort(R.string.str_feedback_fail);
            }

            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                ToastUtils.showShort(R.string.str_feedback_success);
                finish();
            }
        });
    }

    /**
     * A contact passes as exactly 11 digits or as an email. "12345678901" passes the digit test,
     * while "1234567890" has only 10 digits, falls through to the email check and fails.
     */
    private boolean isValidContact(Editable contact) {
        if (contact.length() <= 0)
            return false;
        Pattern p = Pattern.compile("[0-9]*");
        if (p.matcher(contact).matches() && (contact.length() == 11))
            return true;
        if (isValidEmail(contact.toString())) {
            return true;
        }
        return false;
    }

    /**
     * 验证邮箱是否正确
     */
    public boolean isValidEmail(String mail) {
        // Null and empty input are rejected before matching.
        if (mail == null || "".equals(mail))
            return false;
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");// 复杂匹配
        return p.matcher(mail).matches();
    }
}
