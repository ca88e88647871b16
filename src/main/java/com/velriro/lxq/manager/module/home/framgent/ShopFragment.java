package com.velriro.lxq.manager.module.home.framgent;

import android.Manifest;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.PushSettings;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.velriro.lxq.manager.base.adapter.BaseStatePagerAdapter;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.home.ad.AdEventListener;
import com.velriro.lxq.manager.module.home.ad.AdPopupDialog;
import com.velriro.lxq.manager.module.home.adapter.HomeAdapter2;
import com.velriro.lxq.manager.module.home.adapter.HomeShopItemAdapter;
import com.velriro.lxq.manager.module.home.bean.HomeItemBean;
import com.velriro.lxq.manager.module.home.bean.MainADBean;
import com.velriro.lxq.manager.module.home.bean.ShopDetailBean;
import com.velriro.lxq.manager.module.home.bean.UnreadMsgNumBean;
import com.velriro.lxq.manager.module.main.bonus.activity.BonusActivity;
import com.velriro.lxq.manager.module.main.chartbill.activity.ChartBillActivity;
import com.velriro.lxq.manager.module.main.codeverification.CodeVerificationActivity;
import com.velriro.lxq.manager.module.main.countingcard.CountingCardActivity;
import com.velriro.lxq.manager.module.main.coupon.activity.CouponActivity;
import com.velriro.lxq.manager.module.main.discountcard.DiscountCardActivity;
import com.velriro.lxq.manager.module.main.giftcard.GiftCardActivity;
import com.velriro.lxq.manager.module.main.goodorder.GoodOrderActivity;
import com.velriro.lxq.manager.module.main.goodorder.bean.OrderNumBean;
import com.velriro.lxq.manager.module.main.goodsmanage.GoodsManageActivity2;
import com.velriro.lxq.manager.module.main.membermanage.MemberManageActivity;
import com.velriro.lxq.manager.module.main.merchantcard.MerchantCardActivity;
import com.velriro.lxq.manager.module.main.message.MessageActivity;
import com.velriro.lxq.manager.module.main.midautumn.activity.MidAutumnActivity;
import com.velriro.lxq.manager.module.main.openbill.OpenBillActivity;
import com.velriro.lxq.manager.module.main.receive.ReceiveActivity;
import com.velriro.lxq.manager.module.main.sendsms.activity.SendSMSActivity;
import com.velriro.lxq.manager.module.main.shopmanage.ShopManageActivity;
import com.velriro.lxq.manager.module.main.shopmanage.channel.ChannelOpenPopup;
import com.velriro.lxq.manager.module.main.smspackage.activity.SMSPackageActivity;
import com.velriro.lxq.manager.module.main.storedvalue.activity.StoredValueActivity;
import com.velriro.lxq.manager.module.main.timedspecials.TimedSpecialsActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.push.MyPushManager;
import com.velriro.lxq.manager.util.push.huawei.HMSAgent;
import com.velriro.lxq.manager.util.push.huawei.common.HMSAgentLog;
import com.velriro.lxq.manager.util.push.huawei.push.handler.GetTokenHandler;
import com.velriro.lxq.manager.widget.RoundedWebImageView;
import com.velriro.lxq.manager.widget.badgeview.Badge;
import com.velriro.lxq.manager.widget.badgeview.QBadgeView;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺界面
 */
public class ShopFragment extends RefreshFragment implements View.OnClickListener {

  /**
   * Tags of TaggedValue events handled in event(). CONST_ACTION_PAGER carries an Integer height,
   * and the others carry no value that is read here.
   */
  private static final String CONST_ACTION_LOGO    = "shop_logo";
  private static final String CONST_ACTION_NAME    = "shop_name";
  private static final String CONST_ACTION_ADDRESS = "shop_address";
  private static final String CONST_ACTION_STATUS  = "channel_status";
  private static final String CONST_ACTION_UNREAD  = "home_unread_msg";
  private static final String CONST_ACTION_ORDER   = "good_order";
  private static final String CONST_ACTION_PAGER   = "view_pager_height";
  private static final String CONST_ACTION_SERVE   = "shop_serve_status";

  private RoundedWebImageView ivLogo;

  private TextView  tvTitle;
  private ImageView ivRight;

  private RecyclerView recyclerViewMain;

  private View     viewDivider1;
  private TextView tvSmartShop;
  private TextView tvSlogan;

  private RecyclerView recyclerViewSmartShop;

  private View viewDivider2;

  private TextView tvMemberFunction;

