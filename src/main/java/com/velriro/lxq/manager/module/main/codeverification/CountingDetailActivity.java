/*
 * Shows the detail of one counting-card history record. initData takes the record passed under the
 * "bean" extra and fetches its full detail by check order code; showDetail then fills the labels
 * from the response. The back icon finishes the screen. initView and initData both touch bound
 * fields, so they rely on view binding having already run.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.codeverification.bean.CountingCardHistoryBean;
import com.velriro.lxq.manager.module.main.codeverification.bean.CountingCardHistoryDetailBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class CountingDetailActivity extends BaseActivity {

    @BindView(R.id.tv_verification_type)
    TextView tvVerificationType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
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
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;

    @Override
    public int getContextResourceId() {
        return R.layout.code_verification_activity_counting_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_verification_gift_detail_activity_title);
        // The check icon is hidden; this screen offers no action for it.
        mIvCheck.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra, or one of another type, is ignored silently: no request is made and the
        // labels keep their layout defaults. The toast and finish happen only when a record is
        // present but has no check order code.
        if (intent != null && intent.hasExtra("bean") && intent.getSerializableExtra("bean") instanceof CountingCardHistoryBean) {
            CountingCardHistoryBean bean = (CountingCardHistoryBean) intent.getSerializableExtra("bean");
            if (bean != null && !TextUtils.isEmpty(bean.getCheckOrderCode())) {
                loadDetail(bean.getCheckOrderCode());
            } else {
                ToastUtils.showShort(R.string.empty_error_data);
                finish();
            }
        }
    }

    /**
     * 获取核销取消次卡明细
     *
     * @param code 核销单号
     */
    private void loadDetail(String code) {
        // The code is sent as the checkOrderCode parameter; the empty boolean array passes no
        // replace flag, leaving OkGo's default.
        GetRequest getRequest = (GetRequest) OkGo.get("https://shopapi.example/v1/ticket/count-card-check-cancel-detail")
                .params("checkOrderCode", code, new boolean[0]);
        getRequest.execute(new DialogCallback<ResponseRoot<CountingCardHistoryDetailBean>>(this) {

            @Override
            public void onSuccess(Response<ResponseRoot<CountingCardHistoryDetailBean>> response) {
                // A response with no body or no resultObj leaves the screen unchanged. Failures
                // get whatever DialogCallback does by default, since onError is not overridden
                // here.
                if (response.body() != null && response.body().resultObj != null) {
                    CountingCardHistoryDetailBean bean = response.body().resultObj;
                    showDetail(bean);
                }
            }
        });
    }

    private void showDetail(CountingCardHistoryDetailBean bean) {
        // Missing values become an empty string, so the label is cleared rather than left showing
        // layout text.
        tvName.setText(TextUtils.isEmpty(bean.getCardTitle()) ? "" : bean.getCardTitle());
        tvTime.setText(getString(R.string.member_discount_card_time, TextUtils.isEmpty(bean.getValidBeginDate()) ? "" : DateUtils.getData(DateUtils.mDateFormat_yMd, bean.getValidBeginDate()),
                TextUtils.isEmpty(bean.getValidEndDate()) ? "" : DateUtils.getData(DateUtils.mDateFormat_yMd, bean.getValidEndDate())));
        // The spans below assume the formatted string ends with the number followed by exactly one
        // trailing character. For a sample of length 10 and text "12", the spans are 0–7 in the
        // title color, 7–9 in the theme color (the number) and 9–10 in the title color again. A
        // format that places the number elsewhere colors the wrong characters.
        String text = bean.getLeftNum() + "";
        String sample = mContext.getString(R.string.str_comfirm_verification_activity_counting_card_remainder_time, text);
        SpannableString spannableString = new SpannableString(sample);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_title)),
                0, sample.length() - 1 - text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.theme)),
                sample.length() - 1 - text.length(), sample.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.text_title)),
                sample.length() - 1, sample.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvNumber.setText(spannableString);
        // The phone is appended in parentheses only when present: a name alone shows just the
        // name, and if both are missing the label is empty.
        String sb = (TextUtils.isEmpty(bean.getMemberName()) ? "" : bean.getMemberName()) + (TextUtils.isEmpty(bean.getMemPhone()) ? "" : "(" + bean.getMemPhone() + ")");
        mTvReceivePerson.setText(sb);
        mTvReceiveTime.setText(TextUtils.isEmpty(bean.getTakeTime()) ? "" : DateUtils.getData(DateUtils.mDateFormat_yMd_Hms, bean.getTakeTime()));
        tvVerificationTime.setText(TextUtils.isEmpty(bean.getConsumeTime()) ? "" : DateUtils.getData(DateUtils.mDateFormat_yMd_Hms, bean.getConsumeTime()));
        tvVerificationType.setText(TextUtils.isEmpty(bean.getCheckType()) ? "" : bean.getCheckType());
        tvVerificationPerson.setText(TextUtils.isEmpty(bean.getConsumeChecker()) ? "" : bean.getConsumeChecker());
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
