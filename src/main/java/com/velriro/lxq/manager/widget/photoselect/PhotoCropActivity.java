/*
 * Steps through a list of images one at a time, showing each in a crop fragment and collecting the
 * cropped results as JPEG files in the app cache. The image list and crop settings come from a
 * serialized CropBean, read from the saved state when there is one and from the launch intent
 * otherwise; images whose file is empty or missing are dropped first. Tapping the crop button asks
 * the current fragment to crop, and the fragment answers through resultPath. That method queues a
 * background save, then either loads the next image or, after the last one, shows a saving dialog.
 * Every finished save and the last callback send message 0, and the handler returns the saved
 * paths once every image is accounted for.
 */
package com.velriro.lxq.manager.widget.photoselect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.util.FileUtil;
import com.velriro.lxq.manager.util.PoolManager;
import com.velriro.lxq.manager.util.StatusBarUtils;
import com.velriro.lxq.manager.util.WeakHandler;
import com.velriro.lxq.manager.widget.SmallLoadingDialog;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 裁剪界面
 */
public class PhotoCropActivity extends AppCompatActivity implements View.OnClickListener, ResultCrop {

    //裁剪类型： 方形，圆形，圆形输出方形
    public static final int SQUARE = 1;
    public static final int CIRCLE = 2;
    public static final int CIRCLE_OUTPUT_SQUARE = 3;

    private CropBean mBean;

    private Fragment mFragment;
    private TextView mTvCropNum, mTvCrop;

    /**
     * Time in milliseconds of the last accepted crop tap; it is used to reject taps that come too
     * soon after it.
     */
    private long lastTime = 0;
    public static final int TIME_INTERVAL = 800;

    private List<ImageInfo> mDatas = null;
    /**
     * Holds the saved crops; entries are appended from the background save tasks, and the list is
     * returned as the result.
     */
    private List<ImageInfo> mCropData = null;

    private int rationX = 0;
    private int rationY = 0;
    /**
     * Zero-based index of the image now shown; allNum is the image count after filtering, and
     * failNum counts callbacks that delivered no bitmap.
     */
    private int indexPos = 0;
    private int allNum = 0;
    private int failNum = 0;

    protected Bundle savedInstanceState;


