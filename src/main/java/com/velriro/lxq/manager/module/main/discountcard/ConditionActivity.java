/*
 * Lets the user choose how a discount card is obtained (free, for points, or by spending a minimum
 * amount) and hands the choice back to the calling screen. initData reads any earlier "getType"
 * and "credit" extras and preselects the matching option through selectOption. selectOption
 * restyles the three options, shows or hides the amount input, reconfigures its limits and
 * keyboard, and records the mode in getType. confirm validates the amount for the two paid modes,
 * stores it in credit, returns both with RESULT_OK and finishes; back finishes without a result.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.widget.XEditText;

/**
 * des : 开卡设置
 */
public class ConditionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.tv_credit_tip)
    TextView tvCreditTip;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_get_hint)
    TextView tvGetHint;
    @BindView(R.id.edt_credit)
    XEditText edtCredit;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;

    // 领卡条件

    private String getType = "freeGet";
    /**
     * Amount sent back as "credit". It is only assigned in confirm for the two paid modes; in
     * "freeGet" mode it keeps whatever value it already holds, 0 on a fresh screen.
     */
    private double credit;


    @Override
    public int getContextResourceId() {
        return R.layout.discount_card_activity_condition;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.coupon_get_condition);
        tvRight.setText(R.string.confirm);
    }

    @Override
    public void initData() {
        // Without a "getType" extra nothing is preselected and getType stays "freeGet".
        Intent intent = getIntent();
        if (intent.hasExtra("getType")) {
            String condition = intent.getStringExtra("getType");
            double value = intent.getDoubleExtra("credit", 0);
            if ("freeGet".equals(condition)) {// 免费
                // selectOption must run before the text is filled in, because it clears the input
                // with setText(""). In the other order the restored value would be wiped.
                selectOption(tvFree);
            } else if ("pointChange".equals(condition)) {// 积分
                selectOption(tvCredit);
                edtCredit.setText(String.valueOf(PriceUtils.formatPrice(value)));
                // Moves the cursor to the end of the restored value, so that typing appends to it.
                edtCredit.setSelection(edtCredit.getText().toString().length());
            } else if ("payBuy".equals(condition)) {// 消费
                selectOption(tvMoney);
                edtCredit.setText(String.valueOf(PriceUtils.formatPrice(value)));
                edtCredit.setSelection(edtCredit.getText().toString().length());
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_free, R.id.tv_credit, R.id.tv_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // 确定
                confirm();
                break;
            case R.id.tv_free:
                // 免费
                selectOption(tvFree);
                break;
            case R.id.tv_credit:
                // 积分
                selectOption(tvCredit);
                break;
            case R.id.tv_money:
                // 消费
                selectOption(tvMoney);
                break;
        }
    }


    /**
     * 确定
     */
    private void confirm() {
        // "freeGet" skips both checks and returns at once. Each failed check shows a toast and
        // returns without finishing, so the user stays on the screen.
        if ("pointChange".equals(getType)) {
            //积分
            String edtCreditValue = edtCredit.getText().toString().trim();
            if (TextUtils.isEmpty(edtCreditValue)) {
                ToastUtils.showShort(R.string.coupon_enter_credit_hint);
                return;
            }
            // The input is limited to digits in point mode, so it parses as an int and is widened
            // to double. For example, "0" gives 0, which is below 1 and is rejected.
            credit = Integer.valueOf(edtCreditValue);
            if (credit < 1) {
                ToastUtils.showShort(R.string.coupon_range_credit_hint);
                return;
            }
        } else if ("payBuy".equals(getType)) {
            //消费
            String money = edtCredit.getText().toString().trim();
            if (TextUtils.isEmpty(money)) {
                ToastUtils.showShort(R.string.str_condition_activity_money_hint);
                return;
            }
            credit = Double.valueOf(money);
            // The accepted range is 0.01 to 99999.99 inclusive. For example, "0.005" is rejected,
            // while "0.01" and "99999.99" pass.
            if (credit < 0.01 || credit > 99999.99) {
                ToastUtils.showShort(R.string.str_condition_activity_pay_hint);
                return;
            }
        }

        Intent intent = new Intent();
        // The extras use the same keys that initData reads, so the caller can pass this result
        // back in to reopen the screen prefilled.
        intent.putExtra("getType", getType);
        intent.putExtra("credit", credit);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 设置领卡条件
     */
    private void selectOption(TextView tv) {
        // The views are compared by identity; a view that is not one of the three options changes
        // nothing. Each branch highlights the chosen option and resets the other two.
        if (tv == tvFree) {
            // 免费
            tvFree.setTextColor(getResources().getColor(R.color.theme));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_check);
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its minimum size first; without them the check mark would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFree.setCompoundDrawables(null, null, drawable, null);
            tvCredit.setTextColor(getResources().getColor(R.color.text_title));
            tvCredit.setCompoundDrawables(null, null, null, null);
            tvMoney.setTextColor(getResources().getColor(R.color.text_title));
            tvMoney.setCompoundDrawables(null, null, null, null);
            tvGetHint.setText(R.string.coupon_free_get_title);
            llCredit.setVisibility(View.GONE);
            getType = "freeGet";
            // The input is hidden in free mode, so the keyboard is closed too.
            KeyBoardUtil.getInstance(mContext).hide(edtCredit);
        } else if (tv == tvCredit) {
            // 积分
            tvCredit.setTextColor(getResources().getColor(R.color.theme));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCredit.setCompoundDrawables(null, null, drawable, null);
            tvFree.setTextColor(getResources().getColor(R.color.text_title));
            tvFree.setCompoundDrawables(null, null, null, null);
            tvMoney.setTextColor(getResources().getColor(R.color.text_title));
            tvMoney.setCompoundDrawables(null, null, null, null);
            tvGetHint.setText(R.string.coupon_credit_get_title);
            llCredit.setVisibility(View.VISIBLE);
            getType = "pointChange";
            tvCreditTip.setText(R.string.coupon_credit);
            // Filters are cleared before new ones are set, so limits from the other mode do not
            // carry over. Point mode uses a max of 99999 and a min of 0, both with 0 as the second
            // argument, and at most 5 characters; confirm still rejects values below 1.
            edtCredit.clearFilter();
            edtCredit.setMaxNumFilter(99999.0, 0);
            edtCredit.setMinNumFilter(0.0, 0);
            edtCredit.setMaxLengthFilter(5);
            edtCredit.setInputType(InputType.TYPE_CLASS_NUMBER);
            edtCredit.setHint(R.string.coupon_enter_credit_hint);
            // Switching modes always empties the input, so a value typed in one mode is never
            // reused in the other.
            edtCredit.setText("");
            edtCredit.requestFocus();
            KeyBoardUtil.getInstance(mContext).show(edtCredit);
        } else if (tv == tvMoney) {
            // 消费
            tvMoney.setTextColor(getResources().getColor(R.color.theme));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMoney.setCompoundDrawables(null, null, drawable, null);
            tvFree.setTextColor(getResources().getColor(R.color.text_title));
            tvFree.setCompoundDrawables(null, null, null, null);
            tvCredit.setTextColor(getResources().getColor(R.color.text_title));
            tvCredit.setCompoundDrawables(null, null, null, null);
            tvGetHint.setText(R.string.str_condition_activity_money_get_title);
            llCredit.setVisibility(View.VISIBLE);
            getType = "payBuy";
            tvCreditTip.setText(R.string.str_condition_activity_money);
            edtCredit.clearFilter();
            // Money mode uses a max of 99999.99 and a min of 0, with 2 as the second argument,
            // allows decimal input and at most 8 characters, which is the length of "99999.99".
            edtCredit.setMaxNumFilter(99999.99, 2);
            edtCredit.setMinNumFilter(0.0, 2);
            edtCredit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtCredit.setHint(R.string.str_condition_activity_money_hint);
            edtCredit.setMaxLengthFilter(8);
            edtCredit.setText("");
            edtCredit.requestFocus();
            KeyBoardUtil.getInstance(mContext).show(edtCredit);
        }
    }
}
