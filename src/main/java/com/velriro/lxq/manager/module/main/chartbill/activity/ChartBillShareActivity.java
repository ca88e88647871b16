/*
 * Shows a chart image handed over through a sticky EventBus event and offers it in a share popup.
 * The event handler stores the bitmap in shareBitmap, which both the share item builder and the
 * download path read. Until a bitmap arrives, sharing gets an item without one and download does
 * nothing. Download asks for storage write permission, then saves a JPEG under DCIM on a pool
 * thread, adds it to the gallery and reports the result with a toast.
 */
package com.velriro.lxq.manager.module.main.chartbill.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.module.main.chartbill.bean.ChartBillShareBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.FileUtil;
import com.velriro.lxq.manager.util.GalleryUtils;
import com.velriro.lxq.manager.util.PoolManager;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartBillShareActivity extends BaseActivity {




    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private PopWindowsShareHelp shareHelper;
    /**
     * Set only by the share event, and null until an event arrives with a bitmap.
     */
    private Bitmap shareBitmap;



    @Override
    public int getContextResourceId() {
        return R.layout.chartbill_activity_share;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        initShareHelper();
        showSharePopup();
    }

    private void initShareHelper() {
        shareHelper = new PopWindowsShareHelp();
        //分享item集合
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                // A new item is built each time the helper asks, so it picks up whatever bitmap is
                // current at that moment.
                ShareItem si = new ShareItem();
                si.setShareType(2);
                if (shareBitmap != null) {
                    si.setBitmap(shareBitmap);
                }
                return si;
            }
        });
        //下载Bitmap
        shareHelper.setmDownloadClickListener(new PopWindowsShareHelp.OnDownloadClickListener() {
            @Override
            public void OnDownload(ShareItem data) {
                // With no bitmap there is nothing to save, so no permission is requested.
                if (shareBitmap != null) {
                    String[] permissionLists = new String[1];
                    permissionLists[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    requestStoragePermission(permissionLists);
                }
            }
        });
        //点击遮罩
        shareHelper.setOnDismissClickListener(new PopWindowsShareHelp.OnDismissClickListener() {
            @Override
            public void OnDismiss(ShareItem data) {
            }
        });

    }

    private void showSharePopup() {
        shareHelper.initPopWindows(mActivity, 2);
    }




    private void requestStoragePermission(final String... permissionLists) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> per, boolean all) {
                saveBitmapToGallery();
            }

            @Override
            public void onDenied(List per, boolean never) {
                // A denial goes to the shared permission dispatcher, along with whether the user
                // chose never to be asked again.
                PermissionDispatcher.dispatchResult(this, per, never);
            }


        }, permissionLists);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // Only the back view is handled here; a tap on the right view matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering a sticky subscriber delivers the last sticky event already posted, so the
        // image can be sent before this activity starts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        try {
            if (shareBitmap!=null){
                shareBitmap = null;
                // System.gc only requests a collection; dropping the reference is what lets the
                // bitmap be freed.
                System.gc();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
        // Clears every sticky event on the default bus, not just the share event, so none is
        // replayed to a later registration.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(TaggedValue t) {
        String tag = t.getTag();
        if (("chart_bill_share").equals(tag)) {
            ChartBillShareBean bean = (ChartBillShareBean) t.getValue();
            if (bean == null) {
                return;
            }
            Bitmap bitmap = bean.getBitmap();
            // A null bitmap leaves the current image, title and shareBitmap unchanged.
            if (bitmap != null) {
                shareBitmap = bitmap;
                ivShare.setImageBitmap(bitmap);

                // An empty title clears the title view; otherwise the title is inserted into the
                // formatted share title resource.
                tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "":
                        getString(R.string.chartbill_share_title,bean.getTitle()));
            }
        }
    }

    //导出图片到Gallery
    protected void saveBitmapToGallery() {
        // The dialog stays up while the save runs on a pool thread; the success and failure toasts
        // also dismiss it.
        dialogShow(getString(R.string.saving));
        PoolManager.create().addTask(new Runnable() {
            @Override
            public void run() {
                try {
                    String mCurrentTime = DateUtils.getData(DateUtils.mDateFormat_yyyy_MM_dd_HH_mm_ss, System.currentTimeMillis());
                    // The name is the current time in the given date format plus "_chartbill.jpg",
                    // so a timestamp T gives "T_chartbill.jpg" under the DCIM path.
                    String fileName = mCurrentTime + "_chartbill.jpg";
                    String pathForder = FileUtil.getDCIMDefaultPath();
                    String savePath = pathForder + "/" + fileName;
                    FileUtil.saveToLocal(mContext, shareBitmap, savePath);
                    //加入系统Gallery
                    GalleryUtils.ContentResolverPhoto(mContext, fileName, savePath);

                    Message msg = Message.obtain();
                    if (msg == null) {
                        msg = new Message();
                    }

                    // savePath comes from string concatenation and is never null, so this branch
                    // runs whenever the save and gallery steps return normally.
                    if (savePath != null) {
                        msg.obj = android.R.attr.path;
                        msg.what = 1;
                        showSaveSuccess();
                    } else {
                        msg.what = 0;
                        showSaveFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSaveFailed();
                }finally {
                    dismissDialog();
                }
            }
        });
    }

    private void showSaveFailed() {
        // The callers run on the pool thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(R.string.save_fail);
                dismissDialog();
            }
        });
    }

    private void showSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(R.string.save_success);
                dismissDialog();
            }
        });
    }

}
