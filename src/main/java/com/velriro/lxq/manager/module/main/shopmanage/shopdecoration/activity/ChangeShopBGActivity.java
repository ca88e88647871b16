/*
 * Lets the user pick a shop page header background, either a default picture from the server shown
 * in a two-column grid or a custom picture held in the grid's header, and saves that choice. The
 * choice lives in the shared fields backgType, picCode, picAttachId and picPath. The grid click
 * handler, refreshSelectState and the upload callback each overwrite them, and saveBackground
 * sends whatever they hold. A custom picture goes through the picker (request 1002), the 2:1 crop
 * screen (request 1001), compression and then upload, which supplies its attachment id. The header
 * views created by initHeader must exist before initData runs, because initData writes to bgImage.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.adapter.ShopBGAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.bean.DefaultBGBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.widget.photoselect.CropBean;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * 店铺模板-背景
 */
public class ChangeShopBGActivity extends RefreshActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line)
    View line;
    /**
     * 背景列表
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.root)
    FrameLayout root;
    private View headerView;
    /**
     * Picture code of the current choice, sent by saveBackground. A grid tap or the initial match
     * in loadDefaultBgs copies it from a DefaultBGBean.
     */
    private String picCode;
    /**
     * Attachment id of the current choice. Zero makes the confirm button just close the screen
     * without saving. It stays zero for a custom picture that was not uploaded during this visit.
     */
    private int picAttachId;
    /**
     * Path sent as picPath. It comes from a grid item or, for the custom choice, from diyPicPath.
     */
    private String picPath;
    private String pageCode;
    private ImageView bgImage;
    private TextView addText, editText;
    private ImageView checkImage;
    /**
     * Header picture box size in pixels, set in initHeader: screen width minus the dp30 margin,
     * with the height half the width. Glide also uses it as the target size.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Custom picture location, taken from the picUrl extra on entry or from the upload response.
     * Tapping the header image selects the custom picture only while this is non-empty.
     */
    private String diyPicPath;
    /**
     * Id of the last uploaded custom picture. refreshSelectState restores it into picAttachId when
     * the custom picture is chosen again after a grid tap.
     */
    private int diyPicAttachId;
    /**
     * 是否更改了 背景 ，并且是自定义的图片
     */
    private boolean uploaded;

    /**
     * 系统图片
     */
    private final String systemType = "system";
    /**
     * 自定义背景
     */
    private final String diyType = "diy";

    /**
     * 标示当前背景 是系统背景 还是自定义背景
     */
    private String backgType = systemType;
    /**
     * Shared with the adapter; loadDefaultBgs replaces it with the server's list and passes the
     * new list to setNewData.
     */
    private List<DefaultBGBean> bgList = new ArrayList<>();
    /**
     * 进入时详情页时的当前picCode
     */
    private String initialPicCode = "";

    @Override
    public void initData() {
        pageCode = getIntent().getStringExtra("pageCode");
        // Overwrites the "system" default. If the caller leaves the extra out, this becomes null
        // and the confirm button only shows the select hint until something is chosen.
        backgType = getIntent().getStringExtra("backgType");
        initialPicCode = getIntent().getStringExtra("picCode");
        picCode = initialPicCode;
        final String picUrl = getIntent().getStringExtra("picUrl");

        // Entered with a custom background: refreshSelectState marks it selected and, since
        // uploaded is still false, sets picAttachId to 0, so confirming with no change just closes
        // the screen.
        if (!TextUtils.isEmpty(backgType) && backgType.equals(diyType)) {
            //背景 是自定义的
            bgImage.setVisibility(View.VISIBLE);
            GlideImageHelp.getInstance().display(this, picUrl, bgImage, imageWidth, imageHeight);

            diyPicPath = picUrl;
            refreshSelectState();
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Turns off load-more while the single-page list is fetched; the spinner is stopped in
        // either callback.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        loadDefaultBgs();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.shop_template_change_bg_title);
        tvRight.setText(R.string.confirm);
        initRefreshViews(recyclerView, swipeLayout);
        setupRecycler();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_change_shop_bg;
    }

    public void initListener() {

    }

    private ShopBGAdapter adapter;

    private void setupRecycler() {
        // Two columns of default pictures; the custom picture sits in the adapter header added by
        // initHeader.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new ShopBGAdapter(bgList);
        recyclerView.setAdapter(adapter);
        initHeader();
        adapter.setEnableLoadMore(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a grid item hides the custom tick and clears every other flag, so only
                // the tapped item stays selected. Its code, id and path then become the values to
                // save.
                checkImage.setVisibility(View.GONE);
                backgType = systemType;
                bgList.get(position).setSelected(true);
                for (int i = 0; i < bgList.size(); i++) {
                    if (position != i) {
                        bgList.get(i).setSelected(false);
                    }
                }
                picCode = bgList.get(position).getPicCode();
                picAttachId = bgList.get(position).getPicAttachId();
                picPath = bgList.get(position).getPicPath();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initHeader() {
        // Inflated against the recycler's parent without attaching, so the layout params resolve
        // before the adapter adds it as a header.
        headerView = getLayoutInflater().inflate(R.layout.shop_manage_header_change_shop_bg, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(headerView);
        RelativeLayout bgRoot = (RelativeLayout) headerView.findViewById(R.id.rl_root);
        addText = (TextView) headerView.findViewById(R.id.tv_add);
        bgImage = (ImageView) headerView.findViewById(R.id.iv_bg);
        editText = (TextView) headerView.findViewById(R.id.tv_edit);
        checkImage = (ImageView) headerView.findViewById(R.id.iv_check);
        //图片容器宽度
        int margin = (int) getResources().getDimension(R.dimen.dp30);
        imageWidth = DisplayUtil.getDisplayMetrics(mContext).widthPixels - margin;
        imageHeight = (int) (imageWidth * 0.5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        bgRoot.setLayoutParams(layoutParams);
        String addString = getString(R.string.shop_template_custom_bg);
        int addTextLength = addString.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(addString);
        // The first character is drawn at 32dp and the rest at 16dp; setSpan(0, 1) needs the
        // string to have at least one character.
        AbsoluteSizeSpan raise = new AbsoluteSizeSpan(32, true);
        builder.setSpan(raise, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan value = new AbsoluteSizeSpan(16, true);
        builder.setSpan(value, 1, addTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        addText.setText(builder);
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
        bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until a custom picture exists, so an empty header cannot become the
                // selection.
                if (!TextUtils.isEmpty(diyPicPath)) {
                    backgType = diyType;
                    refreshSelectState();
                }
            }
        });
        // Picking again replaces the current custom picture by the same picker, crop and upload
        // path.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoPicker();
            }
        });
    }

    private void loadDefaultBgs() {
        // Fetches the default list. When the entry type is system, it selects the first item whose
        // picCode equals initialPicCode and copies its values, so confirming unchanged resends the
        // same picture.
        OkGo.<ResponseRoot<List<DefaultBGBean>>>get("https://shopapi.example/v1/shophead/default-pic-list")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<List<DefaultBGBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<DefaultBGBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);

                        // A null or empty result falls to the else branch and shows the empty view
                        // instead of the grid.
                        bgList = response.body().getResultObj();
                        if (bgList != null && bgList.size() > 0) {
                            //匹配上进入界面时的背景
                            if (!TextUtils.isEmpty(backgType) && backgType.equals(systemType)) {
                                for (int i = 0; i < bgList.size(); i++) {
                                    if (bgList.get(i).getPicCode().equals(initialPicCode)) {
                                        bgList.get(i).setSelected(true);
                                        picCode = bgList.get(i).getPicCode();
                                        picAttachId = bgList.get(i).getPicAttachId();
                                        picPath = bgList.get(i).getPicPath();
                                        break;
                                    }
                                }
                            }
                            adapter.setNewData(bgList);
                        } else {
                            adapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<DefaultBGBean>>> response) {
                        // The base callback runs first; the list is shown as empty, and the swipe
                        // layout is not re-enabled here as it is on success.
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        adapter.setEmptyView(emptyView);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // A null backgType can only come from the entry extra; a grid tap or the custom
                // picture sets it.
                if (TextUtils.isEmpty(backgType)) {
                    ToastUtils.showShort(R.string.shop_template_select_bg_hint);
                } else {
                    // Example: a custom picture present on entry but not re-uploaded gives id 0,
                    // so this closes without a request.
                    if (picAttachId == 0) {
                        finish();
                    } else {
                        saveBackground();
                    }
                }

                break;
        }
    }

    /**
     * 跳转到系统相册
     */
    private void openPhotoPicker() {
        Intent intent = new Intent(mContext, PhotoPickActivity.class);
        // Limits the picker to one image; only the first result is used later anyway.
        intent.putExtra("EXTRA_MAX", 1);
        startActivityForResult(intent, 1002);
    }

    /**
     * 根据类型刷新显示状态
     */
    private void refreshSelectState() {
        // In custom mode, clears every grid flag and points the save fields at diyPicPath. The id
        // is the uploaded one only after an upload in this visit, otherwise 0.
        if (diyType.equals(backgType)) {
            checkImage.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);
            //系统图片全部不选中
            if (bgList != null && bgList.size() > 0) {
                for (int i = 0; i < bgList.size(); i++) {
                    bgList.get(i).setSelected(false);
                }
                adapter.notifyDataSetChanged();
            }
            picPath = diyPicPath;
            if (!uploaded) {
                picAttachId = 0;
            } else {
                picAttachId = diyPicAttachId;
            }
        } else {
            checkImage.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the current selection fields. A null picCode is sent as an empty string. On success
     * the screen returns RESULT_OK and closes; a failure leaves it open.
     */
    private void saveBackground() {
        HttpParams params = new HttpParams();
        params.put("backgType", backgType);
        params.put("pageCode", pageCode);
        params.put("picCode", TextUtils.isEmpty(picCode) ? "" : picCode);
        params.put("picPath", picPath);
        params.put("picAttachId", picAttachId);
        OkGo.<ResponseRoot>post("https://shopapi.example/api/shopstyle/set-template-head-pic")
                .tag(this)
                .params(params)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 压缩店铺封面背景图片
     */
    private void compressImage(ImageInfo imageInfo) {
        // The picker returns a URI string; its path part is the local file to compress.
        String imgPath = Uri.parse(imageInfo.path).getPath();
        ImageCompress.with(mContext)
                .load(imgPath)
                .setImageCompressListener(new ImageCompressListener() {
                    @Override
                    public void onStart() {
                        dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissDialog();
                        // A null file from the compressor counts as failure: a toast is shown and
                        // nothing is uploaded.
                        if (file == null) {
                            ToastUtils.showShort(R.string.compress_pic_file_null);
                            return;
                        }
                        URI uri = file.toURI();
                        uploadImage(uri.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.compress_pic_file_error);
                    }
                })
                .launch();
    }

    /**
     * 上传封面背景图
     */
    private void uploadImage(String imgPath) {
        // Uploads the compressed file as type shopHead for the current shop. The response's path
        // and attachment id become the custom picture.
        OkGo.<ResponseRoot<UploadPicBean>>post("https://shopapi.example/v1/uploadimg/upload-pic-util")
                .tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "shopHead")
                .params("file", new File(imgPath))
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(this, getString(R.string.image_uploading)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        UploadPicBean uploadPicBean = response.body().getResultObj();

                        // With no result object it returns at once, without dismissing the dialog
                        // as the else branch does.
                        if (uploadPicBean == null) {
                            return;
                        }
                        // Result code 1 is the only case treated as a successful upload.
                        if (response.body().getResultCode() == 1) {
                            diyPicPath = uploadPicBean.getPicPath();
                            picAttachId = uploadPicBean.getAttachmentId();
                            diyPicAttachId = picAttachId;
                            bgImage.setVisibility(View.VISIBLE);
                            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(diyPicPath), bgImage, imageWidth, imageHeight);
                            // Hidden here, then shown again by refreshSelectState, because
                            // backgType is set to diy just below.
                            checkImage.setVisibility(View.GONE);
                            backgType = diyType;
                            // Marks that picAttachId now holds a real id, so later custom
                            // selections keep diyPicAttachId instead of 0.
                            uploaded = true;
                            refreshSelectState();
                        } else {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        super.onError(response);
                        dismissDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop, or one returning no data, is ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1002) {
                @SuppressWarnings("unchecked")
                List<ImageInfo> images = (List<ImageInfo>) data.getSerializableExtra("data");

                if (images != null && !images.isEmpty()) {
                    Intent intent = new Intent(mContext, PhotoCropActivity.class);
                    //横向比例 ：纵向比例
                    intent.putExtra("bean", new CropBean(images, 640, 320));
                    startActivityForResult(intent, 1001);
                }
            } else if (requestCode == 1001) {
                @SuppressWarnings("unchecked")
                List<ImageInfo> images = (List<ImageInfo>) data.getSerializableExtra("data");
                if (images != null && !images.isEmpty()) {
                    // Only the first cropped image is compressed and uploaded.
                    ImageInfo imageInfo = images.get(0);
                    compressImage(imageInfo);
                }
            }
        }
    }

}
