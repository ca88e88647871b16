/*
 * Lets the user pick one in-use gift card as a mid-autumn prize and hands it back to the calling
 * screen. initData reads the caller's slot number and its already-set prizes from the Intent, then
 * onRefresh loads page 0; onLoadMoreRequested loads further pages through the same loadGiftCards,
 * which shares pageNo with both and advances it only after a full page. Each loaded page is
 * checked against the existing prizes, and matching cards are flagged so clicks on them are
 * ignored. A click on any other card ends the screen with RESULT_OK.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.giftcard.bean.GiftCardListBean;
import com.velriro.lxq.manager.module.main.midautumn.adapter.MidAutumnGiftCardAdapter;
import com.velriro.lxq.manager.module.main.midautumn.bean.PrizeSetBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 描述：中秋奖品 选择礼品
 */
public class MidAutumnGiftActivity extends RefreshActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.root)
    FrameLayout root;
    /**
     * Created in initView and used by every load callback to replace, append or end the list.
     */
    private MidAutumnGiftCardAdapter adapter;
    /**
     * Prizes already set by the caller, passed under "bean". Gift cards among them are marked
     * added and cannot be picked again.
     */
    private List<PrizeSetBean> prizes;
    /**
     * Caller's slot number, -1 when the Intent has none; it is returned unchanged with the picked
     * card.
     */
    private int type;

    @Override
    public int getContextResourceId() {
        return R.layout.mid_autumn_activity_coupon;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.mid_autumn_gift_title);
        initRefreshViews(recyclerView, swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MidAutumnGiftCardAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // getData comes from the raw BaseQuickAdapter type, so the item must be cast back
                // to the card bean.
                GiftCardListBean bean = (GiftCardListBean) adapter.getData().get(position);
                // A card flagged in loadGiftCards is already a prize; the click is dropped and the
                // screen stays open.
                if (bean.isAdded()) return;
                // The picked card goes back with the caller's slot number under "type".
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", -1);
        // May be null when the caller passes no list; loadGiftCards then flags no card.
        prizes = (List<PrizeSetBean>) getIntent().getSerializableExtra("bean");
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh so the two cannot fetch pages at once; only a full
        // first page turns it back on.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        // With pageNo at 0, onSuccess replaces the list instead of appending to it.
        pageNo = 0;
        loadGiftCards();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a further page loads, so a refresh cannot reset pageNo
        // mid-request; both callbacks enable it again.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        loadGiftCards();
    }

    /**
     * Requests page pageNo with 20 cards per page; the callback reads pageNo to choose between
     * replacing and appending, and to choose how an empty or failed result is shown.
     */
    private void loadGiftCards() {
        // Only gift cards in use can be given away as prizes.
        OkGo.<ResponseRoot<List<GiftCardListBean>>>get("https://api.shop.example/v1/ticket/gift/list-data")
                .tag(this)
                .params("status", "using")
                .params("pageNo", pageNo)
                .params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<List<GiftCardListBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<GiftCardListBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        List<GiftCardListBean> cards = response.body().getResultObj();
                        if (cards == null || cards.isEmpty()) {
                            // An empty first page clears the list and shows the empty view; an
                            // empty later page only ends load-more and keeps the cards already
                            // shown.
                            if (pageNo == 0) {
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            } else {
                                adapter.loadMoreEnd();
                            }
                            return;
                        }
                        // A card is flagged when some prize has type GIFT and a prize code equal
                        // to the card's gift number. For example, a GIFT prize with code "A1"
                        // flags the card whose gift number is "A1", while a prize of another type
                        // with code "A1" flags nothing.
                        if (prizes != null) {
                            for (PrizeSetBean p : prizes) {
                                for (GiftCardListBean c : cards) {
                                    if (PrizeSetBean.GIFT.equals(p.getPrizeType()) && c.getGiftNumber() != null
                                            && c.getGiftNumber().equals(p.getPrizeCode())) {
                                        c.setAdded(true);
                                    }
                                }
                            }
                        }
                        // Page 0 replaces the list; later pages append to it.
                        if (pageNo == 0) {
                            adapter.setNewData(cards);
                        } else {
                            adapter.addData(cards);
                        }
                        // A page shorter than 20 is the last one; a full page moves pageNo on.
                        if (cards.size() < 20) {
                            adapter.loadMoreEnd();
                        } else {
                            // pageNo grows only here, so it counts the full pages loaded. After
                            // two full pages of 20 it is 2, and the next request asks for page 2.
                            pageNo++;
                            adapter.loadMoreComplete();
                            adapter.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<GiftCardListBean>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // The error view is set whichever page failed.
                        adapter.setEmptyView(errorView);
                        // Only a failed later page marks the load-more footer as failed, letting
                        // the user retry that page.
                        if (pageNo > 0) {
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Back closes the screen without setting a result.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
