/*
 * Settles a shopping-cart order: it takes the cart goods and any earlier discount from a sticky
 * EventBus event, merges repeated goods, totals them and applies at most one discount at a time
 * (member voucher, member discount card, custom rate or custom reduction). It then fetches the
 * payment types, creates the order on the server and routes to a payment screen. The discount
 * state lives in discountType, discountApplied, discountRate, discountPrice, member, memberTicket
 * and discountCard. Every discount path rewrites these fields together, and finishWithDiscount
 * posts them back when the screen closes. Prices flow from updateGoodPrice into originalPrice and
 * from calculateDiscountPrice into discountPrice, and refreshTotalPrice derives payPrice from the
 * two. orderInfo holds the created order and is set back to null on each discount choice or
 * removal, so the next payment tap creates a new order.
 */
package com.velriro.lxq.manager.module.main.openbill;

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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.velriro.lxq.manager.module.main.openbill.adapter.GoodsAdapter;
import com.velriro.lxq.manager.module.main.openbill.bean.DeliveryDiscountBean;
import com.velriro.lxq.manager.module.main.openbill.bean.DiscountGoodsStateCopy;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;
import com.velriro.lxq.manager.module.main.receive.ReceiptGuideActivity;
import com.velriro.lxq.manager.module.main.receive.ReceiptScanActivity;
import com.velriro.lxq.manager.module.main.receive.ReceiptSuccessActivity;
import com.velriro.lxq.manager.module.main.receive.ScanDiscountActivity;
import com.velriro.lxq.manager.module.main.receive.StorePayActivity;
import com.velriro.lxq.manager.module.main.receive.adapter.DiscountAdapter;
import com.velriro.lxq.manager.module.main.receive.adapter.ReveiveTypeAdapter;
import com.velriro.lxq.manager.module.main.receive.bean.CouponBean;
import com.velriro.lxq.manager.module.main.receive.bean.DiscountCardBean;
import com.velriro.lxq.manager.module.main.receive.bean.OrderInfoBean;
import com.velriro.lxq.manager.module.main.receive.bean.NameCount;
import com.velriro.lxq.manager.module.main.receive.bean.KeyValueBean;
import com.velriro.lxq.manager.module.main.receive.bean.StatusMessage;
import com.velriro.lxq.manager.module.main.shopmanage.channel.ChannelOpenPopup;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.TradeSettingOfflineActivity;
import com.velriro.lxq.manager.util.AnimatorUtil;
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单结算
 */
