/*
 * Checks a remote endpoint for a newer app build, offers it through UpdateDialog and, if accepted,
 * downloads the APK on a worker thread while a progress dialog is shown. checkAppUpdate comes
 * first: it stores the activity, installed version code and check dialog, and its response fills
 * mUpdate and apkUrl, which the notice dialog, download dialog and download runnable read. The
 * worker only posts message codes to mHandler; progress views, dialogs, toasts and the install
 * call are driven from the handler callback.
 */
package com.velriro.lxq.manager.util.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.WeakHandler;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

public class UpdateManager {

    private Activity activity;
    private Context mContext;
    //返回的安装包url
    private String apkUrl = "";
    /**
     * Last update record from a successful check; its version names the download files and its
     * isUpdate flag controls exiting on dismiss.
     */
    private UpdateBean mUpdate;
    /**
     * When false the check runs silently: no checking dialog and no "already newest" toast.
     */
    private boolean isShowMsg;
    private ProgressBar mProgress;
    private TextView mProgressText;
    private AlertDialog downloadDialog;


    /* 下载保存路径 */
    private String savePath = "";
    /*apk文件完整路径*/
    private String apkFilePath = "";
    /*临时下载文件路径*/
    private String tmpFilePath = "";
    /*下载文件大小*/
    private String apkFileSize;
    /*临时下载文件大小*/
    private String tmpFileSize;

    /* 记录进度条数量 */
    private int progress;
    private Thread downLoadThread;
    /* 是否取消更新 */
    private boolean interceptFlag = false;
    /* 是否点击了更新按钮 */
    private boolean isDownnloadUpdate = false;
    private static final int DOWN_UPDATE = 1;

    private static final int DOWN_OVER = 2;

    private static final int DOWN_NOSDCARD = 0;

    private static final int CLOSE_MANAGER = 3;

    private static final int DOWN_FAIL = 4;

    private int curVersionCode;

    private SimpleAlertDialog checkDialog;

