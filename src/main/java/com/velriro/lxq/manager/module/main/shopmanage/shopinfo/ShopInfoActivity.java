/*
 * Shows and edits the current shop's profile. The screen loads the shop's info from the server,
 * fills the rows for logo, name, category, intro, address, inviter, phone, weixin and tags, and
 * copies the logo and region values into ShopSettings. Row taps do one of four things: open an
 * edit screen, run a pick, crop, compress, upload and update chain for the logo, open a two-level
 * category dialog built from a separately loaded category list, or request location permission
 * before opening the map screen. After a server-side change, and on an EventBus TaggedValue tagged
 * shop_logo, shop_name or shop_address, the info is reloaded and bound again.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.shopinfo.bean.ShopInfoBean;
import com.velriro.lxq.manager.module.my.selectshop.adapter.CategoryAdapter;
import com.velriro.lxq.manager.module.my.selectshop.adapter.IndustryAdapter;
import com.velriro.lxq.manager.module.my.selectshop.bean.ShopCateBean;
import com.velriro.lxq.manager.module.my.selectshop.bean.ShopCategoryBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.widget.ShapeImageView;
import com.velriro.lxq.manager.widget.photoselect.CropBean;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopInfoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_shop_name)
    LinearLayout llShopName;
    @BindView(R.id.ll_shop_category)
    LinearLayout llShopCategory;
    @BindView(R.id.ll_shop_introduce)
    LinearLayout llShopIntroduce;
    @BindView(R.id.ll_shop_address)
    LinearLayout llShopAddress;
    @BindView(R.id.ll_shop_inviter)
    LinearLayout llShopInviter;
    @BindView(R.id.ll_shop_phone)
    LinearLayout llShopPhone;
    @BindView(R.id.ll_shop_wechat)
    LinearLayout llShopWechat;
    @BindView(R.id.ll_shop_label)
    LinearLayout llShopLabel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_pic)
    ShapeImageView ivPic;
    @BindView(R.id.iv_shop_name)
    ImageView ivShopName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_category)
    TextView tvShopCategory;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_shop_label)
    TextView tvShopLabel;
    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @BindView(R.id.tv_shop_wechat)
    TextView tvShopWechat;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_shop_inviter)
    TextView tvShopInviter;
    @BindView(R.id.tv_shop_introduce)
    TextView tvShopIntroduce;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_shop_service_title)
    TextView tvShopServiceTitle;
    @BindView(R.id.tv_shop_inviter_title)
    TextView tvShopInviterTitle;
    /**
     * Null until a load returns a result object. The name, intro, label, phone and weixin taps
     * return early while it is null.
     */
    private ShopInfoBean shopInfo;

    private LayoutInflater layoutInflater;

    /**
     * Filled only by a successful loadCategories. showCategoryDialog will not open while this is
     * null or empty, and starts a new load instead.
     */
    private List<ShopCateBean> shopCategories;
    private AlertDialog categoryDialog;

    /**
     * Ids of the shop's first category and that category's first subcategory. They are written by
     * getCategoryName on each bind and read only when the dialog first turns them into list
     * positions.
     */
    private int cateId;
    private int subCateId;

    /**
     * Positions in shopCategories of the confirmed choice, where -1 means none. They are kept
     * across dialog openings, so the id-to-position lookup runs only while both are still -1.
     */
    private int selectedCateIndex = -1;
    private int selectedSubCateIndex = -1;

    /**
     * Category whose subcategories are showing in the right-hand list. It differs from
     * selectedCateIndex while the user browses categories without tapping a subcategory.
     */
    private int pendingCateIndex = -1;

    @Override
    public void initView() {
        tvTitle.setText(R.string.shop_info_title);

        // Cached so showCategoryDialog can inflate its layouts later.
        layoutInflater = getLayoutInflater();

        //设置“服务类型”和“推荐人”标题文字大小
        styleTitleSpans();

        //单行时右对齐，多行时左对齐
        alignByLineCount(tvShopLabel);
        alignByLineCount(tvShopIntroduce);
        alignByLineCount(tvShopAddress);
    }

    /**
     * The listener is never removed, so it runs before every draw of the view. Gravity therefore
     * follows the line count whenever bindShopInfo changes the text. Returning true lets each draw
     * go ahead.
     */
    private void alignByLineCount(final TextView textView){
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if(textView.getLineCount() <= 1){
                    textView.setGravity(Gravity.RIGHT);
                }else {
                    textView.setGravity(Gravity.LEFT);
                }

                return true;
            }
        });
    }

    /**
     * Each title is split at its first full-width opening parenthesis: the text before it gets
     * 13dp and the rest gets 12dp, because the true flag makes the sizes dp. Both strings must
     * contain that character. Otherwise indexOf returns -1 and setSpan is given a negative bound,
     * which it rejects with an exception.
     */
    private void styleTitleSpans(){
        String shopServiceTitle = getResources().getString(R.string.shop_info_service_title);
        String shopInviterTitle = getResources().getString(R.string.shop_info_inviter_title);

        int startTitleLength = shopServiceTitle.length();
        int startInviterTitleLength = shopInviterTitle.length();

        int indexOfRed = shopServiceTitle.indexOf("（");
        int indexOfRedv2 = shopInviterTitle.indexOf("（");

        SpannableStringBuilder spannableString = new SpannableStringBuilder(shopServiceTitle);
        AbsoluteSizeSpan redSizeSpan = new AbsoluteSizeSpan(13,true);
        spannableString.setSpan(redSizeSpan, 0 , indexOfRed,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan black = new AbsoluteSizeSpan(12,true);
        spannableString.setSpan(black, indexOfRed, startTitleLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvShopServiceTitle.setText(spannableString);

        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(shopInviterTitle);
        AbsoluteSizeSpan redSizeSpan2 = new AbsoluteSizeSpan(13,true);
        spannableString2.setSpan(redSizeSpan2, 0 , indexOfRedv2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan black2 = new AbsoluteSizeSpan(12,true);
        spannableString2.setSpan(black2, indexOfRedv2, startInviterTitleLength,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvShopInviterTitle.setText(spannableString2);
   }

    /**
     * The two requests run independently and in either order. The category dialog needs both of
     * them: cateId and subCateId come from the info, and the list comes from the categories.
     */
    @Override
    public void initData() {
        loadShopInfo();

        loadCategories();
    }

    /**
     * Tagged with this activity so OkGo requests can be matched by tag. A null result object still
     * overwrites shopInfo with null, which makes the edit rows ignore taps but leaves the views
     * showing the last bound values.
     */
    private void loadShopInfo(){
        OkGo.<ResponseRoot<ShopInfoBean>>get("https://shopapi.example/v1/shop/shop-info").tag(this).execute(new JsonCallback<ResponseRoot<ShopInfoBean>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<ShopInfoBean>> response) {
                shopInfo=response.body().getResultObj();
                if (shopInfo!=null){
                bindShopInfo();
                }
            }
        });
    }

    /**
     * Fills every row from shopInfo. Null or empty strings become "" before setText.
     * getCategoryName is called here for its side effect as well, because it also sets cateId and
     * subCateId.
     */
    private void bindShopInfo(){
        // The logo field is turned into a full picture path with the shop-logo prefix from
        // StringBuilderUtils. The raw field, not the full path, is stored in ShopSettings.
        GlideImageHelp.getInstance().display(ShopInfoActivity.this, StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), shopInfo.getLogo()),ivPic,GlideImageHelp.optionsShopLogo);
        ShopSettings.getInstance().setShopLogo(shopInfo.getLogo());
        tvShopName.setText(TextUtils.isEmpty(shopInfo.getName())?"":shopInfo.getName());
        tvShopCategory.setText(getCategoryName(shopInfo.getShopCateList()));
        tvShopIntroduce.setText(TextUtils.isEmpty(shopInfo.getIntro())?"":shopInfo.getIntro());
        tvShopAddress.setText(TextUtils.isEmpty(shopInfo.getAddress())?"":shopInfo.getAddress());
        // With both name and phone the text is name(phone), for example "Ann" and "555" give
        // "Ann(555)". With only one of them, that one value is shown. With neither, a fallback
        // string is set, but the title and row are both hidden. Nothing here makes them visible
        // again on a later bind.
        String username="";
        if (!TextUtils.isEmpty(shopInfo.getInviter())){
            if (!TextUtils.isEmpty(shopInfo.getInviterPhone())) {
                username = shopInfo.getInviter()+"("+shopInfo.getInviterPhone()+")";
            }else {
                username = shopInfo.getInviter();
            }
        }else if (!TextUtils.isEmpty(shopInfo.getInviterPhone())){
            username=shopInfo.getInviterPhone();
        }else{
            username=getResources().getString(R.string.shop_info_no_inviter);
            tvShopInviterTitle.setVisibility(View.GONE);
            llShopInviter.setVisibility(View.GONE);
        }
        tvShopInviter.setText(username);

        tvShopPhone.setText(TextUtils.isEmpty(shopInfo.getPhone())?"":shopInfo.getPhone());
        tvShopWechat.setText(TextUtils.isEmpty(shopInfo.getWeixin())?"":shopInfo.getWeixin());
        //是否可修改店铺名称
        if (!shopInfo.isIsCanModName()){
            llShopName.setEnabled(false);
            ivShopName.setVisibility(View.GONE);
        }
        tvShopLabel.setText(TextUtils.isEmpty(shopInfo.getTags())?"":shopInfo.getTags());

        //地址
        ShopSettings.getInstance().setProvinceName(TextUtils.isEmpty(shopInfo.getProvinceName())?"":shopInfo.getProvinceName());
        ShopSettings.getInstance().setProvinceCode(TextUtils.isEmpty(shopInfo.getProvinceCode())?"":shopInfo.getProvinceCode());
        ShopSettings.getInstance().setCityName(TextUtils.isEmpty(shopInfo.getCityName())?"":shopInfo.getCityName());
        ShopSettings.getInstance().setCityCode(TextUtils.isEmpty(shopInfo.getCityCode())?"":shopInfo.getCityCode());
        ShopSettings.getInstance().setAreaName(TextUtils.isEmpty(shopInfo.getAreaName())?"":shopInfo.getAreaName());
        ShopSettings.getInstance().setAreaCode(TextUtils.isEmpty(shopInfo.getAreaCode())?"":shopInfo.getAreaCode());
        ShopSettings.getInstance().setTownName(TextUtils.isEmpty(shopInfo.getTownName())?"":shopInfo.getTownName());
        ShopSettings.getInstance().setTownCode(TextUtils.isEmpty(shopInfo.getTownCode())?"":shopInfo.getTownCode());

    }

    /**
     * Only the first category and its first subcategory are read, and the subcategory's name is
     * what gets shown. A non-empty category list must carry a non-empty subcategory list, or
     * get(0) throws. For a null or empty list the method returns "" and leaves cateId and
     * subCateId at their previous values.
     */
    private String getCategoryName(List<ShopInfoBean.ShopCateListBean> cateListBeans){
        if (cateListBeans!=null&&cateListBeans.size()>0){
            List<ShopInfoBean.ShopCateListBean.SubShopCateListBean> subShopCateList=cateListBeans.get(0).getSubShopCateList();
            subCateId=subShopCateList.get(0).getCateId();
            cateId=cateListBeans.get(0).getCateId();
            return subShopCateList.get(0).getCateName();
        }
        return "";
    }

    /**
     * The result comes back to onActivityResult under 1002. EXTRA_MAX caps how many images the
     * picker returns, and the logo tap passes 1.
     */
    private void pickPhotos(int sizeLimit){
        Intent intent = new Intent(mContext, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX",sizeLimit);

        startActivityForResult(intent, 1002);
    }

    private void compressPickedImage(ImageInfo imageInfo){
        String path = Uri.parse(imageInfo.path).getPath();
        ImageCompress.with(mContext).load(path).setImageCompressListener(new ImageCompressListener() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed in both onSuccess and onError, so
                // every finish of the compression hides it.
                dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
            }

            @Override
            public void onSuccess(File compressedFile) {
                dismissDialog();

                if (compressedFile == null) {
                    ToastUtils.showShort(R.string.compress_pic_file_null);
                } else {
                    // Converting to a URI and back to its path again gives the absolute file path
                    // that the upload expects.
                    URI uri = compressedFile.toURI();

                    uploadShopLogo(uri.getPath());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();

                ToastUtils.showShort(R.string.compress_pic_file_error);
            }
        }).launch();
    }

    /**
     * Multipart post of the compressed file, sent with the shop id and the type "shop". The
     * returned server path is passed on to updateShopLogo only when resultCode is 1. A null result
     * object ends the chain with no message.
     */
    private void uploadShopLogo(String filePath){
        OkGo.<ResponseRoot<UploadPicBean>>post("https://shopapi.example/v1/uploadimg/upload-pic-util").tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "shop")
                .params("file", new File(filePath))
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(ShopInfoActivity.this,getString(R.string.image_uploading)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        UploadPicBean uploadPicBean=response.body().getResultObj();
                        if (uploadPicBean==null){
                            return;
                        }
                        if (response.body().getResultCode()==1){
                            String path=uploadPicBean.getPicPath();
                            updateShopLogo(path);
                        }else{
                            ShopInfoActivity.this.dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        super.onError(response);
                        ShopInfoActivity.this.dismissDialog();
                    }
                });
    }

    /**
     * Saves the uploaded path as the logo, then shows a toast and posts the shop_logo event for
     * other screens. This activity is also subscribed, so its own event method calls loadShopInfo
     * as well as the direct call below.
     */
    private void updateShopLogo(String path){
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/shop/update-shop-logo").tag(this)
                .params("logo",path)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(R.string.shop_logo_update_success);

                        EventBus.getDefault().post(new TaggedValue<>("shop_logo"));

                        //刷新相关页面
                        loadShopInfo();
                    }
                });
    }

    /**
     * A failed request leaves shopCategories as it was. If it is still null, the next category tap
     * tries again.
     */
    private void loadCategories(){
        OkGo.<ResponseRoot<List<ShopCateBean>>>get("https://shopapi.example/v1/shopcates/list").tag(this)
                .execute(new JsonCallback<ResponseRoot<List<ShopCateBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<ShopCateBean>>> response) {
                        shopCategories=response.body().getResultObj();
                    }
                });
    }

    /**
     * Rebuilt on every dialog opening. Index i of subCategoryLists is the subcategory list of
     * shopCategories index i, and both click listeners rely on that match.
     */
    List<ShopCategoryBean> categoryItems;
    List<List<ShopCateBean.SubShopCateListBean>> subCategoryLists;

    CategoryAdapter categoryAdapter;
    IndustryAdapter industryAdapter;

    private void showCategoryDialog() {
        // With no categories yet, a new load starts and the dialog is skipped. The user has to tap
        // again once the data has arrived.
        if (shopCategories==null||shopCategories.size()==0){
            loadCategories();
            ToastUtils.showShort(R.string.loading_data);
            return;
        }
        // Runs only while nothing has been chosen yet, and turns the bound ids into positions. For
        // example, if cateId 5 sits at index 2, selectedCateIndex becomes 2. Every category's
        // subcategories are scanned, and the last position whose id equals subCateId is kept.
        if (selectedCateIndex == -1 && selectedSubCateIndex == -1) {
            for (int favorCateIdx = 0; favorCateIdx < shopCategories.size(); favorCateIdx++) {

                if (shopCategories.get(favorCateIdx).getCateId() == cateId) {
                    selectedCateIndex = favorCateIdx;
                    pendingCateIndex = favorCateIdx;
                }

                List<ShopCateBean.SubShopCateListBean> subShopCates = shopCategories.get(favorCateIdx).getSubShopCateList();

                for (int favorSubCateIdx = 0; favorSubCateIdx < subShopCates.size(); favorSubCateIdx++) {
                    if (subShopCates.get(favorSubCateIdx).getCateId() == subCateId) {
                        selectedSubCateIndex = favorSubCateIdx;
                    }
                }
            }
            // A subcategory found under no matching category is not taken as chosen.
            if (selectedCateIndex < 0) {
                selectedSubCateIndex = -1;
            }
        }
        // The pending category matches the subcategory list shown when the dialog opens.
        pendingCateIndex = (selectedSubCateIndex >= 0 && selectedCateIndex >= 0) ? selectedCateIndex : 0;
        // The two-list content is inflated here and later added into the separate dialog frame
        // inflated below.
        View view = layoutInflater.inflate(R.layout.select_shop_layout_select_category, null);

        RecyclerView listCategory = (RecyclerView)view.findViewById(R.id.lv_left);
        RecyclerView listSubCategory = (RecyclerView)view.findViewById(R.id.lv_right);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listCategory.setLayoutManager(manager);

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        listSubCategory.setLayoutManager(manager2);

        categoryItems = new ArrayList<>();
        subCategoryLists = new ArrayList<>();

        // Each category becomes a left-hand item that holds its subcategories, and its subcategory
        // list is also stored at the same index.
        for (int idx = 0; idx < shopCategories.size(); idx++) {
            ShopCateBean cateBean = shopCategories.get(idx);
            ShopCategoryBean categoryBean = new ShopCategoryBean();
            categoryBean.setName(cateBean.getCateName());
            categoryBean.setSubCates(cateBean.getSubShopCateList());

            subCategoryLists.add(cateBean.getSubShopCateList());
            categoryItems.add(categoryBean);
        }

        categoryAdapter = new CategoryAdapter(R.layout.select_shop_layout_select_area_item, categoryItems);

        if(listCategory != null){
            listCategory.setAdapter(categoryAdapter);
        }

        // The right-hand list starts on the first category with no highlight. Index 0 exists
        // because the empty case returned above.
        industryAdapter= new IndustryAdapter(R.layout.select_shop_layout_select_area_item, subCategoryLists.get(0));

        if(listSubCategory != null){
            listSubCategory.setAdapter(industryAdapter);
        }

        // A left-hand tap changes only what is shown, not the confirmed choice. The saved
        // subcategory is highlighted again only when the user comes back to the confirmed
        // category; any other category shows with no highlight (-1).
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pendingCateIndex = position;
                categoryAdapter.setSelectedPosition(position);
                industryAdapter.updateData(subCategoryLists.get(position), selectedCateIndex == position ? selectedSubCateIndex : -1);
            }
        });

        // A right-hand tap commits the pending category together with the tapped position. The
        // list is then redrawn so the new highlight shows.
        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedCateIndex = pendingCateIndex;
                selectedSubCateIndex = position;

                // The right list is refreshed only while pendingCateIndex is within range.
                if(pendingCateIndex != -1 && pendingCateIndex < subCategoryLists.size()){
                    List<ShopCateBean.SubShopCateListBean> pendCateBean = subCategoryLists.get(pendingCateIndex);

                    industryAdapter.updateData(pendCateBean, position);
                }
            }
        });

        // When reopening with an earlier choice, both lists jump to it. The second argument marks
        // the highlighted subcategory.
        if(selectedSubCateIndex >= 0){
            categoryAdapter.setSelectedPosition(selectedCateIndex);
            industryAdapter.updateData(subCategoryLists.get(selectedCateIndex), selectedSubCateIndex);
        }

        View categoryDialogView = layoutInflater.inflate(R.layout.select_shop_layout_select_area, null);
        LinearLayout root = (LinearLayout)categoryDialogView.findViewById(R.id.root);

        TextView tvTitle = (TextView) categoryDialogView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.str_add_shop_acitivity_category);

        root.addView(view);

        // With no subcategory chosen, a toast is shown and the dialog stays open. Otherwise both
        // positions are checked against shopCategories, the subcategory id is sent as a string (id
        // 37 gives "37"), and the dialog closes even if the check fails.
        categoryDialogView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedSubCateIndex < 0){
                    ToastUtils.showShort(R.string.str_add_shop_acitivity_category_empty);
                }else{
                    if(selectedCateIndex < shopCategories.size()){
                        if(selectedSubCateIndex < shopCategories.get(selectedCateIndex).getSubShopCateList().size()){
                            ShopCateBean.SubShopCateListBean subCate = shopCategories.get(selectedCateIndex).getSubShopCateList().get(selectedSubCateIndex);
                            StringBuffer sb = new StringBuffer();
                            sb.append(subCate.getCateId());
                            updateShopCategory(sb.toString());
                        }
                    }

                    if(categoryDialog != null){
                        categoryDialog.dismiss();
                    }
                }
            }
        });

        // Each opening creates a new dialog. The field keeps only the latest one, and onDestroy
        // dismisses that one.
        categoryDialog = new AlertDialog.Builder(this).create();
        categoryDialog.setView(categoryDialogView);
        categoryDialog.show();

        Window window = categoryDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopAnimStyleBottom);

        // The dialog's width is set to the screen width and its height is fixed at 1200 pixels,
        // whatever the screen height.
        WindowManager.LayoutParams params = categoryDialog.getWindow().getAttributes();
        DisplayMetrics outMetrics = DisplayUtil.getDisplayMetrics(this);
        params.width = outMetrics.widthPixels;
        params.height = 1200;
        categoryDialog.getWindow().setAttributes(params);
    }

    /**
     * On success the info is reloaded, which also refreshes cateId and subCateId. The dialog still
     * preselects from the kept positions, because they are no longer -1.
     */
    private void updateShopCategory(String shopCates){
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/shop/update-shop-cate").tag(this)
                .params("shopCates", shopCates)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(R.string.shop_category_update_success);

                        loadShopInfo();
                    }
                });
    }

    /**
     * One handler serves every row. Name, phone and weixin share EditShopNameActivity, and the
     * "type" extra tells it which field to edit. Intro and labels use request code 210, so
     * onActivityResult reloads when they return with RESULT_OK.
     */
    @OnClick({R.id.rl_logo,R.id.iv_back, R.id.ll_shop_name, R.id.ll_shop_category, R.id.ll_shop_introduce, R.id.ll_shop_address,R.id.ll_shop_label,
         R.id.ll_shop_phone,R.id.ll_shop_wechat})
    public void onViewClicked(View view) {
        // Created for every click, even though only the edit branches use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_logo:
                pickPhotos(1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shop_name:
                if (shopInfo==null){
                    return;
                }
                intent.setClass(mContext, EditShopNameActivity.class);
                intent.putExtra("type", "shop_name");
                intent.putExtra("content",TextUtils.isEmpty(shopInfo.getName())?"":shopInfo.getName());
                goActivity(intent);
                break;
            case R.id.ll_shop_category:
                showCategoryDialog();
                break;
            case R.id.ll_shop_introduce:
                if (shopInfo==null){
                    return;
                }
                intent.setClass(mContext, EditShopIntroduceActivity.class);
                intent.putExtra("content",TextUtils.isEmpty(shopInfo.getIntro())?"":shopInfo.getIntro());
                goActivityForResult(intent,210);
                break;
            case R.id.ll_shop_address:
                // The map screen opens under 211, which has no case in onActivityResult. For the
                // address, this activity reloads only through the shop_address event.
                openMapAfterPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.ll_shop_label:
                if (shopInfo==null){
                    return;
                }
                goActivityForResult(ShopLabelActivity.class, 210,new KeyValue("label",shopInfo.getTags()));
                break;
            case R.id.ll_shop_phone:
                if (shopInfo==null){
                    return;
                }
                intent.setClass(mContext, EditShopNameActivity.class);
                intent.putExtra("type","shop_phone");
                intent.putExtra("content",TextUtils.isEmpty(shopInfo.getPhone())?"":shopInfo.getPhone());
                goActivity(intent);
                break;
            case R.id.ll_shop_wechat:
                if (shopInfo==null){
                    return;
                }
                intent.setClass(mContext, EditShopNameActivity.class);
                intent.putExtra("type","shop_wechat");
                intent.putExtra("content",TextUtils.isEmpty(shopInfo.getWeixin())?"":shopInfo.getWeixin());
                goActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any cancelled or failed result is ignored for every request
        // code.
        if(resultCode != -1){
            return;
        }
        switch (requestCode) {
            // The picked images go to the cropper at 320 by 320, and its result returns under
            // 1001.
            case 1002:
                if (data != null) {
                    @SuppressWarnings("unchecked")
                    List<ImageInfo> images = (List<ImageInfo>) data.getSerializableExtra("data");
                    if (images == null || images.isEmpty()) {
                        return;
                    } else {
                        Intent intent = new Intent(mContext, PhotoCropActivity.class);
                        intent.putExtra("bean", new CropBean(images,320,320));
                        startActivityForResult(intent, 1001);
                    }
                }
                break;
            // Only the first cropped image is compressed and uploaded, and compressPickedImage
            // continues the chain from there.
            case 1001:
                if (data != null) {
                    @SuppressWarnings("unchecked")
                    List<ImageInfo> images = (List<ImageInfo>) data.getSerializableExtra("data");
                    if (images == null || images.isEmpty()) {
                        return;
                    }
                    compressPickedImage(images.get(0));
                }
                break;
            case 210:
                //修改店铺介绍、标签后，立即刷新数据
                loadShopInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Once the permission is granted, the map screen opens under 211. isAllGranted is not checked.
     * A denial is passed to PermissionDispatcher along with whether it is permanent.
     */
    private void openMapAfterPermission(final String... permissions) {
        requestPermission(new PermissionCallback() {

            @Override
            public void onGranted(List<String> permissionsList, boolean isAllGranted) {
                Intent mapIntent = new Intent(ShopInfoActivity.this, ShopAddressMapActivity.class);
                goActivityForResult(mapIntent,211);
            }

            @Override
            public void onDenied(List permissionsList, boolean alwaysDenied) {
                PermissionDispatcher.dispatchResult(this, permissionsList, alwaysDenied);
            }

        },true, permissions);
    }

    /**
     * The unregister matches the register in onCreate. A dialog still showing is dismissed so its
     * window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if(categoryDialog != null && categoryDialog.isShowing()){
            categoryDialog.dismiss();
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_shop_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * A null or empty tag, and any tag other than the three listed, is ignored. A matching tag
     * triggers a full reload and bind of the shop info.
     */
    @Subscribe
    public void event(TaggedValue taggedValue){
        String tag = taggedValue.getTag();

        if(TextUtils.isEmpty(tag)){
            return;
        }

        if("shop_logo".equals(tag)
                || "shop_name".equals(tag)
                || "shop_address".equals(tag)){
            //刷新相关页面
            loadShopInfo();
        }
    }
}
