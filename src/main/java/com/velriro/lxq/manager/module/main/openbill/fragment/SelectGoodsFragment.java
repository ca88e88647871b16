/*
 * Shows the open-bill goods picker: a category list on the left and a sectioned goods list on the
 * right, filled from one goods-list request. The fetched goods are grouped by category into
 * parallel lists, and the two lists keep their highlight in step both ways, from a category click
 * and from scrolling. Add and reduce taps from the goods adapter check stock and spec rules and
 * update the shown count at once. The same taps post a message, and the handler later updates the
 * category badges and the selected-goods list. Each tap is then forwarded to an outside
 * CartChangeListener, and setSelectedGoods/addGoods recount both lists from a list given from
 * outside.
 */
package com.velriro.lxq.manager.module.main.openbill.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.openbill.OpenBillActivity;
import com.velriro.lxq.manager.module.main.openbill.listener.CartChangeListener;
import com.velriro.lxq.manager.module.main.openbill.adapter.CategoryAdapter2;
import com.velriro.lxq.manager.module.main.openbill.adapter.GoodsSectionAdapter;
import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;
import com.velriro.lxq.manager.module.main.openbill.dialog.GoodOptionsDialog;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.headlistview.HaveHeaderListView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsFragment extends BaseFragment implements View.OnClickListener, CartChangeListener {

    ListView leftListView;
    HaveHeaderListView rightListView;
    View emptyView;

    /**
     * Set only once the goods are loaded; it stays null before then, and the position and count
     * helpers used by both list listeners come from it.
     */
    public GoodsSectionAdapter goodsAdapter;
    private CategoryAdapter2 cateAdapter;
    /**
     * Holds only the categories that have at least one goods item, in server order; selectedFlags
     * and goodsGroups are parallel to it by index.
     */
    private List<GoodsListBean.CgoodsCateListBean> cateList;
    /**
     * One flag per entry in cateList marking the highlighted category; the category adapter
     * receives this same list instance, so changes show after notifyDataSetChanged.
     */
    private List<Boolean> selectedFlags;
    /**
     * The goods of cateList.get(i) are in goodsGroups.get(i); it becomes the sections of the
     * right-hand adapter.
     */
    private List<List<GoodsListBean.CgoodsInfoListBean>> goodsGroups;
    /**
     * Outside listener that receives every add and reduce tap once this fragment has accepted it.
     */
    private CartChangeListener callback;
    /**
     * Cart contents with one entry per added unit, so three taps on one goods item give three
     * entries; the stock check and the reduce check both count entries by id and spec.
     */
    private List<GoodsListBean.CgoodsInfoListBean> selectedGoods;
    private GoodOptionsDialog optionsDialog;
    /**
     * False means the next onScroll call is ignored and only re-arms the flag, so the highlight
     * set by a category click is not replaced by the scroll that the click causes.
     */
    private Boolean scrollArmed = false;
    /**
     * Message codes for the handler: MSG_ADD books one unit, MSG_REMOVE takes one back.
     */
    private final int MSG_ADD = 1;
    private final int MSG_REMOVE = 2;

    public SelectGoodsFragment() {
    }

    public static Fragment newInstance() {
        SelectGoodsFragment fragment = new SelectGoodsFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        // A spec dialog still showing is dismissed here so it does not outlive the fragment.
        if (optionsDialog != null && optionsDialog.isShowing()) {
            optionsDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.open_bill_fragment_select_goos;
    }

    @Override
    public void initView() {
        leftListView = (ListView) view.findViewById(R.id.lv_left);
        rightListView = (HaveHeaderListView) view.findViewById(R.id.lv_right);
        emptyView = view.findViewById(R.id.emptyview);
        // The empty view works as a retry control and asks the host activity to refresh.
        emptyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emptyview:
                refreshActivityState();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Disarms the scroll listener before setSelection below triggers onScroll.
                scrollArmed = false;
                if (cateList == null) {
                    return;
                }
                // Highlights only the tapped category.
                for (int i = 0; i < cateList.size(); i++) {
                    if (i == position) {
                        selectedFlags.set(i, true);
                    } else {
                        selectedFlags.set(i, false);
                    }
                }
                cateAdapter.notifyDataSetChanged();
                // Finds the goods-list row of the tapped section: each earlier section takes its
                // goods rows plus one header row. With sections of 3 and 2 goods, tapping category
                // 2 gives (3+1)+(2+1)=7.
                int n = 0;
                for (int m = 0; m < position; m++) {
                    n += goodsAdapter.getCountForSection(m) + 1;
                }
                rightListView.setSelection(n);
            }
        });

        rightListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // These two fields persist across callbacks, so the category adapter is redrawn only
            // when the section at the top really changes.
            int previousSection = 0;
            int currentSection = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Checked only when scrolling stops: at the last goods row the category list jumps
                // to a fixed far position, and at the first row it goes back to the top.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (rightListView != null
                            && rightListView.getLastVisiblePosition() == (rightListView.getCount() - 1)) {
                        leftListView.setSelection(130);
                    }
                    if (rightListView != null && rightListView.getFirstVisiblePosition() == 0) {
                        leftListView.setSelection(0);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The first callback after a category click, or after the listener is attached, is
                // skipped.
                if (!scrollArmed) {
                    scrollArmed = true;
                    return;
                }
                if (goodsGroups == null) {
                    return;
                }
                // Highlights the section that holds the first visible row and clears the others.
                for (int i = 0; i < goodsGroups.size(); i++) {
                    if (rightListView != null
                            && i == goodsAdapter.getSectionForPosition(rightListView.getFirstVisiblePosition())) {
                        selectedFlags.set(i, true);
                        currentSection = i;
                    } else {
                        selectedFlags.set(i, false);
                    }
                }
                if (currentSection != previousSection) {
                    cateAdapter.notifyDataSetChanged();
                    previousSection = currentSection;
                }
            }
        });
        // The lists are created before the request so that showGoodsList can clear and refill the
        // same instances.
        selectedGoods = new ArrayList<>();
        cateList = new ArrayList<>();
        selectedFlags = new ArrayList<>();
        goodsGroups = new ArrayList<>();
        loadGoods();
    }

    // 拉取商品列表
    private void loadGoods() {
        // Requests only when hosted by OpenBillActivity, because the callback style depends on
        // that activity's mode.
        if (getActivity() == null || !(getActivity() instanceof OpenBillActivity)) {
            return;
        }
        JsonCallback<ResponseRoot<GoodsListBean>> callback;
        // A nonzero mode uses a plain JsonCallback and mode 0 uses a DialogCallback bound to the
        // activity; both paths handle success and error the same way.
        if (((OpenBillActivity) getActivity()).getMode() != 0) {
            callback = new JsonCallback<ResponseRoot<GoodsListBean>>() {
                @Override
                public void onError(Response<ResponseRoot<GoodsListBean>> response) {
                    super.onError(response);
                    showEmpty();
                }

                @Override
                public void onSuccess(Response<ResponseRoot<GoodsListBean>> response) {
                    if (null == response.body() || response.body().getResultObj() == null) {
                        showEmpty();
                    } else {
                        showGoodsList(response.body().getResultObj());
                    }
                }
            };
        } else {
            callback = new DialogCallback<ResponseRoot<GoodsListBean>>(getActivity()) {
                @Override
                public void onSuccess(Response<ResponseRoot<GoodsListBean>> response) {
                    if (null == response.body() || response.body().getResultObj() == null) {
                        showEmpty();
                    } else {
                        showGoodsList(response.body().getResultObj());
                    }
                }

                @Override
                public void onError(Response<ResponseRoot<GoodsListBean>> response) {
                    super.onError(response);
                    showEmpty();
                }
            };
        }
        // Fires the GET request, and its result arrives in one of the callbacks above.
        OkGo.get("https://shopapi.example/v2/goods/list-cate-cgoods-info").execute(callback);
    }

    /**
     * 该方法将拉取的商品按分类拆分
     */
    private synchronized void showGoodsList(GoodsListBean goodsListBean) {
        // 界面已销毁时忽略回调
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Clearing comes first, so a reload or a failed load leaves no groups from an earlier
        // load.
        cateList.clear();
        selectedFlags.clear();
        goodsGroups.clear();
        // Missing or empty goods, or missing or empty categories, show the empty view and leave
        // the lists empty.
        if (goodsListBean == null || goodsListBean.getCgoodsInfoList() == null || goodsListBean.getCgoodsInfoList().size() <= 0
                || goodsListBean.getCgoodsCateList() == null || goodsListBean.getCgoodsCateList().size() <= 0) {
            showEmpty();
            return;
        }
        // For each category, scans all goods and collects the ones whose category id matches.
        for (int i = 0; i < goodsListBean.getCgoodsCateList().size(); i++) {
            GoodsListBean.CgoodsCateListBean cateToShow = goodsListBean.getCgoodsCateList().get(i);
            List<GoodsListBean.CgoodsInfoListBean> goodsToShow = new ArrayList<>();
            for (int j = 0; j < goodsListBean.getCgoodsInfoList().size(); j++) {
                GoodsListBean.CgoodsInfoListBean goods = goodsListBean.getCgoodsInfoList().get(j);
                if (goods.getCgoodsCateId() == cateToShow.getId()) {
                    // Picture values that are not empty are rewritten through
                    // StringBuilderUtils.getPicPath in place on the bean.
                    if (!TextUtils.isEmpty(goods.getGoodsPic())) {
                        goods.setGoodsPic(StringBuilderUtils.getPicPath(goods.getGoodsPic()));
                    }
                    goodsToShow.add(goods);
                }
                // The category is judged only after the last goods item has been checked.
                if (j != goodsListBean.getCgoodsInfoList().size() - 1) {
                    continue;
                }
                if (goodsToShow.size() > 0) {
                    // A category with no goods is dropped. The first category kept gets the flag
                    // true, so with categories A, B, C and goods only in A and C the result is
                    // cateList [A, C] with flags [true, false].
                    selectedFlags.add(cateList.isEmpty());
                    cateList.add(cateToShow);
                    goodsGroups.add(goodsToShow);
                }
            }
        }

        // Can still be empty here if no goods item matched any category id.
        if (cateList.size() == 0) {
            showEmpty();
        } else {
            showList();
        }
        // New adapters are built on every load, even an empty one, and the fragment becomes the
        // goods adapter's add and reduce listener.
        cateAdapter = new CategoryAdapter2(getActivity(), cateList, selectedFlags);
        if (leftListView != null) {
            leftListView.setAdapter(cateAdapter);
        }
        goodsAdapter = new GoodsSectionAdapter(getActivity(), cateList, goodsGroups);
        goodsAdapter.setListener(this);
        if (rightListView != null) {
            rightListView.setAdapter(goodsAdapter);
        }
        // Asks the host activity to refresh once the lists are bound.
        refreshActivityState();
    }

    private void refreshActivityState() {
        // Does nothing unless the host is OpenBillActivity.
        if (getActivity() == null || !(getActivity() instanceof OpenBillActivity)) {
            return;
        }
        ((OpenBillActivity) getActivity()).refresh();
    }

    public void setCallback(CartChangeListener callback) {
        // Can be set at any time; it is read on each tap, and when it is null taps are still
        // handled here but not forwarded.
        this.callback = callback;
    }

    @Override
    public void onAddClick(ImageView handleReduce,
                           final TextView goodsNum, final ImageView callbackReduce, final GoodsListBean.CgoodsInfoListBean item) {

        // Runs in order: stock-limit check, then either the spec dialog or a direct add. An
        // accepted add posts MSG_ADD, updates the shown count at once, then forwards the tap.
        synchronized (this) {
            synchronized (this) {
                try {
                    // With the stock limit on, a missing stock value or one of zero or less blocks
                    // the add. A stock string that is not a number throws from parseInt and shows
                    // the invalid-stock toast instead.
                    if (ShopSettings.getInstance().isEnableStockLimit()
                            && (item.getStockNum() == null || Integer.parseInt(item.getStockNum()) <= 0)) {
                        ToastUtils.showShort(R.string.str_bill_good_sold_out);
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.showShort(R.string.str_bill_good_stock_illegal);
                    return;
                }
                try {
                    // Only goods with more than one spec open the dialog; goods with one spec or
                    // none are added directly with their current selectSpec.
                    if (item.getSpecList() != null && item.getSpecList().size() > 1) {
                        //有规格的商品，弹dialog选择
                        optionsDialog = new GoodOptionsDialog.Builder(getActivity())
                                .setTitle2(item.getGoodsName()).setGoodsInfo(item).setCancelable(true)
                                .setPositiveButton(R.string.str_good_order_next, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A negative which means no spec was chosen in the dialog.
                                        if (which >= 0) {
                                            // Checked against the spec chosen in the dialog,
                                            // before it is stored on the item.
                                            if (isOverStock(item, which)) {
                                                ToastUtils.showShort(R.string.str_bill_good_stock_more_than_max);
                                            } else {
                                                dialog.dismiss();
                                                //记下规格条目
                                                item.setSelectSpec(which);
                                                //发送消息到handler，操作添加
                                                Message msg = new Message();
                                                // The handler runs later on its looper, so
                                                // selectedGoods grows after this click returns,
                                                // while the count shown on screen updates at once
                                                // below.
                                                msg.what = MSG_ADD;
                                                msg.obj = item;
                                                handler.sendMessage(msg);
                                                //显示库存
                                                increaseStock(goodsNum, callbackReduce, item);
                                                // The outside listener is called only after this
                                                // fragment has accepted the add.
                                                if (callback != null) {
                                                    callback.onAddClick(handleReduce, goodsNum, callbackReduce, item);
                                                }
                                            }
                                        } else {
                                            ToastUtils.showShort(R.string.str_bill_good_empty_mug);
                                        }
                                    }
                                }).createAndShow();
                    } else {
                        // Uses the spec already stored on the item, so a single-spec item is
                        // checked against spec index 0 or whatever was stored earlier.
                        if (!isOverStock(item, item.getSelectSpec())) {
                            Message msg = new Message();
                            msg.what = MSG_ADD;
                            msg.obj = item;
                            handler.sendMessage(msg);
                            increaseStock(goodsNum, callbackReduce, item);
                            if (callback != null) {
                                callback.onAddClick(handleReduce, goodsNum, callbackReduce, item);
                            }
                        } else {
                            ToastUtils.showShort(R.string.str_bill_good_stock_more_than_max);
                        }
                    }
                } catch (Exception e) {
                    // Any other failure while adding shows the generic data-error toast.
                    ThrowableExtension.printStackTrace(e);
                    ToastUtils.showShort(R.string.empty_error_data);
                }
            }
        }
    }

    /**
     * Returns true when one more unit of the given spec would go past its stock. With a spec stock
     * of 2 and two selected entries of the same id and spec, the sum is 2 and 2 >= 2 blocks the
     * add.
     */
    private boolean isOverStock(GoodsListBean.CgoodsInfoListBean goods, int selectspec) {
        // With the stock limit off, nothing is ever over stock.
        if (!ShopSettings.getInstance().isEnableStockLimit()) return false;

        if (goods == null) return true;
        // Without specs the add is always allowed. Before anything has been selected, only the
        // spec stock itself is compared.
        if (goods.getSpecList() == null || goods.getSpecList().size() <= 0) return false;
        // With an empty cart there is nothing to count, so only a spec stock of zero or less
        // blocks the add.
        if (selectedGoods == null || selectedGoods.size() <= 0) return goods.getSpecList().get(selectspec).getStockNum() <= 0;
        int sumStock = 0;
        // Counts entries rather than their selected numbers, because addSelected stores one entry
        // per unit.
        for (int n = 0, size = selectedGoods.size(); n < size; n++) {
            GoodsListBean.CgoodsInfoListBean item = selectedGoods.get(n);
            if (item.getId() == goods.getId() && item.getSelectSpec() == selectspec) {
                sumStock++;
            }
        }
        return sumStock >= goods.getSpecList().get(selectspec).getStockNum();
    }

    @Override
    public void onStockChanged(TextView goodsNum, ImageView callbackReduce, GoodsListBean.CgoodsInfoListBean item) {
        // Shows the reduce button and the count only once the item has a selected count above
        // zero.
        if (item.getStockSelectNum() > 0) {
            //显示库存和减少
            animateIn(callbackReduce, 80);
            animateIn(goodsNum, 40);
        }
    }

    @Override
    public void onReduceClick(ImageView handleReduce, TextView goodsNum, ImageView callbackReduce, GoodsListBean.CgoodsInfoListBean item) {
        synchronized (this) {
            synchronized (this) {
                try {
                    //多规格
                    if (item.getSpecList() != null && item.getSpecList().size() > 0) {
                        //不能减少其他规格
                        for (int m = 0, size = selectedGoods.size(); m < size; m++) {
                            // For goods with specs, blocks the reduce if any selected entry of the
                            // same id uses a different spec than the item now holds.
                            GoodsListBean.CgoodsInfoListBean good = selectedGoods.get(m);
                            if (good.getSpecList() != null && good.getSpecList().size() > 0) {
                                if (item.getId() == good.getId()) {
                                    if (item.getSelectSpec() != good.getSelectSpec()) {
                                        ToastUtils.showShort(R.string.str_bill_good_forbid_reduce);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    //发送减少消息到handler
                    Message msg = new Message();
                    // MSG_REMOVE is handled later by the handler, while decreaseStock updates the
                    // screen at once.
                    msg.what = MSG_REMOVE;
                    msg.obj = item;
                    handler.sendMessage(msg);
                    decreaseStock(goodsNum, callbackReduce, item);
                    if (callback != null) {
                        callback.onReduceClick(handleReduce, goodsNum, callbackReduce, item);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    ToastUtils.showShort(R.string.empty_error_data);
                }
            }
        }
    }

    private synchronized void addSelected(GoodsListBean.CgoodsInfoListBean item) {
        // Stores item.clone() rather than the shown item, one entry per added unit, each with a
        // count of one.
        GoodsListBean.CgoodsInfoListBean copy = item.clone();
        copy.setStockSelectNum(1);
        selectedGoods.add(copy);
    }

    private synchronized void removeSelected(GoodsListBean.CgoodsInfoListBean bean) {
        // Removes the first entry with a matching id. Returning at once keeps the loop from going
        // on with the size it read before the removal.
        for (int i = 0, size = selectedGoods.size(); i < size; i++) {
            GoodsListBean.CgoodsInfoListBean item = selectedGoods.get(i);
            if (item.getId() == bean.getId()) {
                selectedGoods.remove(item);
                return;
            }
        }
    }

    /**
     * Adds one to the badge of the item's category and redraws the category list; a null item is
     * only logged.
     */
    private synchronized void increaseCateCount(GoodsListBean.CgoodsInfoListBean item) {
        if (item == null) {
            LogUtils.d("updateLeftSelectNum() : params is null");
            return;
        }

        for (int i = 0, size = cateList.size(); i < size; i++) {
            GoodsListBean.CgoodsCateListBean leftMenuBean = cateList.get(i);
            if (leftMenuBean.getId() == item.getCgoodsCateId()) {
                // Changes the bean that cateList holds, and the category adapter reads the same
                // list instance.
                leftMenuBean.setSelectNum(leftMenuBean.getSelectNum() + 1);
                cateAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Takes one from the badge of the item's category, stopping at zero.
     */
    private synchronized void decreaseCateCount(GoodsListBean.CgoodsInfoListBean item) {
        if (item == null) {
            LogUtils.d("updateLeftSelectNum() : params is null");
            return;
        }

        for (int m = 0, size = cateList.size(); m < size; m++) {
            GoodsListBean.CgoodsCateListBean leftMenuBean = cateList.get(m);
            if (leftMenuBean.getId() == item.getCgoodsCateId()) {
                int newNum = leftMenuBean.getSelectNum() - 1;
                // A badge already at zero is left as it is, so an extra reduce never makes it
                // negative.
                if (newNum >= 0) {
                    leftMenuBean.setSelectNum(newNum);
                    cateAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment; both add and reduce tap paths post to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            synchronized (this) {
                switch (message.what) {
                    case MSG_ADD:
                        if (message.obj != null && message.obj instanceof GoodsListBean.CgoodsInfoListBean) {
                            GoodsListBean.CgoodsInfoListBean item = (GoodsListBean.CgoodsInfoListBean) message.obj;
                            // MSG_ADD first raises the category badge, then stores a copy of one
                            // unit in the cart.
                            increaseCateCount(item);
                            addSelected(item);
                        }
                        break;
                    case MSG_REMOVE:
                        if (message.obj != null && message.obj instanceof GoodsListBean.CgoodsInfoListBean) {
                            GoodsListBean.CgoodsInfoListBean item = (GoodsListBean.CgoodsInfoListBean) message.obj;
                            // MSG_REMOVE lowers the badge, then drops one cart entry with the same
                            // id.
                            decreaseCateCount(item);
                            removeSelected(item);
                        }
                        break;
                }
            }

            // Calls the superclass handler after the message has been handled.
            super.handleMessage(message);
        }
    };

    /**
     * Adds one to the item's selected count and shows it. The reduce button and count animate in
     * when the count reaches 1, so 0 becomes 1 with the animation, while 2 becomes 3 with only the
     * text changing.
     */
    public synchronized void increaseStock(TextView goodsNum, ImageView callbackReduce, GoodsListBean.CgoodsInfoListBean item) {
        // A hidden count view triggers onStockChanged, which animates it in when the item already
        // has a selected count.
        if (goodsNum.getVisibility() == View.GONE) {
            onStockChanged(goodsNum, callbackReduce, item);
        }
        int stockNum = item.getStockSelectNum() + 1;
        // Also catches a stored count below zero and sets it to 1.
        if (stockNum <= 1) {
            animateIn(callbackReduce, 80);
            animateIn(goodsNum, 40);
            stockNum = 1;
        }
        item.setStockSelectNum(stockNum);
        goodsNum.setText(stockNum + "");
    }

    /**
     * Takes one from the item's selected count. At 1 it drops to 0 and both the count and the
     * reduce button animate out; it never goes below 0.
     */
    public synchronized void decreaseStock(TextView goodsNum, ImageView callbackReduce, GoodsListBean.CgoodsInfoListBean item) {
        int stockNum = item.getStockSelectNum() - 1;
        if (stockNum < 1) {
            animateOut(callbackReduce, 80);
            animateOut(goodsNum, 40);
            stockNum = 0;
        }
        item.setStockSelectNum(stockNum);
        goodsNum.setText(stockNum + "");
    }


    /**
     * Makes the view visible at once, then slides it in from the given x offset while it turns one
     * full rotation and fades in over 500 ms.
     */
    private void animateIn(final View view, float distance) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator trans = ObjectAnimator.ofFloat(view, "translationX", distance, 0);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0, 360f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        // The listener is on the slide only, and the view cannot be clicked while it moves.
        trans.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setEnabled(true);
            }
        });
        set.play(rotate).with(trans).with(fadeIn);
        set.setDuration(500);
        set.start();
    }

    /**
     * Slides the view out to the given x offset while it turns and fades out over 500 ms. The
     * listener on the whole set hides the view at the end.
     */
    private void animateOut(final View view, float distance) {
        ObjectAnimator trans = ObjectAnimator.ofFloat(view, "translationX", 0, distance);
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0, 360f);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE is set only when the animation ends, and increaseStock checks GONE to know
                // that the count is hidden.
                view.setVisibility(View.GONE);
                view.setEnabled(true);
            }
        });
        set.play(rotate).with(trans).with(fadeIn);
        set.setDuration(500);
        set.start();
    }

    /**
     * Takes the given list as the cart itself, not a copy, so later adds and removals here change
     * the caller's list. Both lists are then recounted from it; a null list is only logged.
     */
    public void setSelectedGoods(List<GoodsListBean.CgoodsInfoListBean> t) {
        if (t == null) {
            LogUtils.d("setData() : params is null");
            return;
        }

        this.selectedGoods = t;
        // Each recount does nothing if its adapter is not built yet, so a list given before the
        // goods load leaves counts at zero until a later recount.
        refreshCateCounts(t);
        refreshGoodsCounts(t);
    }

    public void addGoods(GoodsListBean.CgoodsInfoListBean bean) {
        if (bean == null) {
            LogUtils.d("setData() : params is null");
            return;
        }
        // The bean is stored as given, not cloned, and both lists are recounted from the whole
        // cart.
        this.selectedGoods.add(bean);
        refreshCateCounts(selectedGoods);
        refreshGoodsCounts(selectedGoods);
    }

    /**
     * Recomputes each category badge from scratch: it resets to 0, then adds one per cart entry
     * with that category id, whatever the entry's selected count.
     */
    private synchronized void refreshCateCounts(List<GoodsListBean.CgoodsInfoListBean> list) {
        if (list == null) {
            LogUtils.d("updateLeftSelectNum() : params is null");
            return;
        }
        if (cateAdapter == null) {
            return;
        }
        for (int i = 0, size = cateList.size(); i < size; i++) {
            GoodsListBean.CgoodsCateListBean leftMenuBean = cateList.get(i);
            // Resetting first means a category with no cart entries shows 0 rather than a stale
            // number.
            leftMenuBean.setSelectNum(0);
            for (int j = 0, legnth = list.size(); j < legnth; j++) {
                if (leftMenuBean.getId() == list.get(j).getCgoodsCateId()) {
                    leftMenuBean.setSelectNum(leftMenuBean.getSelectNum() + 1);
                }
            }
        }
        cateAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes each goods item's shown count as the sum of the selected counts of cart entries
     * with its id. Two entries of the same id with counts 1 and 1 show 2.
     */
    private synchronized void refreshGoodsCounts(List<GoodsListBean.CgoodsInfoListBean> list) {
        if (list == null) {
            LogUtils.d("updateLeftSelectNum() : params is null");
            return;
        }
        if (goodsAdapter == null) {
            return;
        }
        for (int i = 0, group = goodsGroups.size(); i < group; i++) {
            List<GoodsListBean.CgoodsInfoListBean> goods = goodsGroups.get(i);
            for (int j = 0, size = goods.size(); j < size; j++) {
                GoodsListBean.CgoodsInfoListBean sampleBean = goods.get(j);
                // Every item starts from 0, so goods no longer in the cart show 0.
                sampleBean.setStockSelectNum(0);
                for (int m = 0, length = list.size(); m < length; m++) {
                    if (sampleBean.getId() == list.get(m).getId()) {
                        sampleBean.setStockSelectNum(sampleBean.getStockSelectNum() + list.get(m).getStockSelectNum());
                    }
                }
            }
        }
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * 从服务器拉取的商品列表为空或出现异常时，显示emptyview
     */
    private void showEmpty() {
        // Hides both lists and shows the empty view; each view is null-checked in case the layout
        // is not inflated.
        if (leftListView != null) {
            leftListView.setVisibility(View.GONE);
        }
        if (rightListView != null) {
            rightListView.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does the reverse of showEmpty once at least one category has goods.
     */
    private void showList() {
        if (leftListView != null) {
            leftListView.setVisibility(View.VISIBLE);
        }
        if (rightListView != null) {
            rightListView.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

}
