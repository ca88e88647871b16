/*
 * Shows the detail of one bonus account record. The record number arrives as an intent extra and
 * is sent as a GET query parameter. When the request succeeds, a non-null result is passed to
 * showRecordDetail, which branches on the record type string. That branch decides which labels,
 * values and rows the bound views show, relabelling or hiding rows per type. The view fields are
 * the only shared state; the generated binding class fills them in and clears them.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.bonus.bean.BonusRecordDetailBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class BonusRecordDetailActivity extends BaseActivity{

    /**
     * The header views come first; only the title is set on this screen.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Value views are grouped in rows: each ll_ row holds a tv_..._name label and a tv_ value.
     * showRecordDetail rewrites the labels per record type and hides a whole row through its
     * LinearLayout.
     */
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdraw_status)
    TextView tvWithdrawStatus;
    @BindView(R.id.tv_trade_money_name)
    TextView tvTradeMoneyName;
    @BindView(R.id.tv_trade_money)
    TextView tvTradeMoney;
    @BindView(R.id.ll_trade_money)
    LinearLayout llTradeMoney;
    @BindView(R.id.tv_pay_type_name)
    TextView tvPayTypeName;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.tv_trade_time_name)
    TextView tvTradeTimeName;
    @BindView(R.id.tv_trade_time)
    TextView tvTradeTime;
    @BindView(R.id.ll_trade_time)
    LinearLayout llTradeTime;
    @BindView(R.id.tv_trade_no_name)
    TextView tvTradeNoName;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.ll_trade_no)
    LinearLayout llTradeNo;
    @BindView(R.id.tv_reward_time_name)
    TextView tvRewardTimeName;
    @BindView(R.id.tv_reward_time)
    TextView tvRewardTime;
    @BindView(R.id.ll_reward_time)
    LinearLayout llRewardTime;

    /**
     * Returns the layout resource that BaseActivity uses for this screen.
     */
    @Override
    public int getContextResourceId() {
        return R.layout.bonus_activity_record_detail;
    }

    /**
     * Only the title is set here; every other view keeps its layout text until the detail request
     * succeeds.
     */
    @Override
    public void initView() {
        tvTitle.setText(R.string.detail);
    }

    @Override
    public void initData() {
        // The record number is read from the extra keyed "type"; a missing extra yields null,
        // which is passed on unchanged.
        String recordNo = getIntent().getStringExtra("type");
        loadRecordDetail(recordNo);
    }

    /**
     * Fetches one record by number with OkGo and tags the request with this activity, so requests
     * from this screen can be matched by tag.
     */
    private void loadRecordDetail(String recordNo) {
        OkGo.<ResponseRoot<BonusRecordDetailBean>>get("https://shopapi.example/api/bounty/account/record/get-bounty-record-info")
                .tag(this)
                .params("recordNo",recordNo)
                .execute(new DialogCallback<ResponseRoot<BonusRecordDetailBean>>(BonusRecordDetailActivity.this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<BonusRecordDetailBean>> response) {
                        // A response whose result object is null updates nothing, so the screen
                        // stays as initView left it.
                        BonusRecordDetailBean bonusRecordDetailBean = response.body().getResultObj();
                        if (bonusRecordDetailBean!=null){
                            showRecordDetail(bonusRecordDetailBean);
                        }
                    }
                });
    }

    /**
     * Fills the detail views from one record. A null or empty type returns before any view
     * changes, and a type matching none of the five cases also changes nothing. Labels not set in
     * a case keep their layout text, so BOUNTY shows every default label and only the other cases
     * relabel rows.
     */
    private void showRecordDetail(BonusRecordDetailBean bonusRecordDetailBean) {
        String recordType = bonusRecordDetailBean.getRecordType();
        if (TextUtils.isEmpty(recordType)){
            return;
        }
        switch (recordType){
            case "BOUNTY":
                tvType.setText(R.string.bonus_bonus);
                // Money is shown as an absolute value with two decimals, and the sign comes from
                // the record type. For example, getMoney() of -12.5 becomes "+ ¥ 12.50" here, but
                // "- ¥12.50" in the deduction and withdrawal cases, which have no space after the
                // symbol.
                tvMoney.setText("+ ¥ "+String.format("%.2f",Math.abs(bonusRecordDetailBean.getMoney())));
                tvTradeMoney.setText(String.format("%.2f",bonusRecordDetailBean.getPayMoney()));
                // Each TextUtils.isEmpty check maps a null or empty string to "", a pattern
                // repeated for the text fields below.
                tvPayType.setText(TextUtils.isEmpty(bonusRecordDetailBean.getPayTypeStr())?"":bonusRecordDetailBean.getPayTypeStr());
                tvChannel.setText(TextUtils.isEmpty(bonusRecordDetailBean.getChunnelName())?"":bonusRecordDetailBean.getChunnelName());
                tvTradeTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hms,bonusRecordDetailBean.getOrderTradeTime()));
                tvTradeNo.setText(TextUtils.isEmpty(bonusRecordDetailBean.getOrderNumber())?"":bonusRecordDetailBean.getOrderNumber());
                tvRewardTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hms,bonusRecordDetailBean.getAddTime()));
                break;
            // TICKET repurposes three rows: the trade-money row shows the record type name, the
            // pay-type row shows the formatted pay money, and the channel row shows the ticket
            // order number.
            case "TICKET":
                tvType.setText(R.string.bonus_coupon);
                tvMoney.setText("+ ¥ "+String.format("%.2f",Math.abs(bonusRecordDetailBean.getMoney())));
                tvTradeMoneyName.setText(R.string.bonus_coupon_type);
                tvTradeMoney.setText(TextUtils.isEmpty(bonusRecordDetailBean.getRecordTypeName())?"":bonusRecordDetailBean.getRecordTypeName());
                tvPayTypeName.setText(R.string.bonus_coupon_value);
                tvPayType.setText(String.format("%.2f",bonusRecordDetailBean.getPayMoney()));
                tvChannelName.setText(R.string.bonus_coupon_no);
                tvChannel.setText(TextUtils.isEmpty(bonusRecordDetailBean.getTicketOrderNo())?"":bonusRecordDetailBean.getTicketOrderNo());
                tvTradeTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hms,bonusRecordDetailBean.getOrderTradeTime()));
                // The trade number falls back from the order number to the ticket order number,
                // then to "". For example, an empty orderNumber with ticketOrderNo "T1" shows
                // "T1".
                String ticket_order_number = "";
                if (!TextUtils.isEmpty(bonusRecordDetailBean.getOrderNumber())){
                    ticket_order_number = bonusRecordDetailBean.getOrderNumber();
                }else {
                    if (!TextUtils.isEmpty(bonusRecordDetailBean.getTicketOrderNo())){
                        ticket_order_number = bonusRecordDetailBean.getTicketOrderNo();
                    }
                }
                tvTradeNo.setText(ticket_order_number);
                tvRewardTimeName.setText(R.string.bonus_subsidy_time);
                tvRewardTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hms,bonusRecordDetailBean.getAddTime()));
                break;
            // BOUNTYDEDUCT fills the same values as BOUNTY but with a minus sign, and it relabels
            // the trade-money, pay-type, trade-time and reward-time rows.
            case "BOUNTYDEDUCT":
                tvType.setText(R.string.bonus_bonus_deduct);
                tvMoney.setText("- ¥"+String.format("%.2f",Math.abs(bonusRecordDetailBean.getMoney())));
                tvTradeMoneyName.setText(R.string.bonus_refund_money);
                tvTradeMoney.setText(String.format("%.2f",bonusRecordDetailBean.getPayMoney()));
                tvPayTypeName.setText(R.string.str_bill_detail_refund_activity_type);
                tvPayType.setText(TextUtils.isEmpty(bonusRecordDetailBean.getPayTypeStr())?"":bonusRecordDetailBean.getPayTypeStr());
                tvChannel.setText(TextUtils.isEmpty(bonusRecordDetailBean.getChunnelName())?"":bonusRecordDetailBean.getChunnelName());
                tvTradeTimeName.setText(R.string.str_bill_detail_refund_activity_time);
                tvTradeTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hms,bonusRecordDetailBean.getOrderTradeTime()));
                tvTradeNo.setText(TextUtils.isEmpty(bonusRecordDetailBean.getOrderNumber())?"":bonusRecordDetailBean.getOrderNumber());
                tvRewardTimeName.setText(R.string.bonus_effective_time);
                tvRewardTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hms,bonusRecordDetailBean.getAddTime()));
                break;
            // TICKETDEDUCT mirrors TICKET, including the order-number fallback. It differs only in
            // the minus sign and in the labels of the trade-time and reward-time rows.
            case "TICKETDEDUCT":
                tvType.setText(R.string.bonus_coupon_deduct);
                tvMoney.setText("- ¥"+String.format("%.2f",Math.abs(bonusRecordDetailBean.getMoney())));
                tvTradeMoneyName.setText(R.string.bonus_coupon_type);
                tvTradeMoney.setText(TextUtils.isEmpty(bonusRecordDetailBean.getRecordTypeName())?"":bonusRecordDetailBean.getRecordTypeName());
                tvPayTypeName.setText(R.string.bonus_coupon_value);
                tvPayType.setText(String.format("%.2f",bonusRecordDetailBean.getPayMoney()));
                tvChannelName.setText(R.string.bonus_coupon_no);
                tvChannel.setText(TextUtils.isEmpty(bonusRecordDetailBean.getTicketOrderNo())?"":bonusRecordDetailBean.getTicketOrderNo());
                tvTradeTimeName.setText(R.string.str_bill_detail_refund_activity_time);
                tvTradeTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hms,bonusRecordDetailBean.getOrderTradeTime()));
                String tickets_order_number = "";
                if (!TextUtils.isEmpty(bonusRecordDetailBean.getOrderNumber())){
                    tickets_order_number = bonusRecordDetailBean.getOrderNumber();
                }else {
                    if (!TextUtils.isEmpty(bonusRecordDetailBean.getTicketOrderNo())){
                        tickets_order_number = bonusRecordDetailBean.getTicketOrderNo();
                    }
                }
                tvTradeNo.setText(tickets_order_number);
                tvRewardTimeName.setText(R.string.bonus_effective_time);
                tvRewardTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hms,bonusRecordDetailBean.getAddTime()));
                break;
            // Only CASH makes the withdrawal status view visible; the other cases leave it as the
            // layout set it.
            case "CASH":
                tvType.setText(R.string.bonus_withdraw);
                tvMoney.setText("- ¥"+String.format("%.2f",Math.abs(bonusRecordDetailBean.getMoney())));
                tvWithdrawStatus.setVisibility(View.VISIBLE);
                String withdrawStatus = "";
                // The status colour defaults to yellow, so PENDING, PROCESSING and any unlisted
                // status use it. An unlisted status also leaves the status text empty and the
                // channel row visible.
                int color = R.color.yellow;
                switch (bonusRecordDetailBean.getStatus()){
                    case "PENDING":
                        withdrawStatus = mContext.getString(R.string.bonus_withdraw_pending);
                        llChannel.setVisibility(View.GONE);
                        break;
                    case "PROCESSING":
                        withdrawStatus = mContext.getString(R.string.bonus_withdrawing);
                        llChannel.setVisibility(View.GONE);
                        break;
                    case "FAIL":
                        withdrawStatus = mContext.getString(R.string.bonus_withdraw_fail);
                        color = R.color.theme;
                        // Only FAIL keeps the channel row, which it repurposes to show the error
                        // description. The alignment of that text then depends on how many lines
                        // it wraps to.
                        tvChannelName.setText(R.string.bonus_fail_reason);
                        tvChannel.setText(TextUtils.isEmpty(bonusRecordDetailBean.getErrCodeDes())?"":bonusRecordDetailBean.getErrCodeDes());
                        alignTextByLineCount(tvChannel);
                        break;
                    case "SUCCESS":
                        withdrawStatus = mContext.getString(R.string.bonus_withdraw_success);
                        color = R.color.text_content;
                        llChannel.setVisibility(View.GONE);
                        break;
                }
                tvWithdrawStatus.setText(withdrawStatus);
                // The colour resource chosen above is resolved to a colour value through the
                // activity's resources.
                tvWithdrawStatus.setTextColor(mContext.getResources().getColor(color));
                // The account type and the add time take over the trade-money and pay-type rows,
                // and the trade-time, trade-number and reward-time rows are hidden.
                tvTradeMoneyName.setText(R.string.bonus_account_type);
                tvTradeMoney.setText(TextUtils.isEmpty(bonusRecordDetailBean.getTargetTypeStr())?"":bonusRecordDetailBean.getTargetTypeStr());
                tvPayTypeName.setText(R.string.bonus_apply_time);
                tvPayType.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hms,bonusRecordDetailBean.getAddTime()));
                llTradeTime.setVisibility(View.GONE);
                llTradeNo.setVisibility(View.GONE);
                llRewardTime.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Right-aligns the text while it fits on one line and left-aligns it once it wraps. The line
     * count is only known after layout, so the check runs in a pre-draw listener. The listener
     * stays registered and re-checks before every draw, and returning true lets each draw proceed.
     */
    private void alignTextByLineCount(final TextView tvChannel) {
        tvChannel.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (tvChannel.getLineCount() <= 1){
                    tvChannel.setGravity(Gravity.RIGHT);
                }else{
                    tvChannel.setGravity(Gravity.LEFT);
                }
                return true;
            }
        });
    }

    /**
     * The back arrow closes the screen; the binding class routes its clicks here through a
     * debouncing listener.
     */
    @OnClick({ R.id.iv_back})
    public void onViewClicked( ) {
        finish();
    }
}
