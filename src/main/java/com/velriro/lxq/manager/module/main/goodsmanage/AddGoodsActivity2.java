/*
 * Builds the screen for entering a new goods item: photos, barcode, name, category, price and
 * stock rows ("specs"), a rich-text detail, and recommend and top switches, then posts the item as
 * one JSON string. Photos go through a pick step, an optional 640x640 crop, compression and an
 * upload, and each photo's upload result is matched back to it by the hash of its compressed file
 * path. Spec rows are child views of llGoodsSpec and are read back from their widgets at submit
 * time. specDeleteButtons holds the delete icons of rows that are not fixed, and isFirstSpecFixed
 * is rewritten every time a row is built. A barcode from the launching intent or the scanner
 * pre-fills the form from the server, and category changes arriving over EventBus reload the
 * category list.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.CategorySettings;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.AddGoodsBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.AddGoodsPhotoBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.AddGoodsSpecBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsCategoryBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsInfoBean;
import com.velriro.lxq.manager.module.main.goodsmanage.goodscategory.GoodsCategoryActivity;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EdtFilterUtils;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.XEditText;
import com.velriro.lxq.manager.widget.dragrecycleview.AdapterDragRecycleView;
import com.velriro.lxq.manager.widget.dragrecycleview.DragItemCallback;
import com.velriro.lxq.manager.widget.dragrecycleview.DragItemHelper;
import com.velriro.lxq.manager.widget.dragrecycleview.PhotoBean;
import com.velriro.lxq.manager.widget.photoselect.CropBean;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity base: views are bound by ButterKnife, and the layout comes from getContextResourceId;
 * initView runs before initData, which needs the bound views and the photo adapter.
 */
