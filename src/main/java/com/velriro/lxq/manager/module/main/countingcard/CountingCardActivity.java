/*
 * Lists counting cards in pages of 20 with pull-to-refresh and load-more, opens a card's detail or
 * the add screen, and lets a card be shared or shown as a QR code. onRefresh and
 * onLoadMoreRequested set pageNo before calling requestList, whose callback hands the page to
 * showList. Sharing a card stores it in cardBean and builds shareHelper around shareUrl. The QR
 * popup, reached from the share menu, reads those same fields, so it depends on onShareClick
 * having run first. The QR image embeds the shop logo fetched through Glide, or the launcher icon
 * when there is no logo or the logo cannot be used.
 */
package com.velriro.lxq.manager.module.main.countingcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.countingcard.adapter.CountingCardAdapter;
import com.velriro.lxq.manager.module.main.countingcard.bean.CountingCardListBean;
import com.velriro.lxq.manager.module.main.discountcard.listener.CardClickListener;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <p>
 * 描述: 计次卡管理
 */
public class CountingCardActivity extends RefreshActivity {

  /**
   * Sent to the server as the page size and also used as the cut-off in showList: a page shorter
   * than this ends load-more.
   */
  protected final int pageSize = 20;

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.line)
  View line;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeLayout;
  @BindView(R.id.rl_root)
  RelativeLayout rlRoot;
  private CountingCardAdapter countingCardAdapter;

  @Override
  public int getContextResourceId() {
    return R.layout.cashier_manager_activity_cashier_manager;
  }

  @Override
  public void initView() {
    tvTitle.setText(R.string.str_counting_card_list_activity_title);
    initRefreshViews(recyclerView, swipeLayout);
    initAdapter();

    // emptyView comes from the base class and may be null, so both it and its text view are
    // checked before the empty text is set.
    if(null != emptyView) {
      TextView tvContent = emptyView.findViewById(R.id.tv_content);
      if(null != tvContent) {
        tvContent.setText(R.string.str_counting_card_list_activity_empty);
      }
    }
  }

  @Override
  public void initData() {
    // This is 220dp in pixels. showQrPopup overwrites qrSize with the dp175 dimension before any
    // QR code is drawn.
    qrSize = DisplayUtil.dip2px(mContext, 220);
    onRefresh();
  }

  private void initAdapter() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    countingCardAdapter = new CountingCardAdapter();
    recyclerView.setAdapter(countingCardAdapter);
    // Registers this activity as the load-more listener, so scrolling to the end of the list calls
    // onLoadMoreRequested.
    countingCardAdapter.setOnLoadMoreListener(this, recyclerView);
    countingCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the tapped item under key "bean" and request code 0.
        // onActivityResult reloads the list if it returns result code 311.
        goActivityForResult(CountingCardDetailActivity.class,0,new KeyValue("bean",countingCardAdapter.getItem(position)));
      }
    });
    countingCardAdapter.setListener(new CardClickListener() {
      @Override
      public void onShareClick(BaseBean bean) {
        // Only CountingCardListBean items are shared; any other BaseBean is ignored.
        if(null != bean && bean instanceof CountingCardListBean) {
          cardBean = (CountingCardListBean) bean;
          // A new helper is built for each share, so its callbacks capture this card and its URL.
          setupShareHelper(cardBean);
          shareHelper.initPopWindows(CountingCardActivity.this, 1);
        }
      }
    });
  }

  /**
   * 请求计次卡列表
   */
  private void requestList() {
    // pageNo is read when the request is built, so callers must set it first. The request is
    // tagged with this activity so OkGo can find it by that tag.
    OkGo.<ResponseRoot<List<CountingCardListBean>>>get("https://shopapi.example/api/card/count/list-count-card")
        .params("pageNo", pageNo)
        .params("pageSize", pageSize)
        .tag(CountingCardActivity.this)
        .execute(new JsonCallback<ResponseRoot<List<CountingCardListBean>>>() {

          @Override
          public void onFinish() {
            // OkGo calls onFinish after both success and error, so the refresh spinner and any
            // pending load-more are stopped in one place.
            super.onFinish();
            swipeLayout.setRefreshing(false);
            if (null != countingCardAdapter && countingCardAdapter.isLoading()) {
              countingCardAdapter.loadMoreComplete();
            }
          }

          @Override
          public void onSuccess(Response<ResponseRoot<List<CountingCardListBean>>> response) {
            // getResultObj may be null; showList treats null the same as an empty page.
            List<CountingCardListBean> discountCardBeanList = response.body().getResultObj();
            showList(discountCardBeanList);
          }

          @Override
          public void onError(Response<ResponseRoot<List<CountingCardListBean>>> response) {
            super.onError(response);
            // Undoes the increment from onLoadMoreRequested, so the next load-more asks for the
            // same page again. A failed refresh leaves pageNo at 0.
            if (pageNo > 0) {
              pageNo--;
            }
            countingCardAdapter.setEmptyView(errorView);
          }
        });
  }

  private void showList(List<CountingCardListBean> list) {
    // An empty first page clears the list and shows the empty view. An empty later page only ends
    // load-more and keeps the rows already loaded.
    if (null == list || list.size() == 0) {
      if (pageNo == 0) {
        countingCardAdapter.setNewData(null);
        countingCardAdapter.setEmptyView(emptyView);
      }
      countingCardAdapter.loadMoreEnd();
    } else {
      if (pageNo == 0) {
        countingCardAdapter.setNewData(list);
      } else if (pageNo > 0) {
        countingCardAdapter.addData(list);
      }
      // Example with pageSize 20: a page of 12 rows means there is no further page, so load-more
      // ends. Exactly 20 rows leave load-more on, and an empty next page then ends it.
      if (list.size() < pageSize) {
        countingCardAdapter.loadMoreEnd();
      }
    }
  }

  @Override
  public void onRefresh() {
    // Resetting pageNo first makes showList replace the data instead of appending to it.
    pageNo = 0;
    swipeLayout.setRefreshing(true);
    requestList();
  }

  @Override
  public void onLoadMoreRequested() {
    // Incremented before the request is sent; onError rolls it back on failure.
    pageNo++;
    requestList();
  }

  @OnClick({R.id.iv_back, R.id.iv_add})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_add:
        goActivityForResult(AddCountingCardActivity.class, 0);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 311 from a screen started here triggers a reload; any other result leaves
    // the list unchanged.
    if (311 == resultCode) {
      onRefresh();
    }
  }

  ///////////////////////分享-start
  private PopWindowsShareHelp shareHelper;
  private String shareUrl;
  private CountingCardListBean cardBean;

  private void setupShareHelper(final CountingCardListBean bean) {
    // shareUrl and cardBean are also read later by showQrPopup, so they must be set before the QR
    // option can work.
    shareUrl = StringBuilderUtils.getCountingCardUl(bean.getCountCardNo());
    shareHelper = new PopWindowsShareHelp();
    shareHelper
        .setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
          @Override public ShareItem OnShareInitData() {
            // Returning null when no URL could be built leaves the helper with no share data.
            if (TextUtils.isEmpty(shareUrl)) {
              return null;
            }

            ShareItem shareItem = new ShareItem();
            shareItem.setShareType(4);
            shareItem.setUrl(shareUrl);

            String text = getString(R.string.share_counting_card_content,
                ShopSettings.getInstance().getShopName(),bean.getCardTitle());
            shareItem.setText(text);
            String title = getString(R.string.share_counting_card_title,
                bean.getCardTitle());
            shareItem.setTitle(title);

            // A thumbnail is set only when the shop has a logo; otherwise the share item has none.
            if(!TextUtils.isEmpty(ShopSettings.getInstance().getShopLogo())) {
              String logoUrl = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), ShopSettings.getInstance().getShopLogo());
              shareItem.setThumbPic(logoUrl);
            }

            return shareItem;
          }
        });

    shareHelper.setmShareQRCodeClickListener(new PopWindowsShareHelp.OnShareQRCodeClickListener() {
      @Override public void OnShareQRCode(ShareItem bean) {
        showQrPopup();
      }
    });
  }

  ///////////////////////分享-end

  //////////////////////////生成二维码-start

  private void showQrPopup() {
    View popView = LayoutInflater.from(mContext).inflate(R.layout.coupon_pop_qrcode, null);
    final PopupWindow popupWindow =
        new PopupWindow(mActivity.getCurrentFocus(), ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
    // Outside touches do not close the popup, so only the close button or another dismissal path
    // ends it.
    popupWindow.setAnimationStyle(R.style.PopAnimStyleBottom);
    popupWindow.setOutsideTouchable(false);//不可外部点击关闭
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setContentView(popView);
    popupWindow.setFocusable(true);
    popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
    // Dims the activity to 0.6 alpha while the popup is open. The dismiss listener restores full
    // opacity however the popup is closed.
    backgroundAlpha(0.6f);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override public void onDismiss() {
        backgroundAlpha(1f);
      }
    });

    popView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        popupWindow.dismiss();
      }
    });

    //二维码图片
    ImageView qrCodeView = popView.findViewById(R.id.iv_qr_code);
    TextView tvValue = popView.findViewById(R.id.tv_value);
    TextView tvExplain = popView.findViewById(R.id.tv_explain);
    // Overrides the value set in initData, so every QR code drawn here uses the dp175 size,
    // including the one made later in the Glide callback.
    qrSize = (int) mContext.getResources().getDimension(R.dimen.dp175);
    String shopLogoUrl = ShopSettings.getInstance().getShopLogo();
    String shopLogoPath = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), shopLogoUrl);

    // A WriterException from local encoding is only logged. The image view then stays empty, while
    // the title and tip are still filled in.
    try {
      loadQrCode(shareUrl, shopLogoPath, qrCodeView);
    } catch (WriterException e) {
      ThrowableExtension.printStackTrace(e);
    }
    tvValue.setText(cardBean.getCardTitle());
    tvExplain.setText(R.string.str_counting_card_list_activity_share_pop_tip);
  }

  private WeakReference<Bitmap> qrBitmapRef;
  private int qrSize;

  private void loadQrCode(String content, String logoUrl, ImageView imageView)
      throws WriterException {

    // With no logo path the QR code is drawn at once around the launcher icon. Otherwise drawing
    // waits for the logo download.
    if (TextUtils.isEmpty(logoUrl)) {
      Bitmap qrBitmap = createQrBitmap(content);
      cacheQrBitmap(qrBitmap);
      imageView.setImageBitmap(qrBitmap);
      return;
    }

    loadRemoteQrCode(content, logoUrl, imageView);
  }

  private void loadRemoteQrCode(final String content, final String logoUrl,
      final ImageView imageView) {
    // The logo is requested through OSSUrlStyle as a 40dp square in pixels, as a jpg. It is then
    // given rounded corners before being placed in the QR code.
    int sizeDp = DisplayUtil.dip2px(mContext, 40);
    String url = OSSUrlStyle.getInstance()
        .getUrl(logoUrl, sizeDp, sizeDp, true, "jpg");

    RequestOptions requestOptions = new RequestOptions().transform(
        new RoundedCornersTransformation(mContext, 6, 0));
    Glide.with(mContext)
        .asBitmap()
        .load(url)
        .apply(requestOptions)
        .into(new SimpleTarget<Bitmap>() {
          @Override
          public void onResourceReady(Bitmap bitmap,
              Transition<? super Bitmap> transition) {
            try {
              Bitmap qrBitmap = EncodingHandler.createQRCodeAndLogo(content, qrSize, bitmap);
              cacheQrBitmap(qrBitmap);
              // If EncodingHandler returns null, this falls back to the icon version by calling
              // loadQrCode with a null logo. That call takes the local branch, so it cannot
              // recurse again.
              if(null==qrBitmap) {
                loadQrCode(content, null, imageView);
              } else {
                imageView.setImageBitmap(qrBitmap);
              }

            } catch (WriterException e) {
              ThrowableExtension.printStackTrace(e);
            }
          }

          @Override
          public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            try {
              // The same icon fallback is used when the logo cannot be loaded.
              loadQrCode(content, null, imageView);
            } catch (WriterException e) {
              ThrowableExtension.printStackTrace(e);
            }
          }
        });
  }

  private Bitmap createQrBitmap(String content) throws WriterException {
    return EncodingHandler
        .createQRCodeAndLogo(content, qrSize, R.mipmap.ic_launcher);
  }

  private void cacheQrBitmap(Bitmap bitmap) {
    // Null bitmaps are skipped, so the last valid bitmap stays referenced. A new bitmap replaces
    // the old reference after that reference is cleared.
    if (null != bitmap) {
      if (null == qrBitmapRef) {
        qrBitmapRef = new WeakReference<>(bitmap);
      } else {
        qrBitmapRef.clear();
        qrBitmapRef = null;
        qrBitmapRef = new WeakReference<>(bitmap);
      }
    }
  }

  //////////////////////////生成二维码-end
}
