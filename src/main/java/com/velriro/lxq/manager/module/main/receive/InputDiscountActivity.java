/*
 * Lets the user type a coupon or membership-card id by hand instead of scanning it. The launching
 * intent's "type" extra picks the title and hint. Typing enables the OK button. Confirming posts a
 * sticky StatusMessage on EventBus carrying the type and the trimmed text, then closes both
 * ScanDiscountActivity and this screen, so whoever subscribes to StatusMessage receives the id.
 * The EventBus registration lasts from onCreate to onDestroy.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.main.receive.bean.StatusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手动输入优惠券/会员卡Id
 */

public class InputDiscountActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    /**
     * Only the value 2 (memberType) switches to the membership-card wording; any other value,
     * including the default 1, is treated as a coupon.
     */
    private int discountType;//类型 1优惠券 2会员卡
    private final int couponType = 1;
    private final int memberType = 2;
    private String hint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration succeeds only because the class declares an @Subscribe method (event
        // below); it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.receive_activity_input_discount;
    }

    @Override
    public void initView() {
        mTvOk.setEnabled(false);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra defaults to 1, the coupon case.
        discountType = intent.getIntExtra("type", 1);
        String title;
        if (discountType == memberType) {
            title = getString(R.string.str_input_member_title);
            // The hint is kept in a field because onViewClicked reuses it as the toast text when
            // the input is blank.
            hint = getString(R.string.str_input_disacount_scan_member);
        } else {
            title = getString(R.string.str_input_disacount_title);
            hint = getString(R.string.str_input_disacount_scan_coupon);
        }
        mTvTitle.setText(title);
        mEdtContent.setHint(hint);
        mEdtContent.addTextChangedListener(textWatcher);
    }

    @Subscribe
    public void event(StatusMessage message) {

    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                String content = mEdtContent.getText().toString().trim();
                // The button is enabled by raw length, so input of only spaces gets here, trims to
                // empty and shows the hint as a toast instead of posting.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(hint);
                    return;
                } else {
                    // Sticky, so a subscriber that registers after this post still receives the
                    // last StatusMessage.
                    EventBus.getDefault().postSticky(new StatusMessage(discountType, content));
                    // Closes the scanner screen as well, so leaving this screen does not fall back
                    // to it.
                    ActivityUtils.finishActivity(ScanDiscountActivity.class);
                    finish();
                }
                break;
        }

    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly and consumes the event; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps OK disabled while the field is empty, matching the disabled state set in
            // initView.
            mTvOk.setEnabled(s.length() > 0);

        }
    };

}
