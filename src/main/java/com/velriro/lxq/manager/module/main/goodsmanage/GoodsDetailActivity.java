/*
 * Shows one goods item, fetched by the goods number passed in the intent. From this screen the
 * user can share, preview, edit, restock or delete the item, and switch its sale and recommend
 * states. initData builds the preview link and starts the detail request. On success,
 * bindGoodsDetail fills the photo grid, the texts, the spec list and both switches. A switch
 * change goes through onCheckedChanged to postStatusUpdate, and skip flags stop a state set by a
 * load from being sent back to the server. EventBus events from the edit and stock screens trigger
 * a reload, and delete and status changes post events of their own.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.adapter.GoodsDetailSpecAdapter;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean;
import com.velriro.lxq.manager.module.main.goodsmanage.goodsstock.StockManageActivity;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.dragrecycleview.AdapterDragRecycleView;
import com.velriro.lxq.manager.widget.dragrecycleview.PhotoBean;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_preview)
    LinearLayout llPreview;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_stock)
    LinearLayout llStock;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;       //预览图
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_category)
    TextView tvGoodsCategory;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;
    @BindView(R.id.tv_purchase_price)
    TextView tvPurchasePrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.recycler_view_spec)
    RecyclerView recyclerViewSpec;
    @BindView(R.id.tv_sellable)
    TextView tvSellable;
    @BindView(R.id.sbtn_sell)
    SwitchButton sbtnSell;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.sbtn_recommend)
    SwitchButton sbtnRecommend;        //推荐

    /**
     * Backs the photo adapter as the same list object, so any change needs notifyDataSetChanged to
     * appear. bindGoodsDetail clears it on every load before refilling it.
     */
    protected ArrayList<PhotoBean> photos;

    protected AdapterDragRecycleView photoAdapter; //图片适配器

    /**
     * Read from the intent extra "goodsNumber" and sent with every request and every screen opened
     * from here.
     */
    private String goodsNumber = "";

    /**
     * onCheckedChanged sets exactly one of these two to true just before it calls
     * postStatusUpdate. postStatusUpdate reads them to choose the endpoint and the parameter name.
     */
    private boolean sellEdit;
    private boolean recommendEdit;

    /**
     * Set to true by bindGoodsDetail only when it is about to flip that switch. The next callback
     * from that switch then just clears the flag instead of sending a request.
     */
    private boolean skipSellEvent;
    private boolean skipRecommendEvent;

    //分享
    private PopWindowsShareHelp shareHelper;

    /**
     * Null until the first successful load, or again if a load returns no result object. While it
     * is null the share listener returns null.
     */
    private GoodsDetailBean goodsDetail;

    private String previewUrl; //预览地址
    /**
     * The stock from the last bind, passed to the stock screen. It is 0 before any load succeeds.
     */
    private int stock; //商品库存

    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_goods_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.goods_manage_goods_detail);
        tvRight.setText(R.string.share);

        setupPhotoList();

        // The listeners are attached before any load. Every later setChecked from bindGoodsDetail
        // therefore reaches onCheckedChanged, which is why the skip flags exist.
        sbtnRecommend.setOnCheckedChangeListener(this);
        sbtnSell.setOnCheckedChangeListener(this);
    }

    private void setupPhotoList() {
        //商品图片列表
        if (photos == null) {
            photos = new ArrayList<>();
        }
        // Four columns, matching the 4 passed to the adapter below.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        DisplayUtil.measureView(recyclerView);
        photoAdapter = new AdapterDragRecycleView<>(photos, 4, true);
        recyclerView.setAdapter(photoAdapter);
    }

    @Override
    public void initData() {
        goodsNumber = getIntent().getStringExtra("goodsNumber");

        //初始化应用链接URL
        this.previewUrl =  StringBuilderUtils.getGoodsDetailUrl(ShopSettings.getInstance().getShopAlias(), UserSettings.getInstance().getCashierAlias(), goodsNumber);

        loadGoodsDetail();
        // The detail request is asynchronous, so the helper exists before goodsDetail arrives.
        initShareHelper();
    }

    private void loadGoodsDetail() {
        OkGo.<ResponseRoot<GoodsDetailBean>>get("https://shopapi.vendor.example/v1/goods/goods-detail")
                .params("goodsNumber", goodsNumber)
                .execute(new DialogCallback<ResponseRoot<GoodsDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<GoodsDetailBean>> response) {
                        // Overwrites goodsDetail on every load. A null result also sets it to null
                        // but leaves the views as they were.
                        goodsDetail = response.body().getResultObj();
                        if (goodsDetail != null) {
                            bindGoodsDetail(goodsDetail);
                        }
                    }
                });
    }

    private void bindGoodsDetail(GoodsDetailBean goodsDetail) {
        List<GoodsDetailBean.PhotoListBean> photoList = goodsDetail.getPhotoList();
        // Both branches clear the list, so a null or empty photo list leaves the grid empty.
        if (photoList != null && photoList.size() > 0) {
            photos.clear();
            loadPhotos(photoList);
        } else {
            photos.clear();
            photoAdapter.notifyDataSetChanged();
        }

        // TextUtils.isEmpty treats null and "" alike, so a missing field shows as blank text
        // rather than "null".
        tvBarcode.setText(TextUtils.isEmpty(goodsDetail.getBarCode()) ? "" : goodsDetail.getBarCode());
        tvGoodsName.setText(TextUtils.isEmpty(goodsDetail.getGoodsName()) ? "" : goodsDetail.getGoodsName());
        tvGoodsCategory.setText(TextUtils.isEmpty(goodsDetail.getCateName()) ? "" : goodsDetail.getCateName());

        // A sale price of 0 or less leaves the text unchanged, so on a reload the previous value
        // stays. A purchase price of 0 or less clears the text.
        if (goodsDetail.getSalePrice() > 0) {
            tvGoodsPrice.setText(getString(R.string.coupon_rmb_value, PriceUtils.formatPrice(goodsDetail.getSalePrice())));
        }
        if (goodsDetail.getBatchPrice() > 0) {
            tvPurchasePrice.setText(getString(R.string.coupon_rmb_value, PriceUtils.formatPrice(goodsDetail.getBatchPrice())));
        } else {
            tvPurchasePrice.setText("");
        }

        bindSpecs(goodsDetail.getSpec());

        // Any status other than "sale", null included, counts as not selling and unchecks the
        // switch.
        boolean selling = "sale".equals(goodsDetail.getGoodsStatus());
        // True only when the switch differs from the loaded state. Example: the switch is off and
        // the status is "sale", so the flag is true; setChecked(true) fires a callback that only
        // resets the flag. If the switch is already on, no callback fires and the flag stays
        // false.
        skipSellEvent = (sbtnSell.isChecked() && !selling) || (!sbtnSell.isChecked() && selling);
        sbtnSell.setChecked(selling);
        // Same rule for the recommend switch, using the boolean from the detail.
        skipRecommendEvent = (sbtnRecommend.isChecked() && !goodsDetail.isIsRecommend()) || (!sbtnRecommend.isChecked() && goodsDetail.isIsRecommend());
        sbtnRecommend.setChecked(goodsDetail.isIsRecommend());

        // Every stock value, 0 included, updates both the field and the text. The stock screen
        // then receives the latest value.
        this.stock = goodsDetail.getStockNum();
        tvStock.setText(String.valueOf(goodsDetail.getStockNum()));
    }

    /**
     * 绑定规格
     */
    private void bindSpecs(String specStr) {
        // An empty spec clears whatever adapter an earlier load set.
        if (TextUtils.isEmpty(specStr)) {
            // An empty spec string leaves the list with no adapter, so it shows nothing.
            recyclerViewSpec.setAdapter(null);
            return;
        }

        //注：字符串存在特殊字符时必须全部转义
        String[] s = specStr.split("\\|;");
        List<String> data = new ArrayList<>();
        for (int i = 0; i < s.length; i++) {
            data.add(s[i]);
        }

        // A new layout manager and adapter are created on every load instead of reusing the old
        // ones.
        recyclerViewSpec.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsDetailSpecAdapter adapter = new GoodsDetailSpecAdapter(data);
        recyclerViewSpec.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
    }

    private void loadPhotos(List<GoodsDetailBean.PhotoListBean> photoList) {
        for (GoodsDetailBean.PhotoListBean photoBean : photoList) {
            PhotoBean item = new PhotoBean();
            // The server id fills both id and photoId. Each photo is marked as uploaded and not
            // local because it already exists on the server.
            item.setId(photoBean.getId());
            item.setPhotoId(photoBean.getId());
            item.setPhotoName(photoBean.getGoodsPic());
            item.setUpLoadSuccess(true);
            item.setLocal(false);
            addPhoto(item);
        }
        photoAdapter.notifyDataSetChanged();
    }

    protected void addPhoto(PhotoBean photoBean) {
        // Inserting at index size() appends at the end, keeping the server's order.
        photos.add(photos.size(), photoBean);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_preview, R.id.ll_edit, R.id.ll_stock, R.id.ll_delete})
    public void onViewClicked(View view) {
        // One Intent serves all cases; only preview, edit and stock fill it and start it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                // Both the back icon and the hardware back key go through finishWithResult and
                // return RESULT_OK.
                finishWithResult();
                break;
            case R.id.tv_right: //分享
                showSharePopup();
                break;
            case R.id.ll_preview: //预览
                intent.setClass(mContext, CommonWebViewActivity.class);
                intent.putExtra("params-url", this.previewUrl);
                goActivity(intent);
                break;
            case R.id.ll_edit: //编辑
                // Edit does nothing when goodsNumber is null or empty. The other actions do not
                // check it.
                if (TextUtils.isEmpty(goodsNumber)) return;
                intent.setClass(mContext, EditGoodsActivity.class);
                intent.putExtra("goodsNumber", goodsNumber);
                goActivity(intent);
                break;
            case R.id.ll_stock: //库存
                intent.setClass(mContext, StockManageActivity.class);
                // Sends the cached stock, which is 0 if no load has succeeded yet.
                intent.putExtra("stock", stock);
                intent.putExtra("goodsNumber", goodsNumber);
                goActivity(intent);
                break;
            case R.id.ll_delete: //删除
                confirmDelete();
                break;
        }
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void confirmDelete() {
        // The delete request runs only from the positive button. Cancel just dismisses the dialog.
        new SimpleAlertDialog.Builder(this).setPositiveButton(R.string.confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        deleteGoods();
                    }
                }
        ).setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }
        ).setMessage(R.string.goods_manage_handle_delete).show();
    }

    private void deleteGoods() {
        OkGo.<ResponseRoot>post("https://shopapi.vendor.example/v1/goods/delete-goods")
                .tag(this)
                .params("goodsNumber", goodsNumber)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Posts "goods_delete" and then finishes without setResult, unlike the
                        // back path.
                        EventBus.getDefault().post(new TaggedValue("goods_delete"));
                        GoodsDetailActivity.this.finish();
                    }
                });
    }

    //分享
    private void showSharePopup() {

        // The helper is created in initData. The share content comes from the listener set in
        // initShareHelper.
        shareHelper.initPopWindows(mActivity);
    }

    private void initShareHelper() {
        shareHelper = new PopWindowsShareHelp();
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                ShareItem shareItem = null;
                if (goodsDetail == null) return null;

                shareItem = new ShareItem();
                shareItem.setShareType(4);
                shareItem.setUrl(previewUrl);
                if (!TextUtils.isEmpty(goodsDetail.getMasterPic())) {
                    shareItem.setThumbPic(StringBuilderUtils.getPicPath(goodsDetail.getMasterPic()));
                }
                // The price here is String.valueOf of the raw sale price, not the PriceUtils
                // format shown on screen.
                shareItem.setText(getString(R.string.share_goods, goodsDetail.getGoodsName(), String.valueOf(goodsDetail.getSalePrice()))); //分享商品
                shareItem.setTitle(ShopSettings.getInstance().getShopName());
                return shareItem;
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case clears its own skip flag after the check, so at most one callback per flag is
        // skipped.
        switch (buttonView.getId()) {
            case R.id.sbtn_sell:
                if (!skipSellEvent) {
                    sellEdit = true;
                    recommendEdit = false;
                    // The sell switch sends "sale" or "stock"; the recommend switch below sends
                    // "1" or "0".
                    String goodsStatus = isChecked ? "sale" : "stock";
                    postStatusUpdate(goodsStatus);
                }
                skipSellEvent = false;
                break;
            case R.id.sbtn_recommend:
                if (!skipRecommendEvent) {
                    sellEdit = false;
                    recommendEdit = true;
                    String isRecommend = isChecked ? "1" : "0";
                    postStatusUpdate(isRecommend);
                }
                skipRecommendEvent = false;
                break;
        }
    }

    /**
     * 更新状态
     */
    private void postStatusUpdate(String value) {
        HttpParams params = new HttpParams();
        // Defaults to the recommend endpoint. Only sellEdit switches to the status endpoint and
        // the goodsStatus parameter.
        String url = "https://shopapi.vendor.example/v1/goods/set-recommend";
        if (recommendEdit) {
            params.put("isRecommend", value);
        } else if (sellEdit) {
            params.put("goodsStatus", value);
            url = "https://shopapi.vendor.example/v1/goods/set-goods-status";
        }
        // goodsNumber is added in every case.
        params.put("goodsNumber", goodsNumber); //商品编号
        OkGo.<ResponseRoot>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // On success this only posts "goods_status". This screen ignores that tag
                        // in event, so it does not reload. onError only delegates to super, and
                        // the switch keeps the state the user chose.
                        EventBus.getDefault().post(new TaggedValue("goods_status"));
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only ACTION_DOWN and consumes it, so the default back handling does not also
        // run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //监听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue value) {
        // Only "goods_edit" and "goods_stock" cause a reload. Other tags, including this screen's
        // own "goods_delete" and "goods_status", fall through.
        switch (value.getTag()) {
            case "goods_edit":
            case "goods_stock":
                //加载商品信息
                loadGoodsDetail();
                break;
        }
    }
}
