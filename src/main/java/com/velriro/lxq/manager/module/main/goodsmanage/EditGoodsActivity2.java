/*
 * Turns the add-goods form inherited from AddGoodsActivity2 into an edit screen for one existing
 * item, identified by the goodsNumber intent extra. initData reads the extras, picks which status
 * change the bottom-right button offers, and fetches the item's detail. showGoodsDetail then fills
 * the inherited photo grid, text fields, spec rows and switches. Saving runs submitGoods, which
 * validates the form in a fixed order and posts the whole item as one JSON string. Delete and the
 * sale/stock toggle go through a confirm dialog to updateGoodsStatus, and each successful request
 * posts an EventBus event and closes the screen.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.CategorySettings;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.AddGoodsPhotoBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.AddGoodsSpecBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.EditGoodsBean2;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean2;
import com.velriro.lxq.manager.module.main.goodsmanage.goodscategory.GoodsCategoryActivity;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.dragrecycleview.PhotoBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditGoodsActivity2 extends AddGoodsActivity2 {

    /**
     * Item key read from the intent in initData and sent with the detail fetch, the update and
     * every status change.
     */
    private String goodsNumber;
    /**
     * Status code the bottom-right button requests: 3 (send to stock) when the item arrived as
     * "sale", otherwise 2 (put on sale); delete uses 1 and never reads this field.
     */
    private int goodsStatusCode;

    @Override
    public void initView() {
        // super.initView runs first so the inherited views exist before the title and button
        // labels are replaced for editing.
        super.initView();
        tvTitle.setText(R.string.goods_manage_edit_goods);
        tvBottomLeft.setText(R.string.delete);
        tvRight.setText(R.string.save);
    }

    @Override
    public void initData() {
        // The base data setup runs before the fetch, so server values overwrite whatever it put in
        // the form.
        super.initData();
        goodsNumber = getIntent().getStringExtra("goodsNumber");
        // Example: goodsStatus "sale" labels the button as taking the item off sale and stores 3;
        // any other value, including a missing extra, labels it as putting on sale and stores 2.
        if ("sale".equals(getIntent().getStringExtra("goodsStatus"))) {
            tvBottomRight.setText(R.string.goods_manage_out_of_stock);
            goodsStatusCode = 3;
        } else {
            tvBottomRight.setText(R.string.goods_manage_putaway);
            goodsStatusCode = 2;
        }
        // Nothing is filled in until this asynchronous request succeeds.
        fetchGoodsDetail();
    }

    private void fetchGoodsDetail() {

        OkGo.<ResponseRoot<GoodsDetailBean2>>get("https://api.shop.example/v2/goods/goods-detail")
                .params("goodsNumber", goodsNumber)
                .execute(new DialogCallback<ResponseRoot<GoodsDetailBean2>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<GoodsDetailBean2>> response) {
                        GoodsDetailBean2 data = response.body().getResultObj();
                        // A null result object leaves the form as initData left it.
                        if (data != null) {
                            showGoodsDetail(data);
                        }
                    }
                });
    }

    /**
     * Copies server fields into the form. Null or empty text becomes "", so setText never gets
     * null. cateId and cateName are copied as they are.
     */
    private void showGoodsDetail(GoodsDetailBean2 data) {

        //预览图与封面图
        List<GoodsDetailBean2.PhotoListBean> photoListBeans = data.getPhotoList();
        // A missing or empty photo list leaves the grid unchanged, and the spec list below is
        // handled the same way.
        if (photoListBeans != null && photoListBeans.size() > 0) {
            fillPhotoList(photoListBeans);
        }

        edtBarcode.setText(TextUtils.isEmpty(data.getBarCode()) ? "" : data.getBarCode());
        edtName.setText(TextUtils.isEmpty(data.getGoodsName()) ? "" : data.getGoodsName());
        tvCategory.setText(TextUtils.isEmpty(data.getCateName()) ? "" : data.getCateName());
        // Both are kept on the activity because submitGoods checks cateName and sends cateId, and
        // the category picker receives both as extras.
        cateId = data.getCgoodsCateId();
        cateName = data.getCateName();

        goodsDetailHtml = TextUtils.isEmpty(data.getDesp()) ? "" : data.getDesp();
        // The label only shows whether a description exists; the HTML itself stays in
        // goodsDetailHtml for the editor and for saving.
        tvGoodsDetail.setText(TextUtils.isEmpty(goodsDetailHtml) ? getString(R.string.not_add) : getString(R.string.added));

        List<GoodsDetailBean2.SpecListBean> specListBeans = data.getSpecList();
        if (specListBeans != null && specListBeans.size() > 0) {
            fillSpecList(specListBeans);
        }

        //是否首页推荐
        sbtnRecommend.setChecked(data.isRecommend());
        //是否置顶
        sbtnTop.setChecked(data.isHadTop());
    }

    private void fillSpecList(List<GoodsDetailBean2.SpecListBean> specListBeans) {

        // One entry is treated as a plain item whose spec name may be blank; two or more always
        // become named spec rows.
        int specSize = specListBeans.size();

        if (specSize == 1) { //不属于规格

            GoodsDetailBean2.SpecListBean specListBean = specListBeans.get(0);
            // A null single entry returns before the rows are cleared, so the existing rows stay.
            if (specListBean == null) {
                return;
            }

            AddGoodsSpecBean addGoodsSpecBean = new AddGoodsSpecBean();
            // Batch price is filled only when positive, so 0 leaves the field unset rather than
            // showing a formatted zero.
            if (specListBean.getBatchPrice() > 0) {
                addGoodsSpecBean.setBatchPrice(PriceUtils.formatPrice(specListBean.getBatchPrice()));
            }

            addGoodsSpecBean.setSalePrice(PriceUtils.formatPrice(specListBean.getSalePrice()));
            addGoodsSpecBean.setStockNum(String.valueOf(specListBean.getStockNum())); //规格库存数量
            //规格的条形码
            addGoodsSpecBean.setSpecNumber(TextUtils.isEmpty(specListBean.getSpecNumber()) ? "" : specListBean.getSpecNumber());

            boolean hasSpec = !TextUtils.isEmpty(specListBean.getSpec());
            if (hasSpec) {
                addGoodsSpecBean.setSpec(specListBean.getSpec());
            }

            // Views and the delete-button list are cleared together so they stay in step before
            // new rows are added.
            llGoodsSpec.removeAllViews();
            specDeleteButtons.clear();

            // The flag is true only when this single entry has no spec name; the multi-spec branch
            // below always passes false.
            addSpecRow(!hasSpec, addGoodsSpecBean);

        } else { //属于规格

            llGoodsSpec.removeAllViews();
            specDeleteButtons.clear();

            for (GoodsDetailBean2.SpecListBean specListBean : specListBeans) {

                AddGoodsSpecBean addGoodsSpecBean = new AddGoodsSpecBean();
                if (specListBean.getBatchPrice() > 0) {
                    addGoodsSpecBean.setBatchPrice(PriceUtils.formatPrice(specListBean.getBatchPrice()));
                }

                addGoodsSpecBean.setSalePrice(PriceUtils.formatPrice(specListBean.getSalePrice()));
                addGoodsSpecBean.setStockNum(String.valueOf(specListBean.getStockNum())); //规格库存数量
                addGoodsSpecBean.setSalePrice(PriceUtils.formatPrice(specListBean.getSalePrice()));
                addGoodsSpecBean.setSpec(specListBean.getSpec()); //规格名称
                //规格的条形码
                addGoodsSpecBean.setSpecNumber(TextUtils.isEmpty(specListBean.getSpecNumber()) ? "" : specListBean.getSpecNumber());
                addSpecRow(false, addGoodsSpecBean);
            }
        }
    }

    private void fillPhotoList(List<GoodsDetailBean2.PhotoListBean> photoListBeans) {

        for (GoodsDetailBean2.PhotoListBean photoListBean : photoListBeans) {

            PhotoBean addPhotoBean = new PhotoBean();
            addPhotoBean.setId(photoListBean.getId());
            // The server id goes into both id and photoId, and buildPhotoList sends photoId back
            // on save.
            addPhotoBean.setPhotoId(photoListBean.getId());
            addPhotoBean.setPhotoName(photoListBean.getGoodsPic());
            //来自网络的图片是否一定上传成功？
            addPhotoBean.setUpLoadSuccess(true);
            addPhotoBean.setLocal(false);
            addPhoto(addPhotoBean);
        }

        // A single refresh after the loop rather than one per photo.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the photo payload from every kept photo up to the add button, marked master if it is
     * the cover and other otherwise, then from every photo in the adapter's delete list with the
     * deleted flag true. It returns null after a toast if any kept photo is still uploading or
     * failed, and the caller aborts on null. Example: cover A and B kept and C deleted give A
     * master false, B other false, then C with its own cover tag and true.
     */
    @Override
    protected List<AddGoodsPhotoBean> buildPhotoList(List<PhotoBean> mData) {

        List<AddGoodsPhotoBean> photoList = new ArrayList<>();
        List<PhotoBean> delBeans = photoAdapter.getmDelBean();

        for (PhotoBean photoBean : mData) {

            // Items after the add button are never sent.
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

            photoList.add(new AddGoodsPhotoBean(photoBean.getPhotoId(),
                    photoBean.getPhotoName(), photoBean.getIsCover() ? "master" : "other", false));
        }

        //将删除的图片带上
        for (PhotoBean photoBean : delBeans) {
            photoList.add(new AddGoodsPhotoBean(photoBean.getPhotoId(),
                    photoBean.getPhotoName(), photoBean.getIsCover() ? "master" : "other", true));
        }

        return photoList;
    }

    /**
     * Posts the item as one JSON form field. The request is tagged with this activity, and on
     * success the "goods_handle" event is posted before the screen closes.
     */
    private void updateGoods(EditGoodsBean2 goods) {

        OkGo.<ResponseRoot>post("https://api.shop.example/v2/goods/update-goods")
                .tag(this)
                .params("cgoodsInfoItem", serializeGoods(goods))
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        EventBus.getDefault().post(new TaggedValue<>("goods_handle"));
                        finish();
                    }
                });
    }

    private String serializeGoods(EditGoodsBean2 goods) {
        // Gives null for a null item, though submitGoods always passes a freshly built one.
        return goods != null ? new Gson().toJson(goods) : null;
    }

    /**
     * Checks run in this order and stop at the first failure: cover upload state, all photo
     * states, name, category, spec list. Only then is the item built and sent.
     */
    private void submitGoods() {

        List<AddGoodsPhotoBean> photoList = new ArrayList<>();
        // An adapter count of 1 gives 0 here, so no photo checks run and an empty photo list is
        // sent.
        final int photoCount = photoAdapter.getItemCount() - 1;
        List<PhotoBean> photoBeans = photoAdapter.getData();

        if (photoCount > 0) {

            PhotoBean photoBean = photoBeans.get(0);
            //封面图
            masterPic = photoBean.getPhotoName();

            if (photoBean.isUpload()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_uploading);
                return;
            }

            if (!photoBean.isUpLoadSuccess()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_upload_fail);
                return;
            }

            // buildPhotoList checks every photo again, including the first, and null means a toast
            // was already shown.
            photoList = buildPhotoList(photoBeans);
            if (photoList == null) {
                return;
            }
        }

        String barCode = edtBarcode.getText().toString().trim();
        String goodsName = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(goodsName)) {
            ToastUtils.showShort(R.string.goods_manage_add_goods_name_hint);
            edtName.requestFocus();
            return;
        }

        // The category is required by name; cateId is sent as it is.
        if (TextUtils.isEmpty(cateName)) {
            ToastUtils.showShort(R.string.goods_manage_add_goods_cate_hint);
            return;
        }

        List<AddGoodsSpecBean> specList = buildSpecList();
        // A null or empty spec list stops the submit here without any toast from this method.
        if (specList == null || specList.size() == 0) {
            return;
        }

        EditGoodsBean2 goods = new EditGoodsBean2();
        goods.setGoodsNumber(goodsNumber);
        goods.setPhotoList(photoList);
        goods.setBarCode(barCode);
        goods.setGoodsName(goodsName);
        goods.setSpecList(specList);
        goods.setCgoodsCateId(cateId);
        goods.setIsRecommend(sbtnRecommend.isChecked());
        goods.setHadTop(sbtnTop.isChecked());
        goods.setMasterPic(masterPic);
        goods.setDesp(TextUtils.isEmpty(goodsDetailHtml) ? "" : goodsDetailHtml);

        // The chosen category is stored in CategorySettings before the request, so it is kept even
        // if the update fails.
        CategorySettings.getInstance().setCategoryId(cateId);
        CategorySettings.getInstance().setCategoryName(cateName);

        updateGoods(goods);
    }

    /**
     * Handles the clicks that EditGoodsActivity2_ViewBinding attaches by view id. The category
     * picker and the detail editor are started with request codes 211 and 212 so their results can
     * be told apart.
     */
    @Override
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_scan:
                requestCameraPermission(new String[]{Manifest.permission.CAMERA});
                break;
            case R.id.ll_category: {
                Intent intent = new Intent(mContext, GoodsCategoryActivity.class);
                intent.putExtra("cateName", cateName);
                intent.putExtra("cateId", cateId);
                intent.putExtra("isAdd", true);
                goActivityForResult(intent, 211);
                break;
            }
            case R.id.ll_goods_detail: {
                Intent intent = new Intent(mContext, GoodsRichEditorActivity.class);
                intent.putExtra("html", goodsDetailHtml);
                goActivityForResult(intent, 212);
                break;
            }
            case R.id.tv_add_spec:
                addSpec();
                break;
            case R.id.tv_right: //保存
                submitGoods();
                break;
            case R.id.tv_bottom_left: //删除
                // Delete always uses status 1, and the dialog message reuses the delete label.
                showStatusConfirmDialog(R.string.delete, 1);
                break;
            case R.id.tv_bottom_right: //上架商品或者下架商品
                // The dialog text matches the stored code: 2 asks to put the item on sale, 3 asks
                // to take it off sale.
                if (goodsStatusCode == 2) {
                    showStatusConfirmDialog(R.string.goods_manage_putaway, goodsStatusCode);
                } else {
                    showStatusConfirmDialog(R.string.goods_manage_out_of_stock, goodsStatusCode);
                }
                break;
        }
    }

    /**
     * Shows a confirm dialog with the given string resource; both buttons dismiss it, and only the
     * positive one sends the status change.
     */
    private void showStatusConfirmDialog(int text, int status) {

        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        updateGoodsStatus(status);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(text).show();
    }

    /**
     * Maps the status to a request: 1 posts only goodsNumber to the delete endpoint, while 2 and 3
     * post goodsStatus "sale" or "stock" to the status endpoint. Example: an item opened as "sale"
     * stores 3 and, once confirmed, sends "stock".
     */
    private void updateGoodsStatus(int status) {

        HttpParams httpParams = new HttpParams();
        httpParams.put("goodsNumber", goodsNumber);
        String url = "";

        switch (status) {
            case 1: //删除
                url = "https://api.shop.example/v1/goods/delete-goods";
                break;
            case 2: //商品上架
                httpParams.put("goodsStatus", "sale");
                url = "https://api.shop.example/v1/goods/set-goods-status";
                break;
            case 3: //商品下架
                httpParams.put("goodsStatus", "stock");
                url = "https://api.shop.example/v1/goods/set-goods-status";
                break;
        }

        OkGo.<ResponseRoot>post(url)
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // On success the "goods_stock" event is posted, the server's message is
                        // shown and the screen closes.
                        EventBus.getDefault().post(new TaggedValue<>("goods_stock"));
                        ToastUtils.showShort(response.body().getResultMsg());
                        finish();
                    }
                });
    }
}
