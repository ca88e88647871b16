/*
 * Reuses the add-goods screen to edit an existing item. After the parent sets up the form, it
 * hides the stock row, the recommend row and the right bottom button, then stretches the left
 * button to fill the row. It fetches the item's detail using the goodsNumber extra and fills the
 * form, the photo adapter and any extra spec rows from it. Tapping the bottom button validates the
 * form, joins the specs into one string and posts an EditGoodsBean as JSON; on success it posts a
 * goods_edit event on EventBus and closes. photoAdapter, cateId, cateName, goodsDetailHtml,
 * masterPic and goodsPicJson come from the parent and are shared with it.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.CategorySettings;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.AddGoodsPhotoBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.EditGoodsBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean;
import com.velriro.lxq.manager.module.main.goodsmanage.goodscategory.GoodsCategoryActivity;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.widget.dragrecycleview.PhotoBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditGoodsActivity extends AddGoodsActivity {
    @BindView(R.id.ll_stock)
    LinearLayout llStock;
    @BindView(R.id.line_stock)
    View lineStock;
    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;

    /**
     * Identifies the item being edited; read from the launching intent in initData and sent with
     * both the detail request and the update.
     */
    private String goodsNumber;
    @Override
    public void initData() {
        // The parent's setup runs first, so the rows and button it prepared exist before this
        // screen hides and restyles them.
        super.initData();
        tvTitle.setText(R.string.goods_manage_edit_goods);
        llStock.setVisibility(View.GONE);
        lineStock.setVisibility(View.GONE);
        rlRecommend.setVisibility(View.GONE);
        tvBottomRight.setVisibility(View.GONE);

        tvBottomLeft.setBackground(getResources().getDrawable(R.drawable.common_btn));
        tvBottomLeft.setTextColor(getResources().getColor(R.color.white));
        // MATCH_PARENT width makes the left button span the space left empty by hiding the right
        // one.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tvBottomLeft.setLayoutParams(params);

        int padding = (int)getResources().getDimension(R.dimen.dp15);
        tvBottomLeft.setPadding(0,padding,0,padding);


        goodsNumber = getIntent().getStringExtra("goodsNumber");
        // goodsNumber is read from the intent on the line above because the detail request sends
        // it as a parameter.
        updateSpecAddVisibility();
    }

    /**
     * Fetches the item's detail for goodsNumber through a DialogCallback and fills the form only
     * when the response carries a result object. A null result leaves the form as the parent set
     * it up.
     */
    private void updateSpecAddVisibility() {
        GetRequest<ResponseRoot<GoodsDetailBean>> getRequest = OkGo.get("https://shopapi.example/v1/goods/goods-detail");
        getRequest.params("goodsNumber", goodsNumber);
        getRequest.execute(new DialogCallback<ResponseRoot<GoodsDetailBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<GoodsDetailBean>> response) {
                GoodsDetailBean goodsDetailBean = response.body().getResultObj();
                if (goodsDetailBean != null) {
                    showGoodsDetail(goodsDetailBean);
                }
            }
        });
    }

    /**
     * Copies each detail field into the form. Empty text fields become an empty string, and prices
     * are written only when above zero, so a stored price of 0 leaves that input blank.
     */
    private void showGoodsDetail(GoodsDetailBean goodsDetailBean) {
        List<GoodsDetailBean.PhotoListBean> photoList = goodsDetailBean.getPhotoList();
        if (photoList != null && photoList.size() > 0) {
            compressPhotos(photoList);
        }
        edtBarcode.setText(TextUtils.isEmpty(goodsDetailBean.getBarCode()) ? "" : goodsDetailBean.getBarCode());
        edtName.setText(TextUtils.isEmpty(goodsDetailBean.getGoodsName()) ? "" : goodsDetailBean.getGoodsName());
        tvCategory.setText(TextUtils.isEmpty(goodsDetailBean.getCateName()) ? "" : goodsDetailBean.getCateName());
        cateId = goodsDetailBean.getCgoodsCateId();
        if (goodsDetailBean.getSalePrice() > 0) edtPrice.setText(PriceUtils.formatPrice(goodsDetailBean.getSalePrice()));
        if (goodsDetailBean.getBatchPrice() > 0) edtPurchasingPrice.setText(PriceUtils.formatPrice(goodsDetailBean.getBatchPrice()));
        goodsDetailHtml = TextUtils.isEmpty(goodsDetailBean.getDesp()) ? "" : goodsDetailBean.getDesp();
        // The HTML itself stays in goodsDetailHtml; the label only shows whether any was added.
        tvGoodsDetail.setText(getString(TextUtils.isEmpty(goodsDetailHtml) ? R.string.not_add : R.string.added));
        loadCategories(goodsDetailBean.getSpec());
    }

    /**
     * Restores specs stored as one string joined by "|;". The first part goes into edtSpec and
     * each later part becomes an extra spec row; for example, "Red|;Blue|;Green" puts Red in
     * edtSpec and adds rows for Blue and Green.
     */
    private void loadCategories(String specs) {
        if (TextUtils.isEmpty(specs)) return;
        String[] splitSpecs = specs.split("\\|;");
        if (splitSpecs.length > 0) {
            edtSpec.setText(splitSpecs[0]);
            if (splitSpecs.length > 1) {
                for (int i = 1; i < splitSpecs.length; i++) {
                    addSpecItem(splitSpecs[i]);
                }
            }
        }
    }

    /**
     * Each server photo becomes a PhotoBean marked as uploaded and not local, with the server id
     * as both id and photoId, so buildPhotoBeans accepts it without a new upload. The adapter is
     * refreshed once, after all photos are added.
     */
    private void compressPhotos(List<GoodsDetailBean.PhotoListBean> photoList) {
        for (GoodsDetailBean.PhotoListBean bean : photoList) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setId(bean.getId());
            photoBean.setPhotoId(bean.getId());
            photoBean.setPhotoName(bean.getGoodsPic());
            photoBean.setUpLoadSuccess(true);
            photoBean.setLocal(false);
            addPhoto(photoBean);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 已有更新的图片，再添加删除的图片
     */
    @Override
    protected List<AddGoodsPhotoBean> buildPhotoBeans(List<PhotoBean> photoList) {
        // Walks the adapter's list and stops at the add-button entry. A photo still uploading, or
        // one whose upload failed, shows a toast and returns null, so nothing is built. Kept
        // photos are created with false as the last argument, and the adapter's removed photos are
        // appended with true. The cover photo is tagged master and every other photo other.
        List<AddGoodsPhotoBean> photoBeans = new ArrayList<>();
        List<PhotoBean> delPhotoBeanList = photoAdapter.getmDelBean();
        for (PhotoBean p : photoList) {
            // break, not continue: entries after the add button are never read.
            if (p.isAddBtn()) break;
            if (p.isUpload()) {
                ToastUtils.showShort( R.string.goods_manage_add_goods_pic_uploading);
                return null;
            } else if (!p.isUpLoadSuccess()) {
                ToastUtils.showShort( R.string.goods_manage_add_goods_pic_upload_fail);
                return null;
            }
            AddGoodsPhotoBean bean = new AddGoodsPhotoBean(p.getPhotoId(), p.getPhotoName(),  p.getIsCover() ? "master" : "other", false);
            photoBeans.add(bean);
        }
        for (PhotoBean bean : delPhotoBeanList) {
            AddGoodsPhotoBean addGoodsPhotoBean = new AddGoodsPhotoBean(bean.getPhotoId(), bean.getPhotoName(),  bean.getIsCover() ? "master" : "other", true);
            photoBeans.add(addGoodsPhotoBean);
        }

        return photoBeans;
    }

    /**
     * Sends the bean as JSON under cgoodsInfoItem, tagged with this activity. On success it posts
     * a TaggedValue of goods_edit to EventBus and then finishes.
     */
    private void updateGoods(EditGoodsBean addGoodsBean) {
        PostRequest postRequest = OkGo.post("https://shopapi.example/v1/goods/update-goods-v2");
        postRequest.tag(this);
        postRequest.params("cgoodsInfoItem", toJsonString(addGoodsBean));
        postRequest.execute(new DialogCallback<ResponseRoot>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                EventBus.getDefault().post(new TaggedValue<>("goods_edit"));
                finish();
            }
        });
    }

    /**
     * Returns null for a null bean instead of Gson's literal "null" text.
     */
    private String toJsonString(EditGoodsBean addGoodsBean) {
        if (addGoodsBean != null) return new Gson().toJson(addGoodsBean); else return null;
    }

    /**
     * Validates the form and builds the update, returning at the first problem with a toast.
     * photoCount leaves out the trailing add-button entry, so an adapter with 4 items holds 3
     * photos. Only the first photo is checked here, and its name becomes masterPic before the
     * later checks run.
     */
    private void initPhotoGrid() {
        int photoCount = photoAdapter.getItemCount() - 1;
        List<PhotoBean> photoList = photoAdapter.getData();
        if (photoCount > 0) {
            PhotoBean bean = photoList.get(0);
            masterPic = bean.getPhotoName();
            if (bean.isUpload()) {
                ToastUtils.showShort(R.string.goods_manage_add_goods_pic_uploading);
                return;
            } else if (!bean.isUpLoadSuccess()) {
                ToastUtils.showShort( R.string.goods_manage_add_goods_pic_upload_fail);
                return;
            }
        }
        goodsPicJson = toPhotoJson(photoList);
        // A null JSON while photos are present stops the submit. With no photos, a null JSON is
        // let through.
        if (photoCount > 0 && goodsPicJson == null) {
            return;
        }

        String barcode = edtBarcode.getText().toString().trim();
        String goodsName = edtName.getText().toString().trim();
        String price = edtPrice.getText().toString().trim();
        String purchasingPrice = edtPurchasingPrice.getText().toString().trim();
        String spec = edtSpec.getText().toString().trim();
        edtStock.getText().toString().trim();

        if (TextUtils.isEmpty(goodsName)) {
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
        // The sale price must parse as a number above zero, so "0" or "0.00" is rejected. The
        // purchasing price is optional, but when filled it follows the same rule.
        if (Double.valueOf(price) <= 0) {
            ToastUtils.showShort(R.string.goods_manage_add_goods_sale_price_more_than_0_hint);
            return;
        }
        if (!TextUtils.isEmpty(purchasingPrice) && Double.valueOf(purchasingPrice) <= 0) {
            ToastUtils.showShort(R.string.goods_manage_add_goods_purchasing_price_more_than_0_hint);
            return;
        }

        // Extra spec rows are merged only when at least one exists. edtSpec comes first if it is
        // not empty, then the rows, joined by "|;" with no trailing separator. With edtSpec "Red"
        // and rows Blue and Green, the result is "Red|;Blue|;Green", the same format
        // loadCategories splits.
        if (llGoodsSpec.getChildCount() > 0) {
            List<String> specList = readSpecs(llGoodsSpec);
            if (!TextUtils.isEmpty(spec)) specList.add(0, spec);

            StringBuffer specBuffer = new StringBuffer();
            for (int i=0; i<specList.size(); i++) {
                specBuffer.append(specList.get(i));
                if (i != specList.size() - 1) {
                    specBuffer.append("|;");
                }
            }
            spec = specBuffer.toString();
        }

        EditGoodsBean addGoodsBean = new EditGoodsBean();
        addGoodsBean.setGoodsNumber(goodsNumber);
        addGoodsBean.setGoodsPic(goodsPicJson);
        addGoodsBean.setBarCode(barcode);
        addGoodsBean.setGoodsName(goodsName);
        addGoodsBean.setCgoodsCateId(cateId);
        addGoodsBean.setSalePrice(price);
        addGoodsBean.setBatchPrice(purchasingPrice);
        addGoodsBean.setSpec(spec);
        addGoodsBean.setMasterPic(masterPic);
        addGoodsBean.setDesp(TextUtils.isEmpty(goodsDetailHtml) ? "" : goodsDetailHtml);

        // The chosen category is saved in CategorySettings before the request is sent, so it is
        // stored even if the update later fails.
        CategorySettings.getInstance().setCategoryId(cateId);
        CategorySettings.getInstance().setCategoryName(cateName);

        updateGoods(addGoodsBean);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.rl_scan, R.id.ll_category, R.id.tv_add_spec, R.id.tv_bottom_left, R.id.tv_bottom_right, R.id.ll_goods_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_scan:
                goActivityForResult(ScanAddActivity.class, 210);
                break;
            case R.id.ll_category:
                goActivityForResult(GoodsCategoryActivity.class, 211);
                break;
            case R.id.tv_add_spec:
                addSpecItem(null);
                break;
            case R.id.ll_goods_detail:
                Intent intent = new Intent(mContext, GoodsRichEditorActivity.class);
                intent.putExtra("html", goodsDetailHtml);
                goActivityForResult(intent, 212);
                break;
            case R.id.tv_bottom_left:
                initPhotoGrid();
                break;
            case R.id.tv_bottom_right:
                initPhotoGrid();
                break;
        }
    }
}
