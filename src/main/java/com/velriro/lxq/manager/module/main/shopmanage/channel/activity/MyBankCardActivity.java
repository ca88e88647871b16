/*
 * Shows the shop's withdrawal bank cards in a pull-to-refresh list. initData starts the first load
 * through onRefresh, which turns on the spinner and sends a GET for the current shop id. On
 * success the callback replaces the adapter's data and adds a footer with a description and a
 * contact link, or shows the empty view when no cards come back. The callbacks rely on adapter,
 * footView and descView, which initAdapter creates. Tapping the contact text opens the phone
 * dialer.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.channel.adapter.MyBankCardAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.MyBankCardBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通-提现银行卡-我的银行卡
 */
public class MyBankCardActivity extends RefreshActivity {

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
   * Holds the list last shown. A success response replaces this reference with the server's list
   * instead of copying into it.
   */
  List<MyBankCardBean.BankCarListBean> bankCardList = new ArrayList<>();
  private MyBankCardAdapter adapter;
  private View footView;
  TextView descView;
  TextView contactUsView;

  @Override
  public int getContextResourceId() {
    return R.layout.channel_activity_my_bank_card;
  }

  @Override
  public void initView() {
    tvTitle.setText(R.string.channel_my_bank_card_title);
    initRefreshViews(recyclerView, swipeLayout);
    initAdapter();
  }

  private void initAdapter() {

    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    // The adapter starts on the same list object, which stays empty until the first response.
    adapter = new MyBankCardAdapter(bankCardList);
    recyclerView.setAdapter(adapter);
    // Load-more is off because each refresh reloads the whole list in one request.
    adapter.setEnableLoadMore(false);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

      @Override
      public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

      }
    });
    // Passing the RecyclerView's parent with attachToRoot false gives the footer proper layout
    // params without adding it anywhere. It is attached later, and only when cards exist.
    footView = getLayoutInflater().inflate(R.layout.channel_footview_my_bank_card, (ViewGroup) recyclerView.getParent(),false);
    descView = (TextView) footView.findViewById(R.id.tv_desc);
    contactUsView = (TextView) footView.findViewById(R.id.tv_contact_us);
    //添加下划线
    contactUsView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    //抗锯齿
    contactUsView.getPaint().setAntiAlias(true);
    contactUsView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callContactUs();
      }
    });
  }

  public void initListener() {

  }

  @Override
  public void initData() {
    onRefresh();
  }

  private void requestBankCardInfo() {
    // The request is tagged with this activity so OkGo can find it by tag. shopId comes from the
    // shared shop settings.
    OkGo.<ResponseRoot<MyBankCardBean>>get("https://shop-api.example/v1/bankcard/finance-bankcard-info")
        .tag(this)
        .params("shopId", ShopSettings.getInstance().getShopId())
        .execute(new JsonCallback<ResponseRoot<MyBankCardBean>>() {

          @Override
          public void onSuccess(Response<ResponseRoot<MyBankCardBean>> response) {
            // The spinner is stopped first, so it ends even if handling the body fails afterwards.
            swipeLayout.setRefreshing(false);
            MyBankCardBean myBankCardBean = response.body().getResultObj();
            // When resultObj is null, bankCardList keeps its previous reference and the
            // description text is left as it was. The branch below then decides based on the
            // earlier list.
            if (myBankCardBean != null){
              bankCardList = myBankCardBean.getBankCarList();
              descView.setText(TextUtils.isEmpty(myBankCardBean.getDescript()) ? "" : myBankCardBean.getDescript());
            }
            if (bankCardList != null && bankCardList.size() > 0){
              adapter.setNewData(bankCardList);
              // The footer count check keeps repeated refreshes from stacking one footer per
              // response.
              if (adapter.getFooterLayoutCount() == 0) {
                adapter.addFooterView(footView);
              }
            } else {
              // The adapter's earlier data is cleared here so the empty view can show.
              adapter.setNewData(new ArrayList<MyBankCardBean.BankCarListBean>());
              adapter.setEmptyView(emptyView);
            }
          }

          @Override
          public void onError(Response<ResponseRoot<MyBankCardBean>> response) {
            super.onError(response);
            swipeLayout.setRefreshing(false);
            // On failure the current data is left in place, and the empty view shows only if the
            // adapter has no items.
            adapter.setEmptyView(emptyView);
          }
        });
  }


  @OnClick(R.id.iv_back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }

  //联系平台
  private void callContactUs(){
    // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than placing the
    // call, so no call permission is needed.
    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("tel:"+"4001234567"));
    startActivity(intent);
  }

  /**
   * initData calls this for the first load. Both request callbacks turn the spinner off again.
   */
  @Override
  public void onRefresh() {
    //加载数据
    swipeLayout.setRefreshing(true);
    requestBankCardInfo();
  }
}
