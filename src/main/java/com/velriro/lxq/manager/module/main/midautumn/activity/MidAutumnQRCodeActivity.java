/*
 * Shows a QR code for a game alias. When the screen starts, or when a bind event arrives, it
 * fetches code info for the merchant and alias. It then draws the code into ivQrcode, with a
 * downloaded logo or the app icon in the centre, and sets the bind button from the returned
 * status. qrSize stays 0 until initView computes it, and every rendered code uses it. The last
 * rendered bitmap is held weakly in qrBitmapRef; saving only captures while that reference is
 * live. The save and bind clicks each request one permission first and act only once it is
 * granted.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.Manifest;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.midautumn.bean.MidAutumnQRCodeBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler2;
import com.velriro.lxq.manager.util.FileUtil;
import com.velriro.lxq.manager.util.GalleryUtils;
import com.velriro.lxq.manager.util.PoolManager;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MidAutumnQRCodeActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.rl_bg)
    PercentRelativeLayout rlBg;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_bind_qr_code)
    TextView tvBindQrCode;
    /**
     * Side length in pixels for generated QR bitmaps; the logo size is derived from it as well.
     */
    private int qrSize = 0;

    private String qrCodeUrl;
    private MidAutumnQRCodeBean qrCodeBean;
    private String merchantId;
    private String gameAlias;

    /**
     * Written on the UI thread after each save attempt: true after a file was written, false after
     * any failure.
     */
    protected boolean saveSucceeded = false;
    private String savedFilePath;
    /**
     * Weak, so the bitmap can still be collected; a null or cleared reference makes
     * saveQrCodeToGallery report failure without writing anything.
     */
    protected WeakReference<Bitmap> qrBitmapRef;

    @Override
    public int getContextResourceId() {
        return R.layout.mid_autumn_activity_qrcode;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.mid_autumn_qrcode_title);
        Resources resources = getResources();
        int dp68 = (int) resources.getDimension(R.dimen.dp68);
        int dp40 = (int) resources.getDimension(R.dimen.dp40);
        int dp34 = (int) resources.getDimension(R.dimen.dp34);
        // Example: on a 1080 px wide screen where dp68 is 204 px, screenWidth is 876, so qrSize is
        // (int) (876 / 1.7) = 515 and the background becomes 876 by 963 px.
        int screenWidth = DisplayUtil.getDisplayMetrics(mContext).widthPixels - dp68;//屏幕宽度减去 dp68
        qrSize = (int) (screenWidth / 1.7);//二维码比例
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 1.1));
        params.setMargins(dp34, dp40, dp34, 0);
        rlBg.setLayoutParams(params);
    }

    @Override
    public void initData() {
        // With no gameAlias extra, no request is made here; the code appears only once a
        // mid_autumn_bind event supplies an alias.
        merchantId = UserSettings.getInstance().getMerId();
        gameAlias = getIntent().getStringExtra("gameAlias");
        if (!TextUtils.isEmpty(gameAlias)) {
            requestQrCode();
        }
    }

    /**
     * Registered on the default EventBus in onCreate; only the mid_autumn_bind tag with a
     * non-empty string value replaces the alias and reloads the code.
     */
    @Subscribe
    public void event(TaggedValue taggedValue) {
        String tag = taggedValue.getTag();
        if ("mid_autumn_bind".equals(tag)) {
            String value = (String) taggedValue.getValue();
            if (!TextUtils.isEmpty(value)) {
                gameAlias = value;
                requestQrCode();
            }
        }
    }

    /**
     * 根据 bindStatus 改变按钮状态
     */
    private void refreshBindButton(MidAutumnQRCodeBean bean) {
        // An empty or unrecognised status leaves the button as the layout defines it.
        String status = bean.getBindStatus();
        if (!TextUtils.isEmpty(status)) {
            if ("bound".equals(status)) {
                //已绑定，不能接受任何点击
                tvBindQrCode.setText(getString(R.string.mid_autumn_bind_qrcode, bean.getQcodeNo()));
                tvBindQrCode.setTextColor(getResources().getColor(R.color.text_content));
                tvBindQrCode.setTextSize(14);
                tvBindQrCode.setBackgroundResource(R.drawable.transparency);
                tvBindQrCode.setEnabled(false);
            } else if ("invalid".equals(status) || "deny".equals(status)) {
                //无效的码，禁用，不显示
                tvBindQrCode.setVisibility(View.GONE);
                tvBindQrCode.setEnabled(false);
            }
        }
    }

    /**
     * 请求二维码
     */
    private void requestQrCode() {
        String url = "https://shopapi.example/api/activity/dice/qcode/query-dice-pre-qcode-info";
        // Tagged with this activity so OkGo can cancel it by tag; a null result object leaves the
        // screen unchanged.
        OkGo.<ResponseRoot<MidAutumnQRCodeBean>>get(url)
                .tag(this)
                .params("merId", merchantId)
                .params("gameAlias", gameAlias)
                .execute(new DialogCallback<ResponseRoot<MidAutumnQRCodeBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<MidAutumnQRCodeBean>> response) {
                        qrCodeBean = response.body().getResultObj();
                        if (qrCodeBean != null) {
                            showQrCode(qrCodeBean);
                        }
                    }
                });
    }

    /**
     * 显示二维码
     */
    private void showQrCode(MidAutumnQRCodeBean bean) {
        // The response can arrive after the activity has begun finishing, and then nothing is
        // drawn.
        if (isFinishing()) {
            return;
        }
        // This is the text encoded into the QR code, not an image to load.
        qrCodeUrl = bean.getQcodeUrl();
        tvShopName.setText(TextUtils.isEmpty(bean.getGameName()) ? getString(R.string.mid_autumn_title) : bean.getGameName());
        try {
            // An empty logo path from getPicPath makes showQrWithLogo use the app icon instead.
            showQrWithLogo(qrCodeUrl, StringBuilderUtils.getPicPath(bean.getGameLogo()), ivQrcode);
        } catch (WriterException e) {
            ThrowableExtension.printStackTrace(e);
        }
        //适配按钮
        refreshBindButton(bean);
    }

    /**
     * 请求权限并给定回调
     */
    private void checkPermissionsAndRun(String... permissions) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean sendAll) {
                // Only the first permission is checked; each call site passes exactly one, so
                // CAMERA opens the bind screen with the current alias and storage starts the save.
                if (Manifest.permission.CAMERA.equals(permissions.get(0))) {
                    goActivity(BindQRCodeActivity.class, new KeyValue("gameAlias", gameAlias));
                } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions.get(0))) {
                    saveQrCodeToGallery();
                }
            }

            @Override
            public void onDenied(List deniedList, boolean sendAll) {
                // Denied permissions are passed to PermissionDispatcher, and neither action runs.
                PermissionDispatcher.dispatchResult(this, deniedList, sendAll);
            }
        }, permissions);
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.tv_bind_qr_code})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                checkPermissionsAndRun(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_bind_qr_code:
                checkPermissionsAndRun(Manifest.permission.CAMERA);
                break;
        }
    }

    /**
     * Shows a saving dialog, then captures and writes the image on a PoolManager task; the result
     * comes back on the UI thread through onSaveSucceeded or onSaveFailed.
     */
    protected void saveQrCodeToGallery() {
        dialogShow(getString(R.string.saving));
        PoolManager.create().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reset first, so a path from an earlier save cannot be taken as success for
                    // this one.
                    savedFilePath = null;
                    //截图保存
                    if (qrBitmapRef != null && qrBitmapRef.get() != null) {
                        String timeData = DateUtils.getData(DateUtils.mDateFormat_yyyy_MM_dd_HH_mm_ss, System.currentTimeMillis());
                        // The name is built from the current time down to the second, so two saves
                        // within the same second produce the same path.
                        String savedFileName = timeData + "_mid_autumn_code.jpg";
                        savedFilePath = FileUtil.getDCIMDefaultPath() + "/" + savedFileName;
                        // Bitmap.createBitmap throws if the view has zero width or height. That
                        // exception lands in the catch below, which reports the failure.
                        Bitmap viewBitmap = Bitmap.createBitmap(ivQrcode.getWidth(), ivQrcode.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(viewBitmap);
                        // Draws the view as shown on screen, including its scaling, rather than
                        // the cached bitmap.
                        ivQrcode.draw(canvas);
                        FileUtil.saveToLocal(mContext, viewBitmap, savedFilePath);
                        // The bitmap is only needed until the file is written, so it is recycled
                        // before the gallery call, which uses only the name and path.
                        if (!viewBitmap.isRecycled()) {
                            viewBitmap.recycle();
                        }
                        GalleryUtils.ContentResolverPhoto(mContext, savedFileName, savedFilePath);
                    }
                    Message msg = Message.obtain();
                    if (msg == null) {
                        msg = new Message();
                    }
                    // A null path here means the weak reference was empty and nothing was
                    // captured.
                    if (savedFilePath != null) {
                        msg.obj = android.R.attr.path;
                        msg.what = 1;//成功
                        onSaveSucceeded();
                    } else {
                        msg.what = 0;//失败
                        onSaveFailed();
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    onSaveFailed();
                    dismissDialog();
                } finally {
                    // Closes the dialog on every path, including an exception from createBitmap or
                    // the file write.
                    dismissDialog();
                }
            }
        });
    }

    private void onSaveFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveSucceeded = false;
                ToastUtils.showShort(R.string.save_fail);
                dismissDialog();
            }
        });
    }

    private void onSaveSucceeded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveSucceeded = true;
                ToastUtils.showShort(R.string.save_success);
                dismissDialog();
            }
        });
    }

    /**
     * 显示logo二维码
     */
    private void showQrWithLogo(final String qrcode, String url, final ImageView imageView) throws WriterException {
        // With no logo URL, the app icon is placed in the centre and the result is drawn at once.
        if (TextUtils.isEmpty(url)) {//没有logo
            Bitmap bitmap = createQrBitmap(qrcode);
            cacheQrBitmap(bitmap);
            imageView.setImageBitmap(bitmap);
        } else {
            loadLogoAndQrCode(qrcode, url, imageView);
        }
    }

    private void loadLogoAndQrCode(final String qrcode, String url, final ImageView imageView) {
        //logo 边长取二维码的五分之一
        int size = qrSize / 5;
        // OSSUrlStyle turns the path into a URL for a resized jpg at that size, with the transform
        // below rounding its corners.
        url = OSSUrlStyle.getInstance().getUrl(url, size, size, true, "jpg");
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(mContext, 6, 0));
        // Checked before Glide is given the context, so nothing loads for a finishing activity.
        if (isFinishing()) {
            return;
        }
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            showQrWithLogo(qrcode, null, imageView);
                        } catch (WriterException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            Bitmap bitmap = EncodingHandler2.createQRCodeAndLogo(qrcode, qrSize, resource);//二维码中间放网店logo
                            cacheQrBitmap(bitmap);
                            // cacheQrBitmap ignores null, so a failed composite keeps the old
                            // reference until the app-icon version is cached.
                            if (bitmap == null) {
                                showQrWithLogo(qrcode, null, imageView);
                            } else {
                                imageView.setImageBitmap(bitmap);
                            }
                        } catch (WriterException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    private Bitmap createQrBitmap(String qrcode) throws WriterException {
        // Uses the launcher icon as the centre image when no logo is available.
        return EncodingHandler2.createQRCodeAndLogo(qrcode, qrSize, R.mipmap.ic_launcher);//二维码中间放应用图标
    }

    /**
     * A null bitmap is ignored, so the previously cached reference stays in place.
     */
    private void cacheQrBitmap(Bitmap bitmap) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; without it, event() never receives bind
        // results.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so an event arriving during teardown cannot start a new request.
        EventBus.getDefault().unregister(this);
        try {
            if (qrBitmapRef != null) {
                qrBitmapRef.clear();
                qrBitmapRef = null;
                System.gc();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        super.onDestroy();
    }
}