    /**
     * Every handled code ends with checkDismiss; DOWN_OVER, DOWN_NOSDCARD and DOWN_FAIL each clear
     * isDownnloadUpdate and dismiss the download dialog before queueing CLOSE_MANAGER, which
     * clears all pending messages.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    // Both strings are formatted by the worker, e.g. 1.50MB/4.00MB, and progress
                    // is a percentage of the Content-Length.
                    mProgressText.setText(tmpFileSize + "/" + apkFileSize);
                    break;
                case DOWN_OVER:
                    isDownnloadUpdate = false;
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    mHandler.sendEmptyMessage(CLOSE_MANAGER);
                    AppUtils.installApp(apkFilePath);
                    break;
                case DOWN_NOSDCARD:
                    ToastUtils.showShort(R.string.update_no_sd);
                    isDownnloadUpdate = false;
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    mHandler.sendEmptyMessage(CLOSE_MANAGER);
                    break;
                case DOWN_FAIL:
                    ToastUtils.showShort("下载失败");
                    isDownnloadUpdate = false;
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    mHandler.sendEmptyMessage(CLOSE_MANAGER);
                    break;
                case CLOSE_MANAGER:
                    mHandler.removeCallbacksAndMessages(null);
                    break;
            }

            checkDismiss();
            return false;
        }
    });
    /**
     * Download worker started by downloadApk: resolves the target paths, installs at once if the
     * APK for this version already exists, otherwise streams apkUrl into a .tmp file and renames
     * it to .apk when the byte count matches.
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            FileOutputStream fos = null;
            InputStream is = null;
            HttpURLConnection conn = null;
            try {
                // File names depend only on the server version, so a finished APK from an earlier
                // run for the same version is picked up by the exists() check below.
                String apkName  = "storeapp" + mUpdate.getVersion() + ".apk";
                String tmpApk = "storeapp" + mUpdate.getVersion() + ".tmp";

                // 判断是否挂载了SD卡
                String storageState = Environment.getExternalStorageState();


                if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                    savePath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/updateapk/";
                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    apkFilePath = savePath + apkName;
                    tmpFilePath = savePath + tmpApk;
                }

                // 没有挂载SD卡，无法下载文件
                if (apkFilePath == null || apkFilePath == "") {
                    // apkFilePath still holds its initial empty value when external storage was
                    // not mounted on a first run, so the user is told there is no SD card.
                    mHandler.sendEmptyMessage(DOWN_NOSDCARD);
                    return;
                }

                File ApkFile = new File(apkFilePath);

                // 是否已下载更新文件
                if (ApkFile.exists()) {
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    // A complete APK is only produced by the rename below, so an existing file is
                    // taken as finished and installed without downloading.
                    AppUtils.installApp(apkFilePath); //安装文件
                    return;
                }

                // 输出临时下载文件
                File tmpFile = new File(tmpFilePath);
                if (tmpFile.exists()) {
                    // A leftover .tmp from a cancelled or failed run is discarded so the download
                    // always starts from byte zero.
                    tmpFile.delete();
                }
                fos = new FileOutputStream(tmpFile);

                URL url = new URL(apkUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                // getContentLength returns -1 when the server sends no length; the completeness
                // check below is skipped in that case.
                int length = conn.getContentLength();
                is = conn.getInputStream();

                DecimalFormat df = new DecimalFormat("0.00");
                // Converts bytes to megabytes with two decimals, e.g. 4194304 bytes becomes
                // 4.00MB.
                apkFileSize = df.format((float) length / 1024 / 1024) + "MB";

                int count = 0;
                byte[] buffer = new byte[1024];
                do {
                    int numread = is.read(buffer);

                    // count is updated before the end-of-stream test, so on the final read it
                    // includes the -1; count - numread then gives the true byte total.
                    count += numread;
                    // For example after 1048576 of 4194304 bytes this reads 1.00MB and progress
                    // below becomes 25.
                    tmpFileSize = df.format((float) count / 1024 / 1024) + "MB";

                    // 当前进度值
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // read returns -1 at end of stream; e.g. with length 2048 and reads of 1024,
                    // 1024, -1, count is 2047 and count - numread is 2048, so the check passes.
                    if (numread <= 0) {
                        if (length >= 0 && count - numread != length) {
                            throw new IOException("incomplete download");
                        }
                        // 下载完成 - 将临时下载文件转成ApkFile
                        if (tmpFile.renameTo(ApkFile)) {
                            // 通知安装
                            mHandler.sendEmptyMessage(DOWN_OVER);
                        }
                        // The loop also ends without renaming once interceptFlag is set by the
                        // cancel button; the flag is checked only after each write, so at most one
                        // more buffer is written.
                        break;
                    }
                    fos.write(buffer, 0, numread);
                } while (!interceptFlag);//循环判断是否取消
            } catch (MalformedURLException e) {
                ThrowableExtension.printStackTrace(e);
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }
    };

    /**
     * Closes the checking dialog if one was built; the handler and both check callbacks call it.
     */
    private void checkDismiss() {
        if (null != checkDialog) {
            checkDialog.dismiss();
        }
    }

    /*版本检测*/
    protected void checkVersion(UpdateBean updateBean) {
        // Does nothing for a null record. For example installed code 83 and server getNo() 84
        // stores the link and shows the offer; 84 against 84 only toasts when isShowMsg is set.
        if (updateBean != null) {
            int versionCode = updateBean.getNo();
            if (curVersionCode < versionCode) {
                apkUrl = updateBean.getLinker();
                showNoticeDialog(updateBean);
            } else {
                if (isShowMsg) {
                    ToastUtils.showShort(R.string.update_newest_already);
                }
            }
        }
    }

