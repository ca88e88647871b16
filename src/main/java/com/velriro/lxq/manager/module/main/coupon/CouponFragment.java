/*
 * Shows one status's coupons in a paged list: each request asks the server for 20 coupons at the
 * shared pageNo, and that counter moves forward only when a full page arrives. Pull-to-refresh,
 * the first data load and any EventBus TaggedValue with a coupon-change tag all reset pageNo to 0
 * and reload; load-more requests the next page. Tapping a row opens the detail screen. Tapping its
 * share icon records that coupon and its QR url for the share helper. The helper's QR option opens
 * a popup that draws the code, with the shop logo in the middle when a logo path is available, and
 * falls back to a code built with the launcher icon resource. The last drawn QR bitmap is held
 * only through a weak reference, which is cleared in onDestroy.
 */
package com.velriro.lxq.manager.module.main.coupon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.velriro.lxq.manager.base.RefreshFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.coupon.activity.AddCouponActivity;
import com.velriro.lxq.manager.module.main.coupon.activity.CouponDetailActivity;
import com.velriro.lxq.manager.module.main.coupon.bean.CouponDetailBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponFragment extends RefreshFragment {
    /**
     * Sent as the "status" query parameter on every list request; stays null when the fragment has
     * no arguments.
     */
    private String type;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Shown only when page 0 comes back empty; a failed page 0 shows errorView instead.
     */
    private View emptyView2;
    private CouponAdapter adapter;
    /**
     * Starts empty and is handed to the adapter in initAdapter, but each successful response
     * replaces the field with just that page, so the full loaded list lives only in the adapter's
     * data.
     */
    private List<CouponDetailBean> coupons = new ArrayList<>();
    private PopWindowsShareHelp shareHelper;
    /**
     * QR content of the coupon whose share icon was tapped last; both the share item builder and
     * the QR popup read it.
     */
    private String qrCodeUrl;
    /**
     * Pixel size of the drawn QR code; it stays 0 until showQrCodePopWindow reads the dimension,
     * so that read must come before any QR bitmap is created.
     */
    private int qrSize = 0;
    /**
     * Weak, so holding the bitmap here does not keep it in memory once the ImageView no longer
     * uses it.
     */
    protected WeakReference<Bitmap> qrBitmapRef;
    /**
     * Set together with qrCodeUrl on a share click; the share builder and the QR popup dereference
     * it, so they rely on a share click having happened first.
     */
    private CouponDetailBean currentCoupon;
    @BindView(R.id.root)
    FrameLayout root;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Stores the status in the arguments Bundle, where onCreate reads it back.
     */
    public static CouponFragment newInstance(String type) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("type");
        }
        // Pairs with the unregister in onDestroy, so the subscription spans the fragment's whole
        // life rather than just its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        try {
            // Drops the weak reference to the last QR bitmap; a null reference means no code was
            // drawn.
            if (qrBitmapRef != null) {
                qrBitmapRef.clear();
                qrBitmapRef = null;
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue overwriteInfo) {
        // Only these five tags trigger a reload; any other TaggedValue is ignored.
        if ("coupon_add".equals(overwriteInfo.getTag()) || "coupon_edit".equals(overwriteInfo.getTag())
                || "coupon_invalid".equals(overwriteInfo.getTag()) || "coupon_delete".equals(overwriteInfo.getTag())
                || "coupon_wechat_card_status".equals(overwriteInfo.getTag())) {
            // Load-more stays off until a full page arrives and onSuccess turns it back on; unlike
            // onRefresh, no spinner is shown for this reload.
            adapter.setEnableLoadMore(false);
            swipeLayout.setRefreshing(false);
            pageNo = 0;
            loadCoupons();
        }
    }

    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        loadCoupons();
    }

    /**
     * Fetches page pageNo with page size 20. Example with 45 coupons: page 0 returns 20 (pageNo
     * becomes 1), page 1 returns 20 (pageNo 2), page 2 returns 5, which are appended and
     * loadMoreEnd is called while pageNo stays 2.
     */
    private void loadCoupons() {
        OkGo.<ResponseRoot<List<CouponDetailBean>>>get("https://shopapi.example/v1/ticket/voucher/list-data").tag(this)
                .params("status", type).params("pageNo", pageNo).params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<List<CouponDetailBean>>>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<ResponseRoot<List<CouponDetailBean>>> response) {
                        // Re-enables the swipe gesture that onLoadMoreRequested disabled, whether
                        // this was a refresh or a load-more.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // Only this page is kept here; a null result falls into the empty branch
                        // below.
                        coupons = response.body().getResultObj();
                        if (coupons != null && coupons.size() > 0) {
                            // Fewer than 20 rows means this was the last page, so pageNo is not
                            // advanced.
                            if (coupons.size() < 20) {
                                if (pageNo == 0) {
                                    // Page 0 replaces the adapter's rows, so a refresh or event
                                    // reload discards earlier pages.
                                    adapter.setNewData(coupons);
                                } else {
                                    adapter.addData(coupons);
                                }
                                adapter.loadMoreEnd();
                            } else {
                                if (pageNo == 0) {
                                    adapter.setNewData(coupons);
                                } else {
                                    adapter.addData(coupons);
                                }
                                // Advances only after a full page, so the next load-more asks for
                                // the following page.
                                pageNo += 1;
                                adapter.loadMoreComplete();
                                adapter.setEnableLoadMore(true);
                            }
                        } else {
                            // With exactly 40 coupons, pages 0 and 1 are full and page 2 comes
                            // back empty, which ends load-more without changing the rows. Empty on
                            // page 0 means there are no coupons at all.
                            if (pageNo == 0) {
                                adapter.setNewData(new ArrayList<CouponDetailBean>());
                                adapter.setEmptyView(emptyView2);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<CouponDetailBean>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // A failure on the first page shows the error view; on later pages load-more is marked failed.
                        if (pageNo == 0) {
                            adapter.setEmptyView(errorView);
                        } else {
                            // pageNo was not advanced, so a retried load-more requests the same
                            // page again.
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Blocks pull-to-refresh while a page loads, so a refresh cannot reset pageNo in the
        // middle of a load-more; onSuccess and onError enable it again.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        loadCoupons();
    }

    @Override
    public void initView() {
        initRefreshViews(recyclerView, swipeLayout);
        initAdapter();
        // Inflated against the list's parent for layout params but not attached; the adapter
        // attaches it only when page 0 is empty.
        emptyView2 = activity.getLayoutInflater().inflate(R.layout.coupon_empty_view, (ViewGroup) recyclerView.getParent(), false);
        initShareHelper();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Built on the initial empty list; rows arrive later through setNewData and addData.
        adapter = new CouponAdapter(coupons);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, CouponDetailActivity.class);
                // Reads the adapter's data instead of coupons, because that field holds only the
                // last loaded page while positions span every loaded page.
                intent.putExtra("ticketNumber", CouponFragment.this.adapter.getData().get(position).getTicketNumber());
                intent.putExtra("syncWechatStatus", CouponFragment.this.adapter.getData().get(position).getSyncWechatStatus());
                goActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the share icon is handled among a row's child views.
                if (view.getId() == R.id.iv_share) {
                    // Must be set before the popup opens, because both share callbacks read
                    // currentCoupon and qrCodeUrl.
                    currentCoupon = CouponFragment.this.adapter.getData().get(position);
                    qrCodeUrl = currentCoupon.getQcodeUrl();
                    showSharePopWindow();
                }
            }
        });
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.coupon_fragment_main;
    }

    @OnClick({R.id.iv_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_add) {
            goActivity(AddCouponActivity.class);
        }
    }

    private void initShareHelper() {
        shareHelper = new PopWindowsShareHelp();
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                // Returns null when the selected coupon has no QR url.
                if (TextUtils.isEmpty(qrCodeUrl)) return null;
                ShareItem shareItem = new ShareItem();
                shareItem.setShareType(4);
                shareItem.setUrl(qrCodeUrl);
                shareItem.setText(getString(R.string.share_coupon_content, ShopSettings.getInstance().getShopName(),
                        currentCoupon.getTicketName()));
                shareItem.setTitle(getString(R.string.share_coupon_title, currentCoupon.getTicketName()));
                // Adds a thumbnail only when the shop has a logo set.
                if (!TextUtils.isEmpty(ShopSettings.getInstance().getShopLogo())) {
                    shareItem.setThumbPic(StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(),
                            ShopSettings.getInstance().getShopLogo()));
                }
                return shareItem;
            }
        });
        shareHelper.setmShareQRCodeClickListener(new PopWindowsShareHelp.OnShareQRCodeClickListener() {
            @Override
            public void OnShareQRCode(ShareItem item) {
                // The share popup's QR option opens the QR popup built below.
                showQrCodePopWindow();
            }
        });
    }

    private void showSharePopWindow() {
        shareHelper.initPopWindows(activity, 1);
    }

    /**
     * 展示二维码弹窗
     */
    private void showQrCodePopWindow() {
        // Builds a bottom popup each time it is called, holding the QR code and the coupon's face
        // value.
        View qrCcodeView = LayoutInflater.from(context).inflate(R.layout.coupon_pop_qrcode, null);
        final PopupWindow popupWindow = new PopupWindow(activity.getCurrentFocus(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopAnimStyleBottom);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(qrCcodeView);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // Dims the host screen while the popup is open; the dismiss listener below restores full
        // opacity.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        qrCcodeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        ImageView qrCode = (ImageView) qrCcodeView.findViewById(R.id.iv_qr_code);
        TextView value = (TextView) qrCcodeView.findViewById(R.id.tv_value);
        // Must run before loadQrCode, since both the plain and the logo QR paths size the code
        // with qrSize.
        qrSize = (int) context.getResources().getDimension(R.dimen.dp175);
        // Logo path for the QR centre; if it comes back empty, loadQrCode draws the plain code
        // instead of fetching a logo.
        final String picPath = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(),
                ShopSettings.getInstance().getShopLogo());
        try {
            // A WriterException is only logged; the popup stays open and the face value is still
            // set below.
            loadQrCode(qrCodeUrl, picPath, qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Shows the coupon's face value, formatted by PriceUtils and inserted into the currency
        // string resource.
        value.setText(getString(R.string.coupon_value_with_symbol, PriceUtils.formatPrice(currentCoupon.getParValue())));

    }

    /**
     * An empty path draws a plain code at once, on the calling thread; otherwise the logo is
     * fetched asynchronously. The logo path calls back here with a null path, so that fallback
     * ends after one extra step.
     */
    private void loadQrCode(final String content, final String path, final ImageView imageView) throws WriterException {
        if (TextUtils.isEmpty(path)) {
            final Bitmap bitmap = createQrCode(content);
            cacheQrBitmap(bitmap);
            imageView.setImageBitmap(bitmap);
        } else {
            loadLogoQrCode(content, path, imageView);
        }
    }

    private void loadLogoQrCode(final String content, String path, final ImageView imageView) {
        // Asks the image service for a 40dp logo as jpg, then rounds its corners before it is
        // drawn into the code.
        int logoSize = DisplayUtil.dip2px(context, 40);
        String logoPath = OSSUrlStyle.getInstance().getUrl(path, logoSize, logoSize, true, "jpg");
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(context, 6, 0));

        Glide.with(context).asBitmap().load(logoPath).apply(options).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                loadResource(resource, transition);
            }

            public void loadResource(Bitmap resource, Transition<? super Bitmap> transition) {
                try {

                    // Reads qrSize when the logo arrives, so it uses the value showQrCodePopWindow
                    // set.
                    Bitmap bitmap = EncodingHandler.createQRCodeAndLogo(content, qrSize,resource);
                    // cacheQrBitmap ignores null, so a failed build leaves the previous reference
                    // in place.
                    cacheQrBitmap(bitmap);
                    if (bitmap == null) {
                        // If no code could be drawn with the logo, the plain code is drawn
                        // instead.
                        loadQrCode(content, null, imageView);
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                try {
                    // A logo that fails to load still yields a QR code, drawn by the plain path.
                    loadQrCode(content, null, imageView);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Bitmap createQrCode(String content) throws WriterException {
        // The plain code is drawn at qrSize with the launcher icon resource in place of the shop
        // logo.
        return EncodingHandler.createQRCodeAndLogo(content, qrSize, R.mipmap.ic_launcher);
    }

    private void cacheQrBitmap(Bitmap bitmap) {
        // A null bitmap is ignored; otherwise the previous reference is cleared before being
        // replaced, so only the newest code is referenced.
        if (bitmap != null) {
            if (qrBitmapRef == null) {
                qrBitmapRef = new WeakReference<>(bitmap);
            } else {
                qrBitmapRef.clear();
                qrBitmapRef = null;
                qrBitmapRef = new WeakReference<>(bitmap);
            }
        }
    }
}
