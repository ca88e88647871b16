/*
 * Shows a preview of one goods page template, passed in as a TemplateBean extra, and lets the user
 * apply it. initData reads pageCode, disables the OK button if this template is already in use,
 * then fetches the detail, whose title and preview picture fill the screen. The preview is first
 * loaded as a bitmap to learn its aspect ratio, then shown at screen width minus 30dp with the
 * matching height. Applying posts the template, broadcasts a TaggedValue on EventBus and closes
 * the screen.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.bean.TemplateBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 店铺模板-商品模板
 */
public class GoodsTemplateActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.line2)
    View line2;
    /**
     * Stays null when the bean extra is missing; both requests still send it as pageCode.
     */
    private String pageCode;

    @Override
    public void initData() {
        TemplateBean bean = (TemplateBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            pageCode = bean.getPageCode();
            // The template in use keeps a disabled button with the in-use text, so confirmTemplate
            // cannot be reached for it.
            if (bean.isUsingFlag()) {
                //已是当前模板时不能点击确定
                tvOk.setText(R.string.be_in_use);
                tvOk.setEnabled(false);
            }
        }
        loadTemplateDetail();
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the activity stays a subscriber for
        // its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_goods_template;
    }

    private void loadTemplateDetail() {
        OkGo.<ResponseRoot<TemplateBean>>get("https://shopapi.example/api/shopstyle/get-page-template-detail")
                .tag(this)
                .params("pageCode", pageCode)
                .execute(new JsonCallback<ResponseRoot<TemplateBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<TemplateBean>> response) {

                        TemplateBean templateBean = response.body().getResultObj();
                        // With no detail object the screen keeps its empty title and no preview.
                        if (templateBean == null) {
                            return;
                        }

                        showTemplateDetail(templateBean);
                    }
                });
    }

    private void showTemplateDetail(TemplateBean bean) {
        tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());

        String detailPic = bean.getShowDetailPic();
        if (!TextUtils.isEmpty(detailPic)) {
            final String pic = StringBuilderUtils.getPicPath(detailPic);
            // Loads the picture as a bitmap only to read its size; the visible image is drawn by
            // the display call inside the callback.
            Glide.with(this).asBitmap()
                    .load(pic)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            Bitmap bitmap = (Bitmap) resource;

                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            dismissDialog();

                            BigDecimal bigDecimal = new BigDecimal(height);
                            // The ratio is rounded half-up to two places. Example: a 750 by 1200
                            // picture gives 1.60, so a 990 px wide box is 1584 px tall.
                            double scaleHeight = bigDecimal.divide(new BigDecimal(width), 2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            int margin = DisplayUtil.dip2px(mContext, 30);
                            int imageWidth = DisplayUtil.getDisplayMetrics(mContext).widthPixels - margin;
                            int imageHeight = (int) (imageWidth * scaleHeight);

                            GlideImageHelp.getInstance().display(mContext, pic, ivPreview, imageWidth, imageHeight, GlideImageHelp.defaultOptions);
                        }
                    });
        }
    }

    @Subscribe
    public void event(TaggedValue value) {
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                confirmTemplate();
                break;
        }
    }

    private void confirmTemplate() {
        // Applies the template as type goods for pageCode. On success it posts a TaggedValue
        // tagged goods_template so other subscribers can react, then closes; a failure leaves the
        // screen open.
        OkGo.<ResponseRoot>post("https://shopapi.example/api/shopstyle/set-shop-style-template")
                .tag(this)
                .params("templateType", "goods")
                .params("pageCode", pageCode)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        EventBus.getDefault().post(new TaggedValue<>("goods_template"));
                        finish();
                    }
                });
    }
}
