/*
 * Runs a cashier screen: a numeric keypad builds an amount expression such as "12.5+30", a
 * dropdown applies member, voucher, discount-card, custom-rate or custom-reduction discounts, and
 * the confirm key leads to choosing a payment method. Keypad input passes through appendInput,
 * addItem and deleteLast into inputBuffer; refreshAmount sums it into originalPrice, and
 * updateDisplay derives payAmount from the discount fields. Scan results and member picks arrive
 * as EventBus events, so the activity registers in onCreate and unregisters in onDestroy.
 * Confirming fetches payment types and opens a popup; each choice goes through generateOrderCode
 * to cash or card bookkeeping, stored-value payment or a receipt screen, with goodsOrderNo caching
 * the order code until the amount or discount changes.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.membermanage.MemberManageActivity;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberDiscountBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberListBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.SelectMemberBean;
import com.velriro.lxq.manager.module.main.receive.adapter.DiscountAdapter;
import com.velriro.lxq.manager.module.main.receive.adapter.ReveiveTypeAdapter;
import com.velriro.lxq.manager.module.main.receive.bean.CouponBean;
import com.velriro.lxq.manager.module.main.receive.bean.DiscountCardBean;
import com.velriro.lxq.manager.module.main.receive.bean.KeyValueBean;
import com.velriro.lxq.manager.module.main.receive.bean.NameCount;
import com.velriro.lxq.manager.module.main.receive.bean.StatusMessage;
import com.velriro.lxq.manager.module.main.shopmanage.channel.ChannelOpenPopup;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.TradeSettingOfflineActivity;
import com.velriro.lxq.manager.util.AnimatorUtil;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.RegexUtils;
import com.velriro.lxq.manager.util.RotateUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.XEditText;
import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收款
 */
