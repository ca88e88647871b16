/*
 * Shows the shop's discount cards as a paged list with pull-to-refresh and load-more, using
 * pageNo, emptyView and errorView from RefreshActivity. onRefresh and onLoadMoreRequested set
 * pageNo, loadData fetches that page, and onDataLoaded replaces or appends rows and ends paging on
 * a short page. Tapping a row opens the detail screen, and the add icon opens the create screen. A
 * result code of 0x137 from either screen reloads from page 0. A row's share button stores the
 * card and its share URL, builds a share popup, and can open a QR code popup that draws the URL
 * with the shop logo.
 */
package com.velriro.lxq.manager.module.main.discountcard;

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
import com.velriro.lxq.manager.module.main.discountcard.listener.CardClickListener;
import com.velriro.lxq.manager.module.main.discountcard.adapter.DiscountCardAdapter;
import com.velriro.lxq.manager.module.main.discountcard.bean.DiscountCardListBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * des : 折扣卡列表
 */
public class DiscountCardActivity extends RefreshActivity {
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
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * Page size sent to the server; a page with fewer rows marks the end of the list.
     */
    protected final int pageSize = 20;

    /**
     * Rebuilt on every share click, so it always reads the current card.
     */
    private PopWindowsShareHelp sharePopHelper;
    /**
     * Set in onShareClick before the popup opens; the share item and QR code both read it later.
     */
    private String shareUrl;
    /**
     * Pixel size of the QR code. It is set from 220dp in initData, then reset to the dp175
     * dimension each time the QR popup opens.
     */
    private int qrCodeSize;
    private DiscountCardAdapter adapter;
    /**
     * Holds the last generated QR bitmap only weakly, so it does not stop the bitmap from being
     * collected.
     */
    private WeakReference<Bitmap> qrBitmapRef;
    /**
     * Set on share click; the QR popup reads its title from it.
     */
    private DiscountCardListBean selectedCard;     // 选中的折扣卡

    @Override
    public int getContextResourceId() {
        return R.layout.cashier_manager_activity_cashier_manager;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_discount_card_list_activity_title);
        initRefreshViews(recyclerView, swipeLayout);
        setupAdapter();