public class GoodPaymentActivity extends BaseActivity {

    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_discount_gap)
    TextView mTvDiscountGap;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.lv_discount)
    RecyclerView mLvDiscount;
    @BindView(R.id.tv_discount)
    TextView mTvDiscount;
    @BindView(R.id.tv_total_old)
    TextView mTvTotalOld;
    @BindView(R.id.ll_discount)
    LinearLayout mLlDiscount;
    @BindView(R.id.ll_discount_list)
    LinearLayout mLlDiscountList;
    @BindView(R.id.lv_good)
    RecyclerView mLvGood;
    @BindView(R.id.iv_close_discount)
    ImageView mIvCloseDiscount;
    @BindView(R.id.tv_discount_title)
    TextView mTvDiscountTitle;
    @BindView(R.id.rl_discount_detail)
    RelativeLayout mRlDiscountDetail;
    @BindView(R.id.tv_discount_price)
    TextView mTvDiscountPrice;
    @BindView(R.id.tv_discount_price_mark)
    TextView mTvDiscountPriceMark;
    @BindView(R.id.ll_add_member)
    View mLlAddMember;
    @BindView(R.id.tv_add_member)
    TextView mTvAddMember;
    @BindView(R.id.tv_good_price)
    TextView mTvGoodPrice;
    /**
     * Divider shown and hidden together with the discount detail row in every discount path.
     */
    @BindView(R.id.v_discount)
    View vDiscount;
    /**
     * Tag shown while any cart line carries a timed special price, unless a custom reduction is
     * active (see updateTimedSpecialsVisibility).
     */
    @BindView(R.id.tv_timed_specials)
    TextView mTvTimedSpecials;
    /**
     * 支付类型列表
     */
    private List<KeyValueBean> payTypeList;
    /**
     * 线下支付类型列表
     */
    private ArrayList<KeyValueBean> offlinePayTypeList;
    /**
     * Created in initView; initData fills it only once both this adapter and goodsList exist.
     */
    private GoodsAdapter goodsAdapter;
    /**
     * 订单商品列表
     */
    private List<GoodsListBean.CgoodsInfoListBean> goodsList;
    /**
     * 未折扣的总价
     */
    private double originalPrice;
    /**
     * 实际应付金额
     */
    private double payPrice;
    /**
     * Key of the last pay type tapped in the popup; createOrder's callback reads it later to
     * choose the payment route, so it must be set before createOrder runs.
     */
    private String payType;
    /**
     * Kept in step with the arrow rotation by the click handlers and by the discount list's item
     * listener, which always resets it to false.
     */
    private boolean discountListShown;
    private PopupWindow payTypePopup;
    /**
     * Server order created by createOrder. While non-null, payment taps reuse it instead of
     * creating a new order.
     */
    private OrderInfoBean orderInfo;
    /**
     * Both dialogs are kept in fields so onDestroy can dismiss them if they are still showing.
     */
    private SimpleAlertDialog alertDialog;
    private AlertDialog dialog;
    /**
     * Log tag used when applying a scanned discount card fails.
     */
    private final String tag = GoodPaymentActivity.class.getSimpleName();
    /**
     * 折扣优惠
     */
    private DeliveryDiscountBean deliveryDiscount;
    /**
     * 是否使用了折扣或者优惠券等
     */
    private boolean discountApplied;
    /**
     * 折扣或优惠券等抵消的金额
     */
    private double discountPrice;
    /**
     * 折扣率
     */
    private double discountRate;
    /**
     * 折扣类型
     */
    private String discountType;
    /**
     * 扫码类型
     */
    private int scanType;
    /**
     * 会员折扣用到的
     */
    private MemberListBean.MemberList member;
    private MemberDiscountBean.MemberTicketVO memberTicket;
    private MemberDiscountBean.DiscountCard discountCard;
    private String currencySymbol;
    /**
     * Ids of the five entries in the discount list, stored as each NameCount's count and switched
     * on in its click listener. typeScan and typeScanMember are also stored in scanType and passed
     * as the "type" extra to the scan screen; getScanResult branches on codes 1 and 2, the same
     * values.
     */
    private final int typeScan = 1;
    private final int typeScanMember = 2;
    private final int typeDiscount = 3;
    private final int typeReduce = 4;
    private final int typeAddMember = 5;
    /**
     * True only after the server returned a non-empty pay type map. When it is false (defaults in
     * use), tapping an online pay type shows channel prompts instead of paying.
     */
    private boolean payTypeLoaded;

    /**
     * discountType starts as "noChoose". The view code returns early on that value, and
     * createOrder's switch adds no discount parameter for it.
     */
    public GoodPaymentActivity(){
        originalPrice=0;
        discountType = "noChoose";
    }

    @Override
    public int getContextResourceId() {
        return R.layout.open_bill_activity_good_payment_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus delivers sticky events during register(), so getGoodInfo can run here before
        // initView has created goodsAdapter. That first initData pass then skips the goods list,
        // and the initData call below adds it.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getGoodInfo(DiscountGoodsStateCopy discountGoodsStateCopy) {
        // Removing the sticky event means the cart snapshot is consumed once and is not delivered
        // again on a later registration.
        EventBus.getDefault().removeStickyEvent(DiscountGoodsStateCopy.class);
        // Repeated cart entries are collapsed before any totals are computed, so the counts and
        // prices below work on merged lines.
        goodsList = mergeGoods(discountGoodsStateCopy.getGoodsList());
        deliveryDiscount = discountGoodsStateCopy.getDiscount();
        initData();
    }

    @Override
    public void initData() {
        if (goodsAdapter != null && goodsList != null) {
            updateGoodPrice();
            goodsAdapter.addData(goodsList);
        }
        refreshTotalPrice();
        restoreDiscount(deliveryDiscount);
    }

    /**
     * 获取已选商品数量总和
     */
    private int getTotalSelectNum() {
        // Precondition: goodsList is non-null. Its only caller, updateGoodPrice, is reached from
        // initData only after that check. An empty list gives 0.
        final int size = goodsList.size();
        int totalSelectNum = 0;
        for (int i = 0; i < size; i++) {
            totalSelectNum += goodsList.get(i).getStockSelectNum();
        }
        return totalSelectNum;
    }

    /**
     * 合并重复的商品
     */
    private List<GoodsListBean.CgoodsInfoListBean> mergeGoods(List<GoodsListBean.CgoodsInfoListBean> orderGoods) {
        // Works on a fresh list. Each input entry goes through clone() before it is kept or
        // compared, and only the kept objects have their counts changed.
        List<GoodsListBean.CgoodsInfoListBean> allGoods = new ArrayList<>();
        int size = orderGoods.size();

        for (int i = 0; i < size; i++) {
            GoodsListBean.CgoodsInfoListBean goods = orderGoods.get(i).clone();
            //查找新商品列表中是否存在这个商品,如果存在该商品就加1否则就添加到新的商品列表
            boolean contains = true;
            int innerSize = allGoods.size();
            for (int j = 0; j < innerSize; j++) {
                GoodsListBean.CgoodsInfoListBean goodBean = allGoods.get(j);
                //属性和商品id和规格都一样当作同一商品
                if (goods.getType() != 2
                        && goods.getType() == goodBean.getType()
                        && goods.getId() == goodBean.getId()
                        && goods.getSelectSpec() == goodBean.getSelectSpec()) {
                    // A duplicate adds exactly 1 to the kept line's stockSelectNum; the
                    // duplicate's own count is not added. For example, three entries of the same
                    // goods, id and selected spec, each with count 1, give one line with count 3.
                    // Type 2 goods are matched by noCodeId instead.
                    contains = false;
                    goodBean.setStockSelectNum(goodBean.getStockSelectNum() + 1);
                    break;
                } else if (goods.getType() == 2
                        && goods.getType() == goodBean.getType()
                        && goods.getNoCodeId() == goodBean.getNoCodeId()) {
                    contains = false;
                    goodBean.setStockSelectNum(goodBean.getStockSelectNum() + 1);
                    break;
                }
            }
            if (contains) {
                allGoods.add(goods);
            }
        }
        return allGoods;
    }


    /**
     * 用于计算并更新商品总价和数量，这里还要处理限时特价的价格
     */
    private void updateGoodPrice() {
        // Reset first because the total is rebuilt from scratch on each call.
        originalPrice = 0;
        int size = goodsList.size();
        for (int i = 0; i < size; i++) {
            // Line price: for spec'd goods, the selected spec's special price when the line has an
            // activity price, otherwise that spec's sale price; goods without specs always use
            // their own salePrice. Each price is multiplied by the count. For example, a spec at
            // "12.50" × 2 plus a plain item at "3" × 1 gives 28.00. Each price string must parse:
            // Double.parseDouble throws NumberFormatException otherwise.
            GoodsListBean.CgoodsInfoListBean goodsInfoList = goodsList.get(i);
            //有规格
            double price = (goodsInfoList.getSpecList() != null && goodsInfoList.getSpecList().size() > 0)
                    //有优惠
                    ? goodsInfoList.isHadActivityPrice()
                    //特价
                    ? Double.parseDouble(goodsInfoList.getSpecList().get(goodsInfoList.getSelectSpec()).getSpecialPrice())
                    //原价
                    : Double.parseDouble(goodsInfoList.getSpecList().get(goodsInfoList.getSelectSpec()).getSalePrice())
                    //无规格
                    : Double.parseDouble(goodsInfoList.getSalePrice());
            originalPrice += price * goodsInfoList.getStockSelectNum();
        }
        // Rounded to two decimals through toFormatNum before it is displayed and before any
        // discount is derived from it.
        originalPrice = RegexUtils.toFormatNum(originalPrice, 2);

        //更新限时特价的显示
        int totalSelectNum = getTotalSelectNum();
        updateTimedSpecialsVisibility();
        String total = getString(R.string.str_shopping_cart_good_price, totalSelectNum, String.format("%.2f", originalPrice));
        // Everything up to and including the first "计" gets the explain color and the rest gets
        // the theme color. If the string has no "计", indexOf gives -1, mark becomes 0 and the
        // whole text takes the theme color.
        int mark = total.indexOf("计") + 1;
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.theme));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.text_explain));
        SpannableStringBuilder ssb = new SpannableStringBuilder(total);
        ssb.setSpan(span2, 0, mark, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(span1, mark, total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvGoodPrice.setText(ssb);
    }

    /**
     * 更新限时特价显示
     */
    private void updateTimedSpecialsVisibility() {
        // The tag is shown as soon as one line has an activity price. The GONE branch inside the
        // loop is reached only at the last index when none was found. An empty or null list hides
        // it.
        if (goodsList != null && goodsList.size() > 0) {
            int size = goodsList.size();
            for (int i = 0; i < size; i++) {
                if (goodsList.get(i).isHadActivityPrice()) {
                    mTvTimedSpecials.setVisibility(View.VISIBLE);
                    break;
                }
                if (i == size - 1) {
                    mTvTimedSpecials.setVisibility(View.GONE);
                }
            }
            //选择了自定义抹零就不显示限时特价
            if ("customReduction".equals(discountType)) {
                mTvTimedSpecials.setVisibility(View.GONE);
            }
        } else {
            mTvTimedSpecials.setVisibility(View.GONE);
        }
    }

    /**
     * 根据折扣情况，计算抵消掉的数额
     */
    private void calculateDiscountPrice() {
        // Only the active discountType sets discountPrice here; for "customReduction" and
        // "noChoose" the value already stored is left as is. For the card, discountRate holds the
        // share taken off (callers set it to 1 − card rate). For example, an eligible total of 100
        // with a card rate of 0.8 gives a rate of 0.2 and 20 off.
        if ("memDiscountCard".equals(discountType)) {
            //计算会员卡可以抵消的数额
            discountPrice = sumGoodsPrice(goodsList) * discountRate;
        } else if ("voucher".equals(discountType)) {
            // Precondition: memberTicket is non-null; every caller assigns it just before choosing
            // "voucher".
            double price = sumGoodsPrice(goodsList);
            double parValue = memberTicket.getParValue();
            //计算满减抵消数额
            try {
                // Below the use limit the voucher gives nothing; above it, the saving is the par
                // value capped at the eligible total. With useLimit 50 and parValue 10: eligible
                // 40 gives 0, eligible 60 gives 10. With parValue 80 and eligible 60 the saving is
                // 60. Any exception here sets the saving to 0.
                if (Double.valueOf(memberTicket.getUseLimit()) > price) {
                    discountPrice = 0;
                    return;
                }
                discountPrice = price > parValue ? parValue : price;
            } catch (Exception e) {
                LogUtils.e("calculateDiscountPrice:", e);
                discountPrice = 0;
            }
        } else if ("customDiscount".equals(discountType)) {
            // Here discountRate is the share the customer still pays (input divided by 10), so the
            // saving is the remainder. For example, an input of 8.5 gives a rate of 0.85, and 100
            // gives a saving of 15.
            double price = sumGoodsPrice(goodsList);
            //自定义折扣
            discountPrice = price - discountRate * price;
        }
    }

    /**
     * 计算可参与折扣的商品总价：没有限时特价商品时返回商品总价，否则跳过有规格且参与限时特价的商品，其余按原价累计
     */
    private double sumGoodsPrice(List<GoodsListBean.CgoodsInfoListBean> goodsList) {
        // The parameter only gates the null and empty checks; the loop itself walks the goodsList
        // field. With no activity-priced line the rounded originalPrice is returned as is. For
        // example, a spec'd special line (skipped) plus a plain line at 20 × 2 gives 40. Plain
        // goods with the activity flag still count at their salePrice.
        double price = 0;
        if (goodsList != null && goodsList.size() > 0) {
            if (!hasActivityPrice(goodsList)) {
                return originalPrice;
            }
            int size = this.goodsList.size();
            for (int i = 0; i < size; i++) {
                GoodsListBean.CgoodsInfoListBean goods = this.goodsList.get(i);
                double itemPrice;
                //有规格
                if (goods.getSpecList() != null && goods.getSpecList().size() > 0) {
                    //有优惠的不计入
                    if (goods.isHadActivityPrice()) {
                        continue;
                    }
                    //原价
                    itemPrice = Double.parseDouble(goods.getSpecList().get(goods.getSelectSpec()).getSalePrice());
                } else {
                    itemPrice = Double.parseDouble(goods.getSalePrice());
                }
                price += itemPrice * goods.getStockSelectNum();
            }
        }
        return price;
    }

    /**
     * 检查所有商品是否有限时特价
     */
    private boolean hasActivityPrice(List<GoodsListBean.CgoodsInfoListBean> goodsList) {
        // As in sumGoodsPrice, the parameter is only checked for null and empty, while the loop
        // reads the field. It returns at the first flagged line.
        if (goodsList != null && goodsList.size() > 0) {
            int size = this.goodsList.size();
            for (int i = 0; i < size; i++) {
                if (this.goodsList.get(i).isHadActivityPrice()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 如果选择优惠券优惠，提示店员差距多少钱
     */
    private void updateDiscountGapTip() {
        // For any state other than an active voucher, the tag is restored to the normal look and
        // confirming is allowed again.
        if (!"voucher".equals(discountType) || memberTicket == null) {
            mTvDiscount.setBackgroundResource(R.drawable.red_corners_2);
            mIvCloseDiscount.setImageResource(R.drawable.ic_receive_discount_close);
            mTvDiscountGap.setVisibility(View.GONE);
            mTvOk.setEnabled(true);
            return;
        }
        // Compared against the eligible total, so activity-priced spec lines do not count towards
        // the voucher threshold.
        double price = sumGoodsPrice(goodsList);
        try {
            double useLimit = Double.valueOf(memberTicket.getUseLimit());
            // Below the threshold the missing amount is shown and the confirm button is disabled.
            // For example, useLimit 100 with an eligible total of 70 shows a gap of 30.
            if (useLimit > price) {
                double gap = useLimit - price;
                String gapPrice = PriceUtils.formatPrice(gap);
                String text = getString(R.string.str_receipt_activity_gap_tip, gapPrice);
                // The coloring assumes the formatted amount follows "差" directly in the string
                // resource: text before "差" gets the explain color, the amount after it gets the
                // theme color, and the rest gets the explain color again.
                int index = text.indexOf("差");
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_explain)), 0, index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme)), index + 1, index + gapPrice.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_explain)), index + gapPrice.length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mTvDiscountGap.setText(ssb);
                mTvDiscountGap.setVisibility(View.VISIBLE);
                mTvDiscount.setBackgroundResource(R.drawable.gray_corners_2);
                mIvCloseDiscount.setImageResource(R.drawable.ic_receive_discount_close_gray);
                mTvOk.setEnabled(false);
                return;
            }
            mTvDiscountGap.setVisibility(View.GONE);
            mTvDiscount.setBackgroundResource(R.drawable.red_corners_2);
            mIvCloseDiscount.setImageResource(R.drawable.ic_receive_discount_close);
            mTvOk.setEnabled(true);
        } catch (Exception e) {
            LogUtils.e("calculateDiscountPrice:", e);
            mTvDiscount.setBackgroundResource(R.drawable.red_corners_2);
            mIvCloseDiscount.setImageResource(R.drawable.ic_receive_discount_close);
            mTvDiscountGap.setVisibility(View.GONE);
            mTvOk.setEnabled(true);
        }
    }

    /**
     * 刷新打折抵消金额和上方的应付金额
     */
    private void refreshTotalPrice() {
        // payPrice is the rounded difference, clamped at 0. For example, original 50 with a
        // discount of 60 gives a payable 0.00.
        mTvDiscountPrice.setText(RegexUtils.toFormatNum(discountPrice, 2) + "");
        payPrice = RegexUtils.toFormatNum(originalPrice - discountPrice, 2);
        if (payPrice < 0) {
            payPrice = 0;
        }
        mTvTotal.setText(getString(R.string.symbol_of_rmb, String.format("%.2f", payPrice)));
        mTvTotalOld.setText(currencySymbol + String.format("%.2f", originalPrice));
        // The struck-through old total appears only when a discount is on and actually saves
        // something. INVISIBLE keeps its space in the layout.
        mTvTotalOld.setVisibility(discountApplied && discountPrice > 0 ? View.VISIBLE : View.INVISIBLE);
        //显示或者隐藏限时特价
        updateTimedSpecialsVisibility();
    }

    /**
     * 请求权限后打开扫码界面
     */
    private void requestPermissionAndScan(String... permission) {
        // scanType is read when permission is granted, not when the request is made, so callers
        // must set it first.
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean neverAsk) {
                goActivity(ScanDiscountActivity.class, new KeyValue("type", scanType));
            }

            @Override
            public void onDenied(List<String> permissions, boolean neverAsk) {
                // Denial handling is passed to the shared dispatcher together with the never-ask
                // flag.
                PermissionDispatcher.dispatchResult(this, permissions, neverAsk);
            }
        }, permission);
    }

    /**
     * 初始化购物车商品列表
     */
    private void initGoodsList() {
        // The adapter starts empty; initData adds the merged goods once they arrive.
        goodsAdapter = new GoodsAdapter(R.layout.open_bill_layout_good_payment_list_item);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvGood.setLayoutManager(manager);
        mLvGood.setAdapter(goodsAdapter);
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_good_payment_title);
        mTvRight.setText(R.string.str_receipt_activity_select_coupon);
        // The first matching state wins: the theme color when not pressed, black while pressed.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_pressed}
        };
        int[] colors = new int[]{getResources().getColor(R.color.theme), getResources().getColor(R.color.black)};
        ColorStateList colorList = new ColorStateList(states, colors);
        mTvRight.setTextColor(colorList);
        mIvRight.setImageResource(R.drawable.ic_order_checkbox_down);
        // setFlags replaces all paint flags, so anti-aliasing is set again together with the
        // strike-through.
        mTvTotalOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Set here, and the refresh methods build price labels with it.
        currencySymbol = "¥";
        mTvDiscountPriceMark.setText(currencySymbol);
        // The discount drop-down starts hidden; showDiscountList and hideDiscountList animate it.
        mLlDiscount.setVisibility(View.GONE);
        initDiscountList();
        initGoodsList();
    }

    /**
     * 点击监听
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_right, R.id.view_empty, R.id.tv_ok,
            R.id.iv_close_discount, R.id.ic_close_add_member})
    public void onViewClicked(View view) {
        // The back icon and the hardware back both go through finishWithDiscount, so the discount
        // state always returns to the previous screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finishWithDiscount();
                break;
            case R.id.iv_right:
            case R.id.tv_right:
                // The arrow icon and the title text both toggle the same drop-down; the arrow's
                // rotation follows the new flag.
                discountListShown = !discountListShown;
                RotateUtils.rotateArrow(mIvRight, !discountListShown);
                if (discountListShown) {
                    showDiscountList();
                }else{
                    hideDiscountList();
                }
                break;
            case R.id.view_empty:
                discountListShown = false;
                hideDiscountList();
                RotateUtils.rotateArrow(mIvRight, true);
                break;
            case R.id.tv_ok:
                // Pay types are fetched only after validation passes; the popup opens from the
                // fetch result.
                if (checkDiscountValid()) {
                    requestPayTypes();
                }
                break;
            case R.id.iv_close_discount:
                // Removes the discount but keeps the chosen member. orderInfo is cleared so that
                // the next payment creates an order without the discount.
                orderInfo = null;
                //关闭折扣
                discountApplied = false;
                discountType = "noChoose";
                memberTicket = null;
                discountCard = null;
                discountRate = 0;
                discountPrice = 0;
                // Runs after discountType is reset, so it takes the non-voucher branch and
                // re-enables the confirm button.
                updateDiscountGapTip();
                refreshTotalPrice();
                mRlDiscountDetail.setVisibility(View.GONE);
                vDiscount.setVisibility(View.GONE);
                break;
            case R.id.ic_close_add_member:
                // Also drops the member and hides the member row. Every discount comes from or is
                // tied to the current state, so all of it is cleared together.
                orderInfo = null;
                //关闭折扣
                discountApplied = false;
                discountType = "noChoose";
                member = null;
                memberTicket = null;
                discountCard = null;
                discountRate = 0;
                discountPrice = 0;
                vDiscount.setVisibility(View.GONE);
                mRlDiscountDetail.setVisibility(View.GONE);
                mLlAddMember.setVisibility(View.GONE);
                updateDiscountGapTip();
                refreshTotalPrice();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through finishWithDiscount so that system back also posts the current discount
        // state.
        finishWithDiscount();
    }

    /**
     * 根据折扣设置初始化折扣
     *
     * @param deliveryDiscount 请查看{@link #deliveryDiscount}
     */
    private void restoreDiscount(DeliveryDiscountBean deliveryDiscount) {
        // With no saved discount, the defaults from the constructor stay in place.
        if (deliveryDiscount == null) {
            return;
        }
        member = deliveryDiscount.getMemberList();
        discountType = deliveryDiscount.getDiscountType();
        discountApplied = deliveryDiscount.isDiscount();
        discountPrice = deliveryDiscount.getDiscountPrice();
        discountRate = deliveryDiscount.getDiscountRate();
        memberTicket = deliveryDiscount.getMemberTicketVO();
        discountCard = deliveryDiscount.getDiscountCard();
        // For a voucher, the saving is recomputed against the current eligible total instead of
        // the saved discountPrice, using the same rule as calculateDiscountPrice. Other types keep
        // the saved amount.
        try {
            if (memberTicket != null) {
                if ("voucher".equals(discountType)) {
                    double price = sumGoodsPrice(goodsList);
                    double parValue = memberTicket.getParValue();
                    if (Double.valueOf(memberTicket.getUseLimit()) > price) {
                        discountPrice = 0;
                    } else {
                        discountPrice = price > parValue ? parValue : price;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("initDiscountData:", e);
            discountPrice = 0;
        }
        refreshDiscountView();
        refreshTotalPrice();
    }

    private void refreshDiscountView() {
        // Returns when the views are not bound, so restoring state before layout binding does not
        // touch views.
        if (mTvDiscount == null) {
            return;
        }
        // The member label is the real name, else the nickname, else the member code; the phone is
        // then appended after three spaces, giving for example "name   phone".
        if (member != null) {
            mLlAddMember.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(member.getRealName())) {
                mTvAddMember.setText(member.getRealName());
            } else if (!TextUtils.isEmpty(member.getNickname())) {
                mTvAddMember.setText(member.getNickname());
            } else {
                mTvAddMember.setText(member.getMemCode() + "");
            }
            mTvAddMember.setText((TextUtils.isEmpty(mTvAddMember.getText()) ? "" : mTvAddMember.getText()) + (TextUtils.isEmpty(member.getPhone()) ? "" : "   " + member.getPhone()));
        }
        // For an empty type or "noChoose" only the member row is refreshed; the discount detail
        // stays as it is.
        if (TextUtils.isEmpty(discountType)) {
            return;
        }
        if ("noChoose".equals(discountType)) {
            return;
        }
        if ("memDiscountCard".equals(discountType)) {
            if (discountCard != null) {
                //显示折扣
                NumberFormat formatter = NumberFormat.getNumberInstance();
                formatter.setMaximumFractionDigits(2);
                mTvDiscount.setText(formatter.format(discountCard.getDiscountRate() * 10) + "折");
                mRlDiscountDetail.setVisibility(View.VISIBLE);
                vDiscount.setVisibility(View.VISIBLE);
            }
        } else if ("voucher".equals(discountType)) {
            if (memberTicket != null) {
                //更新折扣还差多少钱
                updateDiscountGapTip();
                String temp = getString(R.string.str_receipt_activity_discount_full)
                        + PriceUtils.formatPrice(memberTicket.getUseLimit())
                        + getString(R.string.str_receipt_activity_discount_reduce)
                        + PriceUtils.formatPrice(memberTicket.getParValue());
                mTvDiscount.setText(temp);
                mRlDiscountDetail.setVisibility(View.VISIBLE);
                vDiscount.setVisibility(View.VISIBLE);
            }
        } else if ("customDiscount".equals(discountType)) {
            //显示折扣
            String temp = (discountRate * 10) + "折";
            mTvDiscount.setText(temp);
            mRlDiscountDetail.setVisibility(View.VISIBLE);
            vDiscount.setVisibility(View.VISIBLE);
        } else if ("customReduction".equals(discountType)) {
            //显示抹零
            String temp = getString(R.string.str_good_payment_discount_reduce) + currencySymbol + discountPrice;
            mTvDiscount.setText(temp);
            mRlDiscountDetail.setVisibility(View.VISIBLE);
            vDiscount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 返回上个页面，同时将折扣信息返回
     */
    private void finishWithDiscount() {
        // The snapshot is posted as sticky so the previous screen gets it when it is back on
        // screen. It must be posted before finish().
        DeliveryDiscountBean deliveryDiscountBean = new DeliveryDiscountBean(discountType, discountApplied, discountPrice, discountRate, member, memberTicket, discountCard);
        EventBus.getDefault().postSticky(deliveryDiscountBean);
        finish();
    }

    @Subscribe
    public void event(TaggedValue taggedValue) {
        String tag = taggedValue.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if ("select_member_discount".equals(tag)){
            // Also cleared from the sticky store so it is not handled twice.
            EventBus.getDefault().removeStickyEvent(taggedValue);
            Object object = taggedValue.getValue();
            if (object != null && object instanceof SelectMemberBean) {
                SelectMemberBean selectMemberBean = (SelectMemberBean) object;
                MemberListBean.MemberList member = selectMemberBean.getMemberList();
                // A null member leaves the current member unchanged but still runs the discount
                // handling below.
                if (member != null) {
                    this.member = member;
                    mLlAddMember.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(this.member.getRealName())) {
                        mTvAddMember.setText(this.member.getRealName());
                    } else if (!TextUtils.isEmpty(this.member.getNickname())) {
                        mTvAddMember.setText(this.member.getNickname());
                    } else {
                        mTvAddMember.setText(this.member.getMemCode() + "");
                    }
                    mTvAddMember.setText((TextUtils.isEmpty(mTvAddMember.getText()) ? "" : mTvAddMember.getText()) + (TextUtils.isEmpty(member.getPhone()) ? "" : "   " + member.getPhone()));
                }
                // Any change of member or discount throws away the created order.
                orderInfo = null;
                // With no data only the member changes, and any discount already applied stays in
                // place.
                if (selectMemberBean.getData() != null) {
                    if (selectMemberBean.getData() instanceof MemberDiscountBean.MemberTicketVO) {
                        discountApplied = true;
                        discountType = "voucher";
                        discountCard = null;
                        memberTicket = (MemberDiscountBean.MemberTicketVO) selectMemberBean.getData();
                        discountRate = 0;
                        //更新抵消了多少钱
                        calculateDiscountPrice();
                        //更新折扣还差多少钱
                        updateDiscountGapTip();
                        // This label shows the raw limit and par values, while the restore and
                        // scan paths format them with PriceUtils.formatPrice.
                        String temp = getString(R.string.str_receipt_activity_discount_full)
                                + memberTicket.getUseLimit()
                                + getString(R.string.str_receipt_activity_discount_reduce)
                                + memberTicket.getParValue();
                        mTvDiscount.setText(temp);
                        mRlDiscountDetail.setVisibility(View.VISIBLE);
                        vDiscount.setVisibility(View.VISIBLE);
                        refreshTotalPrice();
                    } else if (selectMemberBean.getData() instanceof MemberDiscountBean.DiscountCard) {
                        //打开折扣
                        discountApplied = true;
                        discountType = "memDiscountCard";
                        memberTicket = null;
                        discountCard = (MemberDiscountBean.DiscountCard) selectMemberBean.getData();
                        //显示折扣
                        NumberFormat formatter = NumberFormat.getNumberInstance();
                        formatter.setMaximumFractionDigits(2);
                        mTvDiscount.setText(formatter.format(discountCard.getDiscountRate() * 10) + "折");
                        mRlDiscountDetail.setVisibility(View.VISIBLE);
                        vDiscount.setVisibility(View.VISIBLE);
                        // Stored as the share taken off, which is what the memDiscountCard branch
                        // of calculateDiscountPrice expects.
                        discountRate = 1 - discountCard.getDiscountRate();
                        //更新抵消了多少钱
                        calculateDiscountPrice();
                        //更新折扣还差多少钱
                        updateDiscountGapTip();
                        refreshTotalPrice();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getScanResult(StatusMessage statusMessage) {
        // Consumed once so that a stale scan result is not applied again on a later registration.
        EventBus.getDefault().removeStickyEvent(StatusMessage.class);
        // Code 1 looks up a coupon by the scanned check number; code 2 looks up the best discount
        // card by the dynamic number. Other codes are ignored.
        if (statusMessage.getCode() == 1) {
            if (statusMessage == null || TextUtils.isEmpty(statusMessage.getMessage())) {
                ToastUtils.showShort(R.string.str_scan_disaccount_scan_error);
                return;
            }
            OkGo.<ResponseRoot<CouponBean>>get("https://api.merchant.example/api/payment/get-mem-ticket-order-info")
                    .params("checkNum", statusMessage.getMessage())
                    .execute(new DialogCallback<ResponseRoot<CouponBean>>(this) {
                        @Override
                        public void onSuccess(final Response<ResponseRoot<CouponBean>> response) {
                            if (response.body() != null && response.body().resultObj != null) {
                                // A member is built from the coupon owner's fields and applied
                                // only when the response has a non-empty member code.
                                orderInfo = null;
                                CouponBean property = response.body().getResultObj();
                                MemberListBean.MemberList member = new MemberListBean.MemberList();
                                member.setMemCode(property.getMemCode());
                                member.setRealName(property.getMemName());
                                member.setPhone(property.getMemPhone());
                                member.setMemHeadPic(property.getMemHeadPic());
                                if (member != null && !TextUtils.isEmpty(property.getMemCode())) {
                                    GoodPaymentActivity.this.member = member;
                                    mLlAddMember.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(GoodPaymentActivity.this.member.getRealName())) {
                                        mTvAddMember.setText(GoodPaymentActivity.this.member.getRealName());
                                    } else if (!TextUtils.isEmpty(GoodPaymentActivity.this.member.getNickname())) {
                                        mTvAddMember.setText(GoodPaymentActivity.this.member.getNickname());
                                    } else {
                                        mTvAddMember.setText(GoodPaymentActivity.this.member.getMemCode() + "");
                                    }
                                    mTvAddMember.setText((TextUtils.isEmpty(mTvAddMember.getText()) ? "" : mTvAddMember.getText()) + (TextUtils.isEmpty(member.getPhone()) ? "" : "   " + member.getPhone()));
                                }
                                // A response without a ticket may change the member but leaves the
                                // current discount unchanged.
                                if (property.getMemberTicket() != null) {
                                    discountApplied = true;
                                    discountType = "voucher";
                                    discountCard = null;
                                    memberTicket = property.getMemberTicket();
                                    discountRate = 0;
                                    //更新抵消了多少钱
                                    calculateDiscountPrice();
                                    //更新折扣还差多少钱
                                    updateDiscountGapTip();
                                    String temp = getString(R.string.str_receipt_activity_discount_full)
                                            + PriceUtils.formatPrice(memberTicket.getUseLimit())
                                            + getString(R.string.str_receipt_activity_discount_reduce)
                                            + PriceUtils.formatPrice(memberTicket.getParValue());
                                    mTvDiscount.setText(temp);
                                    mRlDiscountDetail.setVisibility(View.VISIBLE);
                                    vDiscount.setVisibility(View.VISIBLE);
                                    refreshTotalPrice();
                                }
                            }
                        }
                    });
        } else if (statusMessage.getCode() == 2) {
            if (statusMessage == null || TextUtils.isEmpty(statusMessage.getMessage())) {
                ToastUtils.showShort(R.string.str_scan_disaccount_scan_error);
                return;
            }
            // Uses the same member handling as the coupon branch. A card sets discountType to
            // "memDiscountCard", clears the voucher and stores 1 − card rate.
            OkGo.<ResponseRoot<DiscountCardBean>>get("https://api.merchant.example/api/payment/get-max-pack-right-discount")
                    .params("dynamicNo", statusMessage.getMessage())
                    .execute(new DialogCallback<ResponseRoot<DiscountCardBean>>(this) {
                        @Override
                        public void onSuccess(final Response<ResponseRoot<DiscountCardBean>> response) {
                            // Any failure while applying the card response is only logged.
                            try {
                                if (response.body() != null && response.body().getResultObj() != null) {
                                    orderInfo = null;
                                    DiscountCardBean discountCardBean = response.body().getResultObj();
                                    MemberListBean.MemberList member = new MemberListBean.MemberList();
                                    member.setMemCode(discountCardBean.getMemCode());
                                    member.setRealName(discountCardBean.getMemName());
                                    member.setPhone(discountCardBean.getMemPhone());
                                    member.setMemHeadPic(discountCardBean.getMemHeadPic());
                                    if (member != null && !TextUtils.isEmpty(discountCardBean.getMemCode())) {
                                        GoodPaymentActivity.this.member = member;
                                        mLlAddMember.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(GoodPaymentActivity.this.member.getRealName())) {
                                            mTvAddMember.setText(GoodPaymentActivity.this.member.getRealName());
                                        } else if (!TextUtils.isEmpty(GoodPaymentActivity.this.member.getNickname())) {
                                            mTvAddMember.setText(GoodPaymentActivity.this.member.getNickname());
                                        } else {
                                            mTvAddMember.setText(GoodPaymentActivity.this.member.getMemCode() + "");
                                        }
                                        mTvAddMember.setText((TextUtils.isEmpty(mTvAddMember.getText()) ? "" : mTvAddMember.getText()) + (TextUtils.isEmpty(member.getPhone()) ? "" : "   " + member.getPhone()));
                                    }
                                    if (discountCardBean.getPackRightDiscount() != null) {
                                        //打开折扣
                                        discountApplied = true;
                                        discountType = "memDiscountCard";
                                        memberTicket = null;
                                        discountCard = discountCardBean.getPackRightDiscount();
                                        //显示折扣
                                        NumberFormat formatter = NumberFormat.getNumberInstance();
                                        formatter.setMaximumFractionDigits(2);
                                        mTvDiscount.setText(formatter.format(discountCard.getDiscountRate() * 10) + "折");
                                        mRlDiscountDetail.setVisibility(View.VISIBLE);
                                        vDiscount.setVisibility(View.VISIBLE);
                                        discountRate = 1 - discountCardBean.getPackRightDiscount().getDiscountRate();
                                        //更新抵消了多少钱
                                        calculateDiscountPrice();
                                        //更新折扣还差多少钱
                                        updateDiscountGapTip();
                                        refreshTotalPrice();
                                    }
                                }
                            } catch (Exception e) {
                                LogUtils.e(tag, e);
                            }
                        }
                    });
        }
    }

    private void initDiscountList() {
        // Entries in display order: add member, scan member, scan coupon, custom discount, custom
        // reduction. The count field carries the type id.
        final List<NameCount> items = new ArrayList<>();
        items.add(new NameCount(getString(R.string.str_receipt_activity_discount_type_add_member), typeAddMember));
        items.add(new NameCount(getString(R.string.str_receipt_activity_discount_type_scan_member), typeScanMember));
        items.add(new NameCount(getString(R.string.str_receipt_activity_discount_type_scan), typeScan));
        items.add(new NameCount(getString(R.string.str_receipt_activity_discount_type_disaccount), typeDiscount));
        items.add(new NameCount(getString(R.string.str_receipt_activity_discount_type_reduce), typeReduce));
        DiscountAdapter discountAdapter = new DiscountAdapter(R.layout.receive_layout_discount_item, items);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvDiscount.setLayoutManager(manager);
        mLvDiscount.setAdapter(discountAdapter);
        discountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap is handled first, then the list is always collapsed and the arrow
                // reset.
                int countType = items.get(position).getCount();
                switch (countType) {
                    case typeScan:
                    case typeScanMember:
                        // Stored before the permission request because the grant callback reads it
                        // to tell the scan screen which lookup is wanted.
                        scanType = countType;
                        requestPermissionAndScan(Manifest.permission.CAMERA);
                        break;
                    case typeDiscount:
                    case typeReduce:
                        showDiscountInputDialog(countType);
                        break;
                    case typeAddMember:
                        //添加会员
                        goActivity(MemberManageActivity.class, new KeyValue("type", true));
                        if (member != null) {
                            SelectMemberBean selectMemberBean = new SelectMemberBean();
                            selectMemberBean.setMemberList(member);
                            if (discountCard != null) {
                                selectMemberBean.setData(discountCard);
                            } else if (memberTicket != null) {
                                selectMemberBean.setData(memberTicket);
                            }
                            TaggedValue taggedValue = new TaggedValue("selected_member_discount");
                            taggedValue.setValue(selectMemberBean);
                            EventBus.getDefault().postSticky(taggedValue);
                        }
                        break;
                    default:
                        break;
                }
                discountListShown = false;
                RotateUtils.rotateArrow(mIvRight, true);
                hideDiscountList();
            }
        });
    }

    /**
     * 弹出自定义打折或者抹零界面
     *
     * @param discountTypeTemp 折扣类型,3--折扣，4--抹零
     */
    private void showDiscountInputDialog(int discountTypeTemp) {
        // Each call builds a new dialog and stores it in the field, so onDestroy dismisses the
        // most recent one.
        dialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_simple_edit, null);
        dialog.setView(view);
        final XEditText editText = (XEditText) view.findViewById(R.id.edt_name);
        KeyBoardUtil.getInstance(this).show(editText);
        String temp = "";
        //请输入折扣
        if (discountTypeTemp == typeDiscount) {
            temp = getString(R.string.str_receipt_activity_input_discount_tip);
            editText.setMaxNumFilter(9.9, 1);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (discountTypeTemp == typeReduce) {
            //请输入自定义抹零数额
            temp = getString(R.string.str_receipt_activity_input_reduce_tip);
            editText.setMaxNumFilter(9999.99, 2);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        editText.setHint(temp);
        final String dialogTitle = temp;

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty field leaves the dialog open.
                if (TextUtils.isEmpty(editText.getText())) {
                    return;
                }
                String num = editText.getText().toString().trim();
                // A trailing dot is dropped, so "8." becomes "8". A bare "." becomes empty and
                // just closes the dialog.
                if (num.endsWith(".")) {
                    num = num.substring(0, num.lastIndexOf('.'));
                }
                if (TextUtils.isEmpty(num)) {
                    KeyBoardUtil.getInstance(GoodPaymentActivity.this).hide(editText);
                    dialog.dismiss();
                    return;
                }
                double numTemp = Double.parseDouble(num);
                String title;
                if (discountTypeTemp == typeDiscount) {
                    // Out-of-range values show a toast and keep the dialog open so the amount can
                    // be corrected. The filter allows values up to 9999.99, but a reduction is
                    // accepted only between 0.01 and 9999.
                    if (numTemp < 0.1 || numTemp > 9.9) {
                        ToastUtils.showShort("折扣的范围0.1-9.9");
                        return;
                    }
                    discountType = "customDiscount";
                    title = num + "折";
                    //更新抵消了多少钱
                    discountRate = numTemp / 10;
                    calculateDiscountPrice();
                    //更新折扣还差多少钱
                    updateDiscountGapTip();
                } else {
                    if (numTemp < 0.01 || numTemp > 9999) {
                        ToastUtils.showShort("自定义减免的范围0.01-9999");
                        return;
                    }
                    discountType = "customReduction";
                    title = getString(R.string.str_good_payment_discount_reduce) + currencySymbol + num;
                    // A reduction is a fixed amount, so it is stored as the saving directly with
                    // no rate involved.
                    discountPrice = numTemp;
                    updateDiscountGapTip();
                }
                double temp = Double.valueOf(num);
                if (temp == 0) {
                    KeyBoardUtil.getInstance(GoodPaymentActivity.this).hide(editText);
                    dialog.dismiss();
                    return;
                }
                if (!TextUtils.isEmpty(num)) {
                    // Reached only after a valid value: the old order is dropped, the detail row
                    // shows the title, and the totals are refreshed.
                    orderInfo = null;
                    mRlDiscountDetail.setVisibility(View.VISIBLE);
                    vDiscount.setVisibility(View.VISIBLE);
                    mTvDiscount.setText(title);
                    discountApplied = true;
                    refreshTotalPrice();
                } else {
                    ToastUtils.showShort(dialogTitle);
                }
                KeyBoardUtil.getInstance(GoodPaymentActivity.this).hide(editText);
                dialog.dismiss();

            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyBoardUtil.getInstance(GoodPaymentActivity.this).hide(editText);
                dialog.dismiss();
            }
        });

        // The dialog closes only through its own buttons, which also hide the soft keyboard.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        //设置宽度
        Display display = getWindowManager().getDefaultDisplay();
        // Attributes are read and set after show(); the width is three quarters of the screen, so
        // a 1080 px wide display gives 810 px.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //高度自适应
        lp.width = display.getWidth() * 3 / 4; //宽度设置为屏幕的3/4
        dialog.getWindow().setAttributes(lp);

    }

    /**
     * 显示折扣列表
     */
    private void showDiscountList() {
        // Made visible before the animation starts. The height grows from 0 to the parent's
        // current height.
        mLlDiscountList.setVisibility(View.VISIBLE);
        //从顶部展开到底部
        ValueAnimator animator = AnimatorUtil.createDropAnim(mLlDiscountList, 0, ((View) mLlDiscountList.getParent()).getHeight());
        animator.start();
    }

    /**
     * 隐藏折扣列表
     */
    private void hideDiscountList() {
        // Collapses from the current height to 0 and becomes GONE only when the animation ends, so
        // the list stays visible while shrinking.
        int height = mLlDiscountList.getHeight();
        ValueAnimator animator = AnimatorUtil.createDropAnim(mLlDiscountList, height, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLlDiscountList.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * 检查生成订单的有效性
     */
    private boolean checkDiscountValid() {
        // The voucher threshold is checked against the full originalPrice here, while the gap tip
        // uses the eligible total.
        if (discountApplied && "voucher".equals(discountType)) {
            //优惠券
            //差额大于0，表示没有达到"满多少可使用"的金额
            if (Double.valueOf(memberTicket.getUseLimit()) > originalPrice) {
                ToastUtils.showShort(R.string.str_receipt_activity_discount_tip);
                return false;
            }
        }
        if (payPrice < 0) {
            ToastUtils.showShort(R.string.str_receipt_activity_min_money);
            return false;
        }
        // Amounts above 99999 are refused before any request is made.
        if (payPrice > 99999) {
            ToastUtils.showShort(R.string.str_receipt_activity_max_money);
            return false;
        }
        return true;
    }

    private void requestPayTypes() {
        // Sent with an empty memCode when no member is chosen. A non-empty map enables real
        // payment; an empty map or a request error falls back to the defaults. A body whose
        // resultObj is not a map opens no popup.
        OkGo.<ResponseRoot>get("https://api.merchant.example/api/payment/support-pay-type-list")
                .params("memCode", member == null ? "" : member.getMemCode())
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(final Response<ResponseRoot> response) {
                        Object object = response.body().resultObj;
                        if (response.body() != null && object != null && object instanceof LinkedTreeMap) {
                            LinkedTreeMap<String, Object> map = (LinkedTreeMap<String, Object>) object;
                            if (map.size() > 0) {
                                payTypeLoaded = true;
                                setupPayTypes(map);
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
        // The defaults are two fixed online entries. Because payTypeLoaded is false, tapping them
        // leads to the channel prompts instead of creating an order.
        payTypeLoaded = false;
        LinkedTreeMap<String, Object> object = new LinkedTreeMap<>();
        object.put("weixin", "微信");
        object.put("alipay", "支付宝");
        setupPayTypes(object);
    }

    private void setupPayTypes(LinkedTreeMap<String, Object> object) {
        // Both lists are rebuilt on each call. Online entries follow the map's iteration order,
        // which LinkedTreeMap keeps in insertion order. Each entry's value must be non-null
        // because toString() is called on it.
        payTypeList = new ArrayList<>();
        offlinePayTypeList = new ArrayList<>();
        for (Map.Entry<String, Object> item : object.entrySet()) {
            if (TextUtils.isEmpty(item.getKey())) {
                continue;
            }
            int resId;
            switch (item.getKey()) {
                case "weixin":
                    resId = R.drawable.ic_receive_wechat;
                    break;
                case "alipay":
                    resId = R.drawable.ic_receive_alipay;
                    break;
                case "cash":
                    resId = R.drawable.ic_receive_cash;
                    break;
                case "storePay":
                    resId = R.drawable.ic_receive_vip;
                    break;
                case "bycard":
                    resId = R.drawable.ic_receive_pay;
                    break;
                case "unionPayQC":
                    resId = R.drawable.ic_receive_unionpay;
                    break;
                case "posPay":
                    resId = R.drawable.ic_receive_pos;
                    break;
                case "payOnDelivery":
                    resId = R.drawable.ic_receive_goods;
                    break;
                default:
                    // Unknown keys still get an entry, shown with the first icon.
                    resId = R.drawable.ic_receive_wechat;
                    break;
            }
            payTypeList.add(new KeyValueBean(item.getKey(), item.getValue().toString(), resId));
        }
        // The offline bookkeeping entries are fixed and do not depend on the server response.
        offlinePayTypeList.add(new KeyValueBean("cash", "现金记账", R.drawable.ic_receive_cash));
        offlinePayTypeList.add(new KeyValueBean("bycard", "刷卡记账", R.drawable.ic_receive_pay));
        showPayTypePopup();
    }

    private String buildOrderGoodsJson() {
        // Stays "" when building fails, so the order request then sends an empty goods list
        // string.
        String result = "";
        try {
            JSONArray jsonArray = new JSONArray();
            int size = goodsList.size();
            for (int i = 0; i < size; i++) {
                GoodsListBean.CgoodsInfoListBean orderGoods = goodsList.get(i);
                JSONObject item = new JSONObject();
                // Type 2 goods send empty goodsNumber and barCode; the others send their own.
                if (orderGoods.getType() == 2) {
                    item.put("goodsNumber", "");
                    item.put("barCode", "");
                } else {
                    item.put("goodsNumber", orderGoods.getGoodsNumber());
                    item.put("barCode", orderGoods.getBarCode());
                }
                item.put("goodsName", orderGoods.getGoodsName());
                // The goods' own salePrice is sent, not the spec or special price used for the
                // totals.
                item.put("salePrice", orderGoods.getSalePrice());
                item.put("buyNum", orderGoods.getStockSelectNum());
                String spec = "";
                String specNumber = "";
                // The spec fields are read only when selectSpec is within the spec list; otherwise
                // both are sent as "" and null values become "".
                if (orderGoods.getSpecList() != null && orderGoods.getSpecList().size() > orderGoods.getSelectSpec()) {
                    spec = orderGoods.getSpecList().get(orderGoods.getSelectSpec()).getSpec();
                    specNumber = orderGoods.getSpecList().get(orderGoods.getSelectSpec()).getSpecNumber();
                    if (spec == null) {
                        spec = "";
                    }
                    if (specNumber == null) {
                        specNumber = "";
                    }
                }
                item.put("spec", spec);
                item.put("specNumber", specNumber);
                jsonArray.put(item);
            }
            result = jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void showPayTypePopup() {
        // A null or empty online list shows a toast and opens no popup, even though the offline
        // entries would exist.
        if (payTypeList == null || payTypeList.size() <= 0) {
            ToastUtils.showShort(R.string.str_receipt_activity_pay_type_empty);
            return;
        }
        View payTypeView = LayoutInflater.from(this).inflate(R.layout.receive_layout_pay_type, null);
        TextView tvAmount = (TextView) payTypeView.findViewById(R.id.tv_amount);
        // The amount shown is the payable total after the discount.
        tvAmount.setText("¥" + String.format("%.2f", payPrice));

        RecyclerView lvPayType = (RecyclerView) payTypeView.findViewById(R.id.grid_view);
        lvPayType.setLayoutManager(new GridLayoutManager(this, 4));

        RecyclerView lvPayType1 = (RecyclerView) payTypeView.findViewById(R.id.grid_view1);
        lvPayType1.setLayoutManager(new GridLayoutManager(this, 4));
        final ReveiveTypeAdapter adapter = new ReveiveTypeAdapter(R.layout.receive_layout_pay_type_item, payTypeList);
        final ReveiveTypeAdapter adapter1 = new ReveiveTypeAdapter(R.layout.receive_layout_pay_type_item, offlinePayTypeList);
        lvPayType.setAdapter(adapter);
        lvPayType1.setAdapter(adapter1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Online payment needs a positive payable amount, so a discount that brings it to
                // 0 blocks this grid.
                if (payPrice <= 0) {
                    ToastUtils.showShort(R.string.str_receipt_activity_min_money);
                    return;
                }

                if (payTypePopup != null && payTypePopup.isShowing()) {
                    payTypePopup.dismiss();
                }
                payType = payTypeList.get(position).getKey();
                // With an existing order, the tap routes straight to cash/card booking,
                // stored-value payment or the collection screen. Otherwise createOrder runs first
                // and routes the same way in its callback.
                if (payTypeLoaded) {
                    if (orderInfo == null) {
                        //还没有生成订单，创建订单
                        createOrder();
                    } else if ("cash".equals(payType) || "bycard".equals(payType)) {
                        payByCashCard();
                    } else if ("storePay".equals(payType)) {
                        String memCode = member == null ? "" : member.getMemCode();
                        goActivity(StorePayActivity.class,
                                new KeyValue("payPrice", payPrice + ""),
                                new KeyValue("payType", payType + ""),
                                new KeyValue("memCode", memCode + ""),
                                new KeyValue("orderNumber", orderInfo.getOrderNumber() + ""),
                                new KeyValue("goodsOrderNo", orderInfo.getGoodsOrderNo() + ""));
                    } else {
                        //跳转到提醒收款页面
                        goToReceipt(true, payType, orderInfo.getOrderNumber(), orderInfo.getTradeFee());
                    }
                } else {
                    // Without server pay types, shops whose channel status is not 1 are asked to
                    // open a channel; the rest are sent to the trade settings screen.
                    if (ShopSettings.getInstance().getShopChannelStatus() != 1) {
                /*开通通道*/
                        ChannelOpenPopup.showOpenPopup(mActivity, mRlRoot);
                        return;
                    }
                    alertDialog = new SimpleAlertDialog.Builder(mContext).setMessage("请在交易设置中选择使用的通道").setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goActivity(TradeSettingOfflineActivity.class);
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Offline booking checks originalPrice rather than payPrice, so an order fully
                // covered by a discount can still be booked as cash or card.
                if (originalPrice <= 0) {
                    ToastUtils.showShort(R.string.str_receipt_activity_min_book_money);
                    return;
                }

                if (payTypePopup != null && payTypePopup.isShowing()) {
                    payTypePopup.dismiss();
                }
                payType = offlinePayTypeList.get(position).getKey();

                if (orderInfo == null) {
                    //还没有生成订单，创建订单
                    createOrder();
                } else if ("cash".equals(payType) || "bycard".equals(payType)) {
                            payByCashCard();
                } else {
                    //跳转到提醒收款页面
                    goToReceipt(true, payType, orderInfo.getOrderNumber(), orderInfo.getTradeFee());
                }
            }
        });

        // The constructor's focusable flag and setFocusable both make the popup take focus.
        // Together with outside-touch and a background drawable, touching outside closes it.
        payTypePopup = new PopupWindow(mRlRoot, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        payTypePopup.setAnimationStyle(R.style.PopAnimStyleBottom);
        payTypePopup.setOutsideTouchable(true);
        payTypePopup.setBackgroundDrawable(new BitmapDrawable());

        // 设置好参数之后再show
        payTypePopup.setContentView(payTypeView);
        payTypePopup.setFocusable(true);
        payTypePopup.showAtLocation(mRlRoot, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.3f);

        payTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal by any path, such as a tap, outside touch or back, restores full
                // brightness.
                backgroundAlpha(1f);
            }
        });
    }

    private void goToReceipt(boolean isBilling, String payType, String orderNumber, String money) {
        // A shop setting chooses the scan screen or the guide screen; both receive the same four
        // extras.
        if (ShopSettings.getInstance().isScanGuide()) {
            goActivity(ReceiptScanActivity.class, new KeyValue("isBilling", isBilling), new KeyValue("payType", payType)
                    , new KeyValue("orderNumber", orderNumber)
                    , new KeyValue("money", money));
        } else {
            goActivity(ReceiptGuideActivity.class, new KeyValue("isBilling", isBilling), new KeyValue("payType", payType)
                    , new KeyValue("orderNumber", orderNumber)
                    , new KeyValue("money", money));
        }
    }

    private void createOrder() {
        // Base parameters are sent for every order; the switch adds exactly one extra parameter
        // for known discount types and none for "noChoose". discountType must not be null, because
        // a switch on a null String throws NullPointerException.
        PostRequest postRequest = OkGo.<ResponseRoot<OrderInfoBean>>post("https://api.merchant.example/v1/order/generate/add-goods-order")
                .params("orderGoodsList", buildOrderGoodsJson())
                .params("originalPrice", originalPrice)
                .params("payPrice", payPrice)
                .params("discountType", discountType);
        switch (discountType) {
            case "voucher":
                //优惠券号码
                postRequest.params("ticketNumber", memberTicket == null ? "" : memberTicket.getTicketOrderNo());
                break;
            case "customDiscount":
                //自定义打折
                postRequest.params("discountRate", discountRate);
                break;
            case "customReduction":
                //自定义抹零
                postRequest.params("discountFee", discountPrice);
                break;
            case "memDiscountCard":
                //折扣号码
                postRequest.params("packRightCode", discountCard == null ? "" : discountCard.getPackRightCode());
                break;
            default:
                break;
        }
        // memCode is sent only when a member is chosen.
        if (member != null) {
            postRequest.params("memCode", member.getMemCode());
        }
        postRequest.execute(new DialogCallback<ResponseRoot<OrderInfoBean>>(this) {
            @Override
            public void onSuccess(final Response<ResponseRoot<OrderInfoBean>> response) {
                if (response.body() != null && response.body().resultObj != null) {
                    // The order is stored first so that later taps reuse it. The routing then
                    // follows payType exactly as the popup does for an existing order.
                    orderInfo = response.body().resultObj;
                    if ("cash".equals(payType) || "bycard".equals(payType)) {
                        payByCashCard();
                    } else if ("storePay".equals(payType)) {
                        String memCode = member == null ? "" : member.getMemCode();
                        goActivity(StorePayActivity.class,
                                new KeyValue("payPrice", payPrice + ""),
                                new KeyValue("payType", payType + ""),
                                new KeyValue("memCode", memCode + ""),
                                new KeyValue("orderNumber", orderInfo.getOrderNumber() + ""),
                                new KeyValue("goodsOrderNo", orderInfo.getGoodsOrderNo() + ""));
                    } else {
                        //跳转到提醒收款页面
                        goToReceipt(true, payType, orderInfo.getOrderNumber(), orderInfo.getTradeFee());
                    }
                }
            }
        });
    }

    private void payByCashCard() {
        // Precondition: orderInfo is non-null. The amount comes from the server order's trade fee,
        // not the local payPrice, and the cashier is taken from the logged-in user settings.
        OkGo.<ResponseRoot>post("https://api.merchant.example/api/payment/receive-cash-card")
                .params("amount", orderInfo.getTradeFee())
                .params("payType", payType)
                .params("tradeType", "appGather")
                .params("orderNumber", orderInfo.getOrderNumber())
                .params("cashierAccountId", UserSettings.getInstance().getAccount())
                .params("cashierAccountRealName", UserSettings.getInstance().getCashierName())
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(final Response<ResponseRoot> response) {
                        if (response.body() != null && response.body().resultObj != null) {
                            goToSuccess(response.body().resultObj);
                        }
                    }
                });
    }

    /**
     * 收款成功界面
     */
    private void goToSuccess(Object object) {
        try {
            if (object != null && object instanceof LinkedTreeMap) {
                LinkedTreeMap<String, Object> resultObj = (LinkedTreeMap<String, Object>) object;
                // The success screen opens only when all five keys are present; otherwise nothing
                // happens. tradeAmount is cast to double because Gson reads JSON numbers into a
                // LinkedTreeMap as Double.
                if (resultObj.containsKey("payType") && resultObj.containsKey("tradeAmount") && resultObj.containsKey("orderNumber") && resultObj.containsKey("cashierAlias") && resultObj.containsKey("cashierRealName")) {
                    goActivity(ReceiptSuccessActivity.class
                            , new KeyValue("payType", resultObj.get("payType").toString())
                            , new KeyValue("tradeAmount", (double) resultObj.get("tradeAmount"))
                            , new KeyValue("orderNumber", resultObj.get("orderNumber").toString())
                            , new KeyValue("cashierAlias", resultObj.get("cashierAlias").toString())
                            , new KeyValue("cashierRealName", resultObj.get("cashierRealName").toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Any dialog still showing is dismissed before the window goes away.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Unregistered before super.onDestroy() so that no event reaches the destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