  private RecyclerView recyclerViewMemberFunction;

  private RecyclerView recyclerViewMoreService;
  private View         viewDivider3;

  private NestedScrollView   nestedScrollView;
  private SwipeRefreshLayout swipeLayout;

  private RelativeLayout rootLayout;

  private String shareUrl;                //店铺H5链接
  /**
   * 1 means the payment channel is open. Any other value makes the card-plate entry show the
   * open-channel popup.
   */
  private int    channelOpenState;        //收款通道开通状态

  private Badge        badge;             //角标
  private AdPopupDialog adPopup;

  private List<AccountPermissionBean> permissions;

  private List<HomeItemBean> smartShopItems;
  private HomeAdapter2       smartShopAdapter;

  private ViewPager         viewPagerMain;     //今日收款模块
  private PageIndicatorView pageIndicatorMain; //指示点
  private FrameLayout       frameMain;

  private ViewPager         viewPagerAd;      //广告轮播
  private PageIndicatorView pageIndicatorAd;  //指示点

  private FrameLayout frameMsg;

  @Override
  public void initView() {

    ivLogo = view.findViewById(R.id.iv_logo);

    tvTitle = view.findViewById(R.id.tv_title);
    ivRight = view.findViewById(R.id.iv_right);

    recyclerViewMain = view.findViewById(R.id.recycler_view_main); //主功能

    viewDivider1 = view.findViewById(R.id.view1);

    tvSmartShop = view.findViewById(R.id.tv_smart_shop);
    tvSlogan = view.findViewById(R.id.tv_smart_shop_slogan);

    recyclerViewSmartShop = view.findViewById(R.id.recycler_view_smart_shop); //智慧店铺

    viewDivider2 = view.findViewById(R.id.view2);

    tvMemberFunction = view.findViewById(R.id.tv_member_function);
    tvSlogan = view.findViewById(R.id.tv_member_function_slogan);

    recyclerViewMemberFunction = view.findViewById(R.id.recycler_view_member_function); //会员功能

    viewDivider3 = view.findViewById(R.id.view3);
    nestedScrollView = view.findViewById(R.id.nested_scroll_view);

    swipeLayout = view.findViewById(R.id.swipe_layout);

    rootLayout = view.findViewById(R.id.root);

    viewPagerMain = view.findViewById(R.id.view_pager_main);
    pageIndicatorMain = view.findViewById(R.id.page_indicator_view_main);
    frameMain = view.findViewById(R.id.frame);

    viewPagerAd = view.findViewById(R.id.view_pager_ad);
    pageIndicatorAd = view.findViewById(R.id.page_indicator_view_ad);

    frameMsg = view.findViewById(R.id.frame_msg);

    recyclerViewMoreService = view.findViewById(R.id.recycler_view_more_service);

    ivLogo.setOnClickListener(this);
    frameMsg.setOnClickListener(this);

    // The pager adapter uses the child fragment manager, so TodayPaymentFragment lives and dies
    // with this fragment.
    initMainPager();      //设置viewpager
    setupRefreshLayout(swipeLayout);  //初始化刷新界面

    //加载对应的功能列表
    initMainItems();
    initSmartShopItems();
    initMemberItems();
    initMoreItems();

    // The badge binds to ivRight, so ivRight must be found before this call.
    initBadge();

    //广告位
    adjustAdPagerSize();
  }

  /**
   * 获取商家开通的权限
   */
  private void loadShopResources() {

    // Tagged with this fragment so the request can be cancelled by tag. The shop-detail and
    // order-count requests are not tagged.
    OkGo.<ResponseRoot>get("https://shopapi.merchant.example/api/product/resource/get-shop-resource-list")
        .tag(this)
        .params("merId", UserSettings.getInstance().getMerId())
        .execute(new JsonCallback<ResponseRoot>() {
          @Override
          public void onSuccess(
              Response<ResponseRoot> response
          ) {
            if (null != response.body()
                                && null != response.body().getResultObj()) {

              Object resultObj = response.body().getResultObj();
              String resultJson = resultObj.toString();

              //保存权限列表
              AccountPermissionUtils.savePermissions(
                  context,
                  response.body().getResultObj());

              // The same result is both stored through savePermissions and parsed into the field
              // that the click handlers read. The field changes only when the response has a
              // non-null result, so a failed request leaves the previous list in place.
              permissions = AccountPermissionUtils.parsePermissions(resultJson);
            }
          }
        });
  }

