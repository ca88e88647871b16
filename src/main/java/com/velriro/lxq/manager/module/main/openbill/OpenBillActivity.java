/*
 * Runs the billing screen. Three pages in a ViewPager share one list of selected goods, one entry
 * per unit, and a bottom bar shows the list's total price and count. refresh hands the same list
 * object to all three pages. Opening the cart or the payment screen posts a sticky event with
 * single-unit copies and the last discount; the cart's sticky reply replaces the list after
 * expanding its quantities. EventBus registration runs from onCreate to onDestroy, so replies are
 * only received within that span.
 */
package com.velriro.lxq.manager.module.main.openbill;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.velriro.lxq.manager.module.main.openbill.bean.DeliveryDiscountBean;
import com.velriro.lxq.manager.module.main.openbill.bean.DiscountGoodsState;
import com.velriro.lxq.manager.module.main.openbill.bean.DiscountGoodsStateCopy;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsInfoListHolder;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;
import com.velriro.lxq.manager.module.main.openbill.bean.PointFBezierEvaluator;
import com.velriro.lxq.manager.module.main.openbill.fragment.CustomGoodsFragment;
import com.velriro.lxq.manager.module.main.openbill.fragment.ScanGoodsFragment;
import com.velriro.lxq.manager.module.main.openbill.fragment.SelectGoodsFragment;
import com.velriro.lxq.manager.module.main.openbill.listener.CartChangeListener;
import com.velriro.lxq.manager.module.main.openbill.listener.GoodsClickListener;
import com.velriro.lxq.manager.module.main.openbill.listener.GoodsSelectListener;
import com.velriro.lxq.manager.util.RegexUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开单（收银台）：按分类选商品、无码商品输入金额、扫码加商品三页，底部是购物车和结算。
 * 已选商品每件一条记录，选商品页和扫码页直接往同一个列表里加减；购物车返回时带回的列表按数量展开后替换它。
 */
