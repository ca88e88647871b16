/*
 * Shows the detail of a discount coupon record taken entirely from the "bean" intent extra, with
 * no network request. initData hands the record to showDetail. showDetail fills the amount,
 * condition, expiry, receiver, verification method and coupon type labels. The back icon finishes
 * the screen. If the extra is absent or of another type, showDetail is not called and the labels
 * keep their layout defaults.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.main.codeverification.bean.CheckoutDiscountBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DiscountDetailActivity extends BaseActivity {


    @BindView(R.id.tv_verification_type)
    TextView tvVerificationType;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_verification_person)
    TextView tvVerificationPerson;
    @BindView(R.id.tv_verification_time)
    TextView tvVerificationTime;
    @BindView(R.id.tv_receive_person)
    TextView mTvReceivePerson;
    @BindView(R.id.tv_receive_time)
    TextView mTvReceiveTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_receive_ticketType)
    LinearLayout mLlReceiveTicketType;
    @BindView(R.id.tv_receive_ticketType)
    TextView mTvReceiveTicketType;

    @Override
    public int getContextResourceId() {
        return R.layout.code_verification_activity_discount_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_verification_gift_detail_activity_title);
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof CheckoutDiscountBean) {
            CheckoutDiscountBean bean = (CheckoutDiscountBean) getIntent().getSerializableExtra("bean");
            showDetail(bean);
        }
    }

    private void showDetail(CheckoutDiscountBean bean) {

        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // minimum size first; without them the icon would have zero size.
        Drawable drawable = getResources().getDrawable(R.drawable.coupon_level);
        int minimumWidth = drawable.getMinimumWidth();
        int minimumHeight = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, minimumWidth, minimumHeight);
        mTvLevel.setCompoundDrawables(drawable, null, null, null);
        mTvLevel.setTextColor(getResources().getColor(R.color.coupon_item_level_normal));

        mTvMoney.setText(bean.getParValue() + "");
        // The condition text puts the use limit between a fixed prefix and suffix, with no number
        // formatting.
        String text = "满¥" + bean.getUseLimit() + "元使用";
        mTvCondition.setText(text);
        try {
            // The end date is parsed with the year-month-day format and reprinted with dots as
            // separators. If parsing fails, the stack trace is printed and the time label keeps
            // its previous text.
            Date date = DateUtils.mDateFormat_yMd.parse(bean.getValidEndDate());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            String data = DateUtils.getData(sdf, date.getTime());
            String s = data + "到期";
            mTvTime.setText(s);
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The phone is appended in parentheses only when non-empty; the member name is
        // concatenated as returned.
        String person = bean.getMemName() + (TextUtils.isEmpty(bean.getMemPhone()) ? "" : "(" + bean.getMemPhone() + ")");
        mTvReceivePerson.setText(person);
        mTvReceiveTime.setText(bean.getAddTime());
        tvVerificationTime.setText(bean.getCheckTime());
        // An empty checkType leaves the type label untouched, while a non-empty code missing from
        // this list blanks it.
        if (!TextUtils.isEmpty(bean.getCheckType())) {
            String type;
            String checkType = bean.getCheckType();
            switch (checkType) {
                case "scanCode":
                    type = "扫码验证";
                    break;
                case "gather":
                    type = "收款";
                    break;
                case "bill":
                    type = "开单";
                    break;
                case "qcodePay":
                    type = "二维码付款";
                    break;
                case "selfCheck":
                    type = "自助验证";
                    break;
                case "takeout"://外卖
                    type = "自动核销";
                    break;
                default:
                    type = "";
                    break;
            }
            tvVerificationType.setText(type);
        }
        tvVerificationPerson.setText(TextUtils.isEmpty(bean.getChecker()) ? "" : bean.getChecker());

        //券类型，无类型时隐藏
        if (bean.TICKETTYPE_COMMON.equals(bean.getTicketType())) {
            // equals is called on each constant, so a null ticket type falls through to the
            // emptiness check and hides the row. A non-empty type matching no constant leaves the
            // row visible with its layout text.
            mTvReceiveTicketType.setText(R.string.str_verification_history_activity_ticketType_common);
        } else if (bean.TICKETTYPE_NORMAL.equals(bean.getTicketType())) {
            mTvReceiveTicketType.setText(R.string.str_verification_history_activity_ticketType_normal);
        } else if (bean.TICKETTYPE_RIGHTS.equals(bean.getTicketType())) {
            mTvReceiveTicketType.setText(R.string.str_verification_history_activity_ticketType_rights);
        } else if (TextUtils.isEmpty(bean.getTicketType())) {
            mLlReceiveTicketType.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
