/*
 * Shows one pending redemption passed in through the intent extra "bean", and on confirmation
 * posts it to the server for verification. The extra can be a coupon, a delivery or self-pickup
 * order, a gift, or a list of counting cards. initView sets the fixed texts and inflates an empty
 * placeholder. initData then hides every section and reveals only the one that matches the extra's
 * runtime type. The confirm button runs cancelCheck, which sends checkNum, the selected card's
 * code and the merchant id. On success it toasts, may post a refresh event, opens the history
 * screen and finishes. The visibility of mRvCountingCard is shared state: it is the only marker of
 * counting-card mode that cancelCheck and its success callback read.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.codeverification.adapter.CountingCardAdapter;
import com.velriro.lxq.manager.module.main.codeverification.adapter.GoodsAdater;
import com.velriro.lxq.manager.module.main.codeverification.bean.CheckoutOrderBean;
import com.velriro.lxq.manager.module.main.codeverification.bean.CounttingCardBean;
import com.velriro.lxq.manager.module.main.codeverification.bean.GiftBean;
import com.velriro.lxq.manager.module.main.coupon.bean.CouponDetailBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.RegexUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ComfirmVerificationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_bottom_left)
    TextView mTvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView mTvBottomRight;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    /**
     * Bottom confirm/later bar; it is hidden whenever the empty placeholder is shown, so nothing
     * can be confirmed without data.
     */
    @BindView(R.id.inc_bottom)
    LinearLayout mLlOption;              //底部操作

    /**
     * Container for the order section; it is made visible only when the extra is a
     * CheckoutOrderBean.
     */
    @BindView(R.id.v_self_lift)
    View mVSelfLift;
    //自提订单
    @BindView(R.id.tv_self_lift_date)
    TextView mTvSelfLiftDate;
    @BindView(R.id.tv_self_lift_mode)
    TextView mTvSelfLiftMode;
    @BindView(R.id.tv_self_lift_delivery_type_tip)
    TextView mTvSelfLiftDeliveryTypeTip;
    @BindView(R.id.tv_self_lift_delivery_type)
    TextView mTvSelfLiftDeliveryType;
    @BindView(R.id.tv_self_lift_address)
    TextView mTvSelfLiftAddress;

    @BindView(R.id.tv_self_lift_name)
    TextView mTvSelfLiftName;
    @BindView(R.id.tv_self_lift_times)
    TextView mTvSelfLiftTimes;

    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;                //用户单号
    @BindView(R.id.tv_self_lift_goods_num)
    TextView mTvSelfLiftGoodsNum;
    @BindView(R.id.lv_self_lift)
    RecyclerView mLvSelfLift;
    @BindView(R.id.ll_self_lift_remark_tip)
    LinearLayout mLlSelfLiftRemarkTip;
    @BindView(R.id.tv_self_lift_remark)
    TextView mTvSelfLiftRemark;
    @BindView(R.id.ll_self_lift_send_fee)
    LinearLayout mLlSelfLiftSendFee;
    @BindView(R.id.tv_self_lift_send_fee)
    TextView mTvSelfLiftSendFee;
    @BindView(R.id.ll_self_lift_discount)
    LinearLayout mLlSelfLiftDiscount;
    @BindView(R.id.tv_self_lift_discount)
    TextView mTvSelfLiftDiscount;
    @BindView(R.id.tv_self_lift_total)
    TextView mTvSelfLiftTotal;
    @BindView(R.id.tv_self_lift_pay)
    TextView mTvSelfLiftPay;
    @BindView(R.id.tv_self_lift_cash)
    TextView mTvSelfLiftCash;

    /**
     * Its visibility doubles as the counting-card mode flag. It becomes VISIBLE only when a
     * non-empty card list arrives, and cancelCheck and onSuccess test it.
     */
    @BindView(R.id.rv_counting_card)
    RecyclerView mRvCountingCard;

    /**
     * Container for the coupon section, shown only for a CouponDetailBean extra.
     */
    @BindView(R.id.v_discount)
    View mVDiscount;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    /**
     * Container for the gift section, shown only for a GiftBean extra.
     */
    @BindView(R.id.v_gift)
    View mVGift;
    @BindView(R.id.iv_gift_head)
    ImageView mIvGiftHead;
    @BindView(R.id.tv_gift_name)
    TextView mTvGiftName;
    @BindView(R.id.tv_gift_time)
    TextView mTvGiftTime;

    /**
     * At most one of these three beans is assigned per launch, chosen by the type of the "bean"
     * extra.
     */
    private GiftBean giftBean;
    private CouponDetailBean couponBean;
    private CheckoutOrderBean checkoutOrderBean;


    /**
     * Verification number read from the "checkNum" extra. It stays null if the extra is absent,
     * and it is sent to the server and passed on to the history screen.
     */
    private String checkNum;
    /**
     * Holds the card list and the single selected card; cancelCheck reads that selection.
     */
    private CountingCardAdapter countingCardAdapter;

    /**
     * Inflated in initView with no parent, so initData can add it to mLlRoot with explicit
     * MATCH_PARENT params when there is nothing to show.
     */
    protected View emptyView;
    /**
     * Kept as a field so onDestroy can dismiss an error dialog that is still showing.
     */
    private SimpleAlertDialog alertDialog;

    @Override
    public int getContextResourceId() {
        return R.layout.code_verification_activity_comfirm_verification;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_comfirm_verification_activity_title);
        mTvBottomLeft.setText(R.string.str_comfirm_verification_activity_later);
        mTvBottomRight.setText(R.string.str_comfirm_verification_activity_ok);
        // No root is passed, so the view has no layout params until addView supplies them.
        emptyView = mActivity.getLayoutInflater().inflate(R.layout.empty_view, null);
    }

    @Override
    public void initData() {
        mRvCountingCard.setLayoutManager(new LinearLayoutManager(this));

        countingCardAdapter = new CountingCardAdapter();
        mRvCountingCard.setAdapter(countingCardAdapter);
        // Tapping a card replaces the adapter's selection with that item.
        countingCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                countingCardAdapter.setSelectedCard((CounttingCardBean) countingCardAdapter.getItem(position));
            }
        });

        // Every section starts hidden, so only the branch that matches the extra reveals one. An
        // extra of any other type leaves all sections hidden but the bottom bar visible.
        mVDiscount.setVisibility(View.GONE);
        mVGift.setVisibility(View.GONE);
        mVSelfLift.setVisibility(View.GONE);
        mRvCountingCard.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("checkNum")) {
                checkNum = intent.getStringExtra("checkNum");
            }
            if (intent.hasExtra("bean")) {
                // A present but null extra shows the placeholder and removes the bottom bar.
                if (intent.getSerializableExtra("bean") == null) {
                    mLlRoot.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    mLlOption.setVisibility(View.GONE);
                } else if (intent.getSerializableExtra("bean") instanceof CouponDetailBean) {
                    couponBean = (CouponDetailBean) intent.getSerializableExtra("bean");
                    mVDiscount.setVisibility(View.VISIBLE);
                    showCoupon(couponBean);
                } else if (intent.getSerializableExtra("bean") instanceof CheckoutOrderBean) {
                    checkoutOrderBean = (CheckoutOrderBean) intent.getSerializableExtra("bean");
                    mVSelfLift.setVisibility(View.VISIBLE);
                    showSelfLift(checkoutOrderBean);
                } else if (intent.getSerializableExtra("bean") instanceof GiftBean) {
                    giftBean = (GiftBean) intent.getSerializableExtra("bean");
                    mVGift.setVisibility(View.VISIBLE);
                    showGift(giftBean);
                } else if (intent.getSerializableExtra("bean") instanceof List) {
                    try {
                        List<CounttingCardBean> data = (List<CounttingCardBean>) intent.getSerializableExtra("bean");
                        // A null or empty list is treated like a missing bean: placeholder shown,
                        // bottom bar hidden.
                        if (data == null || data.size() <= 0) {
                            mLlRoot.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            mLlOption.setVisibility(View.GONE);
                        } else {
                            countingCardAdapter.addData(data);
                            // The first card is preselected, so confirming without a tap still
                            // sends its packRightCode.
                            countingCardAdapter.setSelectedCard(data.get(0));
                            // Revealing the list switches the screen into counting-card mode for
                            // cancelCheck.
                            mRvCountingCard.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        LogUtils.d("获取计次卡数据异常：" + e.getMessage());
                        mLlRoot.addView(emptyView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        mLlOption.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The image is requested only when a picture path exists. The validity line joins the begin
     * and end dates formatted as yMd, with 至 between them.
     */
    private void showGift(GiftBean bean) {
        if (!TextUtils.isEmpty(bean.getGiftPic())) {
            GlideImageHelp.getInstance().display(this, StringBuilderUtils.getPicPath(bean.getGiftPic()), mIvGiftHead);
        }
        mTvGiftName.setText(TextUtils.isEmpty(bean.getGiftName()) ? "" : bean.getGiftName());
        mTvGiftTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd, bean.getValidBeginDate()) + "至" + DateUtils.getData(DateUtils.mDateFormat_yMd, bean.getValidEndDate()));
    }

    /**
     * Fills the order section from top to bottom: mode badge and time, payment flag, order number,
     * customer, goods list, remark and the price summary.
     */
    private void showSelfLift(CheckoutOrderBean bean) {
        // 自提信息
        mTvSelfLiftDate.setText(DateUtils.getData(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()), bean.getAddTime()));
        // "merSend" yields a red delivery badge with the address, and "selfGet" a blue pickup
        // badge with the shop name. An empty or other value leaves these views as the layout
        // defines them.
        if (!TextUtils.isEmpty(bean.getSendMode())) {
            if ("merSend".equals(bean.getSendMode())) {
                mTvSelfLiftMode.setText("外送");
                mTvSelfLiftDeliveryTypeTip.setText("预计送达时间: ");
                // An empty sendTime shows the as-soon-as-possible text instead of a formatted
                // date.
                mTvSelfLiftDeliveryType.setText(TextUtils.isEmpty(bean.getSendTime()) ? "尽快送达" : DateUtils.getData(DateUtils.mDateFormat_yMd_Hm, bean.getSendTime()));
                mTvSelfLiftMode.setBackgroundResource(R.drawable.red_corners_rim_red);
                mTvSelfLiftMode.setTextColor(ContextCompat.getColor(this, R.color.theme));
                mTvSelfLiftAddress.setText(TextUtils.isEmpty(bean.getAddress()) ? "" : bean.getAddress());
            } else if ("selfGet".equals(bean.getSendMode())) {
                mTvSelfLiftMode.setText("自提");
                mTvSelfLiftDeliveryTypeTip.setText("预计到店时间: ");
                mTvSelfLiftDeliveryType.setText(TextUtils.isEmpty(bean.getSendTime()) ? "尽快到店自提" : DateUtils.getData(DateUtils.mDateFormat_yMd_Hm, bean.getSendTime()));
                mTvSelfLiftMode.setBackgroundResource(R.drawable.blue_corners_rim_blue);
                mTvSelfLiftMode.setTextColor(ContextCompat.getColor(this, R.color.blue));
                mTvSelfLiftAddress.setText("自提门店：" + bean.getShopName());
            }
        }
        // The cash-on-delivery label is shown only when payType equals "payOnDelivery"; it is
        // hidden in every other case, including an empty payType.
        if (!TextUtils.isEmpty(bean.getPayType())) {
            if ("payOnDelivery".equals(bean.getPayType())) {
                mTvSelfLiftCash.setVisibility(View.VISIBLE);
            } else {
                mTvSelfLiftCash.setVisibility(View.GONE);
            }
        } else {
            mTvSelfLiftCash.setVisibility(View.GONE);
        }
        mTvOrderNum.setText("订单号:" + bean.getGoodsOrderNo());

        // 用户信息
        mTvSelfLiftName.setText(TextUtils.isEmpty(bean.getRealName()) ? "未知用户" : bean.getRealName());
        // An empty orderNum is shown as the first order, giving 第1次下单.
        mTvSelfLiftTimes.setText("第" + (TextUtils.isEmpty(bean.getOrderNum()) ? "1" : bean.getOrderNum()) + "次下单");

        //商品信息
        List<CheckoutOrderBean.IncomeGoodsVOListBean> goodsVOListBeans = bean.getIncomeGoodsVOList();
        // A null goods list counts as 0, which hides the list. The adapter still receives the list
        // as given.
        int goodsSize = 0;
        if (goodsVOListBeans == null) {
            goodsSize = 0;
        } else {
            goodsSize = goodsVOListBeans.size();
        }
        mTvSelfLiftGoodsNum.setText("商品(" + goodsSize + ")");

        mLvSelfLift.setVisibility(goodsSize == 0 ? View.GONE : View.VISIBLE);
        mLvSelfLift.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsAdater goodsAdater = new GoodsAdater(goodsVOListBeans);
        mLvSelfLift.setAdapter(goodsAdater);

        mLlSelfLiftRemarkTip.setVisibility(TextUtils.isEmpty(bean.getOrderRemark()) ? View.GONE : View.VISIBLE);
        mTvSelfLiftRemark.setText(TextUtils.isEmpty(bean.getOrderRemark()) ? "" : bean.getOrderRemark());

        //合计
        mTvSelfLiftSendFee.setText("￥" + bean.getSendFee());
        // The fee text is always set, but the row appears only when sendFee is non-null and parses
        // to a non-zero value. For example, "0.00" hides it.
        mLlSelfLiftSendFee.setVisibility(bean.getSendFee() != null && Double.parseDouble(bean.getSendFee()) != 0 ? View.VISIBLE : View.GONE);
        // 店铺优惠
        if (bean.getOriginalPrice() != null && Double.parseDouble(bean.getOriginalPrice()) > 0 && bean.getPayPrice() != null && Double.parseDouble(bean.getPayPrice()) > 0) {
            Double discount = Double.parseDouble(bean.getOriginalPrice()) - Double.parseDouble(bean.getPayPrice());
            if (discount > 0) {
                mTvSelfLiftDiscount.setText("-￥" + RegexUtils.toFormatNum(discount, 2));
                mLlSelfLiftDiscount.setVisibility(View.VISIBLE);
            } else {
                mLlSelfLiftDiscount.setVisibility(View.GONE);
            }
        } else {
            mLlSelfLiftDiscount.setVisibility(View.GONE);
        }

        // Total and paid amounts show the raw price strings without reformatting.
        mTvSelfLiftTotal.setText("总计￥" + bean.getOriginalPrice());
        mTvSelfLiftPay.setText("￥" + bean.getPayPrice());
    }

    private void showCoupon(CouponDetailBean bean) {
        // initData calls this only after an instanceof check, which already rules out null.
        if (bean == null) {
            return;
        }
        // validEndDate is parsed as epoch milliseconds. Once the current time has passed it, the
        // level label switches to the invalid icon and colour.
        if (System.currentTimeMillis() - Long.parseLong(bean.getValidEndDate()) > 0) {
            Drawable drawable = getResources().getDrawable(R.drawable.coupon_level_invalid);
            // setCompoundDrawables uses the drawable's existing bounds, so they are set here;
            // without bounds the icon would have no size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvLevel.setCompoundDrawables(drawable, null, null, null);
            mTvLevel.setTextColor(getResources().getColor(R.color.coupon_item_level_invalid));

        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.coupon_level);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvLevel.setCompoundDrawables(drawable, null, null, null);
            mTvLevel.setTextColor(getResources().getColor(R.color.coupon_item_level_normal));
        }
        // Appending "" turns whatever getParValue returns into text.
        mTvMoney.setText(bean.getParValue() + "");

        // useLimit becomes the threshold text; for example, 100 gives 满100使用.
        String conditionText = "满" + bean.getUseLimit() + "使用";
        mTvCondition.setText(conditionText);
        // The expiry date is formatted as yyyy.MM.dd and followed by 到期.
        mTvTime.setText(DateUtils.getData(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()), bean.getValidEndDate()) + "到期");
    }

    @OnClick({R.id.iv_back, R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void onViewClicked(View view) {
        // Back and the left button both just close the screen; only the right button submits.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_bottom_left:
                finish();
                break;
            case R.id.tv_bottom_right:
                cancelCheck();
                break;
        }
    }

    //确认核销
    private void cancelCheck() {
        // This stays empty for coupon, gift and order screens, and also in card mode if no card is
        // selected. The request then sends an empty packRightCode.
        String packRightCode = "";
        if (mRvCountingCard.getVisibility() == View.VISIBLE) {
            if (countingCardAdapter.getSelectedCard() != null) {
                packRightCode = countingCardAdapter.getSelectedCard().getPackRightCode();
            }
        }
        // Submits the verification with checkNum, the card code and the merchant id from
        // UserSettings.
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/ticket/gift-ticket-check-cancel")
                .params("checkNum", checkNum)
                .params("packRightCode", packRightCode)
                .params("merId", UserSettings.getInstance().getMerId())
                .execute(new DialogCallback<ResponseRoot>(this, false) {
                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        // A server message is shown in a dialog only when the error response
                        // carries a resultMsg; otherwise only the base callback's handling
                        // applies.
                        if (response.body() != null && response.body().resultMsg != null) {
                            // The dialog is stored so onDestroy can dismiss it if the activity
                            // closes while it is open.
                            alertDialog = new SimpleAlertDialog.Builder(ComfirmVerificationActivity.this)
                                    .setMessage(response.body().resultMsg)
                                    .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(R.string.str_comfirm_verification_activity_succ);
                        //如果是计次卡核销的，刷新用户计次卡数据
                        if (mRvCountingCard.getVisibility() == View.VISIBLE) {
                            // Only a counting-card verification posts this refresh event, so
                            // member card screens can reload their counts.
                            TaggedValue<String> taggedValue = new TaggedValue<>("refresh_member_counting_card_info_succ");
                            EventBus.getDefault().post(taggedValue);
                        }
                        // The history screen receives checkNum under the key "type". Finishing
                        // afterwards keeps the user from navigating back to an already verified
                        // confirmation.
                        goActivity(VerificationgHistoryActivity.class, new KeyValue("type", checkNum));
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