    /**
     * Example: with 3 images and one null bitmap, failNum is 1, so the result is sent only when
     * the second save has been added and the counts sum to 3.
     */
    protected WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // The result is returned only once the number of saved crops plus crops without
                    // a bitmap equals the number of images, so finishing waits for the last background save.
                    if (mCropData.size() + failNum == allNum) {
                        mDialog.dismiss();
                        Intent intent = new Intent();
                        // mCropData is created as an ArrayList, so the cast to Serializable holds.
                        intent.putExtra("data", (Serializable) mCropData);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            }
            return false;
        }
    });
    private SmallLoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoselect_activity_photo_crop);
        StatusBarUtils.setWhiteStatus(this);
        // Intent data is read on first creation; on recreation mBean is read back from the
        // saved state.
        Intent intent = getIntent();
        if (savedInstanceState != null) {
            mBean = (CropBean) savedInstanceState.getSerializable("bean");
        } else if (intent != null) {
            mBean = (CropBean) intent.getSerializableExtra("bean");
        }
        if (mBean != null) {
            mDatas = mBean.getmData();
            if (mDatas != null) {
                // 处理数据
                photoFilter(mDatas);
                // Counted after filtering, so files with no content are not part of the total.
                allNum = mDatas.size();
            }
            rationX = mBean.getRationX();
            rationY = mBean.getRationY();
        }
        initView();
        initData();
    }

    private void initData() {
        // With no usable images no fragment is shown, and a crop tap only shows the damaged-image
        // toast.
        if (allNum > 0) {
            setPictureCrop(indexPos);
        }

    }

    private void initView() {
        ImageView mIvBack = (ImageView) findViewById(R.id.iv_back);
        TextView mTvTittle = (TextView) findViewById(R.id.tv_title);
        mTvTittle.setText(R.string.crop);
        mIvBack.setOnClickListener(this);

        // Created before initData shows the first fragment, so the list exists before any crop
        // callback can add to it.
        mCropData = new ArrayList<>();
        mTvCropNum = findViewById(R.id.tv_crop_num);
        mTvCrop = findViewById(R.id.tv_crop);
        mTvCrop.setOnClickListener(this);
    }

    /**
     * 对文件进行过滤
     */
    private void photoFilter(List<ImageInfo> mDatas) {
        if (mDatas == null)
            return;
        Iterator<ImageInfo> localIterator = mDatas.iterator();
        while (localIterator.hasNext()) {
            ImageInfo data = localIterator.next();
            // data.path must be a file URI string, because File(URI) throws
            // IllegalArgumentException for any other form.
            File localFile = new File(URI.create(data.path));
            // File.length() returns 0 for a file that does not exist, so missing files are removed
            // here as well.
            if (localFile.length() <= 0L) {
                localIterator.remove();
            }
        }
    }

    /**
     * 销毁重建时保存
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mBean != null && outState != null) {
            this.savedInstanceState = outState;
            outState.putSerializable("bean", mBean);
        }
    }

    /**
     * 销毁重建时还原用
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mBean = (CropBean) savedInstanceState.getSerializable("bean");
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.tv_crop) {
            if (allNum <= 0) {
                ToastUtils.showShort(R.string.img_damaged);
                return;
            }
            //添加时间控制
            long nowTime = System.currentTimeMillis();
            // Example: a tap at 1000 ms followed by one at 1500 ms gives 500, which is not above
            // 800, so the toast shows; a tap at 1900 ms would be accepted.
            if (nowTime - lastTime > TIME_INTERVAL) {
                lastTime = nowTime;
            } else {
                ToastUtils.showShort(R.string.too_quickly);
                return;
            }
            // The crop only happens if the current fragment implements CropOnClick; otherwise the
            // tap does nothing.
            if (mFragment instanceof CropOnClick) {
                ((CropOnClick) mFragment).OnClick();
            }
        }
    }

    @Override
    public void resultPath(Bitmap bitmap, String path) {
        if (bitmap != null) {
            savePicture(bitmap, mHandler);
        } else {
            failNum++;
        }
        // Example: with allNum 3, the callbacks at indexPos 0 and 1 move to the next image, and
        // the one at indexPos 2 takes the final branch.
        if (indexPos < allNum - 1) {
            indexPos++;
            setPictureCrop(indexPos);
        } else {
            //最后需要等待保存的图片
            mDialog = new SmallLoadingDialog(this);
            mDialog.setTxtMsg(getString(R.string.crop_saving));
            mDialog.show();
            // Sent directly as well, because every save may already have finished, or every crop
            // may have failed, leaving no later message to trigger the result.
            mHandler.sendEmptyMessage(0);
        }
    }

    /**
     * 更新当前数量
     */
    public void updateCurrentCount(int index) {
        // index is zero-based, so the first of three images shows as "1/3".
        mTvCropNum.setText(String.format("%1$d/%2$d", (index + 1), (allNum)));
    }

    public void setPictureCrop(int index) {
        // A new fragment is built from the whole bean for each image; the fragment receives the
        // image's path only later, through ReFreshData.
        mFragment = CropItemFragment.newInstance(mBean);
        setChangeFragment(mFragment, mBean.getmData().get(index).path);
        updateCurrentCount(index);
    }

    private void setChangeFragment(final Fragment mFragment, final String path) {
        if (mFragment != null) {
            FragmentManager mg = this
                    .getSupportFragmentManager();
            FragmentTransaction ft = mg.beginTransaction();
            ft.setCustomAnimations(R.anim.photoselect_push_left_in,
                    R.anim.photoselect_push_left_out,
                    R.anim.photoselect_push_right_in,
                    R.anim.photoselect_push_right_out);
            ft.replace(R.id.container, mFragment).commit();

            // commit() only schedules the transaction, so the path is handed over 100 ms later to
            // give the fragment time to be attached.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mFragment instanceof RefreshCropData) {
                        ((RefreshCropData) mFragment).ReFreshData(path);
                    }
                }
            }, 100);

        }
    }

    /**
     * 保存图片到本地
     */
    public void savePicture(final Bitmap mbp, final WeakHandler mHandler) {
        PoolManager.create().addTask(new Runnable() {
            @Override
            public void run() {
                if (mbp != null) {
                    // Crops are written under a CropImg folder in the app cache, with a random
                    // UUID name so that files never overwrite each other.
                    String newFolder = FileUtil.CreatFile(getApplication().getCacheDir().getPath() + "/" + "CropImg").getAbsolutePath();
                    File mFile = FileUtil.savePhotoToInternalDir(newFolder, UUID.randomUUID().toString() + "_crop.jpg", mbp,
                            true);
                    String mFilesPath = mFile.getAbsolutePath();
                    mCropData.add(new ImageInfo(mFilesPath));
                    // Each save reports back, so the handler can return the result once the last
                    // pending save has been added.
                    mHandler.sendEmptyMessage(0);
                }
            }
        });
    }

}