    /*检测app是否有新版*/
    public void checkAppUpdate(Activity context, boolean isShowMsg) {
        // Both references point to the same activity: mContext is used for files and dialogs,
        // activity for the fragment manager and the inflater.
        mContext = context;
        activity = context;
        this.isShowMsg = isShowMsg;
        curVersionCode = AppUtils.getAppVersionCode(); // 当前版本号码
        checkDialog = new SimpleAlertDialog.Builder(context)
                .setNegativeButton(context.getString(R.string.str_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        }).setMessage(R.string.update_checking)
                .setMsgColor(R.color.text_title).setCancelable(false).create();
        if (isShowMsg && null != checkDialog) {
            checkDialog.show();
        }
        ((GetRequest<ResponseRoot<UpdateBean>>) OkGo.<ResponseRoot<UpdateBean>>get("https://api.example/v1/clientversion/get-updates")
                .tag(this)
                .params("clientCode","shopAndroid")
                .params("version",84))
                .execute(new JsonCallback<ResponseRoot<UpdateBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UpdateBean>> response) {
                        // The record is kept in mUpdate before checkVersion because the download
                        // runnable and the download dialog's dismiss listener read it later.
                        UpdateBean updateBean = response.body().getResultObj();
                        if (updateBean != null) {
                            mUpdate = updateBean;
                            checkVersion(mUpdate);
                        }

                        checkDismiss();
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UpdateBean>> response) {
                        super.onError(response);
                        checkDismiss();

                    }
                });
    }


    /**
     * 显示更新对话框
     */
    @SuppressLint("NewApi")
    private void showNoticeDialog(final UpdateBean versionBean) {
        if (versionBean == null) {
            ToastUtils.showShort(R.string.update_get_content_fail);
            return;
        }
        UpdateDialog updateDialog = UpdateDialog.getInstance(versionBean);
        updateDialog.setOnUpdateListener(new UpdateListener() {
            @Override
            public void update() {
                // Marks a download as in progress so the download dialog's dismiss listener does
                // not treat its closing as a cancel.
                isDownnloadUpdate = true;
                // The link must be non-empty and contain .apk anywhere in it, e.g. a link ending
                // in app.apk?x=1 passes; otherwise the download is refused.
                if (!TextUtils.isEmpty(apkUrl) && apkUrl.contains(".apk")) {
                    showDownloadDialog();
                } else {
                    ToastUtils.showShort(R.string.update_url_error);
                    mHandler.sendEmptyMessage(CLOSE_MANAGER);//取消下载
                }

            }


            @Override
            public void dismiss() {
                // Only a forced update exits the app; for an optional one the dialog simply closes
                // itself.
                if (versionBean.getIsUpdate() == 1) {
                    mHandler.sendEmptyMessage(CLOSE_MANAGER);//取消下载
                    AppUtils.exitApp();//强制更新退出应用
                }
            }
        });
        updateDialog.show(activity.getFragmentManager(), "update");


    }

    /**
     * 显示下载进度对话框
     */
    private void showDownloadDialog() {
        downloadDialog = new AlertDialog.Builder(mContext, R.style.AlertDialog).create();
        // 给下载对话框增加进度条
        final LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_update_progress, null);
        downloadDialog.setView(view);
        mProgress = (ProgressBar) view.findViewById(R.id.progressbar_update);
        mProgressText = (TextView) view.findViewById(R.id.tv_progress);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        downloadDialog.setCanceledOnTouchOutside(false);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDownnloadUpdate = false;
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                // Setting interceptFlag stops the worker loop after its current write;
                // isDownnloadUpdate is cleared before dismissing so the dismiss listener sees a
                // cancel.
                interceptFlag = true;
            }
        });
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // isDownnloadUpdate is true only while a download is running; the cancel button
                // and the handler's end states clear it first, so for a forced update closing this
                // dialog after a cancel or a handler-reported end finishes all activities.
                if (mUpdate.getIsUpdate() == 1 && !isDownnloadUpdate) {
                    mHandler.sendEmptyMessage(CLOSE_MANAGER);//取消下载
                    ActivityUtils.finishAllActivities();//强制更新退出应用
                }
            }
        });
        downloadDialog.show();
        // Window attributes are applied after show(); the width is 80% of the screen, e.g. 864 px
        // on a 1080 px screen, and the height fits the content.
        WindowManager.LayoutParams params = downloadDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (int) (DisplayUtil.getDisplayMetrics(mContext).widthPixels * 0.8);
        downloadDialog.getWindow().setAttributes(params);
        // 开启下载文件的线程
        downloadApk();
    }


    /*下载文件的线程*/
    private void downloadApk() {
        // Each call starts a new thread running the same runnable; the latest thread is kept in
        // downLoadThread.
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

}