        // emptyView and its text child are checked for null before the empty-list message is set.
        if (emptyView != null) {
            TextView tvTip = (TextView) emptyView.findViewById(R.id.tv_content);
            if (tvTip != null) {
                tvTip.setText(R.string.str_discount_card_list_activity_empty);
            }
        }
    }

    @Override
    public void initData() {
        // 220dp converted to pixels for the current screen density.
        qrCodeSize = DisplayUtil.dip2px(mContext, 220);
        onRefresh();
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DiscountCardAdapter();
        recyclerView.setAdapter(adapter);
        // The activity itself receives onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Request code 0; onActivityResult looks only at the result code.
                goActivityForResult(DiscountCardDetailActivity.class, 0,
                        new KeyValue("bean", DiscountCardActivity.this.adapter.getItem(position)));
            }
        });
        adapter.setShareListener(new CardClickListener() {
            @Override
            public void onShareClick(BaseBean bean) {
                if (bean != null && bean instanceof DiscountCardListBean) {
                    selectedCard = (DiscountCardListBean) bean;
                    // The URL is built before setupShare, whose share-item listener reads shareUrl
                    // when sharing starts, not when the listener is created.
                    shareUrl = StringBuilderUtils.getDiscountCardUrl(selectedCard.getDiscountCardNo());
                    setupShare(selectedCard);
                    sharePopHelper.initPopWindows(DiscountCardActivity.this, 1);
                }
            }
        });
    }

    private void loadData() {
        // The empty boolean array fills OkGo's varargs replace flag, so each parameter uses the
        // default behavior.
        OkGo.<ResponseRoot<List<DiscountCardListBean>>>get("https://shopapi.example/api/card/discount/list-discount-card")
                .params("pageNo", pageNo, new boolean[0])
                .params("pageSize", pageSize, new boolean[0])
                .execute(new JsonCallback<ResponseRoot<List<DiscountCardListBean>>>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        swipeLayout.setRefreshing(false);
                        if (adapter != null && adapter.isLoading()) {
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<List<DiscountCardListBean>>> response) {
                        List<DiscountCardListBean> body = response.body().getResultObj();
                        onDataLoaded(body);
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<DiscountCardListBean>>> response) {
                        super.onError(response);
                        // Steps pageNo back so the failed page is requested again. For example, if
                        // page 2 fails, pageNo becomes 1, and the next load-more moves it to 2
                        // again.
                        if (pageNo > 0) {
                            pageNo--;
                        }
                        // The error view is set as the adapter's empty view, so it shows while the
                        // list has no rows.
                        adapter.setEmptyView(errorView);
                    }
                });
    }

    private void onDataLoaded(List<DiscountCardListBean> list) {
        // A null or empty page on page 0 clears the list and shows the empty view. On any page it
        // ends load-more. A non-empty page 0 replaces the rows and later pages append. For
        // example, 45 cards arrive as 20, 20 and 5, and the page of 5 is shorter than 20, so
        // loading ends there.
        if (list == null || list.size() == 0) {
            if (pageNo == 0) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            adapter.loadMoreEnd();
        } else {
            if (pageNo == 0) {
                adapter.setNewData(list);
            } else if (pageNo > 0) {
                adapter.addData(list);
            }

            if (list.size() < pageSize) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Paging restarts at 0. onLoadMoreRequested increments pageNo before each request, so pages go 0,
        // 1, 2 and so on.
        pageNo = 0;
        swipeLayout.setRefreshing(true);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page before fetching; onError undoes this when the request fails.
        pageNo++;
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                goActivityForResult(AddDiscountCardActivity.class, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code triggers a reload. Other codes, such as RESULT_OK or
        // RESULT_CANCELED, leave the list as it is, whatever the request code.
        if (resultCode == 0x137) {
            onRefresh();
        }
    }

    private void setupShare(final DiscountCardListBean card) {
        sharePopHelper = new PopWindowsShareHelp();
        sharePopHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                // With no share URL no item is returned.
                if (TextUtils.isEmpty(shareUrl)) return null;
                LogUtils.d("rate: " + card.getDiscountRate());
                ShareItem shareItem = new ShareItem();
                shareItem.setShareType(4);
                shareItem.setUrl(shareUrl);
                // The rate is scaled by ten and given one decimal. For example, 0.85 becomes
                // "8.5".
                String rate = String.format("%.1f", card.getDiscountRate() * 10.0);
                shareItem.setText(getString(R.string.share_discount_card_content, ShopSettings.getInstance().getShopName(), rate));
                shareItem.setTitle(getString(R.string.share_discount_card_title, rate));
                String picPath = ShopSettings.getInstance().getShopLogo();
                // The thumbnail is only set when the shop has a logo path.
                if (!TextUtils.isEmpty(picPath)) {
                    shareItem.setThumbPic(StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), picPath));
                }
                return shareItem;
            }
        });
        sharePopHelper.setmShareQRCodeClickListener(new PopWindowsShareHelp.OnShareQRCodeClickListener() {
            @Override
            public void OnShareQRCode(ShareItem shareItem) {
                showQrPopup();
            }
        });
    }

    private void showQrPopup() {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.coupon_pop_qrcode, null);
        // The view given here is replaced by the inflated layout through setContentView below.
        final PopupWindow popupWindow = new PopupWindow(mActivity.getCurrentFocus(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopAnimStyleBottom);
        popupWindow.setOutsideTouchable(false);
        // A non-null background lets the focusable popup close with the back key on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(rlRoot, Gravity.BOTTOM, 0, 0);
        // Dims the screen while the popup is open; the dismiss listener restores full opacity.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ImageView ivQrCode = (ImageView) contentView.findViewById(R.id.iv_qr_code);
        TextView tvValue = (TextView) contentView.findViewById(R.id.tv_value);
        TextView tvExplain = (TextView) contentView.findViewById(R.id.tv_explain);
        // The popup's QR code uses the dp175 dimension, not the 220dp set in initData.
        qrCodeSize = (int) mContext.getResources().getDimension(R.dimen.dp175);
        String picPath = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), ShopSettings.getInstance().getShopLogo());
        try {
            // An encoding failure is printed and leaves the image empty; the title and explanation
            // are still set.
            showQrCode(shareUrl, picPath, ivQrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        tvValue.setText(selectedCard.getCardTitle());
        tvExplain.setText(R.string.str_discount_card_list_activity_share_pop_tip);
    }

    private void showQrCode(final String content, String picPath, final ImageView ivQrCode) throws WriterException {
        // An empty logo path draws a plain QR code at once. Otherwise the logo loads
        // asynchronously and the image is filled in later. The null path passed from the fallbacks
        // lands in the first branch.
        if (TextUtils.isEmpty(picPath)) {
            Bitmap bitmap = createQrBitmap(content);
            cacheBitmap(bitmap);
            ivQrCode.setImageBitmap(bitmap);
        } else {
            loadQrWithLogo(content, picPath, ivQrCode);
        }
    }

    private void loadQrWithLogo(final String content, String picPath, final ImageView ivQrCode) {
        // The logo is requested as a 40dp square jpg through OSSUrlStyle and transformed with
        // rounded corners, arguments 6 and 0.
        int size = DisplayUtil.dip2px(mContext, 40);
        String picUrl = OSSUrlStyle.getInstance().getUrl(picPath, size, size, true, "jpg");

        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCornersTransformation(mContext, 6, 0));
        Glide.with(mContext).asBitmap()
                .load(picUrl)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        createLogoQr(resource, transition);
                    }

                    public void createLogoQr(Bitmap logoBmp, Transition<? super Bitmap> transition) {
                        try {
                            Bitmap bitmap = EncodingHandler.createQRCodeAndLogo(content, qrCodeSize, logoBmp);
                            cacheBitmap(bitmap);
                            // cacheBitmap ignores null. A null result from the logo encoder falls
                            // back to the plain QR code.
                            if (bitmap == null) {
                                showQrCode(content, null, ivQrCode);
                            } else {
                                ivQrCode.setImageBitmap(bitmap);
                            }
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // If the logo cannot be loaded, the plain QR code is shown instead.
                        super.onLoadFailed(errorDrawable);
                        try {
                            showQrCode(content, null, ivQrCode);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private Bitmap createQrBitmap(String content) throws WriterException {
        // Uses the launcher icon resource as the embedded logo.
        return EncodingHandler.createQRCodeAndLogo(content, qrCodeSize, R.mipmap.ic_launcher);
    }

    private void cacheBitmap(Bitmap bitmap) {
        // A null bitmap leaves the earlier reference in place.
        if (bitmap != null) {
            if (qrBitmapRef == null) {
                qrBitmapRef = new WeakReference<Bitmap>(bitmap);
            } else {
                // Clears the old reference before replacing it, so it no longer points at the
                // previous bitmap.
                qrBitmapRef.clear();
                qrBitmapRef = null;
                qrBitmapRef = new WeakReference<Bitmap>(bitmap);
            }
        }
    }
}