public class OpenBillActivity extends BaseActivity implements CartChangeListener, GoodsClickListener, GoodsSelectListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.iv_cart)
    ImageView mIvCart;
    @BindView(R.id.tv_old)
    TextView mTvMoney;
    @BindView(R.id.tv_cart_num)
    TextView mTvCartNum;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    /**
     * The order of these titles matches the order of fragments in initView and the 0/1/2 values of
     * getMode.
     */
    private final String[] tabTitles = new String[]{"商品", "无码商品", "扫码"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Built in initView; refresh and the pager rely on initView having run first.
     */
    private SelectGoodsFragment selectGoodsFragment;
    private CustomGoodsFragment customGoodsFragment;
    private ScanGoodsFragment scanGoodsFragment;
    /**
     * 已选商品，每件一条
     */
    private final List<GoodsListBean.CgoodsInfoListBean> selectedGoods = new ArrayList<>();
    /**
     * 结算页返回的折扣，再次进入购物车或结算时带过去
     */
    private DeliveryDiscountBean discount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.open_bill_activity_open_bill;
    }

    @Override
    public void initView() {
        selectGoodsFragment = (SelectGoodsFragment) SelectGoodsFragment.newInstance();
        customGoodsFragment = (CustomGoodsFragment) CustomGoodsFragment.newInstance();
        scanGoodsFragment = ScanGoodsFragment.newInstance();
        selectGoodsFragment.setCallback(this);
        customGoodsFragment.setListener(this);
        scanGoodsFragment.setCallback(this);
        fragments.add(selectGoodsFragment);
        fragments.add(customGoodsFragment);
        fragments.add(scanGoodsFragment);
        // The limit equals the page count, so no page is destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initData() {
        // The list is still empty here, so the bar starts at a zero total, with the badge hidden
        // and confirm disabled.
        refreshBottomBar();
    }

    /**
     * 当前页：0 选商品，1 无码商品，2 扫码。选商品页只在它是当前页时带加载框拉取商品。
     */
    public int getMode() {
        // Returns 0 while the pager is not yet bound.
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }

    /**
     * 把已选商品交给三个页面（选商品页据此重算分类和商品的数量），并刷新底部栏。
     */
    public void refresh() {
        // Each page receives this same list object rather than a copy.
        selectGoodsFragment.setSelectedGoods(selectedGoods);
        scanGoodsFragment.setScannedGoods(selectedGoods);
        customGoodsFragment.setGoodsList(selectedGoods);
        refreshBottomBar();
    }

    private void refreshBottomBar() {
        // Entries are summed one by one because each entry is a single unit. For example, two
        // entries at "12.50" and one at "3" give a count of 3 and a total of 28, shown as "28.00"
        // by the %.2f format.
        double total = 0;
        for (int i = 0; i < selectedGoods.size(); i++) {
            total = RegexUtils.toFormatNum(total + unitPrice(selectedGoods.get(i)), 2);
        }
        int count = selectedGoods.size();
        mTvMoney.setText(getString(R.string.symbol_of_rmb, String.format("%.2f", total)));
        // INVISIBLE rather than GONE keeps the badge's space in the layout when the count is 0.
        mTvCartNum.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        mTvCartNum.setText("" + count);
        mIvCart.setImageResource(count == 0 ? R.drawable.ic_order_shopping : R.drawable.ic_order_shopping_more);
        mTvOk.setText(count == 0 ? R.string.str_bill_no_good : R.string.str_bill_confirm);
        // Confirm is disabled for an empty list; onViewClicked also returns early in that case.
        mTvOk.setEnabled(count > 0);
    }

    /**
     * 单价：无规格取salePrice；有规格取所选规格的specialPrice（限时特价时）或salePrice，与购物车和结算页一致。
     */
    private double unitPrice(GoodsListBean.CgoodsInfoListBean goods) {
        if (goods.getSpecList() == null || goods.getSpecList().size() <= 0) {
            return Double.parseDouble(goods.getSalePrice());
        }
        // getSelectSpec is used as an index into the spec list, so it must lie within that list's
        // range.
        GoodsListBean.CGoodsSpecBean spec = goods.getSpecList().get(goods.getSelectSpec());
        return Double.parseDouble(goods.isHadActivityPrice() ? spec.getSpecialPrice() : spec.getSalePrice());
    }

    @OnClick({R.id.iv_back, R.id.iv_cart, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cart:
                if (selectedGoods.isEmpty()) {
                    return;
                }
                DiscountGoodsState state = new DiscountGoodsState(oneUnitEach());
                state.setDiscount(discount);
                // A sticky post stays available, so the cart screen still receives it when it
                // registers after this call.
                EventBus.getDefault().postSticky(state);
                goActivity(ShoppingCartActivity.class);
                break;
            case R.id.tv_ok:
                if (selectedGoods.isEmpty()) {
                    return;
                }
                // A separate event class for the payment screen means its sticky event and the
                // cart's do not replace each other.
                DiscountGoodsStateCopy stateCopy = new DiscountGoodsStateCopy(oneUnitEach());
                stateCopy.setDiscount(discount);
                EventBus.getDefault().postSticky(stateCopy);
                goActivity(GoodPaymentActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 选商品页记下的每条带着加入时的数量；购物车和结算页按一条一件合并，所以交出去的每条数量为1。
     */
    private List<GoodsListBean.CgoodsInfoListBean> oneUnitEach() {
        List<GoodsListBean.CgoodsInfoListBean> units = new ArrayList<>();
        for (GoodsListBean.CgoodsInfoListBean goods : selectedGoods) {
            // Each entry is cloned before its count is set to 1. Three entries of the same goods
            // therefore become three copies, each with a count of 1.
            GoodsListBean.CgoodsInfoListBean one = goods.clone();
            one.setStockSelectNum(1);
            units.add(one);
        }
        return units;
    }

    /**
     * 购物车返回的列表是合并过的（一条带数量），按数量展开成每件一条。
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCartReturned(GoodsInfoListHolder holder) {
        // The sticky event is removed first so it is handled once and is not delivered again on a
        // later registration.
        EventBus.getDefault().removeStickyEvent(GoodsInfoListHolder.class);
        if (holder.getGoodsList() == null) {
            return;
        }
        List<GoodsListBean.CgoodsInfoListBean> expanded = new ArrayList<>();
        for (GoodsListBean.CgoodsInfoListBean goods : holder.getGoodsList()) {
            // An entry with count 3 becomes three entries, and an entry with count 0 adds none, so
            // it drops out of the list.
            for (int i = 0; i < goods.getStockSelectNum(); i++) {
                GoodsListBean.CgoodsInfoListBean one = goods.clone();
                one.setStockSelectNum(1);
                expanded.add(one);
            }
        }
        // The list is filled in place instead of being reassigned: the field is final, and the
        // pages hold this same object.
        selectedGoods.clear();
        selectedGoods.addAll(expanded);
        // The pages are updated as well as the bar, because the whole list was replaced.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDiscountReturned(DeliveryDiscountBean deliveryDiscountBean) {
        EventBus.getDefault().removeStickyEvent(DeliveryDiscountBean.class);
        // Kept until the next cart or payment post, which sends it along.
        discount = deliveryDiscountBean;
    }

    /**
     * 选商品页：加减由页面自己在选中列表里处理（列表是这里的selectedGoods），等它处理完再刷新底部栏。
     */
    @Override
    public void onAddClick(ImageView add, TextView total, ImageView remove, GoodsListBean.CgoodsInfoListBean goods) {
        startBezierAnimation(add);
        // The bar is refreshed after the animation starts.
        postRefreshBottomBar();
    }

    @Override
    public void onReduceClick(ImageView add, TextView total, ImageView remove, GoodsListBean.CgoodsInfoListBean goods) {
        postRefreshBottomBar();
    }

    @Override
    public void onStockChanged(TextView total, ImageView add, GoodsListBean.CgoodsInfoListBean goods) {
    }

    private void postRefreshBottomBar() {
        // Posting to mRlRoot's queue makes the bar refresh after the select page has finished
        // changing the shared list for this click.
        mRlRoot.post(new Runnable() {
            @Override
            public void run() {
                refreshBottomBar();
            }
        });
    }

    /**
     * 无码商品：每次确认一件。
     */
    @Override
    public void onGoodsClick(View itemView, GoodsListBean.CgoodsInfoListBean goods) {
        // The count is set to 1 so the added entry matches the one-entry-per-unit rule of the
        // list.
        goods.setStockSelectNum(1);
        selectedGoods.add(goods);
        startBezierAnimation(itemView);
        refreshBottomBar();
    }

    /**
     * 扫码商品：扫码页已把它加进共用的列表时不再重复添加。
     */
    @Override
    public void onGoodsSelected(GoodsListBean.CgoodsInfoListBean goods) {
        // contains uses the goods class's equals method, which is identity unless that class
        // overrides it.
        if (!selectedGoods.contains(goods)) {
            selectedGoods.add(goods);
        }
        refreshBottomBar();
    }

    /**
     * 从点击处飞一个加号到购物车，结束后购物车缩放一下。
     */
    private void startBezierAnimation(View from) {
        // The flying icon is 20dp across, converted to pixels.
        int size = getResources().getDimensionPixelOffset(R.dimen.dp20);
        final ImageView flyView = new ImageView(this);
        flyView.setImageResource(R.drawable.ic_order_add);
        mRlRoot.addView(flyView, new RelativeLayout.LayoutParams(size, size));
        int[] rootLocation = new int[2];
        mRlRoot.getLocationInWindow(rootLocation);
        int[] startLocation = new int[2];
        from.getLocationInWindow(startLocation);
        int[] cartLocation = new int[2];
        mIvCart.getLocationInWindow(cartLocation);
        // Window positions become root-relative by subtracting the root's position, and the fixed
        // pixel offsets are then applied as given. With the root at (0,100), a tapped view at
        // (300,600) and the cart at (40,1800), start is (300,420), end is (90,1670), and the
        // evaluator gets (90,420).
        PointF start = new PointF(startLocation[0] - rootLocation[0], startLocation[1] - rootLocation[1] - 80);
        PointF end = new PointF(cartLocation[0] - rootLocation[0] + 50, cartLocation[1] - rootLocation[1] - 30);
        ValueAnimator animator = ValueAnimator.ofObject(new PointFBezierEvaluator(new PointF(end.x, start.y)), start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF point = (PointF) valueAnimator.getAnimatedValue();
                flyView.setX(point.x);
                flyView.setY(point.y);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon is removed when the animation ends, so repeated adds do not pile up
                // views, and then the cart plays its scale animation.
                mRlRoot.removeView(flyView);
                mIvCart.startAnimation(AnimationUtils.loadAnimation(OpenBillActivity.this, R.anim.scale_shopping_cart));
            }
        });
        animator.setDuration(800L);
        animator.start();
    }
}
