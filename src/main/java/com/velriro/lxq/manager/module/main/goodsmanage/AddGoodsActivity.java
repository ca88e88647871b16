/*
 * Screen for entering a new product: barcode, name, sale and purchase prices, category, photos,
 * optional extra specs, stock, a recommendation flag and a rich-text description, all posted as
 * JSON to the goods service. Gallery photos, optionally cropped first, are compressed and uploaded
 * one at a time. Each grid item tracks its upload through flags that submitGoods checks before it
 * builds the photo JSON. Scanned barcodes, category choices and rich-text details come back
 * through onActivityResult under fixed request codes, and EventBus events about category edits or
 * deletions reload the category list. A successful post broadcasts a refresh event, then either
 * closes the screen or reopens a blank copy of it.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.AddGoodsBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.AddGoodsPhotoBean;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity whose layout fields are bound by ButterKnife; initView and initData are overrides of
 * BaseActivity, and the protected state below is shared between the photo, category and submit
 * flows.
 */
public class AddGoodsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.edt_barcode)
    EditText edtBarcode;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_price)
    XEditText edtPrice;
    @BindView(R.id.edt_purchasing_price)
    XEditText edtPurchasingPrice;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.edt_spec)
    EditText edtSpec;
    @BindView(R.id.tv_add_spec)
    TextView tvAddSpec;
    @BindView(R.id.ll_goods_spec)
    LinearLayout llGoodsSpec;
    @BindView(R.id.edt_stock)
    EditText edtStock;
    @BindView(R.id.sbtn_recommend)
    SwitchButton sbtnRecommend;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_goods_detail)
    LinearLayout llGoodsDetail;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;

    /**
     * Grid backing list; it always ends with the add-button item created by newAddButtonPhoto, so
     * real photos occupy every index before the last.
     */
    protected ArrayList<PhotoBean> photoList;
    protected AdapterDragRecycleView photoAdapter;
    /**
     * 商品详情
     */
    protected String goodsDetailHtml = "";
    /**
     * Category id sent with the goods; it comes from CategorySettings, the category list request
     * or the category picker, which sends -1 when its extra is absent.
     */
    protected int cateId;
    protected AddGoodsBean goodsBean = new AddGoodsBean();
    protected String barcode;

    /**
     * Photo JSON built by toPhotoJson; it stays at its previous value, empty at first, when the
     * grid holds no photos.
     */
    protected String goodsPicJson = "";
    protected String cateName;
    /**
     * Server path of the first grid photo, filled in submitGoods before any upload checks and sent
     * as the master picture.
     */
    protected String masterPic = "";
    /**
     * Chosen by the two bottom buttons: true closes the screen after a successful post, false
     * reopens an empty add screen.
     */
    private boolean finishAfterSubmit;

    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_add_goods;
    }

    @Override
    public void initView() {
        // The bottom left button submits and finishes; the right one submits and starts another
        // add.
        tvTitle.setText(R.string.goods_manage_add_goods);

        tvBottomLeft.setText(R.string.done);
        tvBottomRight.setText(R.string.goods_manage_continue_add);

        // Must run after the views are bound, because it attaches the adapter and drag helper to
        // recyclerView.
        initPhotoGrid();

        edtBarcode.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(32));
        edtName.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(30));
        edtSpec.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(20));
        edtStock.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(7));

        // Both price fields accept values from 0.0 to 9999999.99 with at most two decimals;
        // submitGoods later rejects a zero sale price.
        edtPrice.setMaxNumFilter(9999999.99, 2);
        edtPrice.setMinNumFilter(0.0, 2);
        edtPurchasingPrice.setMaxNumFilter(9999999.99, 2);
        edtPurchasingPrice.setMinNumFilter(0.0, 2);

        // Every added or removed spec row rechecks the row limit, so the add button hides once the
        // limit is reached and reappears after a delete.
        llGoodsSpec.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                updateSpecAddVisibility();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                updateSpecAddVisibility();
            }
        });
    }

    private void updateSpecAddVisibility() {
        // At most 9 extra spec rows: with 8 rows 9 - 8 = 1 keeps the button visible, with 9 rows 9
        // - 9 = 0 hides it.
        boolean hide = (9 - llGoodsSpec.getChildCount()) <= 0;//nombre de spécification max：9个
        tvAddSpec.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Ajouter plusieurs specs
     */
    protected void addSpecItem(String specValue) {
        // Once any extra row exists, the add button shows the add-more text; the delete handler
        // restores the original text when the last row goes.
        tvAddSpec.setText(R.string.goods_manage_add_multi_spec);
        View specView = LayoutInflater.from(mContext).inflate(R.layout.goods_manage_goods_spec, null);
        ImageView ivDeleteSpec = (ImageView) specView.findViewById(R.id.iv_delete_spec);
        EditText edtSpecname = (EditText) specView.findViewById(R.id.edt_spec);
        TextView tvSpecTitle = (TextView) specView.findViewById(R.id.tv_spec_title);
        TextView tvLabel = (TextView) specView.findViewById(R.id.tv_label);

        //Calculer la longueur unifiée du titre
        DisplayUtil.measureView(tvSpecTitle);
        DisplayUtil.measureView(tvLabel);
        // Title width is set to the sum of the measured title and label widths before the label is
        // hidden, so each row reserves the same title space and the inputs line up.
        int width = tvSpecTitle.getMeasuredWidth() + tvLabel.getMeasuredWidth();
        LinearLayout.LayoutParams tvTitleParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvSpecTitle.setLayoutParams(tvTitleParams);
        // Numbering uses the row count before this row is added, so the first extra row is spec 1,
        // the second spec 2.
        tvSpecTitle.setText(getResources().getString(R.string.goods_manage_spec) + (llGoodsSpec.getChildCount() + 1));
        tvLabel.setVisibility(View.GONE);
        // A null or empty value leaves the field blank, which is how the add button creates rows.
        if (!TextUtils.isEmpty(specValue)) {
            edtSpecname.setText(specValue);
        }
        edtSpecname.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(20));
        ivDeleteSpec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llGoodsSpec.removeView(specView);
                if (llGoodsSpec.getChildCount() == 0) {
                    tvAddSpec.setText(R.string.goods_manage_multi_spec);
                } else {
                    // After a delete, the remaining rows are renumbered 1..n so that removing spec
                    // 2 of 3 turns the old spec 3 into spec 2.
                    for (int i = 0, j = llGoodsSpec.getChildCount(); i < j; i++) {
                        TextView tvSpecTitle = (TextView) llGoodsSpec.getChildAt(i).findViewById(R.id.tv_spec_title);
                        tvSpecTitle.setText(getResources().getString(R.string.goods_manage_spec) + (i + 1));
                    }
                }
            }
        });

        // Adding the view fires the hierarchy listener installed in initView, which updates the
        // add button visibility.
        llGoodsSpec.addView(specView);
    }


    /**
     * Initialiser la grille des photos
     */
    private void initPhotoGrid() {
        // The add button is created only when the list does not exist yet, so a list set elsewhere
        // keeps its own contents.
        if (photoList == null) {
            photoList = new ArrayList<>();
            photoList.add(newAddButtonPhoto());
        }
        // Four columns; measuring the grid right after it gets its layout manager sizes it before
        // the adapter is attached.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        DisplayUtil.measureView(recyclerView);
        photoAdapter = new AdapterDragRecycleView(photoList, 4);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoBean item = photoAdapter.getItem(position);
                if (item.isAddBtn()) {
                    // The add button is itself one item, so free slots are maxNum - itemCount + 1;
                    // for example, with maxNum 4 and two photos plus the button, 4 - 3 + 1 = 2
                    // more photos may be picked.
                    int remainPosition = photoAdapter.getMaxNum() - photoAdapter.getItemCount();
                    int remainSize = remainPosition + 1;
                    showPicSourcePopup(remainSize);
                }

            }
        });
        //Gérer le glisser-déposer de la grille
        DragItemHelper itemTouchHelper = new DragItemHelper(recyclerView, photoAdapter);
        itemTouchHelper.setDragStateCallback(new DragItemCallback.DragStateCallback() {
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // After a drag ends, the whole adapter is refreshed so every cell rebinds for its
                // new position.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            }
        });
    }

    @Override
    public void initData() {
        loadDefaultCategory();
        // The "type" extra carries a barcode; when present it fills the barcode field and looks up
        // product info for it.
        String type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            barcode = type;
            edtBarcode.setText(barcode);
            loadGoodsByBarcode();
        }
    }

    /**
     * The type argument is the number of photos still allowed and is passed on to the picker as
     * its maximum.
     */
    private void showPicSourcePopup(int type) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.goods_manage_pop_picture_type, null);
        // Popup width is 80% of the screen width, e.g. 864 px on a 1080 px wide display.
        int mobileWidth = (int) (DisplayUtil.getDisplayMetrics(mContext).widthPixels * 0.8);
        final PopupWindow popup = new PopupWindow(getCurrentFocus(), mobileWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //Paramètres d'animation
        popup.setAnimationStyle(R.style.PopAnimStyleCenter);
        popup.setOutsideTouchable(false);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setContentView(popupView);
        popup.setFocusable(true);
        popup.showAtLocation(root, Gravity.CENTER, 0, 0);
        // The window is dimmed to 60% while the popup shows, and the dismiss listener restores
        // full opacity.
        backgroundAlpha(0.6f);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupView.findViewById(R.id.tv_origin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickAction records the chosen source so onActivityResult knows whether to
                // compress the picks directly (1) or send them to the crop screen first (2).
                pickAction = 1;
                openPhotoPicker(type);
                popup.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAction = 2;
                openPhotoPicker(type);
                popup.dismiss();
            }
        });

    }

    /**
     * Looks up product info for the current barcode; a result fills the form, and a failed request
     * shows the dialog below.
     */
    private void loadGoodsByBarcode() {
        OkGo.<ResponseRoot<GoodsInfoBean>>get("https://shopapi.example/v1/goods/barcode/get-detail").tag(this)
                .params("barCode", barcode)
                .execute(new JsonCallback<ResponseRoot<GoodsInfoBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<GoodsInfoBean>> response) {
                        GoodsInfoBean resultObj = response.body().getResultObj();
                        // A successful response with no result object leaves the form unchanged.
                        if (resultObj != null) {
                            fillGoodsInfo(resultObj);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<GoodsInfoBean>> response) {
                        showBarcodeNotFoundDialog();
                    }
                });
    }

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
     * Only non-empty server values overwrite the fields, so a partial record keeps whatever the
     * user already typed elsewhere.
     */
    private void fillGoodsInfo(GoodsInfoBean resultObj) {

        if (!TextUtils.isEmpty(resultObj.getBarCode())) {
            edtBarcode.setText(resultObj.getBarCode());
        }
        if (!TextUtils.isEmpty(resultObj.getGoodsName())) {
            edtName.setText(resultObj.getGoodsName());
        }
        if (!TextUtils.isEmpty(resultObj.getSalePrice())) {
            edtPrice.setText(resultObj.getSalePrice());
        }
        if (!TextUtils.isEmpty(resultObj.getModelDesp())) {
            edtSpec.setText(resultObj.getModelDesp());
        }
    }

    /**
     * Starts from the category stored by the last successful submit; when no name is stored, it
     * fetches the list and takes the first entry.
     */
    private void loadDefaultCategory() {
        cateName = CategorySettings.getInstance().getCategoryName();
        cateId = CategorySettings.getInstance().getCategoryId();
        if (TextUtils.isEmpty(cateName)) {
            loadCategories("default");
        } else {
            tvCategory.setText(TextUtils.isEmpty(cateName) ? "" : cateName);
        }
    }

    /**
     * @param type delete Supprimer edit Modifier default Default
     */
    private void loadCategories(final String type) {
        OkGo.<ResponseRoot<List<GoodsCategoryBean>>>get("https://shopapi.example/v1/goods/cate/cate-list")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<List<GoodsCategoryBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<GoodsCategoryBean>>> response) {
                        List<GoodsCategoryBean> resultObj = response.body().getResultObj();
                        if (resultObj != null) {
                            // An empty list changes nothing, so the previous category stays
                            // selected.
                            if (resultObj.size() > 0) {
                                if ("default".equals(type) || "delete".equals(type)) {
                                    cateName = resultObj.get(0).getCateName();
                                    cateId = resultObj.get(0).getCateId();
                                } else if ("edit".equals(type)) {
                                    for (GoodsCategoryBean bean : resultObj) {
                                        // No break: if several entries shared the id, the last
                                        // match's name would win.
                                        if (bean.getCateId() == cateId) {
                                            cateName = bean.getCateName();
                                        }
                                    }
                                }
                                tvCategory.setText(TextUtils.isEmpty(cateName) ? "" : cateName);
                            }
                        }
                    }
                });
    }

    /**
     * Each image is compressed and uploaded on its own, so the grid shows every picked photo
     * separately as its upload runs.
     */
    private void compressPhotos(List<ImageInfo> files) {
        for (ImageInfo imageInfo : files) {
            compressPhoto(imageInfo);
        }
    }

    /**
     * Compresser l'image
     */

    private void compressPhoto(final ImageInfo imageInfo) {
        // Uri.parse(...).getPath() drops any scheme so the compressor gets a plain file path.
        String url = Uri.parse(imageInfo.path).getPath();
        ImageCompress.with(mContext).load(url).setImageCompressListener(new ImageCompressListener() {
            @Override
            public void onStart() {
                dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
            }

            @Override
            public void onSuccess(File file) {
                // The progress dialog opened in onStart is closed on both success and error.
                dismissDialog();
                // A null result adds nothing to the grid, so nothing is left waiting on an upload.
                if (file == null) {
                    ToastUtils.showShort(R.string.compress_pic_file_null);
                    return;
                }
                String path = file.toURI().getPath();
                imageInfo.absolutePath = path;

                //uploader l'image
                PhotoBean photoBean = new PhotoBean();
                photoBean.setLocalPhotoName(imageInfo.path);
                // The thread tag is the hash of the compressed file path, the same path handed to
                // uploadPic, which lets onUploadFinished find this item again when the request
                // ends.
                photoBean.setThreadtag(imageInfo.absolutePath.hashCode());
                // upload=true marks the item as in progress; submitGoods and buildPhotoBeans
                // refuse to submit while any photo is in this state.
                photoBean.setUpload(true);
                photoBean.setLocal(true);
                // Inserted before the add button so the button stays last.
                addPhoto(photoBean);
                photoAdapter.notifyDataSetChanged();

                uploadPic(path);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                ToastUtils.showShort(R.string.compress_pic_file_error);
            }
        }).launch();
    }

    /**
     * uploader l'image
     */
    private void uploadPic(final String filePath) {
        OkGo.<ResponseRoot<UploadPicBean>>post("https://shopapi.example/v1/uploadimg/upload-pic-util")
                .tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "goods")
                .params("file", new File(filePath))
                .execute(new JsonCallback<ResponseRoot<UploadPicBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        UploadPicBean resultObj = response.body().getResultObj();
                        // A success response without a result object is treated as a failed
                        // upload.
                        if (resultObj != null) {
                            onUploadFinished(filePath, resultObj, true);

                        } else {
                            onUploadFinished(filePath, null, false);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        // The parent callback's error handling runs first, then the grid item is
                        // marked as failed.
                        super.onError(response);
                        onUploadFinished(filePath, null, false);
                    }
                });
    }

    @OnClick({
            R.id.iv_back,
            R.id.rl_scan,
            R.id.tv_add_spec,
            R.id.ll_category
            , R.id.ll_goods_detail,
            R.id.tv_bottom_left,
            R.id.tv_bottom_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_scan:
                // The scanner opens only after the camera permission is granted; see
                // requestCameraPermission.
                requestCameraPermission(Manifest.permission.CAMERA);
                break;
            case R.id.tv_add_spec:
                addSpecItem(null);
                break;
            case R.id.ll_category:
                // The picker receives the current selection and returns under 211; a cancel with
                // data reloads the default category.
                Intent intent = new Intent(mContext, GoodsCategoryActivity.class);
                intent.putExtra("cateName", cateName);
                intent.putExtra("cateId", cateId);
                // Request codes used by onActivityResult: 210 scan, 211 category, 212 rich text,
                // 1001 crop, 1002 pick.
                goActivityForResult(intent, 211);
                break;
            case R.id.ll_goods_detail:
                Intent intentToRichText = new Intent(mContext, GoodsRichEditorActivity.class);
                intentToRichText.putExtra("html", goodsDetailHtml);
                goActivityForResult(intentToRichText, 212);
                break;
            case R.id.tv_bottom_left:
                finishAfterSubmit = true;
                submitGoods();
                break;
            case R.id.tv_bottom_right:
                finishAfterSubmit = false;
                submitGoods();
                break;

        }
    }

    /**
     * Validates photos and form fields in order, stopping at the first problem with a toast, then
     * builds AddGoodsBean, remembers the category and posts.
     */
    private void submitGoods() {
        // Subtracts one for the add-button item, so with no real photos the photo checks are
        // skipped entirely.
        int goodsPicCount = photoAdapter.getItemCount() - 1;
        if (goodsPicCount > 0) {
            List<PhotoBean> data = photoAdapter.getData();
            // The first grid item is the master picture, so its upload state is checked before the
            // others.
            PhotoBean masterPic = data.get(0);
            this.masterPic = masterPic.getPhotoName();
            if (masterPic.isUpload()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_uploading);
                return;
            }
            if (!masterPic.isUpLoadSuccess()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_upload_fail);
                return;
            }
            goodsPicJson = toPhotoJson(data);
            // A null means some photo is still uploading or has failed; buildPhotoBeans has
            // already shown the toast.
            if (goodsPicJson == null) {
                return;
            }
        }

        String barcode = edtBarcode.getText().toString().trim();
        String name = edtName.getText().toString().trim();
        String price = edtPrice.getText().toString().trim();
        String purchasingPrice = edtPurchasingPrice.getText().toString().trim();
        String spec = edtSpec.getText().toString().trim();  //spec
        String stock = edtStock.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.goods_manage_add_goods_name_hint);
            return;
        }
        if (TextUtils.isEmpty(cateName)) {
            ToastUtils.showShort(R.string.goods_manage_add_goods_cate_hint);
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort(R.string.goods_manage_add_goods_sale_price_hint);
            return;
        }
        // The price filters allow only plain decimals of at most two places, which Double.valueOf
        // parses; "0" or "0.00" is rejected here.
        if (Double.valueOf(price) <= 0) {
            ToastUtils.showShort(R.string.goods_manage_add_goods_sale_price_more_than_0_hint);
            return;
        }

        // The purchase price is optional, but when given it must also be greater than zero.
        if (!TextUtils.isEmpty(purchasingPrice)) {
            if (Double.valueOf(purchasingPrice) <= 0) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_purchasing_price_more_than_0_hint);
                return;
            }
        }

        // With extra rows present, the main spec, if not empty, goes first and all values are
        // joined with "|;"; e.g. "Red" plus rows "Blue" and "Green" gives "Red|;Blue|;Green".
        if (llGoodsSpec.getChildCount() > 0) {
            List<String> specs = readSpecs(llGoodsSpec);
            if (!TextUtils.isEmpty(spec)) {
                specs.add(0, spec);
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0, j = specs.size(); i < j; i++) {
                sb.append(specs.get(i));
                if (i != specs.size() - 1) {
                    sb.append("|;");
                }
            }
            spec = sb.toString();
        }

        goodsBean = new AddGoodsBean();
        goodsBean.setGoodsPic(goodsPicJson);
        goodsBean.setBarCode(barcode);
        goodsBean.setGoodsName(name);
        goodsBean.setCgoodsCateId(cateId);
        goodsBean.setSalePrice(price);
        goodsBean.setBatchPrice(purchasingPrice);
        // An empty stock field is sent as "0".
        if (TextUtils.isEmpty(stock)) {
            goodsBean.setStockNum("0");
        } else {
            goodsBean.setStockNum(stock);
        }
        goodsBean.setSpec(spec);
        goodsBean.setIsRecommend(sbtnRecommend.isChecked());
        goodsBean.setMasterPic(masterPic);
        goodsBean.setDesp(TextUtils.isEmpty(goodsDetailHtml) ? "" : goodsDetailHtml);

        // Saving the category here makes it the default for the next add, including the fresh
        // screen opened by "continue add".
        CategorySettings.getInstance().setCategoryId(cateId);
        CategorySettings.getInstance().setCategoryName(cateName);
        postGoods(goodsBean);
    }

    private void postGoods(AddGoodsBean goodsBean) {
        // The whole AddGoodsBean goes as one JSON string form parameter; DialogCallback is given
        // this activity.
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/goods/add-goods-v2")
                .tag(this)
                .params("cgoodsInfoItem", toGoodsJson(goodsBean))
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        //回调商品列表刷新数据
                        EventBus.getDefault().post(new TaggedValue<>("goods_add"));
                        if (finishAfterSubmit) {
                            finish();
                        } else {
                            // Starting a new instance and finishing this one gives a blank form
                            // while keeping the category saved in submitGoods.
                            goActivity(AddGoodsActivity.class);
                            finish();
                        }
                    }
                });
    }

    /**
     * Returns null only for a null bean; otherwise Gson serialises every field of the bean.
     */
    protected String toGoodsJson(AddGoodsBean bean) {
        if (bean != null) {
            Gson gson = new Gson();
            return gson.toJson(bean);
        }
        return null;
    }

    /**
     * Returns null both when a photo blocks submission and when no photo precedes the add button;
     * submitGoods aborts on either.
     */
    protected String toPhotoJson(List<PhotoBean> list) {
        List<AddGoodsPhotoBean> beans = buildPhotoBeans(list);
        if (beans != null && beans.size() > 0) {
            Gson gson = new Gson();
            return gson.toJson(beans);
        }
        return null;
    }

    protected List<AddGoodsPhotoBean> buildPhotoBeans(List<PhotoBean> list) {
        List<AddGoodsPhotoBean> beans = new ArrayList<>();
        // Stops at the add button, so only items before it are serialised; any pending or failed
        // photo rejects the whole list.
        for (PhotoBean p : list) {
            if (p.isAddBtn())
                break;
            if (p.isUpload()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_uploading);
                return null;
            }
            if (!p.isUpLoadSuccess()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_upload_fail);
                return null;
            }
            // Each photo is tagged "master" when its cover flag is set and "other" otherwise,
            // keeping grid order.
            beans.add(new AddGoodsPhotoBean(p.getPhotoId(), p.getPhotoName(), p.getIsCover() ? "master" : "other", false));
        }
        return beans;
    }

    /**
     * Lire les spécifications du produit
     */
    public List<String> readSpecs(ViewGroup parent) {
        int cnt = parent.getChildCount();
        if (cnt > 0) {
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < cnt; i++) {
                View view = parent.getChildAt(i);
                EditText edtSpecname = (EditText) view.findViewById(R.id.edt_spec);
                String specName = edtSpecname.getText().toString().trim();
                datas.add(specName);
            }
            return datas;
        }
        return null;
    }

    /**
     * The add button is marked as uploaded successfully with id -1 so it never blocks the upload
     * checks.
     */
    private PhotoBean newAddButtonPhoto() {
        PhotoBean photoBean = new PhotoBean();
        photoBean.setTitle(getString(R.string.add));
        photoBean.setId(-1);
        photoBean.setIsAddBtn(true);
        photoBean.setUpLoadSuccess(true);
        return photoBean;
    }

    protected void addPhoto(PhotoBean photoBean) {
        // Inserts just before the last item, which is the add button; for example, a list [photo,
        // add] becomes [photo, new, add].
        photoList.add(photoList.size() - 1, photoBean);
    }

    /**
     * Set by the source popup: 1 compresses picked images directly, 2 crops them first.
     */
    private int pickAction;

    private void openPhotoPicker(int type) {
        Intent intent = new Intent(this, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", type);
        startActivityForResult(intent, 1002);
    }

    /**
     * @param tag task tag identifier
     */
    private void onUploadFinished(String tag, UploadPicBean resultObj, boolean success) {
        for (PhotoBean p : photoList) {
            if (p.getThreadtag() == tag.hashCode()) {
                if (resultObj != null) {
                    // On success the photo name becomes the server path, which buildPhotoBeans and
                    // the master picture later send.
                    p.setPhotoName(resultObj.getPicPath());
                }
                // Clearing the in-progress flag and storing the outcome lets submitGoods pass, or
                // show the failure toast for a failed photo.
                p.setUpload(false);
                p.setUpLoadSuccess(success);
                photoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent nothing is handled, including the category-cancel branch below.
        if (data == null)
            return;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 210:
                    // The scanner returns the code under "result"; it replaces the barcode field
                    // and triggers a product lookup.
                    barcode = data.getStringExtra("result");
                    edtBarcode.setText(barcode);
                    loadGoodsByBarcode();
                    break;
                case 211:
                    cateName = data.getStringExtra("cateName");
                    cateId = data.getIntExtra("cateId", -1);
                    tvCategory.setText(cateName);
                    break;
                case 212:
                    goodsDetailHtml = data.getStringExtra("goodsDetailHtml");
                    // The label only reflects whether any description HTML came back.
                    tvGoodsDetail.setText(getString(TextUtils.isEmpty(goodsDetailHtml) ? R.string.not_add : R.string.added));
                    break;
                case 1001:  //接收裁剪后的图片

                    // Cropped images are compressed and uploaded like originals.
                    List<ImageInfo> cropData = (List<ImageInfo>) data.getSerializableExtra("data");
                    if (cropData != null && !cropData.isEmpty()) {
                        compressPhotos(cropData);
                    }
                    break;
                case 1002:  //接收原图选择的图片

                    List<ImageInfo> pickData = (List<ImageInfo>) data.getSerializableExtra("data");
                    if (pickData != null && !pickData.isEmpty()) {
                        // For the crop source, picks are forwarded to the crop screen at 640 x
                        // 640, and its result returns under 1001.
                        if (pickAction == 1) {
                            compressPhotos(pickData);
                        } else {
                            Intent cropIntent = new Intent(this, PhotoCropActivity.class);
                            // From Android N on, the crop screen is granted read access to content
                            // URIs carried by this Intent.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            cropIntent.putExtra("bean", new CropBean(pickData, 640, 640));
                            startActivityForResult(cropIntent, 1001);

                        }
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 211) {   //取消选择分类时重新加载默认分类
            loadDefaultCategory();
        }
    }


    /**
     * The scanner opens only after permission is granted; a denial is passed to
     * PermissionDispatcher, with the callback itself as this.
     */
    private void requestCameraPermission(String... permissions) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted, boolean doNotAskAgain) {
                goActivityForResult(ScanAddActivity.class, 210);
            }

            @Override
            public void onDenied(List permissionsDenied, boolean doNotAskAgain) {
                PermissionDispatcher.dispatchResult(this, permissionsDenied, doNotAskAgain);
            }
        }, permissions);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy so the event handler below only
        // runs while this activity exists.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue eventCenter) {
        if ("goods_cate_delete".equals(eventCenter.getTag())) {
            loadCategories("delete");
        } else if ("goods_cate_edit".equals(eventCenter.getTag())) {
            loadCategories("edit");
        }
    }

}
