/*
 * Lists the shops the signed-in user created or manages and lets them pick one to work in. Each
 * onStart fetches the list, and showShopList turns it into up to two titled sections for
 * ShopListAdapter. Tapping a shop first loads its permissions in requestShopResource; then
 * enterShop saves the shop into ShopSettings and opens HomeActivity. The integer read from the
 * "from" extra in initData decides where leaving goes: back to HomeActivity, or to LoginActivity
 * after clearing user and shop settings.
 */
package com.velriro.lxq.manager.module.my.selectshop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.login.LoginActivity;
import com.velriro.lxq.manager.module.my.selectshop.adapter.ShopListAdapter;
import com.velriro.lxq.manager.module.my.selectshop.bean.NameBean;
import com.velriro.lxq.manager.module.my.selectshop.bean.ShopBean;
import com.velriro.lxq.manager.module.my.selectshop.bean.ShopListBean;
import com.velriro.lxq.manager.widget.headlistview.HaveHeaderListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SelectShopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private final String logTag = SelectShopActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.lv_shop)
    HaveHeaderListView mLvShop;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.l_empty)
    View mVEmpty;
    /**
     * Read in initData. It defaults to 1 when the intent lacks the extra and stays 0 when there is
     * no intent; any value other than 2 sends exitActivity down the logout path.
     */
    private int fromType;

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_select_shop_acitivity_title);
        mIvBack.setImageResource(R.drawable.ic_close);
        mTvRight.setText(R.string.str_select_shop_acitivity_create_shop);
        mSwipeLayout.setOnRefreshListener(this);
        mLvShop.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstVisibleView = view.getChildAt(firstVisibleItem);
                // With no child view, for example an empty list, the null check keeps refresh
                // enabled instead of failing on getTop; this test is rerun on every scroll
                // callback.
                if (firstVisibleItem == 0 && (firstVisibleView == null || firstVisibleView.getTop() == 0)) {
                    //第一项视图刚好全部露出（或者没有子视图），允许下拉刷新
                    mSwipeLayout.setEnabled(true);
                    LogUtils.a(logTag, "允许下拉刷新");
                } else {
                    //不是第一项视图刚好全部露出，禁止下拉刷新
                    mSwipeLayout.setEnabled(false);
                    LogUtils.a(logTag, "禁止下拉刷新");
                }
            }
        });
        mLvShop.setOnItemClickListener(new HaveHeaderListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, int i1, long l) {
                // Before the first successful load no adapter is set, so taps are ignored.
                if (mLvShop.getAdapter() != null && mLvShop.getAdapter() instanceof ShopListAdapter) {
                    //非标题（门店名称）
                    ShopBean shopBean = ((ShopListAdapter) mLvShop.getAdapter()).getShop(i, i1);
                    if (shopBean != null) {
                        //进门店
                        requestShopResource(shopBean);
                    }
                }
            }

            @Override
            public void onSectionClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    /**
     * 进入门店
     */
    private void enterShop(ShopBean shopBean) {
        // Reached only after the permission request succeeded; eight fields of the chosen shop are
        // written to the ShopSettings singleton before HomeActivity is started.
        ShopSettings.getInstance().setShopName(shopBean.getName());
        ShopSettings.getInstance().setShopAlias(shopBean.getShopAlias());
        ShopSettings.getInstance().setShopLogo(shopBean.getLogo());
        ShopSettings.getInstance().setShopId(shopBean.getId());
        ShopSettings.getInstance().setShopNickname(shopBean.getNickName());
        ShopSettings.getInstance().setShopLongitude(shopBean.getLongitude());
        ShopSettings.getInstance().setShopLatitude(shopBean.getLatitude());
        ShopSettings.getInstance().setShopStatus(shopBean.getStatus());

        ((ShopListAdapter) mLvShop.getAdapter()).notifyDataSetChanged();

        // The adapter cast just before this holds because enterShop is called only from the
        // item-click path, which checked instanceof ShopListAdapter.
        goActivity(HomeActivity.class);
        // Runs after HomeActivity has been requested; ActivityUtils then finishes all the
        // activities it tracks except the newest one.
        ActivityUtils.finishAllActivitiesExceptNewest();
    }

    private void requestShopResource(final ShopBean shopBean) {
        // Starts as an empty string, so a shop with a null or empty alias still sends
        // loginShopAlias, with an empty value.
        String shopAlias = "";
        if (!TextUtils.isEmpty(shopBean.getShopAlias())) {
            shopAlias = shopBean.getShopAlias();
        }
        OkGo.<ResponseRoot>get("https://backend.example/api/product/resource/get-shop-resource-list")
                .tag(this)
                .params("loginShopAlias", shopAlias, false)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Without a resultObj, permissions are not saved and the shop is not
                        // entered, so the user stays on this list.
                        Object resultObj = response.body().getResultObj();
                        if (resultObj != null) {
                            //保存用户权限信息
                            AccountPermissionUtils.savePermissions(SelectShopActivity.this.mContext, resultObj);
                            enterShop(shopBean);
                        }
                    }
                });
    }

    @Override
    public int getContextResourceId() {
        return R.layout.select_shop_activity_select_shop;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            fromType = getIntent().getIntExtra("from", 1);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_create, R.id.tv_right})
    public void onViewClicked(View view) {
        // The tv_create case has no break and falls through to tv_right, so both views open
        // AddShopActivity.
        switch (view.getId()) {
            case R.id.iv_back:
                exitActivity();
                break;
            case R.id.tv_create:
                //创建门店
            case R.id.tv_right:
                goActivity(AddShopActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Calling onRefresh directly does not show the spinner, so it is switched on first.
        // Because this runs on every onStart, returning from AddShopActivity reloads the list.
        mSwipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitActivity();
    }

    private void exitActivity() {
        // The activity finishes before the next screen is chosen; each target is started only when
        // it is not already in the stack, so it is never opened a second time.
        this.finish();
        // 2: opened from the home screen
        if (fromType == 2) {
            //返回首页
            if (!ActivityUtils.isActivityExistsInStack(HomeActivity.class)) {
                goActivity(HomeActivity.class);
            }
        } else {
            //清除用户信息、店铺信息
            UserSettings.getInstance().clear();
            ShopSettings.getInstance().reset();
            if (!ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                goActivity(LoginActivity.class);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Fetches a single page (pageNo 0, pageSize 20); no other page is requested anywhere in
        // this class.
        OkGo.<ResponseRoot<ShopListBean>>get("https://backend.example/v1/shop/shop-list")
                .params("pageSize", "20")
                .params("pageNo", "0")
                .execute(new JsonCallback<ResponseRoot<ShopListBean>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<ResponseRoot<ShopListBean>> response) {
                        // A reply without a body or resultObj leaves the current views unchanged.
                        if (response.body() != null && response.body().resultObj != null) {
                            showShopList(response.body().resultObj);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<ShopListBean>> response) {
                        super.onError(response);
                        // A failed request shows the same empty state as a list with no shops,
                        // hiding the list and the create-shop text on the right.
                        mVEmpty.setVisibility(View.VISIBLE);
                        mLvShop.setVisibility(View.GONE);
                        mTvRight.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The spinner stops 500 ms after the request ends, on success or failure.
                        // The null check matters because unbind clears mSwipeLayout, and the
                        // activity can be unbound before this delayed task runs.
                        mSwipeLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                                    mSwipeLayout.setRefreshing(false);
                                }
                            }
                        }, 500);
                    }
                });
    }

    /**
     * 显示门店列表
     */
    private void showShopList(ShopListBean shopListBean) {
        // Null and empty lists are treated alike. For example, myCreate null with myManage empty
        // gives the empty state, while myCreate empty with two managed shops gives one section.
        if ((shopListBean.getMyCreate() == null || shopListBean.getMyCreate().size() == 0) && (shopListBean.getMyManage() == null || shopListBean.getMyManage().size() == 0)) {
            //无数据
            mVEmpty.setVisibility(View.VISIBLE);
            mLvShop.setVisibility(View.GONE);
            mTvRight.setVisibility(View.GONE);
        } else {
            //有数据
            mVEmpty.setVisibility(View.GONE);
            mLvShop.setVisibility(View.VISIBLE);
            mTvRight.setVisibility(View.VISIBLE);

            //设置数据
            //标题
            List<NameBean> titleData = new ArrayList<>();
            // Titles and data lists are added under identical conditions, so titleData.get(k)
            // labels shopListData.get(k). With both lists filled, index 0 holds created shops and
            // index 1 managed ones.
            if (shopListBean.getMyCreate() != null && shopListBean.getMyCreate().size() > 0) {
                titleData.add(new NameBean(getString(R.string.str_select_shop_acitivity_shop_head_create)));
            }
            if (shopListBean.getMyManage() != null && shopListBean.getMyManage().size() > 0) {
                titleData.add(new NameBean(getString(R.string.str_select_shop_acitivity_shop_head_manager)));
            }
            //数据
            List<List<ShopBean>> shopListData = new ArrayList<>();
            if (shopListBean.getMyCreate() != null && shopListBean.getMyCreate().size() > 0) {
                shopListData.add(shopListBean.getMyCreate());
            }
            if (shopListBean.getMyManage() != null && shopListBean.getMyManage().size() > 0) {
                shopListData.add(shopListBean.getMyManage());
            }
            // Each successful refresh replaces the old adapter with a new one.
            ShopListAdapter shopListAdapter = new ShopListAdapter(this, titleData, shopListData);
            mLvShop.setAdapter(shopListAdapter);
        }
    }
}