public class AddGoodsActivity2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;

    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_goods_spec)
    LinearLayout llGoodsSpec;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;

    @BindView(R.id.edt_barcode)
    EditText edtBarcode;

    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_add_spec)
    TextView tvAddSpec;

    @BindView(R.id.sbtn_recommend)
    SwitchButton sbtnRecommend;
    @BindView(R.id.sbtn_top)
    SwitchButton sbtnTop;

    @BindView(R.id.root)
    View root;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_recommend)
    TextView tvRecommend;

    private int pickMode;//1：原始 2：裁剪

    /**
     * Last barcode taken from the intent or the scanner and sent to the barcode lookup. Submit
     * reads the barcode from edtBarcode instead of this field.
     */
    protected String barcode;
    /**
     * Backing list of the photo grid, shared with the adapter. The add tile is kept as its last
     * element, so real photos are inserted just before it.
     */
    protected ArrayList<PhotoBean> photoList;

    protected AdapterDragRecycleView photoAdapter;

    protected String cateName;
    /**
     * Id of the chosen category. Case 211 of onActivityResult sets it to -1 when the returned
     * intent has no cateId.
     */
    protected int cateId;
    /**
     * HTML returned by the rich editor. It starts empty so the editor opens blank, and it is sent
     * as the item description.
     */
    protected String goodsDetailHtml = "";

    protected String masterPic = "";//封面图片地址

    /**
     * Mirrors the flag of the last row built by createSpecRow. True means the form shows one row
     * whose spec-name part and delete icon are hidden.
     */
    protected boolean isFirstSpecFixed = false;

    /**
     * Delete icons of non-fixed spec rows, in the same order as those rows in llGoodsSpec, so an
     * icon's index is used as the row's child index. It is created lazily on the first row build.
     */
    protected List<ImageView> specDeleteButtons = null;

    /**
     * Set by the two bottom buttons before submitting. After a successful post, true closes the
     * screen and false opens a fresh copy of this screen for the next item.
     */
    private boolean finishAfterPost;

    /**
     * Supplies the layout the base activity inflates before the views are bound.
     */
    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_add_goods2;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.goods_manage_add_goods);
        tvBottomLeft.setText(R.string.done);
        tvBottomRight.setText(R.string.goods_manage_continue_add);

        // Must run before any photo is added, because the compression callback and submit both use
        // photoAdapter and photoList.
        initPhotoList();

        // Caps the barcode at 32 characters and the name at 30.
        edtBarcode.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(32));
        edtName.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(30));

        // Every added or removed spec row re-evaluates whether the add-spec button is shown,
        // including each child dropped by removeAllViews.
        llGoodsSpec.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                refreshAddSpecButton();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                refreshAddSpecButton();
            }
        });

        // The form starts with one fixed row: price, purchase price and stock only, with no spec
        // name and no delete icon.
        addSpecRow(true, null);
    }

    /**
     * Builds a row through createSpecRow and appends it, which also fires the hierarchy listener.
     */
    protected void addSpecRow(boolean isFirstSpecFixed, AddGoodsSpecBean bean) {
        View specRow = createSpecRow(isFirstSpecFixed, bean);
        llGoodsSpec.addView(specRow);
    }

    /**
     * Inflates one spec row and wires its filters, visibility, initial values and delete icon. A
     * fixed row hides its spec-name block, its divider and its delete icon. A non-fixed row has
     * its icon added to specDeleteButtons so the icon can be found again by index.
     */
    protected View createSpecRow(boolean isFirstSpecFixed, AddGoodsSpecBean bean) {
        // Side effect read later by addSpec: the field always takes the flag of the newest row.
        this.isFirstSpecFixed = isFirstSpecFixed;

        View specRow = LayoutInflater.from(this).inflate(R.layout.goods_manage_goods_spec2, llGoodsSpec, false);
        LinearLayout llGoodsSpec = specRow.findViewById(R.id.ll_goods_spec);
        View lineGoodsSpec = specRow.findViewById(R.id.line_goods_spec);
        EditText edtSpec = specRow.findViewById(R.id.edt_spec);
        XEditText edtPrice = specRow.findViewById(R.id.edt_price);
        XEditText edtPurchasingPrice = specRow.findViewById(R.id.edt_purchasing_price);
        XEditText edtStock = specRow.findViewById(R.id.edt_stock);
        ImageView ivDeleteSpec = specRow.findViewById(R.id.iv_delete_spec);
        //筛选
        edtSpec.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(20));

        edtStock.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(7));
        // Sale and purchase prices accept two decimals within 0 to 9999999.99. Stock is limited to
        // 7 characters here and to whole numbers of at least zero below.
        edtPrice.setMaxNumFilter(9999999.99d, 2);
        edtPrice.setMinNumFilter(0d, 2);

        edtPurchasingPrice.setMaxNumFilter(9999999.99d, 2);
        edtPurchasingPrice.setMinNumFilter(0d, 2);

        // One flag drives all three views, so a fixed row never shows a spec name that could not
        // be deleted.
        ivDeleteSpec.setVisibility(isFirstSpecFixed ? View.GONE : View.VISIBLE);
        llGoodsSpec.setVisibility(isFirstSpecFixed ? View.GONE : View.VISIBLE);
        lineGoodsSpec.setVisibility(isFirstSpecFixed ? View.GONE : View.VISIBLE);

        // The bean is kept on the price field so buildSpecList can carry over its spec number, and
        // it is also kept on the delete icon. Empty bean fields leave the inputs blank.
        if (bean != null) {
            edtPrice.setTag(bean);
            ivDeleteSpec.setTag(bean);
            edtSpec.setText(TextUtils.isEmpty(bean.getSpec()) ? "" : bean.getSpec());
            edtPrice.setText(TextUtils.isEmpty(bean.getSalePrice()) ? "" : bean.getSalePrice());
            edtPurchasingPrice.setText(TextUtils.isEmpty(bean.getBatchPrice()) ? "" : bean.getBatchPrice());
            edtStock.setText(TextUtils.isEmpty(bean.getStockNum()) ? "" : bean.getStockNum());
        }

        edtStock.setMinNumFilter(0d, 0);

        ivDeleteSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpecDeleted(v);
            }
        });

        // Lazy creation keeps the list shared across all rows built during the screen's life.
        if (specDeleteButtons == null) {
            specDeleteButtons = new ArrayList<>();
        }

        // Fixed rows are left out, so index 0 of the list is the first deletable row.
        if (!isFirstSpecFixed) {
            specDeleteButtons.add(ivDeleteSpec);
        }

        return specRow;
    }

    /**
     * Deletes the row whose icon was tapped, finding it by the icon's position in
     * specDeleteButtons, which is also used as its child index in llGoodsSpec.
     */
    protected void onSpecDeleted(View v) {
        if (v == null) {
            return;
        }

        // indexOf returns -1 for an icon not in the list, and then neither branch below runs.
        int index = specDeleteButtons.indexOf(v);

        // Any row after the first is simply dropped from both the list and the layout.
        if (index > 0) {
            specDeleteButtons.remove(index);
            llGoodsSpec.removeViewAt(index);
        }

        // 如果删除的是第一个规格

        if (index == 0) {
            // For the first row, its current inputs are copied into a bean before removal. If that
            // leaves no rows, the copy reappears as a fixed row, so the form never ends up empty.
            AddGoodsSpecBean newFirstSpec = new AddGoodsSpecBean();
            View specRow = llGoodsSpec.getChildAt(0);

            LinearLayout llSpec = specRow.findViewById(R.id.ll_goods_spec);

            EditText edtSpec = specRow.findViewById(R.id.edt_spec);
            XEditText edtPrice = specRow.findViewById(R.id.edt_price);
            XEditText edtPurchasingPrice = specRow.findViewById(R.id.edt_purchasing_price);
            EditText edtStock = specRow.findViewById(R.id.edt_stock);

            String spec = edtSpec.getText().toString().trim();
            String price = edtPrice.getText().toString().trim();
            String purchasingPrice = edtPurchasingPrice.getText().toString().trim();
            String stock = edtStock.getText().toString().trim();

            // The spec name is copied only when its block is visible, so a hidden name is never
            // carried over.
            if (llSpec.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(spec)) {
                    newFirstSpec.setSpec(spec);
                }
            }

            if (!TextUtils.isEmpty(price)) {
                newFirstSpec.setSalePrice(price);
            }

            if (!TextUtils.isEmpty(purchasingPrice)) {
                newFirstSpec.setBatchPrice(purchasingPrice);
            }

            if (!TextUtils.isEmpty(stock)) {
                newFirstSpec.setStockNum(stock);
            }

            // The icon and the row are removed at the same index so the two sequences stay
            // aligned.
            specDeleteButtons.remove(index);
            llGoodsSpec.removeViewAt(index);

            // Adds the copied values back only when nothing else is left. For example, deleting
            // the only row, with price 5 and stock 10, leaves one fixed row showing price 5 and
            // stock 10.
            addSpecIfEmpty(newFirstSpec);
        }
    }

    /**
     * Called after removing the first row. It rebuilds a fixed row only when the layout has no
     * children.
     */
    private void addSpecIfEmpty(AddGoodsSpecBean firstSpec) {
        if (llGoodsSpec.getChildCount() == 0) {
            addSpecRow(true, firstSpec);
        }
    }

    /**
     * At most 20 spec rows. For example, 19 rows leave 1 remaining and the button stays; 20 rows
     * leave 0 and it is hidden.
     */
    private void refreshAddSpecButton() {
        int remaining = 20 - llGoodsSpec.getChildCount();
        boolean limitReached = remaining <= 0;
        tvAddSpec.setVisibility(limitReached ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets up the photo grid with 4 columns and drag-to-reorder. An existing photoList is reused;
     * otherwise a new list holding only the add tile is made.
     */
    private void initPhotoList() {
        if (photoList == null) {
            photoList = new ArrayList<>();
            photoList.add(createAddPhotoItem());
        }
        // The grid is measured after the layout manager is set, so it can size itself inside the
        // nested scroll view.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        DisplayUtil.measureView(recyclerView);

        // The adapter shares photoList, so insertions into the list appear after a notify call.
        this.photoAdapter = new AdapterDragRecycleView<>(photoList, 4);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoBean photoBean = photoAdapter.getItem(position);

                if (photoBean.isAddBtn()) {
                    // Number of photos still allowed. With a maximum of 4 and three items (two
                    // photos plus the add tile), 4 - 3 + 1 = 2.
                    int maxChoose = photoAdapter.getMaxNum() - photoAdapter.getItemCount() + 1;

                    showPhotoTypePopup(maxChoose);
                }
            }
        });

        // Dragging reorders photos, and the first photo becomes the cover when the item is
        // submitted.
        DragItemHelper helper = new DragItemHelper(recyclerView, photoAdapter);
        helper.setDragStateCallback(new DragItemCallback.DragStateCallback() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // A full refresh after a drop redraws every cell in its new order.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // The category is loaded first, from local settings or from the server.
        loadDefaultCategory();

        // The "type" extra is used as a barcode: when present it is shown and looked up at once.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            barcode = type;
            edtBarcode.setText(type);
            fetchGoodsByBarcode();
        }
    }

    /**
     * Shows a centered dialog-like popup offering original or cropped photos, and dims the window
     * while it is open. Both choices pass maxChoose on to the picker.
     */
    private void showPhotoTypePopup(final int maxChoose) {
        View viewPic = LayoutInflater.from(mContext).inflate(R.layout.goods_manage_pop_picture_type, null);
        // The popup is 80% of the screen width and wraps its content in height.
        int width = (int) (DisplayUtil.getDisplayMetrics(mContext).widthPixels * 0.8);
        final PopupWindow popup = new PopupWindow(getCurrentFocus(), width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setAnimationStyle(R.style.PopAnimStyleCenter);
        popup.setOutsideTouchable(false);
        // A background drawable is set so the popup can be dismissed and its dismiss listener
        // restores the window alpha.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setContentView(viewPic);
        popup.setFocusable(true);
        popup.showAtLocation(root, Gravity.CENTER, 0, 0);
        // Dims the window to 0.6; onDismiss brings it back to 1.0 however the popup closes.
        backgroundAlpha(0.6f);

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        viewPic.findViewById(R.id.tv_origin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMode = 1;
                // pickMode is stored before launching the picker because case 1002 of
                // onActivityResult reads it to choose between compressing and cropping.
                startPhotoPick(maxChoose);
                popup.dismiss();
            }
        });

        viewPic.findViewById(R.id.tv_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMode = 2;
                startPhotoPick(maxChoose);
                popup.dismiss();
            }
        });
    }

    /**
     * 根据条码获取商品信息
     */
    private void fetchGoodsByBarcode() {
        // Tagged with this activity, like every request here, so the requests can be grouped by
        // owner.
        OkGo.<ResponseRoot<GoodsInfoBean>>get("https://api.shop.example/v1/goods/barcode/get-detail")
                .tag(this)
                .params("barCode", barcode)
                .execute(new JsonCallback<ResponseRoot<GoodsInfoBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<GoodsInfoBean>> response) {
                        // A success with no result object leaves the form unchanged.
                        GoodsInfoBean bean = response.body().getResultObj();
                        if (bean != null) {
                            fillGoodsInfo(bean);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<GoodsInfoBean>> response) {
                        // Any request error shows a one-button alert instead of filling the form.
                        showBarcodeNotFoundDialog();
                    }
                });
    }

    /**
     * Simple alert with only a close button; it changes no state.
     */
    private void showBarcodeNotFoundDialog() {
        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setTitle(R.string.goods_manage_added)
                .show();
    }

    /**
     * Copies the non-empty barcode, name, sale price and model description from a lookup result
     * into the form.
     */
    private void fillGoodsInfo(GoodsInfoBean bean) {
        if (!TextUtils.isEmpty(bean.getBarCode())) {
            edtBarcode.setText(bean.getBarCode());
        }

        if (!TextUtils.isEmpty(bean.getGoodsName())) {
            edtName.setText(bean.getGoodsName());
        }

        // The spec rows are rebuilt only when there is a price or a description. Existing rows and
        // their delete icons are cleared together so indexes stay aligned.
        if (!TextUtils.isEmpty(bean.getSalePrice()) || !TextUtils.isEmpty(bean.getModelDesp())) {
            llGoodsSpec.removeAllViews();
            specDeleteButtons.clear();
            AddGoodsSpecBean newFirstSpec = new AddGoodsSpecBean();

            if (!TextUtils.isEmpty(bean.getSalePrice())) {
                newFirstSpec.setSalePrice(bean.getSalePrice());
            }

            // With only a price, the row stays fixed. A description becomes its spec name and
            // makes the row editable and deletable.
            boolean isFirstSpecFixed = true;

            if (!TextUtils.isEmpty(bean.getModelDesp())) {
                newFirstSpec.setSpec(bean.getModelDesp());

                // Example: price "3.5" and no description gives a fixed row priced 3.5; adding the
                // description "500ml" gives a visible row named 500ml.
                isFirstSpecFixed = false;
            }

            addSpecRow(isFirstSpecFixed, newFirstSpec);
        }
    }

    /**
     * Uses the saved category when it has a name. Otherwise it asks the server and selects the
     * first category.
     */
    private void loadDefaultCategory() {
        cateName = CategorySettings.getInstance().getCategoryName();
        cateId = CategorySettings.getInstance().getCategoryId();

        // The id is read even when the name is empty, but the fetch below then overwrites both.
        if (TextUtils.isEmpty(cateName)) {
            fetchCategories("default");

        } else {
            tvCategory.setText(TextUtils.isEmpty(cateName) ? "" : cateName);
        }
    }

    /**
     * Loads all categories and updates the selection by mode: "default" and "delete" pick the
     * first entry, and "edit" refreshes the name of the current id. An empty or null list changes
     * nothing.
     */
    private void fetchCategories(final String type) {
        OkGo.<ResponseRoot<List<GoodsCategoryBean>>>get("https://api.shop.example/v1/goods/cate/cate-list")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<List<GoodsCategoryBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<GoodsCategoryBean>>> response) {
                        List<GoodsCategoryBean> cateList = response.body().getResultObj();

                        if (cateList != null && cateList.size() > 0) {
                            if ("default".equals(type) || "delete".equals(type)) { // 默认 or 删除分类时默认选中第一个
                                cateName = cateList.get(0).getCateName();
                                cateId = cateList.get(0).getCateId();
                            } else if ("edit".equals(type)) {
                                // The last entry whose id matches wins. If none matches, cateName
                                // keeps its old value.
                                for (GoodsCategoryBean bean : cateList) {
                                    if (bean.getCateId() == cateId) {
                                        cateName = bean.getCateName();
                                    }
                                }
                            }

                            // The label is updated for every mode, including unknown ones, as long
                            // as the list is non-empty.
                            tvCategory.setText(TextUtils.isEmpty(cateName) ? "" : cateName);
                        }
                    }
                });
    }

    /**
     * 压缩照片集合
     *
     * @param list 照片列表
     */
    private void compressImages(List<ImageInfo> list) {
        // Each image is compressed and uploaded on its own, so one failure does not stop the
        // others.
        for (ImageInfo imageInfo : list) {
            compressAndUpload(imageInfo);
        }
    }

    /**
     * Compresses one picked image, adds it to the grid as a local photo still uploading, and
     * starts its upload.
     */
    private void compressAndUpload(final ImageInfo imageInfo) {
        // imageInfo.path is parsed as a URI and its path part is handed to the compressor.
        String path = Uri.parse(imageInfo.path).getPath();

        ImageCompress.with(mContext)
                .load(path)
                .setImageCompressListener(new ImageCompressListener() {
                    @Override
                    public void onStart() {
                        // A progress dialog covers each compression and is dismissed on both
                        // success and error.
                        dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissDialog();

                        if (file == null) {
                            ToastUtils.showShort(R.string.compress_pic_file_null);
                            return;
                        }

                        // The compressed file's path is used both as the upload source and,
                        // through its hash, as the key that links the upload result back to this
                        // photo.
                        String path = file.toURI().getPath();

                        imageInfo.absolutePath = path;

                        PhotoBean photoBean = new PhotoBean();
                        photoBean.setLocalPhotoName(imageInfo.path);
                        // The threadtag equals path.hashCode(), which onUploadFinished compares
                        // against the same path string.
                        photoBean.setThreadtag(imageInfo.absolutePath.hashCode());
                        photoBean.setUpload(true);
                        photoBean.setLocal(true);
                        // Inserted just before the add tile; the list itself is shared with the
                        // adapter.
                        addPhoto(photoBean);
                        photoAdapter.notifyDataSetChanged();

                        // Called only after the photo is in photoList, so the result handler can
                        // find it.
                        uploadPhoto(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.compress_pic_file_error);
                    }
                }).launch();
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(final String filePath) {
        // Sends the compressed file as a multipart field together with the shop id and the "goods"
        // type. Every outcome ends in onUploadFinished for this path.
        OkGo.<ResponseRoot<UploadPicBean>>post("https://api.shop.example/v1/uploadimg/upload-pic-util")
                .tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "goods")
                .params("file", new File(filePath))
                .execute(new JsonCallback<ResponseRoot<UploadPicBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        // A success with no result object counts as a failed upload.
                        UploadPicBean bean = response.body().getResultObj();
                        if (bean != null) {
                            onUploadFinished(filePath, bean, true);
                        } else {
                            onUploadFinished(filePath, null, false);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        // The base callback's error handling runs first, then the photo is marked
                        // failed.
                        super.onError(response);
                        onUploadFinished(filePath, null, false);
                    }
                });
    }

    /**
     * One click handler for the bound controls. Child screens return through onActivityResult with
     * codes 211 (category), 212 (detail) and 210 (scan).
     */
    @OnClick({R.id.iv_back, R.id.rl_scan,R.id.tv_add_spec, R.id.tv_bottom_left, R.id.tv_bottom_right,
            R.id.ll_category, R.id.ll_goods_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_category:
                // The current selection is passed so the category screen can show it, and isAdd
                // tells it that it was opened from this add screen.
                Intent intent = new Intent(mContext, GoodsCategoryActivity.class);
                intent.putExtra("cateName", cateName);
                intent.putExtra("cateId", cateId);
                intent.putExtra("isAdd", true);
                goActivityForResult(intent, 211);
                break;
            case R.id.ll_goods_detail: {
                Intent intent2 = new Intent(mContext, GoodsRichEditorActivity.class);
                intent2.putExtra("html", goodsDetailHtml);
                // The editor receives the current HTML and returns the edited HTML as
                // "goodsDetailHtml".
                goActivityForResult(intent2, 212);
                break;
            }
            case R.id.rl_scan:
                // The scanner opens only after camera permission is granted.
                requestCameraPermission(new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.tv_add_spec:     //添加规格
                addSpec();
                break;
            case R.id.tv_bottom_left:  //完成(finish)
                // The flag is set before submitting because postGoods reads it only after the
                // server answers.
                finishAfterPost = true;
                submitGoods();
                break;
            case R.id.tv_bottom_right: //继续添加
                finishAfterPost = false;
                submitGoods();
                break;
            default:
                break;
        }
    }

    /**
     * 添加规格
     */
    protected void addSpec() {
        // Appends an editable spec row, unless 20 rows already exist. When the form still shows
        // its fixed row, that row is turned into an editable one carrying its values, instead of a
        // second row being added.
        if (llGoodsSpec == null) {
            return;
        }

        AddGoodsSpecBean newFirstSpec = new AddGoodsSpecBean();

        // Example: a fixed row with price 10 becomes one visible row priced 10 with an empty name,
        // so the first tap shows the name field rather than adding a second row.
        if (isFirstSpecFixed) {
            View specRow = llGoodsSpec.getChildAt(0);
            LinearLayout llSpec = specRow.findViewById(R.id.ll_goods_spec);
            EditText edtSpec = specRow.findViewById(R.id.edt_spec);
            XEditText edtPrice = specRow.findViewById(R.id.edt_price);
            XEditText edtPurchasingPrice = specRow.findViewById(R.id.edt_purchasing_price);
            EditText edtStock = specRow.findViewById(R.id.edt_stock);

            String spec = edtSpec.getText().toString().trim();
            String price = edtPrice.getText().toString().trim();
            String purchasingPrice = edtPurchasingPrice.getText().toString().trim();
            String stock = edtStock.getText().toString().trim();

            // A fixed row hides its name block, so normally no name is copied here.
            if (llSpec.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(spec)) {
                    newFirstSpec.setSpec(spec);
                }
            }

            if (!TextUtils.isEmpty(price)) {
                newFirstSpec.setSalePrice(price);
            }

            if (!TextUtils.isEmpty(purchasingPrice)) {
                newFirstSpec.setBatchPrice(purchasingPrice);
            }

            if (!TextUtils.isEmpty(stock)) {
                newFirstSpec.setStockNum(stock);
            }

            // The fixed row is removed, then re-added below as non-fixed. Its icon was never
            // listed, so specDeleteButtons stays aligned.
            llGoodsSpec.removeAllViews();
        }

        // Re-checks the 20-row cap that also hides the add button.
        if (llGoodsSpec.getChildCount() < 20) {
            addSpecRow(false, newFirstSpec);
        } else {
            ToastUtils.showShort(R.string.goods_manage_add_goods_max_spec);
        }
    }

    /**
     * 提交商品信息
     */
    private void submitGoods() {
        List<AddGoodsPhotoBean> photoListBeans = new ArrayList<>();
        // The grid always holds the add tile, so a count above 1 means at least one real photo.
        if (photoAdapter.getItemCount() - 1 > 0) {
            List<PhotoBean> photoBeans = photoAdapter.getData();
            // The first photo in grid order is sent as the cover, the masterPic.
            PhotoBean firstPhotoBean = photoBeans.get(0);
            masterPic = firstPhotoBean.getPhotoName();

            // Submitting is blocked while the cover is still uploading or after its upload failed.
            if (firstPhotoBean.isUpload()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_uploading);
                return;
            }

            if (!firstPhotoBean.isUpLoadSuccess()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_upload_fail);
                return;
            }

            // buildPhotoList returns null after showing its own message, so nothing more is needed
            // here.
            photoListBeans = buildPhotoList(photoBeans);
            if (photoListBeans == null) {
                return;
            }
        }

        String barcode = edtBarcode.getText().toString().trim();
        String goodsName = edtName.getText().toString().trim();

        if (TextUtils.isEmpty(goodsName)) {
            ToastUtils.showShort(R.string.goods_manage_add_goods_name_hint);
            edtName.requestFocus();
            return;
        }

        // Only the category name is checked; the id is sent as it is.
        if (TextUtils.isEmpty(cateName)) {
            ToastUtils.showShort(R.string.goods_manage_add_goods_cate_hint);
            return;
        }

        // A null list means a row failed validation and has already shown a message and taken
        // focus.
        List<AddGoodsSpecBean> specListBeans = buildSpecList();
        if (specListBeans == null || specListBeans.size() == 0) {
            return;
        }

        AddGoodsBean bean = new AddGoodsBean();
        bean.setPhotoList(photoListBeans);
        bean.setBarCode(barcode);
        bean.setGoodsName(goodsName);
        bean.setSpecList(specListBeans);
        // Switch states are sent as booleans, and the description is sent as "" when empty.
        bean.setCgoodsCateId(cateId);
        bean.setIsRecommend(sbtnRecommend.isChecked());
        bean.setHadTop(sbtnTop.isChecked());
        bean.setMasterPic(masterPic);
        bean.setDesp(TextUtils.isEmpty(goodsDetailHtml) ? "" : goodsDetailHtml);

        // 保存商品类目设置
        CategorySettings.getInstance().setCategoryId(cateId);
        CategorySettings.getInstance().setCategoryName(cateName);

        // The category is saved before the post, so it is kept as the next default even if the
        // post fails.
        postGoods(bean);
    }

    private void postGoods(AddGoodsBean bean) {
        // The whole item goes as one form field holding the Gson JSON of the bean, and the dialog
        // callback shows a progress dialog during the request.
        OkGo.<ResponseRoot>post("https://api.shop.example/v2/goods/add-goods")
                .tag(this)
                .params("cgoodsInfoItem", toGoodsJson(bean))
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Tells other subscribers that the goods list changed.
                        EventBus.getDefault().post(new TaggedValue<>("goods_handle"));

                        if (finishAfterPost) {
                            finish();

                        } else {
                            // "Continue adding" starts a new instance of this screen and closes
                            // this one, so every field starts over.
                            goActivity(AddGoodsActivity2.class);
                            finish();
                        }
                    }
                });
    }

    /**
     * Serializes the bean with a fresh Gson, or returns null for a null bean.
     */
    protected String toGoodsJson(AddGoodsBean bean) {
        if (bean != null) {
            Gson gson = new Gson();
            return gson.toJson(bean);
        }

        return null;
    }

    /**
     * Turns grid photos into request entries, stopping at the add tile. Any photo still uploading
     * or failed aborts with a message and returns null.
     */
    protected List<AddGoodsPhotoBean> buildPhotoList(List<PhotoBean> photoBeans) {
        List<AddGoodsPhotoBean> photoListBeans = new ArrayList<>();
        for (PhotoBean photoBean : photoBeans) {
            // The add tile is last in the list, so breaking here skips only it.
            if (photoBean.isAddBtn()) {
                break;
            }

            if (photoBean.isUpload()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_uploading);
                return null;
            }

            if (!photoBean.isUpLoadSuccess()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_upload_fail);
                return null;
            }

            // Cover photos are marked "master" and others "other", using the photo's own id and
            // the server path stored by onUploadFinished.
            photoListBeans.add(new AddGoodsPhotoBean(photoBean.getPhotoId(), photoBean.getPhotoName(), photoBean.getIsCover() ? "master" : "other", false));
        }

        return photoListBeans;
    }

    /**
     * Reads every spec row in display order into beans, validating as it goes. It returns null at
     * the first invalid row, after showing a message and focusing the field, or when there are no
     * rows.
     */
    protected List<AddGoodsSpecBean> buildSpecList() {
        int childCount = llGoodsSpec.getChildCount();
        if (childCount <= 0) {
            return null;
        }

        List<AddGoodsSpecBean> specListBeans = new ArrayList<>();

        for (int i = 0; i < childCount; i++) {
            View specRow = llGoodsSpec.getChildAt(i);
            LinearLayout llGoodsSpec = specRow.findViewById(R.id.ll_goods_spec);
            EditText edtSpec = specRow.findViewById(R.id.edt_spec);
            XEditText edtPrice = specRow.findViewById(R.id.edt_price);
            XEditText edtPurchasingPrice = specRow.findViewById(R.id.edt_purchasing_price);
            EditText edtStock = specRow.findViewById(R.id.edt_stock);

            String spec = edtSpec.getText().toString().trim();
            String price = edtPrice.getText().toString().trim();
            String purchasingPrice = edtPurchasingPrice.getText().toString().trim();
            String stock = edtStock.getText().toString().trim();

            AddGoodsSpecBean specBean = new AddGoodsSpecBean();

            // The tag holds the bean the row was built from, if any; its spec number is kept so an
            // existing spec can be identified.
            AddGoodsSpecBean bean = (AddGoodsSpecBean) edtPrice.getTag();
            if (bean != null && !TextUtils.isEmpty(bean.getSpecNumber())) {
                specBean.setSpecNumber(bean.getSpecNumber());
            }

            // A spec name is required only when the row shows its name block; fixed rows send no
            // name.
            if (llGoodsSpec.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(spec)) {
                    ToastUtils.showShort(R.string.goods_manage_add_goods_enter_spec);
                    edtSpec.requestFocus();
                    return null;
                } else {
                    specBean.setSpec(spec);
                }
            }

            if (TextUtils.isEmpty(price)) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_sale_price_hint);
                edtPrice.requestFocus();
                return null;
            } else if (Double.valueOf(price) <= 0) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_sale_price_more_than_0_hint);
                edtPrice.requestFocus();
                return null;
            } else {
                specBean.setSalePrice(price);
            }

            // The purchase price is optional, but when given it must also be above zero.
            if (!TextUtils.isEmpty(purchasingPrice)) {
                if (Double.valueOf(purchasingPrice) <= 0) {
                    ToastUtils.showShort(R.string.goods_manage_add_goods_purchasing_price_more_than_0_hint);
                    edtPurchasingPrice.requestFocus();
                    return null;
                } else {
                    specBean.setBatchPrice(purchasingPrice);
                }
            }

            // Stock is optional and is sent as typed.
            if (!TextUtils.isEmpty(stock)) {
                specBean.setStockNum(stock);
            }

            specListBeans.add(specBean);
        }

        return specListBeans;
    }

    /**
     * Builds the trailing add tile, which the grid and its click handler recognize by isAddBtn.
     */
    private PhotoBean createAddPhotoItem() {
        PhotoBean photoAddBean = new PhotoBean();

        photoAddBean.setTitle(getString(R.string.add));
        // Id -1 marks the tile as having no real photo id.
        photoAddBean.setId(-1);
        photoAddBean.setIsAddBtn(true);
        // The tile counts as uploaded, so status checks do not treat it as pending.
        photoAddBean.setUpLoadSuccess(true);

        return photoAddBean;
    }

    /**
     * 添加照片到列表,最后一个是添加按钮
     *
     * @param photoBean PhotoBean
     */
    protected void addPhoto(PhotoBean photoBean) {
        // size() - 1 is the add tile's position, so the new photo goes right before it. With [A,
        // B, add], the new photo C gives [A, B, C, add].
        photoList.add(photoList.size() - 1, photoBean);
    }

    private void startPhotoPick(int maxChoose) {
        Intent intent = new Intent(AddGoodsActivity2.this, PhotoPickActivity.class);
        // The picker gets the remaining count and returns its choice under request code 1002.
        intent.putExtra("EXTRA_MAX", maxChoose);
        startActivityForResult(intent, 1002);
    }

    /**
     * 上传完成
     * @param filePath   图片绝对路径
     * @param bean       服务器返回的数据
     * @param isSuccess  是否成功
     */
    private void onUploadFinished(String filePath, UploadPicBean bean, boolean isSuccess) {
        // Finds the photo whose tag equals the hash of this path, stores the server path on
        // success, and clears its uploading flag. Only the first matching photo is updated.
        for (PhotoBean photoBean : photoList) {
            if (photoBean.getThreadtag() == filePath.hashCode()) {
                if (bean != null) {
                    photoBean.setPhotoName(bean.getPicPath());
                }

                // Clearing the upload flag lets submit go ahead, or report the failure through
                // isUpLoadSuccess.
                photoBean.setUpload(false);
                photoBean.setUpLoadSuccess(isSuccess);
                photoAdapter.notifyDataSetChanged();

                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns with a null intent are ignored entirely, including cancellations of the category
        // screen.
        if (data == null) {
            return;
        }

        if (resultCode == RESULT_OK) {
            List<ImageInfo> list;

            switch (requestCode) {
                // 1001 comes back from the crop screen, and its images are compressed right away.
                case 1001:
                    list = (List<ImageInfo>) data.getSerializableExtra("data");
                    if (list != null && !list.isEmpty()) {
                        compressImages(list);
                    }
                    break;
                // 1002 comes back from the picker. Mode 1 compresses the images directly; any
                // other mode sends them to cropping first.
                case 1002:
                    list = (List<ImageInfo>) data.getSerializableExtra("data");
                    if (list != null && !list.isEmpty()) {
                        if (pickMode == 1) {
                            compressImages(list);

                        } else {
                            // On Android 7.0 (API 24) and newer, read permission is granted to the
                            // crop screen so it can open the image URIs it receives.
                            Intent intent = new Intent(this, PhotoCropActivity.class);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            // Images are cropped to 640 by 640, and the result returns under 1001.
                            intent.putExtra("bean", new CropBean(list, 640, 640));
                            startActivityForResult(intent, 1001);
                        }
                    }
                    break;
                // 210 is the scanner result: the scanned code fills the barcode field and triggers
                // a lookup.
                case 210:
                    barcode = data.getStringExtra("result");
                    edtBarcode.setText(barcode);
                    fetchGoodsByBarcode();
                    break;
                case 211:
                    cateName = data.getStringExtra("cateName");
                    // The returned category replaces the current one; a missing id becomes -1.
                    cateId = data.getIntExtra("cateId", -1);
                    tvCategory.setText(cateName);
                    break;
                case 212:
                    goodsDetailHtml = data.getStringExtra("goodsDetailHtml");
                    // The detail label shows only whether HTML was added, not the HTML itself.
                    tvGoodsDetail.setText(getString(TextUtils.isEmpty(goodsDetailHtml) ? R.string.not_add : R.string.added));
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // If the category screen is cancelled, the category is reloaded, because the saved one
            // may have changed or been deleted there.
            switch (requestCode) {
                case 211:
                    loadDefaultCategory();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 请求权限，授权后打开扫码页面
     * @param permission 多个权限
     */
    protected void requestCameraPermission(String... permission) {
        // Opens the scanner under 210 once permission is granted; denials are passed to the shared
        // dispatcher.
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissionList, boolean isAll) {
                goActivityForResult(ScanAddActivity.class, 210);
            }

            @Override
            public void onDenied(List<String> deniedPermissionList, boolean isAll) {
                PermissionDispatcher.dispatchResult(this, deniedPermissionList, isAll);
            }
        }, permission);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so category events arrive only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it may start requests whose callbacks update views. Tags
     * other than the two category tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        // After a category is deleted, the first category is reselected; after an edit, the
        // current category's name is refreshed.
        if ("goods_cate_delete".equals(taggedValue.getTag())) {
            fetchCategories("delete");
        } else if ("goods_cate_edit".equals(taggedValue.getTag())) {
            fetchCategories("edit");
        }
    }

}