public class ReceiveActivity extends BaseActivity {
    public static final String logTag = "ReceiveActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.v_number)
    View mVNumber;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_discount_detail)
    RelativeLayout rlDiscountDetail;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.ll_add_member)
    View mLlAddMember;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.ic_close_add_member)
    ImageView ivCloseDiscount;
    @BindView(R.id.tv_equation)
    TextView tvEquation;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_money_original)
    TextView tvMoneyOriginal;
    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.tv_add_member)
    TextView mTvAddMember;

    /**
     * True while the discount dropdown is open; the title-bar arrow toggles it, and both a list
     * pick and a tap on view_empty force it back to false.
     */
    private boolean discountExpanded;
    /**
     * Online payment entries for the first popup grid; showPayTypes rebuilds this list on every
     * confirm, so it always matches the latest server answer or the defaults.
     */
    private ArrayList<KeyValueBean> payTypes;
    /**
     * Fixed bookkeeping entries ("cash" and "bycard") for the second popup grid, also rebuilt by
     * showPayTypes.
     */
    private ArrayList<KeyValueBean> bookPayTypes;
    /**
     * True only when the server returned a non-empty payment-type map; when false, the online grid
     * points the user to channel or trade settings instead of starting a payment.
     */
    private boolean payTypesFromServer;
    /**
     * refreshAmount also reads this to strip the key that pushed the total over maxAmount, e.g.
     * "00" removes two characters.
     */
    private String lastKey; // 上一次按下的key
    private double originalPrice;// 原始价格
    private double payAmount; // 支付价格
    private double discountAmount; // 优惠金额
    /**
     * Fraction taken off the price, 1 minus the paid share, e.g. 0.15 for paying 85%. A value of 0
     * marks a fixed-amount discount (voucher or custom reduction); updateDisplay and isAmountValid
     * both branch on that.
     */
    private double discountRatio;// 打折的折扣值
    /**
     * Sent to the server as "discountType" by generateOrderCode; the code sets "noChoose",
     * "voucher", "memDiscountCard", "customDiscount" or "customReduction".
     */
    private String discountType = "noChoose"; //优惠类型
    private boolean discountApplied; // 是否应用折扣
    private StringBuilder inputBuffer = new StringBuilder(); // 输入的缓冲区
    /**
     * Upper limit for both the keypad total (refreshAmount) and the discounted amount
     * (isAmountValid).
     */
    private double maxAmount = 99999;
    private String currencySymbol;
    private String selectedPayType;// 选择的支付方式
    private PopupWindow payTypePopup;
    /**
     * Set together with goodsOrderNo from the order-code response and forwarded to the
     * stored-value payment screen.
     */
    private String orderNumber;
    /**
     * Cached order code; every keypad key, discount change and member change sets it to null so
     * the next payment tap calls generateOrderCode again with the current prices.
     */
    private String goodsOrderNo;
    private android.app.AlertDialog alertDialog;
    private SimpleAlertDialog clearDialog;
    private SimpleAlertDialog tradeSettingDialog;
    /**
     * At most one of selectedTicket and selectedDiscountCard is non-null: each branch that sets
     * one clears the other.
     */
    private MemberDiscountBean.MemberTicketVO selectedTicket;
    private MemberDiscountBean.DiscountCard selectedDiscountCard;
    private MemberListBean.MemberList selectedMember;
    /**
     * Holds the scan code chosen in the dropdown until the camera permission callback passes it to
     * ScanDiscountActivity.
     */
    private int selectedType;

    /**
     * Codes carried by NameCount in the discount list. The two scan codes are passed to
     * ScanDiscountActivity as "type", and StatusMessage.getCode() is matched against them.
     */
    private final int discountTypeScan = 1;
    private final int discountTypeScanMember = 2;
    private final int discountTypeDisaccount = 3;
    private final int discountTypeReduce = 4;
    private final int discountTypeAddMember = 5;
    /**
     * Kept as a field so the dialog's own buttons and onDestroy can dismiss it.
     */
    private AlertDialog inputDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here delivers any pending sticky TaggedValue at once, so a member chosen
        // elsewhere is applied as soon as this screen starts.
        EventBus.getDefault().register(this);
    }


    @Override
    public int getContextResourceId() {
        return R.layout.receive_activity_receive;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_receipt_activity_title);
        mTvRight.setText(R.string.str_receipt_activity_select_coupon);
        // Pressed state shows black, every other state the theme color, for the title-bar coupon
        // text.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_pressed}
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.theme),
                getResources().getColor(R.color.black)
        };
        ColorStateList csl = new ColorStateList(states, colors);
        mTvRight.setTextColor(csl);
        mIvRight.setImageResource(R.drawable.ic_order_checkbox_down);
        // Must be set before resetAmount below, because resetAmount prefixes the amount text with
        // currencySymbol.
        currencySymbol = "¥";
        tvMoneyOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMoneyOriginal.getPaint().setAntiAlias(true);
        // Keypad area height is 70% of the screen width, e.g. 756 px on a 1080 px wide display.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVNumber.getLayoutParams();
        layoutParams.height = (int) ((DisplayUtil.getDisplayMetrics(this).widthPixels) * 0.7);
        mVNumber.setLayoutParams(layoutParams);
        resetAmount();
        initDiscountList();
    }

    @Override
    public void initData() {
        setQuickClickable(true);
    }

    private void initDiscountList() {
        // Display order is fixed here; the click handler branches on each item's code, not on its
        // position.
        final List<NameCount> items = new ArrayList<>();
        items.add(new NameCount(getString(R.string.str_receipt_activity_discount_type_add_member), discountTypeAddMember));
        items.add(new NameCount(getString(R.string.str_receipt_activity_discount_type_scan_member), discountTypeScanMember));
        items.add(new NameCount(getString(R.string.str_receipt_activity_discount_type_scan), discountTypeScan));
        items.add(new NameCount(getString(R.string.str_receipt_activity_discount_type_disaccount), discountTypeDisaccount));
        items.add(new NameCount(getString(R.string.str_receipt_activity_discount_type_reduce), discountTypeReduce));

        DiscountAdapter adapter = new DiscountAdapter(R.layout.receive_layout_discount_item, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        // Scan items need the camera first, custom rate and reduction open an input dialog, and
        // the member item opens the member list.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            int type = items.get(position).getCount();
            switch (type) {
                case discountTypeScanMember:
                case discountTypeScan:
                    // Stored before the permission request because the grant callback reads
                    // selectedType to tell the scanner which code to look up.
                    selectedType = type;
                    requestPermissionThenScan(Manifest.permission.CAMERA);
                    break;
                case discountTypeDisaccount:
                case discountTypeReduce:
                    showCustomDiscountDialog(type);
                    break;
                case discountTypeAddMember:
                    // 添加会员
                    goActivity(MemberManageActivity.class, new KeyValue("type", true));
                    // Sends the current member and its card or ticket so the member list can show
                    // the existing selection. The tag differs from the one handled in
                    // event(TaggedValue), so this activity, which also receives the sticky post,
                    // ignores it there.
                    if (selectedMember != null) {
                        SelectMemberBean<Object> beans = new SelectMemberBean<>();
                        beans.setMemberList(selectedMember);
                        if (selectedDiscountCard != null) {
                            beans.setData(selectedDiscountCard);
                        } else if (selectedTicket != null) {
                            beans.setData(selectedTicket);
                        }
                        TaggedValue taggedValue = new TaggedValue<>("selected_member_discount");
                        taggedValue.setValue(beans);
                        // 发送消息给列表的activity就可以了
                        EventBus.getDefault().postSticky(taggedValue);
                    }
                    break;
            }
            // Every pick closes the dropdown and resets the arrow to the same state the toggle
            // uses when collapsed.
            discountExpanded = false;
            RotateUtils.rotateArrow(mIvRight, true);
            collapseDiscountList();
        });
    }


    @OnClick({R.id.iv_close_discount, R.id.iv_back, R.id.ll_delete, R.id.ll_add, R.id.tv_right, R.id.iv_right, R.id.tv_ok, R.id.tv_number_0,
            R.id.tv_number_1, R.id.tv_number_2, R.id.tv_number_3, R.id.tv_number_4, R.id.tv_number_5, R.id.tv_number_6, R.id.tv_number_7,
            R.id.tv_number_8, R.id.tv_number_9, R.id.tv_number_dot, R.id.tv_number_00, R.id.view_empty, R.id.ic_close_add_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing the member row clears the member together with any discount, unlike
            // iv_close_discount, which keeps the member.
            case R.id.ic_close_add_member:
                goodsOrderNo = null;
                discountApplied = false;
                discountType = "noChoose";
                selectedMember = null;
                selectedTicket = null;
                selectedDiscountCard = null;
                tvMoneyOriginal.setVisibility(View.INVISIBLE);
                rlDiscountDetail.setVisibility(View.GONE);
                mLlAddMember.setVisibility(View.GONE);
                updateDisplay();
                break;
            case R.id.view_empty:
                discountExpanded = false;
                collapseDiscountList();
                RotateUtils.rotateArrow(mIvRight, true);
                break;
            // Drops only the discount; the member row stays visible, and updateDisplay then sets
            // payAmount back to originalPrice.
            case R.id.iv_close_discount:
                goodsOrderNo = null;
                discountApplied = false;
                discountType = "noChoose";
                selectedTicket = null;
                selectedDiscountCard = null;
                tvMoneyOriginal.setVisibility(View.INVISIBLE);
                rlDiscountDetail.setVisibility(View.GONE);
                updateDisplay();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
            case R.id.tv_right:
                // 展开和折叠
                discountExpanded = !discountExpanded;
                // The arrow receives the collapsed flag, so true always means the list is closed,
                // matching the list-click and view_empty branches.
                RotateUtils.rotateArrow(mIvRight, !discountExpanded);
                if (discountExpanded) {
                    expandDiscountList();
                } else {
                    collapseDiscountList();
                }
                break;
            // Each keypad key clears the cached order code first, since that code was created for
            // the previous amount.
            case R.id.tv_number_00:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_00));
                break;
            case R.id.tv_number_0:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_0));
                break;
            case R.id.tv_number_1:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_1));
                break;
            case R.id.tv_number_2:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_2));
                break;
            case R.id.tv_number_3:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_3));
                break;
            case R.id.tv_number_4:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_4));
                break;
            case R.id.tv_number_5:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_5));
                break;
            case R.id.tv_number_6:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_6));
                break;
            case R.id.tv_number_7:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_7));
                break;
            case R.id.tv_number_8:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_8));
                break;
            case R.id.tv_number_9:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_9));
                break;
            case R.id.tv_number_dot:
                goodsOrderNo = null;
                appendInput(getString(R.string.str_receipt_activity_number_dot));
                break;
            case R.id.tv_ok:
                // Checks the discounted amount before any network call; only a passing check
                // fetches payment types.
                if (isAmountValid()) {
                    requestPayTypes();
                }
                break;
            case R.id.ll_add:
                goodsOrderNo = null;
                addItem();
                break;
            case R.id.ll_delete:
                goodsOrderNo = null;
                deleteLast();
                break;
            default:
                break;
        }
    }


    /**
     * Asks before clearing the whole input. Returning true consumes the long press.
     */
    @OnLongClick({R.id.ll_delete})
    public boolean onLongClicked(View view) {
        // Long press on delete asks before clearing the whole expression. Only the input and
        // prices are reset; the chosen discount and member stay applied.
        clearDialog = new SimpleAlertDialog.Builder(this)
                .setMessage(R.string.str_receipt_activity_clear_tip)
                .setPositiveButton(
                        R.string.str_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                goodsOrderNo = null;
                                resetAmount();
                            }
                        })
                .show();
        // Returning true consumes the long press, so the short click that deletes one character
        // does not also fire.
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(TaggedValue taggedValue) {
        String tag = taggedValue.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Only "select_member_discount" is handled; every other tag, including the
        // "selected_member_discount" this screen posts itself, falls to default.
        switch (tag) {
            case "select_member_discount":
                // Removing the sticky copy stops it from being delivered again on a later
                // registration.
                EventBus.getDefault().removeStickyEvent(taggedValue);
                Object obj = taggedValue.getValue();
                if (obj == null || !(obj instanceof SelectMemberBean)) {
                    return;
                }
                SelectMemberBean<?> bean = (SelectMemberBean<?>) obj;
                MemberListBean.MemberList mMember = bean.getMemberList();
                if (mMember != null) {
                    selectedMember = mMember;
                    mLlAddMember.setVisibility(View.VISIBLE);
                    // Label fallback is real name, then nickname, then member code, with the phone
                    // appended after three spaces when present.
                    if (!TextUtils.isEmpty(selectedMember.getRealName())) {
                        mTvAddMember.setText(selectedMember.getRealName());
                    } else if (!TextUtils.isEmpty(selectedMember.getNickname())) {
                        mTvAddMember.setText(selectedMember.getNickname());
                    } else {
                        mTvAddMember.setText(selectedMember.getMemCode() + "");
                    }
                    mTvAddMember.setText((TextUtils.isEmpty(mTvAddMember.getText()) ? "" : mTvAddMember.getText())
                            + (TextUtils.isEmpty(mMember.getPhone()) ? "" : ("   " + mMember.getPhone())));
                }
                goodsOrderNo = null;
                // A pick with no discount data updates only the member and keeps any discount
                // already applied.
                if (bean.getData() == null) {
                    return;
                }
                // Voucher: fixed reduction equal to the par value; discountRatio 0 keeps
                // updateDisplay from recomputing it when the input changes.
                if (bean.getData() instanceof MemberDiscountBean.MemberTicketVO) {
                    discountApplied = true;
                    discountType = "voucher";
                    selectedDiscountCard = null;
                    selectedTicket = (MemberDiscountBean.MemberTicketVO) bean.getData();
                    discountRatio = 0;
                    discountAmount = selectedTicket.getParValue();
                    // Label is the full-threshold text, the use limit, the reduce text and the par
                    // value, each formatted by PriceUtils.formatPrice.
                    String mTvDiscount = getString(R.string.str_receipt_activity_discount_full) + PriceUtils.formatPrice(selectedTicket.getUseLimit()) + getString(R.string.str_receipt_activity_discount_reduce) + PriceUtils.formatPrice(selectedTicket.getParValue());
                    tvDiscount.setText(mTvDiscount);
                    rlDiscountDetail.setVisibility(View.VISIBLE);
                    updateDisplay();
                } else if (bean.getData() instanceof MemberDiscountBean.DiscountCard) {
                    discountApplied = true;
                    discountType = "memDiscountCard";
                    selectedTicket = null;
                    selectedDiscountCard = (MemberDiscountBean.DiscountCard) bean.getData();
                    NumberFormat nf1 = NumberFormat.getNumberInstance();
                    nf1.setMaximumFractionDigits(2);
                    tvDiscount.setText(nf1.format(selectedDiscountCard.getDiscountRate() * 10) + "折");
                    rlDiscountDetail.setVisibility(View.VISIBLE);
                    discountRatio = (1 - selectedDiscountCard.getDiscountRate());
                    discountAmount = originalPrice * discountRatio;
                    updateDisplay();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void event(StatusMessage message) {
        // This subscriber is not sticky; clearing any sticky StatusMessage stops a stale scan
        // result from reaching a later registration.
        EventBus.getDefault().removeStickyEvent(StatusMessage.class);
        // An empty scan result only shows the error toast and leaves the current state unchanged.
        if (message == null || TextUtils.isEmpty(message.getMessage())) {
            ToastUtils.showShort(R.string.str_scan_disaccount_scan_error);
            return;
        }
        // Voucher scan: the scanned text is sent as "checkNum", and the answer carries both the
        // member and the ticket.
        if (message.getCode() == discountTypeScan) {
            //获取优惠券信息
            OkGo.<ResponseRoot<CouponBean>>get("https://shopapi.example/api/payment/get-mem-ticket-order-info")
                    .params("checkNum", message.getMessage())
                    .execute(new DialogCallback<ResponseRoot<CouponBean>>(this) {
                        @Override
                        public void onSuccess(Response<ResponseRoot<CouponBean>> response) {
                            // A missing body or result object ends here silently; the request
                            // dialog from DialogCallback has already handled progress.
                            if (response.body() == null || response.body().resultObj == null) {
                                return;
                            }
                            goodsOrderNo = null;
                            CouponBean couponBean = response.body().getResultObj();
                            // The member is rebuilt from the coupon fields, and the member row is
                            // shown only when the response has a member code.
                            MemberListBean.MemberList mMember = new MemberListBean.MemberList();
                            mMember.setMemCode(couponBean.getMemCode());
                            mMember.setRealName(couponBean.getMemName());
                            mMember.setPhone(couponBean.getMemPhone());
                            mMember.setMemHeadPic(couponBean.getMemHeadPic());
                            if (mMember != null && !TextUtils.isEmpty(couponBean.getMemCode())) {
                                selectedMember = mMember;
                                mLlAddMember.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(selectedMember.getRealName())) {
                                    mTvAddMember.setText(selectedMember.getRealName());
                                } else if (!TextUtils.isEmpty(selectedMember.getNickname())) {
                                    mTvAddMember.setText(selectedMember.getNickname());
                                } else {
                                    mTvAddMember.setText(selectedMember.getMemCode() + "");
                                }
                                mTvAddMember.setText((TextUtils.isEmpty(mTvAddMember.getText()) ? "" : mTvAddMember.getText())
                                        + (TextUtils.isEmpty(mMember.getPhone()) ? "" : ("   " + mMember.getPhone())));
                            }
                            // Same voucher setup as the member-list branch: discountRatio 0 and
                            // discountAmount equal to the par value.
                            if (couponBean.getMemberTicket() != null) {
                                discountApplied = true;
                                discountType = "voucher";
                                selectedDiscountCard = null;
                                selectedTicket = couponBean.getMemberTicket();
                                discountRatio = 0;
                                discountAmount = selectedTicket.getParValue();
                                String mTvDiscount = getString(R.string.str_receipt_activity_discount_full)
                                        + PriceUtils.formatPrice(selectedTicket.getUseLimit())
                                        + getString(R.string.str_receipt_activity_discount_reduce)
                                        + PriceUtils.formatPrice(selectedTicket.getParValue());
                                tvDiscount.setText(mTvDiscount);
                                rlDiscountDetail.setVisibility(View.VISIBLE);
                                updateDisplay();
                            }
                        }
                    });
        } else if (message.getCode() == discountTypeScanMember) {
            //获取折扣卡信息
            if (message == null || TextUtils.isEmpty(message.getMessage())) {
                ToastUtils.showShort(R.string.str_scan_disaccount_scan_error);
                return;
            }
            // Discount-card scan: the scanned text is sent as "dynamicNo", and the answer carries
            // the member and the best card discount.
            OkGo.<ResponseRoot<DiscountCardBean>>get("https://shopapi.example/api/payment/get-max-pack-right-discount")
                    .params("dynamicNo", message.getMessage())
                    .execute(new DialogCallback<ResponseRoot<DiscountCardBean>>(this) {
                        @Override
                        public void onSuccess(Response<ResponseRoot<DiscountCardBean>> response) {
                            // Any exception while applying the response is logged under logTag,
                            // and the screen keeps its previous state.
                            try {
                                if (response.body() != null && response.body().getResultObj() != null) {
                                    goodsOrderNo = null;
                                    DiscountCardBean couponBean = response.body().getResultObj();
                                    MemberListBean.MemberList mMember = new MemberListBean.MemberList();
                                    mMember.setMemCode(couponBean.getMemCode());
                                    mMember.setRealName(couponBean.getMemName());
                                    mMember.setPhone(couponBean.getMemPhone());
                                    mMember.setMemHeadPic(couponBean.getMemHeadPic());
                                    if (mMember != null && !TextUtils.isEmpty(couponBean.getMemCode())) {
                                        selectedMember = mMember;
                                        mLlAddMember.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(selectedMember.getRealName())) {
                                            mTvAddMember.setText(selectedMember.getRealName());
                                        } else if (!TextUtils.isEmpty(selectedMember.getNickname())) {
                                            mTvAddMember.setText(selectedMember.getNickname());
                                        } else {
                                            mTvAddMember.setText(selectedMember.getMemCode() + "");
                                        }
                                        mTvAddMember.setText((TextUtils.isEmpty(mTvAddMember.getText()) ? "" : mTvAddMember.getText())
                                                + (TextUtils.isEmpty(mMember.getPhone()) ? "" : ("   " + mMember.getPhone())));
                                    }
                                    if (couponBean.getPackRightDiscount() != null) {
                                        discountApplied = true;
                                        discountType = "memDiscountCard";
                                        selectedTicket = null;
                                        selectedDiscountCard = couponBean.getPackRightDiscount();
                                        NumberFormat nf1 = NumberFormat.getNumberInstance();
                                        nf1.setMaximumFractionDigits(2);
                                        tvDiscount.setText(nf1.format(selectedDiscountCard.getDiscountRate() * 10) + "折");
                                        rlDiscountDetail.setVisibility(View.VISIBLE);
                                        // Same math as the member-list card branch: rate 0.9 gives
                                        // discountRatio 0.1, so 200 becomes a payAmount of 180.
                                        discountRatio = (1 - couponBean.getPackRightDiscount().getDiscountRate());
                                        discountAmount = originalPrice * discountRatio;
                                        updateDisplay();
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.e(logTag, e);
                            }
                        }
                    });

        } else {
            // Any other code drops the discount and clears the whole input, resetting
            // originalPrice and payAmount to 0.
            discountApplied = false;
            rlDiscountDetail.setVisibility(View.GONE);
            inputBuffer.setLength(0);
            resetAmount();
        }
    }


    /**
     * Opens an input dialog for a custom rate or a custom reduction. discountType is set when
     * the value is confirmed, not when the dialog opens.
     */
    private void showCustomDiscountDialog(int type) {
        // Stays empty if the type is neither custom code, so the hint and error toast would show
        // nothing.
        String tip = "";
        inputDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_simple_edit, null);
        inputDialog.setView(view);
        XEditText input = view.findViewById(R.id.edt_name);
        // The keyboard is requested as soon as the field exists so the user can type straight
        // away.
        KeyBoardUtil.getInstance(this).show(input);
        // The filter calls on XEditText are given (9.9, 1) for a rate and (9999.99, 2) for a
        // reduction, matching the ranges checked on confirm.
        if (type == discountTypeDisaccount) {
            tip = getString(R.string.str_receipt_activity_input_discount_tip);
            input.setMaxNumFilter(9.9, 1);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (type == discountTypeReduce) {
            tip = getString(R.string.str_receipt_activity_input_reduce_tip);
            input.setMaxNumFilter(9999.99, 2);
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        input.setHint(tip);
        // Copied into a final local so the anonymous click listener below can read it.
        String finalTip = tip;
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String discnt;
                if (TextUtils.isEmpty(input.getText())) {
                    ToastUtils.showShort(finalTip);
                    return;
                }
                String key = input.getText().toString().trim();
                // A trailing dot is cut off before parsing, so "8." becomes "8"; a lone "."
                // becomes empty and is rejected below.
                if (key.endsWith(".")) {
                    key = key.substring(0, key.lastIndexOf('.'));
                }
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showShort(finalTip);
                    return;
                }
                // goodsOrderNo is cleared only after parsing succeeds, so a rejected value leaves
                // the cached order code untouched.
                double discount = Double.parseDouble(key);
                goodsOrderNo = null;
                if (type == discountTypeDisaccount) {
                    // Rate is entered in tenths of the full price: 0.1 through 9.9, where 9.9
                    // means paying 99%.
                    if (discount < 0.1 || discount > 9.9) {
                        ToastUtils.showShort("折扣的范围0.1-9.9");
                        return;
                    } else {
                        discnt = key + "折";
                        discountType = "customDiscount";
                        // Input "8.5" gives discountRatio 1 - 0.85 = 0.15; on originalPrice 100
                        // that takes off 15.
                        discountRatio = 1 - (discount / 10);
                        discountAmount = originalPrice * discountRatio;
                    }
                } else {
                    // Reduction is a fixed amount from 0.01 through 9999; discountRatio 0 keeps it
                    // fixed when the input changes.
                    if (discount < 0.01 || discount > 9999) {
                        ToastUtils.showShort("自定义减免的范围0.01-9999");
                        return;
                    } else {
                        discnt = ReceiveActivity.this.getString(R.string.str_receipt_activity_discount_reduce) + currencySymbol + key;
                        discountType = "customReduction";
                        discountRatio = 0;
                        discountAmount = discount;
                    }
                }
                // Reached only after a valid value: the detail row, label and flag are set, then
                // the price is recalculated.
                rlDiscountDetail.setVisibility(View.VISIBLE);
                tvDiscount.setText(discnt);
                discountApplied = true;
                updateDisplay();
                KeyBoardUtil.getInstance(mContext).hide(input);
                inputDialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtil.getInstance(mContext).hide(input);
                inputDialog.dismiss();
            }
        });
        // Outside taps do not close the dialog, so it can only end through the two buttons, which
        // also hide the keyboard.
        inputDialog.setCanceledOnTouchOutside(false);
        inputDialog.show();
    }

    private void requestPermissionThenScan(String... permission) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                // Opens the scanner with the stored code; its result comes back as a StatusMessage
                // carrying that same code.
                goActivity(ScanDiscountActivity.class, new KeyValue("type", selectedType));
            }

            @Override
            public void onDenied(List permissions, boolean isAllGranted) {
                // Denial is handed to PermissionDispatcher and no scan starts.
                PermissionDispatcher.dispatchResult(this, permissions, isAllGranted);
            }
        }, permission);
    }

    private void expandDiscountList() {
        llDiscount.setVisibility(View.VISIBLE);
        // The list is made visible first so the animation from 0 to the parent's current height
        // can be seen.
        ValueAnimator dropAnim = AnimatorUtil.createDropAnim(llDiscount, 0, ((View) llDiscount.getParent()).getHeight());
        dropAnim.start();
    }


    private void collapseDiscountList() {
        // Animates from the list's current height to 0 and sets it to GONE only when the animation
        // ends.
        int originalHeight = llDiscount.getHeight();
        ValueAnimator dropAnim = AnimatorUtil.createDropAnim(llDiscount, originalHeight, 0);
        dropAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                llDiscount.setVisibility(View.GONE);
            }
        });
        dropAnim.start();
    }

    private void appendInput(String key) {
        String temp = inputBuffer.toString();
        lastKey = key;
        // strTemp is the amount being typed, the text after the last "+". split drops trailing
        // empty strings, so "5+" gives ["5"], which is why the trailing "+" is tested separately.
        String[] strings = temp.split("\\+");
        String strTemp = strings[strings.length - 1];
        // Right after "+", a new amount starts, so the decimal-place check below is skipped.
        if (temp.endsWith("+")) {
        } else if (strTemp.contains(".") && !temp.endsWith(".")) {
            String[] strings1 = strTemp.split("\\.");
            // Caps amounts at two decimals: with "12.34" in the buffer, a further digit returns
            // here; "12.3" still accepts one.
            if (strings1[strings1.length - 1].length() >= 2) {
                return;
            }
        }
        // A "0" or "00" key is ignored on an empty buffer, after "+", or when the buffer is just
        // "0" or "00", so no amount starts with a run of zeros.
        if ("0".equals(lastKey) || "00".equals(lastKey)) {
            if (TextUtils.isEmpty(temp)) {

            } else if ("+".equals(temp.substring(temp.length() - 1, temp.length()))) {

            } else if ("0".equals(temp)) {

            } else if ("00".equals(temp)) {

            } else {
                inputBuffer.append(lastKey);
                refreshAmount();
            }
        } else if (".".equals(lastKey)) {
            // A dot is ignored right after another dot; within an amount it is allowed only if
            // that amount has none yet.
            if (!TextUtils.isEmpty(temp) && temp.substring(temp.length() - 1, temp.length()).equals(".")) {

            } else if (!TextUtils.isEmpty(temp) && !temp.endsWith("+")) {
                // 不能连续输两个小数点
                if (strTemp.contains(".")) {
                    return;
                }
                inputBuffer.append(lastKey);
                refreshAmount();
            } else {
                // A dot at the start or after "+" becomes "0.", e.g. "5+" becomes "5+0.".
                inputBuffer.append("0" + ".");
                refreshAmount();
            }
        } else {
            // Digits 1 to 9 are always appended here unless the decimal cap above returned first.
            inputBuffer.append(lastKey);
            refreshAmount();
        }
    }

    // 重新计算金额
    private void refreshAmount() {
        String input = inputBuffer.toString();
        double amount;
        if (input.length() == 0) {
            resetAmount();
            return;
        }
        // Each "+" segment is parsed and summed: "12.5+30" gives 42.5, and "12+" parses as 12
        // because the trailing empty piece is dropped.
        if (input.contains("+")) {
            String[] datas = input.split("\\+");
            amount = 0;
            for (int i = 0; i < datas.length; ++i) {
                amount += Double.valueOf(datas[i]);
            }
        } else {
            amount = Double.valueOf(input);
        }
        // A total over 99999 shows a toast and removes as many characters as the last key added,
        // leaving the previous total on screen.
        if (amount > maxAmount) {
            ToastUtils.showShort(R.string.str_receipt_activity_max_money);
            inputBuffer.setLength(inputBuffer.length() - lastKey.length());
            return;
        }
        // originalPrice, both keypad texts and the discounted price all follow the new total here.
        originalPrice = amount;
        tvEquation.setText(input);
        tvResult.setText(String.format("%.2f", originalPrice));
        updateDisplay();
    }

    // 商品累加
    private void addItem() {
        // Refuses a separator on an empty buffer and a second "+" in a row, so no empty segment
        // enters the sum.
        if (inputBuffer.length() == 0) {
            return;
        }
        String input = inputBuffer.toString();
        String[] split = input.split("\\+");
        // Refuses another "+" once more than 30 amounts exist, so at most 31 amounts can be
        // entered.
        if (split.length > 30) {
            ToastUtils.showShort(R.string.str_receipt_activity_add_num);
            return;
        }
        String last = "" + inputBuffer.charAt(inputBuffer.length() - 1);
        if (last.equals("+")) {
            return;
        }
        inputBuffer.append("+"); // 添加一个分隔符
        refreshAmount();
    }

    // 删除最后一个输入
    private void deleteLast() {
        if (inputBuffer.length() == 0) {
            return;
        }
        // 删除最后一个字符
        inputBuffer.deleteCharAt(inputBuffer.length() - 1);
        // If the last character is removed, refreshAmount sees an empty buffer and resets all
        // amounts to 0.
        refreshAmount();
    }


    private void requestPayTypes() {
        // Sends an empty memCode when no member is selected.
        OkGo.<ResponseRoot>get("https://shopapi.example/api/payment/support-pay-type-list")
                .params("memCode", selectedMember == null ? "" : selectedMember.getMemCode())
                .execute(new DialogCallback<ResponseRoot>(this) {

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        Object o = response.body().resultObj;
                        if (response.body() == null || o == null) {
                            return;
                        }
                        // Gson decodes a JSON object into LinkedTreeMap for an Object field; any
                        // other result type ends here with no popup.
                        if (o instanceof LinkedTreeMap) {
                            LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) o;
                            // Only a non-empty map counts as server-provided; an empty map or a
                            // request error falls back to the defaults.
                            if (map.size() > 0) {
                                payTypesFromServer = true;
                                showPayTypes(map);
                            } else {
                                useDefaultPayTypes();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        useDefaultPayTypes();
                    }
                });
    }

    private void useDefaultPayTypes() {
        payTypesFromServer = false;
        // LinkedTreeMap keeps insertion order, so the two defaults show in the order they are put
        // here.
        LinkedTreeMap<String, Object> map = new LinkedTreeMap<>();
        map.put("weixin", "微信");
        map.put("alipay", "支付宝");
        showPayTypes(map);
    }


    private void showPayTypes(LinkedTreeMap<String, Object> map) {
        // Both lists start fresh each time, so entries never pile up across repeated confirms.
        payTypes = new ArrayList();
        bookPayTypes = new ArrayList();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            int icon;
            // Unknown keys share the "weixin" icon through the default label.
            switch (entry.getKey()) {
                case "weixin":
                default:
                    icon = R.drawable.ic_receive_wechat;
                    break;
                case "cash":
                    icon = R.drawable.ic_receive_cash;
                    break;
                case "alipay":
                    icon = R.drawable.ic_receive_alipay;
                    break;
                case "bycard":
                    icon = R.drawable.ic_receive_pay;
                    break;
                case "unionPayQC":
                    icon = R.drawable.ic_receive_unionpay;
                    break;
                case "posPay":
                    icon = R.drawable.ic_receive_pos;
                    break;
                case "storePay":
                    icon = R.drawable.ic_receive_vip;
                    break;
                case "payOnDelivery":
                    icon = R.drawable.ic_receive_goods;
                    break;
            }
            // Entries whose value is not a String are skipped, so the grid can have fewer items
            // than the map.
            if (entry.getValue() != null && entry.getValue() instanceof String) {
                payTypes.add(new KeyValueBean(entry.getKey(), entry.getValue().toString(), icon));
            }
        }
        // Bookkeeping entries are added regardless of the server answer.
        bookPayTypes.add(new KeyValueBean("cash", "现金记账", R.drawable.ic_receive_cash));
        bookPayTypes.add(new KeyValueBean("bycard", "刷卡记账", R.drawable.ic_receive_pay));
        showPayTypePopup();
    }

    // 显示支付方式
    private void showPayTypePopup() {
        // With no usable online entries, no popup is shown, and the bookkeeping grid is not
        // reachable either.
        if (payTypes == null || payTypes.size() <= 0) {
            ToastUtils.showShort(R.string.str_receipt_activity_pay_type_empty);
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.receive_layout_pay_type, null);
        TextView tvAmount = view.findViewById(R.id.tv_amount);
        // The header shows payAmount only while a discount is applied, otherwise originalPrice.
        tvAmount.setText(currencySymbol + String.format("%.2f", discountApplied ? payAmount : originalPrice));
        RecyclerView gridView = view.findViewById(R.id.grid_view);
        gridView.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView gridView1 = view.findViewById(R.id.grid_view1);
        gridView1.setLayoutManager(new GridLayoutManager(this, 4));
        ReveiveTypeAdapter adapter = new ReveiveTypeAdapter(R.layout.receive_layout_pay_type_item, payTypes);
        ReveiveTypeAdapter adapter1 = new ReveiveTypeAdapter(R.layout.receive_layout_pay_type_item, bookPayTypes);
        gridView.setAdapter(adapter);
        gridView1.setAdapter(adapter1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Online payment needs a positive discounted amount; a discount that brings the
                // price to 0 blocks this grid.
                if (payAmount <= 0) {
                    ToastUtils.showShort(R.string.str_receipt_activity_min_money);
                    return;
                }
                if (payTypePopup != null && payTypePopup.isShowing()) {
                    payTypePopup.dismiss();
                }
                // Stored in a field because generateOrderCode's callback routes on selectedPayType
                // after the network call.
                selectedPayType = payTypes.get(position).getKey();
                if (payTypesFromServer) {
                    // 有订单号
                    if (!TextUtils.isEmpty(goodsOrderNo)) {
                        if ("cash".equals(selectedPayType) || "bycard".equals(selectedPayType)) {
                            receiveCashCard();
                        } else if ("storePay".equals(selectedPayType)) {
                            // 储值卡
                            String memCode = selectedMember == null ? "" : selectedMember.getMemCode();
                            goActivity(StorePayActivity.class, new KeyValue("payPrice", "" + payAmount),
                                    new KeyValue("payType", "" + selectedPayType),
                                    new KeyValue("memCode", "" + memCode),
                                    new KeyValue("orderNumber", TextUtils.isEmpty(orderNumber) ? "" : orderNumber),
                                    new KeyValue("goodsOrderNo", "" + goodsOrderNo)
                            );
                        } else {
                            goToReceipt(selectedPayType, goodsOrderNo, payAmount + "");
                        }
                    } else {
                        generateOrderCode();
                    }
                } else {
                    // Default types mean the server offered none; a channel status other than 1
                    // shows the channel-open popup, otherwise a dialog leads to trade settings.
                    if (ShopSettings.getInstance().getShopChannelStatus() != 1) {
                        ChannelOpenPopup.showOpenPopup(mActivity, mRoot);
                        return;
                    }
                    tradeSettingDialog = new SimpleAlertDialog.Builder(ReceiveActivity.this)
                            .setMessage("请在交易设置中选择使用的通道")
                            .setPositiveButton(
                                    R.string.str_sure,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            goActivity(TradeSettingOfflineActivity.class);
                                            dialog.dismiss();
                                        }
                                    })
                            .show();
                }
            }
        });

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Bookkeeping checks originalPrice, not payAmount, so it still works when a
                // discount brings the price to 0.
                if (originalPrice <= 0) {
                    ToastUtils.showShort(R.string.str_receipt_activity_min_book_money);
                    return;
                }
                if (payTypePopup != null && payTypePopup.isShowing()) {
                    payTypePopup.dismiss();
                }
                selectedPayType = bookPayTypes.get(position).getKey();
                // Routing matches the online grid except that "storePay" cannot occur here, since
                // only "cash" and "bycard" are listed.
                if (!TextUtils.isEmpty(goodsOrderNo)) {
                    if ("cash".equals(selectedPayType) || "bycard".equals(selectedPayType)) {
                        receiveCashCard();
                    } else {
                        goToReceipt(selectedPayType, goodsOrderNo, payAmount + "");
                    }
                } else {
                    generateOrderCode();
                }
            }
        });
        // Focusable with outside touch enabled; the background drawable set below lets outside
        // taps close the window.
        payTypePopup = new PopupWindow(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        payTypePopup.setAnimationStyle(R.style.PopAnimStyleBottom);
        payTypePopup.setOutsideTouchable(true);
        payTypePopup.setBackgroundDrawable(new BitmapDrawable());
        payTypePopup.setContentView(view);
        payTypePopup.setFocusable(true);
        payTypePopup.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        // Dims the screen behind the popup; the dismiss listener restores full opacity however the
        // popup closes.
        backgroundAlpha(0.3f);
        payTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }


    // 生成订单号
    private void generateOrderCode() {

        // The order code records the original price, the price to pay and the discount type
        // chosen.
        PostRequest postRequest = OkGo.<ResponseRoot>post("https://shopapi.example/api/order/gene-goods-order-code")
                .params("discountType", discountType)
                .params("originalPrice", originalPrice)
                .params("payPrice", payAmount);

        // Adds the detail for the discount type: ticket number, card code, fixed fee, or the paid
        // share of the price.
        if ("voucher".equals(discountType)&& selectedTicket != null) {
            postRequest.params("ticketNumber", selectedTicket.getTicketOrderNo());
        } else if ("memDiscountCard".equals(discountType)&& selectedDiscountCard != null) {
            postRequest.params("packRightCode", selectedDiscountCard.getPackRightCode());
        } else if ("customReduction".equals(discountType)) {
            postRequest.params("discountFee", discountAmount);
        } else if ("customDiscount".equals(discountType)) {
            // The paid share is sent, not the ratio: discountRatio 0.15 gives "0.85".
            postRequest.params("discountRate", String.format("%.2f", 1 - discountRatio));
        }
        // The member code is included only when a member is selected.
        if (selectedMember != null) {
            postRequest.params("memCode", selectedMember.getMemCode());
        }
        postRequest.execute(new DialogCallback<ResponseRoot>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                if (response.body() == null || response.body().resultObj == null) {
                    return;
                }
                Object obj = response.body().resultObj;

                if (obj instanceof LinkedTreeMap) {
                    LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>) obj;
                    // Both keys must be present; otherwise a toast reports failure and nothing is
                    // cached.
                    if (data.containsKey("goodsOrderNo") && data.containsKey("orderNumber")) {
                        goodsOrderNo = (String) data.get("goodsOrderNo");
                        orderNumber = (String) data.get("orderNumber");
                        // 获取成功
                        if ("cash".equals(selectedPayType) || "bycard".equals(selectedPayType)) {
                            receiveCashCard();
                        } else if ("storePay".equals(selectedPayType)) {
                            // 储值卡
                            String memCode = selectedMember == null ? "" : selectedMember.getMemCode();
                            goActivity(StorePayActivity.class, new KeyValue("payPrice", "" + payAmount),
                                    new KeyValue("payType", "" + selectedPayType),
                                    new KeyValue("memCode", "" + memCode),
                                    new KeyValue("orderNumber", TextUtils.isEmpty(orderNumber) ? "" : orderNumber),
                                    new KeyValue("goodsOrderNo", "" + goodsOrderNo)
                            );
                        } else {
                            goToReceipt(selectedPayType, goodsOrderNo, payAmount + "");
                        }
                    } else {
                        ToastUtils.showShort("商品订单获取失败");
                    }
                }
            }
        });
    }


    private void goToReceipt(String payType, String goodsOrderNo, String money) {

        // The shop setting picks between the two receipt screens; both get the same three extras.
        if (ShopSettings.getInstance().isScanGuide()) {
            goActivity(ReceiptScanActivity.class, new KeyValue("payType", payType),
                    new KeyValue("goodsOrderNo", goodsOrderNo),
                    new KeyValue("money", money + ""));
        } else {
            goActivity(ReceiptGuideActivity.class, new KeyValue("payType", payType),
                    new KeyValue("goodsOrderNo", goodsOrderNo),
                    new KeyValue("money", money + ""));
        }
    }

    private void receiveCashCard() {
        // Records a cash or card bookkeeping payment against the cached order code with the
        // discounted amount.
        OkGo.<ResponseRoot>post("https://shopapi.example/api/payment/receive-cash-card")
                .params("payType", selectedPayType)
                .params("tradeType", "appGather")
                .params("cashierAccountId", UserSettings.getInstance().getMerId())
                .params("cashierAccountRealName", UserSettings.getInstance().getCashierName())
                .params("goodsOrderNo", goodsOrderNo)
                .params("amount", payAmount)
                .execute(new DialogCallback<ResponseRoot>(this) {

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // A missing result stops here; a present one goes to goToSuccess, which
                        // checks its fields.
                        if (response.body() == null || response.body().resultObj == null) {
                            return;
                        }
                        // 支付成功之后的页面
                        goToSuccess(response.body().resultObj);
                    }
                });
    }

    // 支付成功之后的页面
    private void goToSuccess(Object data) {
        try {
            // Only a Gson map result is accepted; anything else returns without feedback.
            if (data == null || !(data instanceof LinkedTreeMap)) {
                return;
            }
            LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) data;
            // All five keys are required before the success screen opens; a partial answer shows
            // the empty-data toast.
            if (map.containsKey("payType") && map.containsKey("tradeAmount")
                    && map.containsKey("orderNumber") && map.containsKey("cashierAlias")
                    && map.containsKey("cashierRealName")) {
                // tradeAmount is cast to double, which fits Gson decoding JSON numbers in an
                // Object map as Double; a failing cast is caught below.
                goActivity(ReceiptSuccessActivity.class,
                        new KeyValue("payType", map.get("payType").toString()),
                        new KeyValue("tradeAmount", (double) map.get("tradeAmount")),
                        new KeyValue("orderNumber", map.get("orderNumber").toString()),
                        new KeyValue("cashierAlias", map.get("cashierAlias").toString()),
                        new KeyValue("cashierRealName", map.get("cashierRealName").toString()));
            } else {
                ToastUtils.showShort(R.string.empty_error_data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 验证金额是否有效
    private boolean isAmountValid() {
        // A voucher whose use limit exceeds originalPrice blocks checkout, e.g. limit 50 on an
        // amount of 40.
        if (discountApplied && "voucher".equals(discountType) &&
                Double.valueOf(selectedTicket.getUseLimit()) > originalPrice) {
            ToastUtils.showShort(R.string.str_receipt_activity_discount_tip);
            return false;
        }
        double amount = originalPrice;
        if (discountApplied) {
            // A non-zero discountRatio scales with the current price; otherwise the fixed
            // discountAmount is taken.
            double discount = discountRatio != 0 ? originalPrice * discountRatio : discountAmount;
            amount = originalPrice - discount;
        }
        amount = RegexUtils.toFormatNum(amount, 2);
        // A reduction larger than the price fails here (10 minus 20 gives -10), even though
        // updateDisplay shows 0.
        if (amount < 0) {
            ToastUtils.showShort(R.string.str_receipt_activity_min_money);
            return false;
        } else if (amount > maxAmount) {
            ToastUtils.showShort(R.string.str_receipt_activity_max_money);
            return false;
        }
        return true;
    }

    // 重置金额
    private void resetAmount() {
        // Discount state is kept, so a rate applied earlier still works on the next amount typed.
        tvResult.setText("0.00");
        tvEquation.setText("0.00");
        tvMoney.setText(currencySymbol + "0.00");
        originalPrice = 0;
        payAmount = 0;
        tvMoneyOriginal.setVisibility(View.INVISIBLE);
        tvMoney.setText(currencySymbol + String.format("%.2f", originalPrice));
        // Clearing the buffer here keeps the keypad expression in step with originalPrice being 0.
        inputBuffer.setLength(0);
    }

    // 显示现价
    private void updateDisplay() {
        if (discountApplied) {
            if (discountRatio != 0) { // 如果是打折优惠，一旦修改输入，自动更新优惠详情
                // A rate of 0.15 on a new originalPrice of 200 gives discountAmount 30 and
                // payAmount 170.
                discountAmount = originalPrice * discountRatio;
            }
            // payAmount and discountAmount go through RegexUtils.toFormatNum with 2 before
            // display.
            payAmount = RegexUtils.toFormatNum(originalPrice - discountAmount, 2);
            discountAmount = RegexUtils.toFormatNum(discountAmount, 2);
            // A reduction larger than the price leaves payAmount at 0 rather than negative.
            if (payAmount < 0) {
                payAmount = 0;
            }
            // When the voucher threshold is not met, the undiscounted price is shown and the
            // struck-through line is hidden; isAmountValid blocks confirming in that state.
            if ("voucher".equals(discountType) &&
                    Double.valueOf(selectedTicket.getUseLimit()) > originalPrice) {
                tvMoneyOriginal.setVisibility(View.GONE);
                tvMoneyOriginal.setText(currencySymbol + String.format("%.2f", originalPrice));
                tvMoney.setText(currencySymbol + String.format("%.2f", originalPrice));
            } else {
                tvMoneyOriginal.setVisibility(View.VISIBLE);
                tvMoneyOriginal.setText(currencySymbol + String.format("%.2f", originalPrice));
                tvMoney.setText(currencySymbol + String.format("%.2f", payAmount));
            }
        } else {
            // Without a discount the amount to pay equals the keypad total.
            payAmount = originalPrice;
            tvMoney.setText(currencySymbol + String.format("%.2f", originalPrice));
        }
    }

    @Override
    protected void onDestroy() {
        // Each open dialog is dismissed before the window goes away, so none stays attached to a
        // destroyed activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (clearDialog != null && clearDialog.isShowing()) {
            clearDialog.dismiss();
        }
        if (tradeSettingDialog != null && tradeSettingDialog.isShowing()) {
            tradeSettingDialog.dismiss();
        }
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        super.onDestroy();
        // Unregistering stops event delivery to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
