/*
 * Shows the shopping cart handed over by the previous screen and lets the user add, reduce or
 * clear goods before paying. A sticky DiscountGoodsState from EventBus supplies the goods. They
 * are merged into one line per good and spec, each carrying a unit count, and their prices are
 * summed into totalPrice. Add and reduce taps from the adapter change the counts and queue
 * messages to the handler, which then updates the total and the bottom bar. Leaving the screen
 * posts the cart back as a sticky GoodsInfoListHolder. Confirming expands the lines into one-unit
 * clones and posts them, with any discount, before opening GoodPaymentActivity.
 */
package com.velriro.lxq.manager.module.main.openbill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.main.openbill.listener.CartChangeListener;
import com.velriro.lxq.manager.module.main.openbill.adapter.ShopCartAdapter;
import com.velriro.lxq.manager.module.main.openbill.bean.DeliveryDiscountBean;
import com.velriro.lxq.manager.module.main.openbill.bean.DiscountGoodsState;
import com.velriro.lxq.manager.module.main.openbill.bean.DiscountGoodsStateCopy;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsInfoListHolder;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;
import com.velriro.lxq.manager.module.main.openbill.bean.PointFBezierEvaluator;
import com.velriro.lxq.manager.util.RegexUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ShoppingCartActivity extends BaseActivity implements CartChangeListener {
    /**
     * Built over the same list object as selectedGoods, so changes to the list only need a
     * notifyDataSetChanged().
     */
    private ShopCartAdapter shopCartAdapter;
    /**
     * One entry per distinct good and selected spec (per noCodeId for type 2), with its unit count
     * in stockSelectNum. It stays null until a DiscountGoodsState arrives.
     */
    private List<GoodsListBean.CgoodsInfoListBean> selectedGoods;
    private SimpleAlertDialog clearDialog;
    /**
     * Filled by whichever sticky event carries a discount last, and forwarded to payment only when
     * non-null.
     */
    private DeliveryDiscountBean discountInfo;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_cart)
    ImageView mIvCart;
    @BindView(R.id.lv_good)
    RecyclerView mLvGood;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_cart_num)
    TextView mTvCartNum;
    @BindView(R.id.tv_good_total)
    TextView mTvGoodTotal;
    @BindView(R.id.tv_old)
    TextView mTvMoney;
    @BindView(R.id.tv_ok)
    TextView mTvNext;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * These equal the what codes 1 and 2 that onAddClick, onReduceClick and the handler use as
     * literals.
     */
    private final int msgAdd = 1;
    private final int msgRemove = 2;
    /**
     * Running sum changed one unit at a time by addPrice and subtractPrice. Any value at or below
     * zero puts the bottom bar into its empty state.
     */
    private double totalPrice = 0.0d;

    @Override
    public int getContextResourceId() {
        return R.layout.open_bill_activity_shopping_cart;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sticky events posted by the previous screen are delivered as soon as this registration
        // happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        setQuickClickable(true);
        // selectedGoods may still be null here if no state has arrived. getInfo pushes the data to
        // the adapter later in that case.
        this.shopCartAdapter = new ShopCartAdapter(R.layout.open_bill_layout_shopping_cart_item, this.selectedGoods);
        this.shopCartAdapter.setListener(this);
        if (this.selectedGoods != null) {
            this.shopCartAdapter.setData(this.selectedGoods);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.mLvGood.setLayoutManager(linearLayoutManager);
        this.mLvGood.setAdapter(this.shopCartAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window is not left attached to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (this.clearDialog != null && this.clearDialog.isShowing()) {
            this.clearDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getInfo(DiscountGoodsState discountGoodsState) {
        // The sticky event is removed right away, so a later registration does not receive the
        // same cart again.
        EventBus.getDefault().removeStickyEvent(DiscountGoodsState.class);
        if (discountGoodsState != null) {
            // Lines are merged before any totals are computed, so both the price and the badge
            // come from the merged counts.
            this.selectedGoods = mergeDuplicateGoods(discountGoodsState.getGoodsList());
            // rebuildTotal adds onto the current totalPrice rather than starting from zero when
            // the list is non-empty.
            rebuildTotal();
            refreshBottomBar();
            // The event can arrive before initData has created the adapter, hence the null check.
            if (this.shopCartAdapter != null) {
                this.shopCartAdapter.setData(this.selectedGoods);
            }
            // A discount carried here replaces one that getDiscountInfo stored earlier.
            this.discountInfo = discountGoodsState.getDiscount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getDiscountInfo(DeliveryDiscountBean deliveryDiscountBean) {
        // Removed at once so this discount is handled only once.
        EventBus.getDefault().removeStickyEvent(DeliveryDiscountBean.class);
        if (deliveryDiscountBean != null) {
            this.discountInfo = deliveryDiscountBean;
        }
    }

    /**
     * The empty-or-not decision depends on the price, not the item count, so a cart totalling 0.00
     * also shows the empty icon and text and a disabled confirm button.
     */
    private void refreshBottomBar() {
        this.mIvCart.setImageResource(this.totalPrice <= 0.0d ? R.drawable.ic_order_shopping : R.drawable.ic_order_shopping_more);
        this.mTvNext.setText(this.totalPrice <= 0.0d ? R.string.str_bill_no_good : R.string.str_bill_confirm);
        this.mTvNext.setEnabled(!(this.totalPrice <= 0.0d));
        refreshCartCount();
    }

    // Collapses repeated entries into a single item whose select count is raised accordingly.
    private List<GoodsListBean.CgoodsInfoListBean> mergeDuplicateGoods(List<GoodsListBean.CgoodsInfoListBean> list) {
        GoodsListBean.CgoodsInfoListBean match;
        boolean isNew;
        List<GoodsListBean.CgoodsInfoListBean> merged = new ArrayList<>();
        int size = list.size();
        // Example: [A, A, B], where each entry has count 1, gives [A with count 2, B]. The first A
        // object is changed in place and the second is dropped.
        for (int i = 0; i < size; i++) {
            GoodsListBean.CgoodsInfoListBean good = list.get(i);
            int mergedSize = merged.size();
            int j = 0;
            while (true) {
                if (j < mergedSize) {
                    match = merged.get(j);
                    // Goods of type 2 match only other type-2 goods, by noCodeId. All other goods
                    // match on id and selected spec.
                    if ((good.getType() != 2 && match.getType() != 2 && good.getId() == match.getId() && good.getSelectSpec() == match.getSelectSpec()) || (good.getType() == 2 && match.getType() == 2 && good.getNoCodeId() == match.getNoCodeId())) {
                        break;
                    }
                    j++;
                } else {
                    match = null;
                    break;
                }
            }
            if (match == null) {
                isNew = true;
            } else {
                // The kept entry gains exactly one unit per duplicate, whatever count the
                // duplicate itself carried.
                match.setStockSelectNum(match.getStockSelectNum() + 1);
                isNew = false;
            }
            if (isNew) {
                merged.add(good);
            }
        }
        return merged;
    }

    private void rebuildTotal() {
        // An empty cart sets the total to zero and writes the zero amount directly, since no
        // addPrice call would run to update the text.
        if (this.selectedGoods.size() == 0) {
            this.totalPrice = 0.0d;
            this.mTvMoney.setText("¥0.00");
            refreshTotalText();
            return;
        }
        // Each line's price is added once per unit. Example: starting at 0, A at 2.50 with count 2
        // and B at 1.00 with count 1 give 6.00.
        for (int i = 0; i < this.selectedGoods.size(); i++) {
            for (int i2 = 0; i2 < this.selectedGoods.get(i).getStockSelectNum(); i2++) {
                addPrice(this.selectedGoods.get(i));
            }
        }
    }

    private void refreshCartCount() {
        int size = this.selectedGoods.size();
        int totalCount = 0;
        for (int i = 0; i < size; i++) {
            // The badge shows the sum of all unit counts, not the number of lines.
            totalCount += this.selectedGoods.get(i).getStockSelectNum();
        }
        // INVISIBLE keeps the badge's space.
        this.mTvCartNum.setVisibility(totalCount == 0 ? View.INVISIBLE : View.VISIBLE);
        this.mTvCartNum.setText("" + totalCount);
    }

    @Override
    public void initView() {
        this.mTvTitle.setText(R.string.str_good_order_title);
        this.mTvRight.setText(R.string.str_good_order_clear);
        this.mTvRight.setTextColor(ContextCompat.getColor(this, R.color.text_content));
        this.mIvBack.setImageResource(R.drawable.ic_close);
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Clearing an already empty or missing cart opens no dialog.
                if (this.selectedGoods == null || this.selectedGoods.size() <= 0) {
                    return;
                }
                this.clearDialog = new SimpleAlertDialog.Builder(this).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The list is emptied in place, so the adapter, which holds the same list,
                        // sees the change after notifyDataSetChanged(). rebuildTotal then takes
                        // its empty branch.
                        ShoppingCartActivity.this.selectedGoods.clear();
                        ShoppingCartActivity.this.rebuildTotal();
                        ShoppingCartActivity.this.refreshBottomBar();
                        ShoppingCartActivity.this.shopCartAdapter.notifyDataSetChanged();
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setMessage(R.string.str_good_order_clear_all).setCancelable(true).show();
                return;
            case R.id.iv_back:
                // The exit transition set in finishWithCart takes effect because it follows
                // finish().
                finish();
                finishWithCart();
                return;
            case R.id.tv_ok:
                checkAndPay();
                return;
            default:
                return;
        }
    }

    private void checkAndPay() {
        if (this.selectedGoods == null || this.selectedGoods.isEmpty()) {
            ToastUtils.showShort(R.string.str_bill_good_empty_good);
        } else {
            goToPayment();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithCart();
    }

    private void finishWithCart() {
        // The current list is wrapped for the previous screen, so changes made here are posted
        // back on exit.
        EventBus.getDefault().postSticky(new GoodsInfoListHolder(this.selectedGoods));
        overridePendingTransition(R.anim.slide_bottom_out, R.anim.slide_top_in);
    }

    private void goToPayment() {
        // The payment screen receives one entry per unit, not the merged lines.
        DiscountGoodsStateCopy discountGoodsStateCopy = new DiscountGoodsStateCopy(expandByCount(this.selectedGoods));
        if (this.discountInfo != null) {
            discountGoodsStateCopy.setDiscount(this.discountInfo);
        }
        // Posted as sticky so GoodPaymentActivity can pick it up when it registers after starting.
        EventBus.getDefault().postSticky(discountGoodsStateCopy);
        goActivity(GoodPaymentActivity.class);
    }

    private List<GoodsListBean.CgoodsInfoListBean> expandByCount(List<GoodsListBean.CgoodsInfoListBean> list) {
        List<GoodsListBean.CgoodsInfoListBean> expanded = new ArrayList<>();
        // Example: A with count 3 and B with count 1 give four clones (A, A, A, B), each with
        // count 1. A line with count 0 adds nothing.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean = list.get(i);
            Integer stockSelectNum = cgoodsInfoListBean.getStockSelectNum();
            for (int i2 = 0; i2 < stockSelectNum.intValue(); i2++) {
                GoodsListBean.CgoodsInfoListBean clone = cgoodsInfoListBean.clone();
                clone.setStockSelectNum(1);
                expanded.add(clone);
            }
        }
        return expanded;
    }

    @Override
    public void onAddClick(ImageView imageView, TextView textView, ImageView iconView, GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean) {
        synchronized (this) {
            synchronized (this) {
                try {
                    if (isOverStock(cgoodsInfoListBean)) {
                        ToastUtils.showShort(R.string.str_bill_good_stock_more_than_max);
                    } else {
                        // The count is raised immediately. The price is added only when the
                        // handler processes message 1.
                        cgoodsInfoListBean.setStockSelectNum(cgoodsInfoListBean.getStockSelectNum() + 1);
                        Message message = new Message();
                        message.what = 1;
                        message.obj = cgoodsInfoListBean;
                        this.handler.sendMessage(message);
                        // The count is already raised, so a value of 1 here means the good went
                        // from 0 to 1 and its controls must appear.
                        increaseCount(textView, iconView, cgoodsInfoListBean);
                        // The flying icon starts from the tapped add button.
                        startBeizerAnimation(imageView);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    ToastUtils.showShort(R.string.empty_error_data);
                }
            }
        }
    }

    private boolean isOverStock(GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean) {
        if (!ShopSettings.getInstance().isEnableStockLimit()) {
            return false;
        }
        // A null good counts as over stock whenever the limit is enabled, which blocks the add.
        if (cgoodsInfoListBean == null) {
            return true;
        }
        // Goods without specs have no stock figure to check, so they are never limited.
        if (cgoodsInfoListBean.getSpecList() == null || cgoodsInfoListBean.getSpecList().size() <= 0) {
            return false;
        }
        // The selected spec's stockNum caps the count. Example: stockNum 3 with count 3 returns
        // true and blocks the add, while count 2 returns false.
        return (this.selectedGoods == null || this.selectedGoods.size() <= 0 || cgoodsInfoListBean.getStockSelectNum() < cgoodsInfoListBean.getSpecList().get(cgoodsInfoListBean.getSelectSpec()).getStockNum()) ? false : true;
    }

    @Override
    public void onReduceClick(ImageView imageView, TextView textView, ImageView iconView, GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean) {
        synchronized (this) {
            synchronized (this) {
                try {
                    Message message = new Message();
                    message.what = 2;
                    message.obj = cgoodsInfoListBean;
                    // Both the count change and the price change are left to the handler through
                    // message 2.
                    this.handler.sendMessage(message);
                    // The message is only queued, so this reads the count before removeOneGood
                    // lowers it. The hide branch runs only for a count already below 1.
                    decreaseCount(textView, iconView, cgoodsInfoListBean);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    ToastUtils.showShort(R.string.empty_error_data);
                }
            }
        }
    }

    @Override
    public void onStockChanged(TextView textView, ImageView imageView, GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean) {
    }

    public synchronized void addPrice(GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean) {
        // Goods without specs use their own salePrice. Goods with specs use the selected spec's
        // specialPrice when isHadActivityPrice() is true, and its salePrice otherwise.
        if (cgoodsInfoListBean.getSpecList() == null || cgoodsInfoListBean.getSpecList().size() <= 0) {
            // Double.parseDouble throws NumberFormatException on text that is not a number. Any
            // negative result is raised to zero.
            this.totalPrice = RegexUtils.toFormatNum(this.totalPrice + Double.parseDouble(cgoodsInfoListBean.getSalePrice()), 2);
            if (this.totalPrice < 0.0d) {
                this.totalPrice = 0.0d;
            }
        } else if (cgoodsInfoListBean.isHadActivityPrice()) {
            this.totalPrice = RegexUtils.toFormatNum(this.totalPrice + Double.parseDouble(cgoodsInfoListBean.getSpecList().get(cgoodsInfoListBean.getSelectSpec()).getSpecialPrice()), 2);
            if (this.totalPrice < 0.0d) {
                this.totalPrice = 0.0d;
            }
        } else {
            this.totalPrice = RegexUtils.toFormatNum(this.totalPrice + Double.parseDouble(cgoodsInfoListBean.getSpecList().get(cgoodsInfoListBean.getSelectSpec()).getSalePrice()), 2);
            if (this.totalPrice < 0.0d) {
                this.totalPrice = 0.0d;
            }
        }
        // The total is shown with two decimals inside the symbol_of_rmb string.
        this.mTvMoney.setText(getString(R.string.symbol_of_rmb, String.format("%.2f", Double.valueOf(this.totalPrice))));
        refreshTotalText();
    }

    /**
     * Uses the same three-way price choice as addPrice. No floor at zero is applied here.
     */
    public synchronized void subtractPrice(GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean) {
        if (cgoodsInfoListBean.getSpecList() == null || cgoodsInfoListBean.getSpecList().size() <= 0) {
            this.totalPrice = RegexUtils.toFormatNum(this.totalPrice - Double.parseDouble(cgoodsInfoListBean.getSalePrice()), 2);
        } else if (cgoodsInfoListBean.isHadActivityPrice()) {
            this.totalPrice = RegexUtils.toFormatNum(this.totalPrice - Double.parseDouble(cgoodsInfoListBean.getSpecList().get(cgoodsInfoListBean.getSelectSpec()).getSpecialPrice()), 2);
        } else {
            this.totalPrice = RegexUtils.toFormatNum(this.totalPrice - Double.parseDouble(cgoodsInfoListBean.getSpecList().get(cgoodsInfoListBean.getSelectSpec()).getSalePrice()), 2);
        }
        this.mTvMoney.setText(getString(R.string.symbol_of_rmb, String.format("%.2f", Double.valueOf(this.totalPrice))));
        refreshTotalText();
    }

    private void refreshTotalText() {
        // The count is summed again here so the label matches the list at the moment of the call.
        int totalCount = 0;
        for (int i = 0; i < this.selectedGoods.size(); i++) {
            totalCount += this.selectedGoods.get(i).getStockSelectNum();
        }
        String text = getString(R.string.str_shopping_cart_good_price, totalCount, String.format("%.2f", this.totalPrice));
        // The label up to and including "\u8ba1" gets one colour, the amount after it another.
        int labelEnd = text.indexOf("\u8ba1") + 1;
        ForegroundColorSpan amountSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme));
        ForegroundColorSpan labelSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_explain));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.setSpan(labelSpan, 0, labelEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(amountSpan, labelEnd, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.mTvGoodTotal.setText(spannableStringBuilder);
    }

    /**
     * With more than one unit, the count is lowered. With one unit, the first matching entry is
     * dropped from the cart. Type 2 entries match on noCodeId, the others on id and selected
     * spec.
     */
    private synchronized void removeOneGood(GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean) {
        if (cgoodsInfoListBean.getStockSelectNum() > 1) {
            cgoodsInfoListBean.setStockSelectNum(cgoodsInfoListBean.getStockSelectNum() - 1);
            this.shopCartAdapter.notifyDataSetChanged();
        } else {
            int size = this.selectedGoods.size();
            for (int i = 0; i < size; i++) {
                GoodsListBean.CgoodsInfoListBean cartGood = this.selectedGoods.get(i);
                if (cgoodsInfoListBean.getType() != 2 && cartGood.getId() == cgoodsInfoListBean.getId() && cartGood.getSelectSpec() == cgoodsInfoListBean.getSelectSpec()) {
                    // Returning right after the removal means the cached size is never used to
                    // index the shortened list.
                    this.selectedGoods.remove(cartGood);
                    this.shopCartAdapter.notifyDataSetChanged();
                    return;
                } else if (cgoodsInfoListBean.getType() == 2 && cartGood.getType() == 2 && cgoodsInfoListBean.getNoCodeId() == cartGood.getNoCodeId()) {
                    this.selectedGoods.remove(cartGood);
                    this.shopCartAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public synchronized void increaseCount(TextView textView, ImageView imageView, GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean) {
        int stockSelectNum = cgoodsInfoListBean.getStockSelectNum();
        // Example: a count of 1 after an add reveals the reduce icon and the count text, sliding
        // in from 80 and 40 pixels. A count of 3 only updates the text.
        if (stockSelectNum <= 1) {
            showWithAnimation(imageView, 80.0f);
            showWithAnimation(textView, 40.0f);
            stockSelectNum = 1;
        }
        cgoodsInfoListBean.setStockSelectNum(stockSelectNum);
        textView.setText("" + stockSelectNum);
    }

    public synchronized void decreaseCount(TextView textView, ImageView imageView, GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean) {
        int stockSelectNum = cgoodsInfoListBean.getStockSelectNum();
        // Example: a count of 0 slides the reduce icon and the count text out to 80 and 40 pixels
        // and hides them. Any higher count only rewrites the text.
        if (stockSelectNum < 1) {
            hideWithAnimation(imageView, 80.0f);
            hideWithAnimation(textView, 40.0f);
            stockSelectNum = 0;
        }
        cgoodsInfoListBean.setStockSelectNum(stockSelectNum);
        textView.setText("" + stockSelectNum);
    }

    /**
     * The view is made visible first so the fade-in shows. It slides in from offsetX pixels to the
     * right while turning once, over 500 ms. Alpha starts at 0 and the offset at offsetX, which
     * undoes what hideWithAnimation leaves behind.
     */
    private void showWithAnimation(final View view, float offsetX) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX", offsetX, 0.0f);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 360.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        translation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }
        });
        animatorSet.play(rotation).with(translation).with(alpha);
        animatorSet.setDuration(500L);
        animatorSet.start();
    }

    /**
     * Visibility becomes INVISIBLE only at the end so the fade can be seen. Alpha 0 and offset
     * offsetX remain afterwards.
     */
    private void hideWithAnimation(final View view, float offsetX) {
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationX", 0.0f, offsetX);
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0.0f, 360.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.INVISIBLE);
            }
        });
        animatorSet.play(rotation).with(translation).with(alpha);
        animatorSet.setDuration(500L);
        animatorSet.start();
    }

    public void startBeizerAnimation(View view) {
        // The temporary icon is sized from dp20 and added to mRlRoot only for the flight.
        int iconSize = getResources().getDimensionPixelOffset(R.dimen.dp20);
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_order_add);
        this.mRlRoot.addView(imageView, new RelativeLayout.LayoutParams(iconSize, iconSize));
        int[] rootLocation = new int[2];
        this.mRlRoot.getLocationInWindow(rootLocation);
        int[] startLocation = new int[2];
        view.getLocationInWindow(startLocation);
        int[] cartLocation = new int[2];
        this.mIvCart.getLocationInWindow(cartLocation);
        PointF startPoint = new PointF();
        PointF endPoint = new PointF();
        PointF controlPoint = new PointF();
        // Window coordinates are turned into coordinates relative to mRlRoot. Example: root at
        // (0,100), tapped view at (300,900) and cart at (40,1700) give a start of (300,720) and an
        // end of (90,1570).
        startPoint.x = startLocation[0] - rootLocation[0];
        startPoint.y = startLocation[1] - rootLocation[1] - 80;
        endPoint.x = cartLocation[0] - rootLocation[0] + 50;
        endPoint.y = cartLocation[1] - rootLocation[1] - 30;
        // The control point takes the end's x and the start's y, here (90,720), and is handed to
        // the evaluator that produces each frame's position.
        controlPoint.x = endPoint.x;
        controlPoint.y = startPoint.y;
        ValueAnimator animator = ValueAnimator.ofObject(new PointFBezierEvaluator(controlPoint), startPoint, endPoint);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF point = (PointF) valueAnimator.getAnimatedValue();
                imageView.setX(point.x);
                imageView.setY(point.y);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The temporary icon is removed before the cart icon plays its scale animation, so
                // no copies pile up in mRlRoot.
                ShoppingCartActivity.this.mRlRoot.removeView(imageView);
                ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(ShoppingCartActivity.this, R.anim.scale_shopping_cart);
                ShoppingCartActivity.this.mIvCart.startAnimation(scaleAnimation);
            }
        });
        animator.setDuration(800L);
        animator.start();
    }

    /**
     * Handles message 1 (an add: price and bar) and message 2 (a reduce: removal, price and bar),
     * one queued message at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            synchronized (this) {
                switch (message.what) {
                    case 1:
                        // A message without a cart good as its object is ignored.
                        if (message.obj != null && (message.obj instanceof GoodsListBean.CgoodsInfoListBean)) {
                            GoodsListBean.CgoodsInfoListBean cgoodsInfoListBean = (GoodsListBean.CgoodsInfoListBean) message.obj;
                            ShoppingCartActivity.this.addPrice(cgoodsInfoListBean);
                            ShoppingCartActivity.this.refreshBottomBar();
                            break;
                        }
                        break;
                    case 2:
                        if (message.obj != null && (message.obj instanceof GoodsListBean.CgoodsInfoListBean)) {
                            GoodsListBean.CgoodsInfoListBean removedGood = (GoodsListBean.CgoodsInfoListBean) message.obj;
                            // The count is lowered, or the line removed, before the price is
                            // subtracted. The removed object still carries the spec that
                            // subtractPrice reads, and refreshBottomBar then counts the updated
                            // list.
                            ShoppingCartActivity.this.removeOneGood(removedGood);
                            ShoppingCartActivity.this.subtractPrice(removedGood);
                            ShoppingCartActivity.this.refreshBottomBar();
                            break;
                        }
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(message);
        }
    };
}
