/*
 * Lets the user choose how a coupon is obtained, either free ("freeGet") or by spending points
 * ("pointChange"), and returns the choice to the caller. initData preselects the option passed in
 * the "getType" and "credit" extras. selectGetType keeps the two option rows, the points input and
 * the getType field in step. saveResult validates the points before returning "getType" and
 * "credit" with RESULT_OK, while the back arrow finishes without setting a result.
 */
package com.velriro.lxq.manager.module.main.coupon.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.velriro.lxq.manager.widget.XEditText;

public class GetConditionActivity extends BaseActivity {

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
    @BindView(R.id.tv_get_hint)
    TextView tvGetHint;
    @BindView(R.id.edt_credit)
    XEditText edtCredit;
    @BindView(R.id.ll_credit)
    LinearLayout llCredit;

    /**
     * Current choice: it starts as free and is changed only by selectGetType, so it matches the
     * last row selected.
     */
    private String getType = "freeGet";
    /**
     * Points returned to the caller; it stays 0 until saveResult parses the input in points mode.
     */
    private int credit;

    @Override
    public int getContextResourceId() {
        return R.layout.coupon_activity_get_condition;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.coupon_get_condition);
        tvRight.setText(R.string.confirm);
        // saveResult still rejects values below 1, so the minimum set here does not by itself make
        // an entry valid.
        edtCredit.setMaxNumFilter(99999d, 0);
        edtCredit.setMinNumFilter(0d, 0);
    }

    @Override
    public void initData() {
        // Without the extra, no option is selected through selectGetType, and getType keeps its
        // free default.
        if (getIntent().hasExtra("getType")) {
            // These locals shadow the fields: only selectGetType updates the getType field, and
            // credit reaches the screen only as text in the input.
            String getType = getIntent().getStringExtra("getType");
            int credit = getIntent().getIntExtra("credit", 0);

            // Any value other than "freeGet", including null, is treated as the points option.
            if ("freeGet".equals(getType)) {
                selectGetType(tvFree);
            } else {
                selectGetType(tvCredit);
                edtCredit.setText(String.valueOf(credit));
                edtCredit.setSelection(edtCredit.getText().toString().length());
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_free, R.id.tv_credit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_right:
                saveResult();
                break;

            case R.id.tv_free:
                selectGetType(tvFree);
                break;

            case R.id.tv_credit:
                selectGetType(tvCredit);
                break;

            default:
                break;
        }
    }

    /**
     * 保存结果
     */
    private void saveResult() {
        // Only the points option is validated; the free option returns credit at its current
        // value.
        if ("pointChange".equals(getType)) {
            String creditStr = edtCredit.getText().toString().trim();
            if (TextUtils.isEmpty(creditStr)) {
                ToastUtils.showShort(R.string.coupon_enter_credit_hint);
                return;
            }

            // Example: the input " 25 " trims to "25", parses to 25 and passes; "0" gives 0 and
            // shows the range hint instead of returning.
            credit = Integer.valueOf(creditStr);
            if (credit < 1) {
                ToastUtils.showShort(R.string.coupon_range_credit_hint);
                return;
            }
        }

        Intent intent = new Intent();
        intent.putExtra("getType", getType);
        intent.putExtra("credit", credit);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 选择获取条件
     */
    private void selectGetType(TextView view) {
        // The branches mirror each other: the chosen row gets the theme colour and a check icon,
        // the other row is reset, and the hint, the input's visibility and getType follow.
        if (view == tvFree) {
            tvFree.setTextColor(getResources().getColor(R.color.theme));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_check);
            // Bounds must be set because setCompoundDrawables draws nothing for a drawable without
            // bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvFree.setCompoundDrawables(null, null, drawable, null);

            tvCredit.setTextColor(getResources().getColor(R.color.text_title));
            tvCredit.setCompoundDrawables(null, null, null, null);

            tvGetHint.setText(R.string.coupon_free_get_title);
            llCredit.setVisibility(View.GONE);
            getType = "freeGet";

            KeyBoardUtil.getInstance(mContext).hide(edtCredit);
        } else {
            tvCredit.setTextColor(getResources().getColor(R.color.theme));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCredit.setCompoundDrawables(null, null, drawable, null);

            tvFree.setTextColor(getResources().getColor(R.color.text_title));
            tvFree.setCompoundDrawables(null, null, null, null);

            tvGetHint.setText(R.string.coupon_credit_get_title);
            llCredit.setVisibility(View.VISIBLE);
            getType = "pointChange";

            // Focus is requested before the keyboard is shown so that it opens for the points
            // input.
            edtCredit.requestFocus();
            KeyBoardUtil.getInstance(mContext).show(edtCredit);
        }
    }
}