  /**
   * 设置角标
   */
  private void initBadge() {
    badge = new QBadgeView(context).bindTarget(ivRight)
                                   .setBadgeGravity(Gravity.END | Gravity.TOP)
                                   .setBadgeBackgroundColor(
                                       getResources().getColor(R.color.theme))
                                   .setGravityOffset(0, 0, true)
                                   .setBadgePadding(2, true)
                                   .setBadgeTextSize(10, true)
                                   .setShowShadow(false);
  }

  /**
   * 设置角标文字
   */
  private void setUnreadBadge(int num) {
    badge.setBadgeNumber(num);
  }

  /**
   * 初始化viewpager, 设置指示点
   */
  private void initMainPager() {

    ArrayList<Fragment> fragments = new ArrayList<>();
    fragments.add(new TodayPaymentFragment());

    BasePagerAdapter adapter = new BasePagerAdapter(getChildFragmentManager(),
        fragments);
    viewPagerMain.setAdapter(adapter);
    // Only one page is added, so the limit of 2 takes effect only if more pages are added to
    // fragments.
    viewPagerMain.setOffscreenPageLimit(2);

    viewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageScrolled(
          int position,
          float positionOffset,
          int positionOffsetPixels
      ) {

      }

      @Override
      public void onPageSelected(int position) {
        // The indicator is orange on the first page and blue on any other page.
        if (position == 0) {
          //第1页
          pageIndicatorMain.setSelectedColor(
              getResources().getColor(R.color.main_page_orange));
        } else {
          pageIndicatorMain.setSelectedColor(
              getResources().getColor(R.color.main_page_blue));
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * 调整广告位大小
   */
  private void adjustAdPagerSize() {
    int side = (int) getResources().getDimension(R.dimen.dp30); //两侧间距
    int width = DisplayUtil.getDisplayMetrics(context).widthPixels - side;
    // The ad pager keeps a 4:1 width to height ratio. For example, a 1080 px wide screen with a 30
    // dp margin at density 3 (90 px) gives a width of 990 and a height of 247, since 247.5 is
    // truncated.
    int height = (int) (width * 0.25);
    // LinearLayout.LayoutParams only fits while the pager's parent in the layout is a
    // LinearLayout. The pager takes these params before the ads arrive.
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(width, height);
    viewPagerAd.setLayoutParams(params);
  }

  /**
   * 显示广告位
   */
  private void showAds(List<MainADBean> beans) {

    viewPagerAd.setVisibility(View.VISIBLE);
    pageIndicatorAd.setVisibility(View.VISIBLE);

    ArrayList<Fragment> fragments = new ArrayList<>();
    for (MainADBean bean : beans) {
      fragments.add(MainADFragment.newInstance(bean));
    }

    //设置适配器
    viewPagerAd.setOffscreenPageLimit(2);
    // The page margin is 30 raw pixels, not dp. A state adapter is used because the number of ad
    // fragments depends on the response.
    viewPagerAd.setPageMargin(30);
    BaseStatePagerAdapter adapter = new BaseStatePagerAdapter(
        getChildFragmentManager(),
        fragments);
    viewPagerAd.setAdapter(adapter);
  }

  /**
   * 主要功能
   */
  private void initMainItems() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
    recyclerViewMain.setLayoutManager(gridLayoutManager);

    //收款、收单、码牌、验码
    final Class[] clzArray = {
        ReceiveActivity.class,
        OpenBillActivity.class,
        MerchantCardActivity.class,
        CodeVerificationActivity.class
    };

    final String[] texts =
        getResources().getStringArray(R.array.shop_item_main_name);
    final TypedArray icons =
        getResources().obtainTypedArray(R.array.shop_item_main_icon);
    //权限码列表
    String[] codes = {
        "F_RECEIVER_BILL",
        "F_OPEN_BILL",
        "F_QRCODE_BILL",
        "F_CHECK_VERIFY"
    };

    final List<HomeItemBean> items = new ArrayList<>();
    // The string array of names sets the item count. clzArray, the icon array and codes are read
    // by the same index and need at least that many entries, or the loop throws
    // ArrayIndexOutOfBoundsException. The icon fallback 0 covers a missing icon entry only.
    for (int i = 0; i < texts.length; i++) {
      items.add(
          new HomeItemBean(clzArray[i], texts[i], icons.getResourceId(i, 0),
              codes[i]));
    }

    //设置适配器
    HomeShopItemAdapter adapter = new HomeShopItemAdapter(items);
    recyclerViewMain.setAdapter(adapter);

    adapter.setOnItemClickListener(new
                                       BaseQuickAdapter.OnItemClickListener() {
                                         @Override
                                         public void onItemClick(
                                             BaseQuickAdapter adapter,
                                             View view,
                                             int position) {

                                           String code = items.get(position).getModuleCode();

                                           // Every main entry is checked against the permission
                                           // list from loadShopResources. That list is null until
                                           // the first response arrives. The final true is passed
                                           // through to hasPermission unchanged.
                                           if (!AccountPermissionUtils.hasPermission(permissions,
                                               code, true)) {
                                             return;
                                           }

                                           // The card-plate entry needs the payment channel to be
                                           // open (channelOpenState == 1). Until loadShopDetail
                                           // has filled channelOpenState it holds 0, so a tap
                                           // before that shows the open-channel popup.
                                           Class clz = MerchantCardActivity.class;
                                           if (clz.equals(items.get(
                                               position).getClz())) {
                                             //点击的是码牌功能，
                                             if (channelOpenState != 1) {
                                               //开通
                                               ChannelOpenPopup.showOpenPopup(
                                                   activity,
                                                   rootLayout);
                                             } else {
                                               // In this branch clz is MerchantCardActivity, so the
                                               // camera test below does not match and the activity
                                               // starts through goActivity.
                                               clz = items.get(
                                                   position).getClz();
                                               if (ReceiveActivity.class.equals(
                                                   clz)
                                                   || OpenBillActivity.class
                                                   .equals(clz)
                                                   || CodeVerificationActivity.class
                                                   .equals(clz)
                                               ) {
                                                 goActivityWithPermission(clz,
                                                     Manifest.permission.CAMERA);
                                               } else {
                                                 goActivity(clz);
                                               }
                                             }
                                           } else {
                                             clz = items.get(position).getClz();

                                             // Collect, open bill and code verification ask for
                                             // the camera permission first. The activity starts
                                             // only from onGranted.
                                             if (ReceiveActivity.class.equals(
                                                 clz)
                                                 || OpenBillActivity.class
                                                 .equals(clz)
                                                 || CodeVerificationActivity.class
                                                 .equals(clz)
                                             ) {
                                               goActivityWithPermission(clz,
                                                   Manifest.permission.CAMERA);
                                             } else {
                                               goActivity(clz);
                                             }
                                           }
                                         }
                                       }
    );
  }

  /**
   * 请求相机权限
   */
  private void goActivityWithPermission(
      final Class<?> clazz,
      String... permission
  ) {
    requestPermission(
        new PermissionCallback() {
          @Override
          public void onGranted(
              List<String> permissions,
              boolean all
          ) {
            goActivity(clazz);
          }

          @Override
          public void onDenied(
              List permissions,
              boolean never
          ) {
            // The never flag is passed on so that a permanent denial can be handled apart from a
            // one-time denial.
            PermissionDispatcher.dispatchResult(this, permissions, never);
          }
        },
        permission);
  }

  /**
   * 智慧店铺
   */
  private void initSmartShopItems() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
    recyclerViewSmartShop.setLayoutManager(gridLayoutManager);

    //店铺管理、商品管理、订单管理、收银账单
    final Class[] clzArray = {
        ShopManageActivity.class,
        GoodsManageActivity2.class,
        GoodOrderActivity.class,
        ChartBillActivity.class
    };
    final String[] texts =
        getResources().getStringArray(R.array.shop_item_smart_shop_name);
    final TypedArray icons =
        getResources().obtainTypedArray(R.array.shop_item_smart_shop_icon);

    String[] moduleCodes = {
        "F_SHOP_MGT",
        "F_GOODS_MGT",
        "F_GOODS_ORDERS",
        "F_BILL_REPORT_MGT",
    };

    smartShopItems = new ArrayList<>();
    for (int i = 0; i < texts.length; i++) {
      smartShopItems.add(
          new HomeItemBean(clzArray[i], texts[i], icons.getResourceId(i, 0),
              moduleCodes[i]));
    }

    //设置适配器
    smartShopAdapter = new HomeAdapter2(getActivity(), smartShopItems);
    recyclerViewSmartShop.setAdapter(smartShopAdapter);
    smartShopAdapter.setItemClickListener(
        new HomeAdapter2.OnItemClickListener() {
          @Override
          public void onItemClick(
              HomeAdapter2 adapter,
              View view,
              int position
          ) {

            String code = smartShopItems.get(position).getModuleCode();
            Class clz = smartShopItems.get(position).getClz();

            //只有店铺管理这个不受权限控制
            if (clz != ShopManageActivity.class) {
              // Shop management is the one smart-shop entry that opens without a permission check.
              // Every other entry returns here unless its module code is granted.
              if (!AccountPermissionUtils.hasPermission(permissions, code,
                  true)) {
                return;
              }
            }

            Intent intentDestiny = new Intent(activity, clz);
            goActivity(intentDestiny);
          }
        }
    );
  }

  /**
   * 会员功能模块
   */
  private void initMemberItems() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
    recyclerViewMemberFunction.setLayoutManager(gridLayoutManager);

    final Class[] clzArray = {
        //会员管理、优惠券、折扣卡、计次卡、储值卡、礼品卡、短信推广、短信套餐、
        MemberManageActivity.class,
        CouponActivity.class,
        DiscountCardActivity.class,
        CountingCardActivity.class,
        StoredValueActivity.class,
        GiftCardActivity.class,
        SendSMSActivity.class,
        SMSPackageActivity.class
    };
    final String[] texts =
        getResources().getStringArray(R.array.shop_item_member_function_name);
    final TypedArray icons =
        getResources().obtainTypedArray(R.array.shop_item_member_function_icon);

    final List<HomeItemBean> items = new ArrayList<>();

    String[] moduleCodes = {
        "F_MEMBER_MGT",
        "F_TICKET_MGT",
        "F_DISCOUNT_MGT",
        "F_COUNT_TICKET",
        "F_MEMBER_DEPOSIT",
        "F_GIFT_MGT",
        "F_SMS_SEND",
        "F_SMS_PACKAGE",
    };

    for (int i = 0; i < texts.length; i++) {
      items.add(
          new HomeItemBean(clzArray[i], texts[i], icons.getResourceId(i, 0),
              moduleCodes[i]));
    }

    //设置适配器
    HomeShopItemAdapter adapter = new HomeShopItemAdapter(items);
    recyclerViewMemberFunction.setAdapter(adapter);

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(
          BaseQuickAdapter adapter,
          View view,
          int position
      ) {

        String moduleCode = items.get(position).getModuleCode();
        Class clz = items.get(position).getClz();

        if (!AccountPermissionUtils.hasPermission(permissions, moduleCode,
            true)) {
          return;
        }

        Intent detail = new Intent(activity, clz);
        goActivity(detail);
      }
    });
  }

  /**
   * 更多化服务
   */
  private void initMoreItems() {
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
    recyclerViewMoreService.setLayoutManager(gridLayoutManager);

    final Class[] clzArray = {
        BonusActivity.class,
        MidAutumnActivity.class,
        TimedSpecialsActivity.class
    };
    final String[] texts =
        getResources().getStringArray(R.array.shop_item_more_service_name);
    final TypedArray icons =
        getResources().obtainTypedArray(R.array.shop_item_more_service_icon);

    String[] moduleCodes = {
        "F_BOUNTY_MGT",
        "F_DICE_ACTIVITY",
        "F_GOODS_ACTIVITY",
    };

    final List<HomeItemBean> items = new ArrayList<>();
    for (int i = 0; i < texts.length; i++) {
      items.add(
          new HomeItemBean(clzArray[i], texts[i], icons.getResourceId(i, 0),
          moduleCodes[i]));
    }

    //设置适配器
    HomeShopItemAdapter adapter = new HomeShopItemAdapter(items);
    recyclerViewMoreService.setAdapter(adapter);

    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(
              BaseQuickAdapter adapter,
              View view,
              int position
          ) {

            String moduleCode = items.get(position).getModuleCode();
            Class clz = items.get(position).getClz();

            if (!AccountPermissionUtils.hasPermission(permissions, moduleCode,
                true)) {
              return;
            }

            Intent detail = new Intent(activity, clz);
            goActivity(detail);
          }
        }
    );
  }

  @Override
  public int getContextResourceId() {
    return R.layout.home_fragment_shop;
  }

  @Override
  public void initData() {

    //获取商户信息
    shareUrl = StringBuilderUtils.getShopH5Url(
        UserSettings.getInstance().getAccount(),
        ShopSettings.getInstance().getShopAlias());

    // shareUrl is built only here, from the alias cached before this refresh. onRefresh then
    // starts the spinner and all loads.
    onRefresh();
  }

  /**
   * 设置推送ID
   */
  private void initPush() {

    // Huawei push is used only when HMS push is supported and the manufacturer string is exactly
    // "huawei". Every other device binds through MyPushManager. This runs on every refresh.
    if (HMSAgent.Push.isSupportHuaweiPush() &&
        "huawei".equals(MobileInfoUtils.getManufacturer())) {
      HMSAgent.Push.getToken(new GetTokenHandler() {
        @Override
        public void onResult(int rtnCode) {
          HMSAgentLog.i("token state:" + rtnCode);
        }
      });
    } else {
      MyPushManager.getInstance().bingClientId();
    }
  }

  /**
   * 获取详情
   */
  private void loadShopDetail() {
    OkGo.<ResponseRoot<ShopDetailBean>>get("https://shopapi.merchant.example/v1/shop/shop-detail")
        .params("shopId", ShopSettings.getInstance().getShopId())
        .execute(new JsonCallback<ResponseRoot<ShopDetailBean>>() {
          @Override
          public void onSuccess(
              Response<ResponseRoot<ShopDetailBean>> response
          ) {

            if (swipeLayout != null) {
              swipeLayout.setRefreshing(false);
            }

            // A body without a result leaves the title, logo and cached settings as they were.
            if (null != response.body()
                                && null != response.body().getResultObj()) {

              ShopDetailBean bean = response.body().getResultObj();
              if (bean != null) {
                applyShopDetail(bean);
              }
            }
          }

          @Override
          public void onError(
              Response<ResponseRoot<ShopDetailBean>> response
          ) {
            super.onError(response);
            if (swipeLayout != null) {
              swipeLayout.setRefreshing(false);
            }
          }
        });
  }

  private void applyShopDetail(ShopDetailBean bean) {

    ShopDetailBean.ShopBean shopBean = bean.getShop();
    if (shopBean == null) {
      return;
    }

    //名称
    String shopName = TextUtils.isEmpty(shopBean.getShopName()) ? "" : shopBean.getShopName();

    // Empty or null names are stored as "", so the cached settings never hold null for these
    // fields.
    tvTitle.setText(shopName);
    ShopSettings.getInstance().setShopName(shopName);

    //logo
    String shopLogo = TextUtils.isEmpty(shopBean.getLogo()) ? "" : shopBean.getLogo();
    // An empty logo is still stored as "" below, but ivLogo keeps whatever image it showed before.
    if (!TextUtils.isEmpty(shopLogo)) {
      String logoUrl = StringBuilderUtils.getPicPath(
          StringBuilderUtils.getShopLogoPicBuffer(),
          shopLogo);
      GlideImageHelp.getInstance()
                    .display(
                        context,
                        logoUrl,
                        ivLogo,
                        GlideImageHelp.optionsHomeShopLogo);
    }
    ShopSettings.getInstance().setShopLogo(shopLogo);

    //别名
    String shopAlias = TextUtils.isEmpty(shopBean.getShopAlias()) ? "" : shopBean.getShopAlias();
    ShopSettings.getInstance().setShopAlias(shopAlias);

    //地址
    String shopLat = TextUtils.isEmpty(shopBean.getLatitude()) ? "" : shopBean.getLatitude();
    ShopSettings.getInstance().setShopLatitude(shopLat);

    String shopLng = TextUtils.isEmpty(shopBean.getLongitude()) ? "" : shopBean.getLongitude();
    ShopSettings.getInstance().setShopLongitude(shopLng);

    //收款通道
    channelOpenState = bean.getChunnelOpenState();
    // The channel state is kept in the field for the card-plate click handler and also cached in
    // ShopSettings.
    ShopSettings.getInstance().setShopChannelStatus(channelOpenState);

    //店铺状态
    ShopSettings.getInstance().setShopStatus(shopBean.getStatus());

    //是否启用进销存
    boolean enableStockLimit = bean.isEnableStockLimit();
    ShopSettings.getInstance().setEnableStockLimit(enableStockLimit);
    boolean isAutoPrint = bean.isAutoPrint();      //自动打印
    boolean isAutoReceive = bean.isAutoReceive();  //自动收单

    ShopSettings.getInstance().setAutoPrint(isAutoPrint);
    ShopSettings.getInstance().setAutoReceive(isAutoReceive);

    //收银员别名
    String casherAlias = TextUtils.isEmpty(bean.getCasherAlias()) ? "" : bean.getCasherAlias();
    UserSettings.getInstance().setCashierAlias(casherAlias);

    //收银员名称
    String casherName = TextUtils.isEmpty(bean.getCasherName()) ? "" : bean.getCasherName();
    UserSettings.getInstance().setCashierName(casherName);
  }

  /**
   * 获取新的订单
   */
  private void loadOrderNum() {
    OkGo.<ResponseRoot<OrderNumBean>>get(
        "https://shopapi.merchant.example/v1/order/goods/order-state-number").execute(new JsonCallback<ResponseRoot<OrderNumBean>>() {
      @Override
      public void onSuccess(
          Response<ResponseRoot<OrderNumBean>> response
      ) {
        if (null != response.body() && null != response.body().resultObj) {
          int newOrderNum = response.body().resultObj.getNewOrderNum();

          // Index 2 is the order-management entry only while the smart-shop arrays keep their
          // order: shop, goods, orders, bill. The size check skips the badge when the resource
          // array does not give exactly four entries. If the arrays are reordered, change this
          // index too.
          if (smartShopItems.size() == 4) {
            //有新订单显示对应的角标
            smartShopItems.get(2).setOrderNum(newOrderNum); //订单管理
            smartShopAdapter.notifyItemChanged(2);
          }
        }
      }
    });
  }

  /**
   * 获取未读消息
   */
  private void loadUnreadMsg() {
    ((GetRequest) OkGo.<ResponseRoot<UnreadMsgNumBean>>get(
        "https://shopapi.merchant.example/v1/msgpush/unread-msg-num").tag(this))
        .execute(
            new JsonCallback<ResponseRoot<UnreadMsgNumBean>>() {
              @Override
              public void onSuccess(
                  Response<ResponseRoot<UnreadMsgNumBean>> response
              ) {
                if (response.body() != null &&
                    response.body().getResultObj() != null) {

                  UnreadMsgNumBean bean = response.body().getResultObj();

                  if (bean != null) {
                    int unreadNum = bean.getUnreadMsgNum();
                    setUnreadBadge(unreadNum);
                  }
                }
              }
            });
  }

  /**
   * 加载广告位
   */
  private void loadAds() {
    ((GetRequest) OkGo.<ResponseRoot<List<MainADBean>>>get(
        "https://shopapi.merchant.example/v1/school/app-home-advert-list")
        .tag(this))
        .params("advertCode", "onstreetShop_home_ad01")
        .execute(
            new JsonCallback<ResponseRoot<List<MainADBean>>>() {
              @Override
              public void onSuccess(
                  Response<ResponseRoot<List<MainADBean>>> response
              ) {
                if (response.body() != null &&
                    response.body().getResultObj() != null) {

                  List<MainADBean> beans = response.body().getResultObj();

                  // An empty list, a null result or a request error all hide both the pager and
                  // its indicator. Only showAds makes them visible again.
                  if (beans != null && beans.size() > 0) {
                    //有数据，显示
                    showAds(beans);
                  } else {
                    viewPagerAd.setVisibility(View.GONE);
                    pageIndicatorAd.setVisibility(View.GONE);
                  }
                } else {
                  pageIndicatorAd.setVisibility(View.GONE);
                  viewPagerAd.setVisibility(View.GONE);
                }
              }

              @Override
              public void onError(
                  Response<ResponseRoot<List<MainADBean>>> response
              ) {
                super.onError(response);
                pageIndicatorAd.setVisibility(View.GONE);
                viewPagerAd.setVisibility(View.GONE);
              }
            });
  }

  /**
   * 加载业务推广公告
   */
  private void loadNotice() {
    ((GetRequest) OkGo.<ResponseRoot<MainADBean>>get(
        "https://shopapi.merchant.example/v1/school/get-app-homepage-notice").tag(this))
        .params("advertCode", "onstreetShop_app_ad001")
        .execute(
            new JsonCallback<ResponseRoot<MainADBean>>() {
              @Override
              public void onSuccess(
                  Response<ResponseRoot<MainADBean>> response
              ) {
                if (response.body() != null &&
                    response.body().getResultObj() != null) {
                  MainADBean bean = response.body().getResultObj();
                  if (bean != null) {
                    showAdIfNeeded(bean);
                  }
                }
              }
            });
  }

  private void showAdIfNeeded(final MainADBean bean) {

    // A notice without a picture never opens the popup.
    if (TextUtils.isEmpty(bean.getAdvertPic())) {
      return;
    }

    // The popup is shown when the cached day is not today, or when it is today and the cached id
    // differs from this notice's id. The same notice on the same day is therefore not shown again.
    String pushDay = PushSettings.getInstance().getPushDay(); //缓存当天时间
    int pushId = PushSettings.getInstance().getPushId();

    String today = DateUtils.getDay(new Date());
    if (today.equals(pushDay)) {
      //同一天
      if (pushId != bean.getId()) {
        showAdPopup(bean);
      }
    } else {
      showAdPopup(bean);
    }
  }

  private void showAdPopup(final MainADBean bean) {
    adPopup = AdPopupDialog.newInstance(bean);
    adPopup.setListener(new AdEventListener() {
      @Override
      public void onAdClick() {
        goActivity(CommonWebViewActivity.class, new
            KeyValue("params-url",
            bean.getArticleUrl()
        ));
      }

      @Override
      public void onAdDismissed() {
        // Clearing the reference keeps onDestroy from dismissing a dialog that is already gone.
        if (adPopup != null) {
          adPopup = null;
        }
      }
    });

    // The popup and its listener are built first. They are dropped without being shown when the
    // fragment is no longer attached to an activity.
    if (getActivity() == null) {
      return;
    }
    adPopup.show(getActivity().getFragmentManager(), "pop");
  }

  @Override
  public void onRefresh() {

    // The spinner is turned on here and turned off only by the shop-detail request in
    // loadShopDetail, on success or error. The other loads started below never touch it, so the
    // spinner tracks the shop detail alone.
    swipeLayout.setRefreshing(true);
    // All loads start 500 ms after the spinner appears, and each request answers on its own. No
    // load waits for another. The permission list, for instance, may still be the old one when the
    // shop detail arrives.
    swipeLayout.postDelayed(new Runnable() {
      @Override
      public void run() {

        loadShopResources(); //获取开通的权限
        loadShopDetail();    //获取商店信息
        loadOrderNum();      //获取新的订单
        loadUnreadMsg();     //获取未读消息
        loadAds();           //加载广告
        loadNotice();        //加载业务推广公告

        initPush();

        EventBus.getDefault().post(new TaggedValue<>(
            "home_refresh_today_payment"));
      }
    }, 500);
  }

  @Override
  public void onLoadMoreRequested() {

  }

  private void openShopWebPage() {
    Intent intent = new Intent();
    intent.setClass(context, CommonWebViewActivity.class);
    intent.putExtra("params-url", shareUrl);
    goActivity(intent);
  }

  @Override
  public void onCreate(
      @Nullable
          Bundle savedInstanceState
  ) {
    super.onCreate(savedInstanceState);
    // Registering in onCreate and unregistering in onDestroy lets tag events reach the fragment
    // even while its view is not shown.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    // The popup is dismissed while the fragment still exists, then EventBus is unregistered to
    // match the register call in onCreate.
    if (adPopup != null) {
      adPopup.dismissAllowingStateLoss();
    }
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * Runs on the main thread because the handlers change views. The tags are checked one by one, so
   * each if block handles its own tag.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(TaggedValue value) {
    final String tag = value.getTag();
    if (TextUtils.isEmpty(tag)) {
      return;
    }

    // A change to logo, name, address or channel status reloads the whole shop detail. That reload
    // also refreshes channelOpenState and the cached settings.
    if (CONST_ACTION_LOGO.equals(tag)
        || CONST_ACTION_NAME.equals(tag)
        || CONST_ACTION_ADDRESS.equals(tag)
        || CONST_ACTION_STATUS.equals(tag)) {

      loadShopDetail();
    }

    if (CONST_ACTION_PAGER.equals(tag)) {
      // A CONST_ACTION_PAGER event must carry a non-null Integer. Any other value makes this cast
      // throw.
      int height = (Integer) value.getValue();
      // The new params replace the frame's old ones, including any RelativeLayout rules. The width
      // becomes MATCH_PARENT and the height is the value the event carried.
      RelativeLayout.LayoutParams params =
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
      if (frameMain != null) {
        frameMain.setLayoutParams(params);
      }
    }

    if (CONST_ACTION_UNREAD.equals(tag)) {
      loadUnreadMsg();
    }

    if (CONST_ACTION_ORDER.equals(tag)) {
      loadOrderNum();
    }

    //开通卡券或者收银钱包之类的
    if (CONST_ACTION_SERVE.equals(tag)) {
      loadShopResources();
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      // Only the message frame and the logo register this listener in initView.
      case R.id.frame_msg:
        //消息
        goActivity(MessageActivity.class);
        break;
      case R.id.iv_logo:
        openShopWebPage();
        break;
    }
  }
}
