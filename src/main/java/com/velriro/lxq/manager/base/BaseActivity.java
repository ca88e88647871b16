/*
 * Base screen for the app's activities. onCreate locks portrait and styles the status bar. When a
 * subclass returns a positive layout id, it inflates that layout, binds ButterKnife views, then
 * calls initView followed by initData. The goActivity and goActivityForResult overloads check or
 * build Intents and route KeyValue extras through setExtraBean. A loading dialog is created lazily
 * and shared by dialogShow, dismissDialog and setDialog. Touch dispatch filters rapid repeat taps
 * unless quickClickable is set, and any configuration change this activity handles restarts the
 * app at HomeActivity.
 */
package com.velriro.lxq.manager.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.util.DoubleClickUtils;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.StatusBarUtils;
import com.velriro.lxq.manager.util.WeakHandler;
import com.velriro.lxq.manager.widget.SmallLoadingDialog;
import com.lzy.okgo.OkGo;

import java.io.Serializable;

public abstract class BaseActivity extends CommonActivity {


    private final String TAG = getClass().getSimpleName();
    /**
     * Defaults to false, so fast-repeat filtering in dispatchTouchEvent is on unless a subclass
     * turns it off.
     */
    protected boolean quickClickable; // 快速点击开关 false为关闭
    protected SmallLoadingDialog mDialog;
    protected WeakHandler mHandler = new WeakHandler();
    public Activity mActivity;
    public Context mContext;
    /**
     * The bundle passed to onCreate, kept so initView and initData can restore state; it is null
     * on a fresh start.
     */
    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.savedInstanceState = savedInstanceState;
        StatusBarUtils.setWhiteStatus(this);
        mActivity = this;
        mContext = this;
        int contextResourceId = getContextResourceId();
        // A value of 0 or less skips setContentView, binding, initView and initData, and the
        // subclass must set up its content itself. Binding runs before initView so the injected
        // views are non-null there.
        if (contextResourceId > 0) {
            setContentView(contextResourceId);
            ButterKnife.bind(this);
            initView();
            initData();
        }
    }

    public abstract int getContextResourceId();

    protected <T> T getSerializableExtra(Class<T> clazz, String key) {
        // Returns null when there is no intent or the key is absent. The cast is unchecked, so a
        // stored value of another type fails only where the caller assigns the result.
        return getIntent() != null && getIntent().hasExtra(key) ? (T) getIntent().getSerializableExtra(key) : null;
    }

    /**
     * @param activity 要启动的Activity
     */
    protected void goActivity(Class activity) {
        startActivity(new Intent(this, activity));
    }

    /**
     * A null intent is logged and ignored rather than passed to startActivity.
     */
    protected void goActivity(Intent intent) {
        if (intent == null) {
            LogUtils.e(TAG, "the intent is null");
            return;
        }
        startActivity(intent);
    }

    protected void goActivity(Class activity, KeyValue... extras) {
        Intent intent = new Intent(this, activity);
        setExtraBean(intent, extras);
        startActivity(intent);
    }

    /**
     * 普通启动其他app,多用于打开视频和音频
     *
     * @param url      数据源
     * @param mimeType 数据类型
     */
    protected void goActivity(String url, String mimeType) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "the url is null");
            return;
        }
        if (TextUtils.isEmpty(mimeType)) {
            LogUtils.e(TAG, "the mimeType is null");
            return;
        }
        // Opens the URL with ACTION_VIEW and the given MIME type, for example an mp4 link with
        // 'video/mp4'. resolveActivity is checked first so nothing happens when no app handles the
        // pair, and the catch covers a handler that disappears before startActivity runs.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), mimeType);
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                LogUtils.e(activityNotFoundException, TAG, "activity not found for " + mimeType + " over" + Uri.parse(url).getScheme());
            }
        }
    }

    /**
     * The extras are written into the caller's own Intent object, which is therefore modified.
     */
    protected void goActivityForResult(Intent intent, int requestCode, KeyValue... extras) {
        if (intent == null) {
            LogUtils.e(TAG, "the intent is null");
            return;
        }
        setExtraBean(intent, extras);
        startActivityForResult(intent, requestCode);
    }

    protected void goActivityForResult(Class activity, int requestCode, KeyValue... extras) {
        goActivityForResult(new Intent(this, activity), requestCode, extras);
    }

    protected void goActivityForResult(Intent intent, int requestCode) {
        if (intent == null) {
            LogUtils.e(TAG, "the intent is null");
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    protected void goActivityForResult(Class activity, int requestCode) {
        goActivityForResult(new Intent(this, activity), requestCode);
    }


    /**
     * Copies each KeyValue into the intent. Null entries, and entries whose key or value is null,
     * are skipped, and a null array adds nothing. The first matching type wins: a String takes the
     * String overload before the Serializable catch-all, and a value that is both Parcelable and
     * Serializable is stored as Parcelable. A value matching no branch is dropped without any log.
     */
    protected void setExtraBean(Intent intent, KeyValue... extras) {
        if (extras != null) {
            for (int i = 0; i < extras.length; i++) {
                KeyValue extra = extras[i];
                if (extra != null && extra.getKey() != null && extra.getValue() != null) {
                    if (extra.getValue() instanceof Boolean) {
                        //调用putExtra方法,放入键值等数据
                        intent.putExtra(extra.getKey(), (boolean) extra.getValue());
                    } else if (extra.getValue() instanceof Boolean[]) {
                        intent.putExtra(extra.getKey(), (Boolean[]) extra.getValue());
                    } else if (extra.getValue() instanceof Byte) {
                        intent.putExtra(extra.getKey(), (byte) extra.getValue());
                    } else if (extra.getValue() instanceof Byte[]) {
                        intent.putExtra(extra.getKey(), (Byte[]) extra.getValue());
                    } else if (extra.getValue() instanceof Character) {
                        intent.putExtra(extra.getKey(), (char) extra.getValue());
                    } else if (extra.getValue() instanceof Character[]) {
                        intent.putExtra(extra.getKey(), (Character[]) extra.getValue());
                    } else if (extra.getValue() instanceof char[]) {
                        intent.putExtra(extra.getKey(), (char[]) extra.getValue());
                    } else if (extra.getValue() instanceof Short) {
                        intent.putExtra(extra.getKey(), (short) extra.getValue());
                    } else if (extra.getValue() instanceof Short[]) {
                        intent.putExtra(extra.getKey(), (Short[]) extra.getValue());
                    } else if (extra.getValue() instanceof Integer) {
                        intent.putExtra(extra.getKey(), (int) extra.getValue());
                    } else if (extra.getValue() instanceof Integer[]) {
                        intent.putExtra(extra.getKey(), (Integer[]) extra.getValue());
                    } else if (extra.getValue() instanceof Long) {
                        intent.putExtra(extra.getKey(), (long) extra.getValue());
                    } else if (extra.getValue() instanceof Long[]) {
                        intent.putExtra(extra.getKey(), (Long[]) extra.getValue());
                    } else if (extra.getValue() instanceof Float) {
                        intent.putExtra(extra.getKey(), (float) extra.getValue());
                    } else if (extra.getValue() instanceof Float[]) {
                        intent.putExtra(extra.getKey(), (Float[]) extra.getValue());
                    } else if (extra.getValue() instanceof Double) {
                        intent.putExtra(extra.getKey(), (double) extra.getValue());
                    } else if (extra.getValue() instanceof Double[]) {
                        intent.putExtra(extra.getKey(), (Double[]) extra.getValue());
                    } else if (extra.getValue() instanceof String) {
                        intent.putExtra(extra.getKey(), (String) extra.getValue());
                    } else if (extra.getValue() instanceof String[]) {
                        intent.putExtra(extra.getKey(), (String[]) extra.getValue());
                    } else if (extra.getValue() instanceof Parcelable) {
                        intent.putExtra(extra.getKey(), (Parcelable) extra.getValue());
                    } else if (extra.getValue() instanceof Parcelable[]) {
                        intent.putExtra(extra.getKey(), (Parcelable[]) extra.getValue());
                    } else if (extra.getValue() instanceof Serializable) {
                        intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
                    } else if (extra.getValue() instanceof Bundle) {
                        intent.putExtra(extra.getKey(), (Bundle) extra.getValue());
                    }
                }
            }
        }
    }


    /**
     * Sets the alpha of the whole window, from 0 (fully transparent) to 1 (opaque). For example,
     * 0.5 leaves it half transparent until it is called again with 1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Values of years above 292,471,208 push the product past Long.MAX_VALUE, and it wraps to a
     * wrong number.
     */
    public long getTimeLimit(long years) {
        // The multiplication is in long because years is long. For example, years = 1 gives
        // 31,536,000,000 ms, which is one 365-day year.
        return years * 365 * 1000 * 60 * 60 * 24;
    }


    /**
     * 设置快速点击开关
     *
     * @param quickClickable 为true时为可以快速点击
     */
    public void setQuickClickable(boolean quickClickable) {
        this.quickClickable = quickClickable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When quick clicks are allowed, every event passes straight through.
        if (quickClickable) {
            return super.dispatchTouchEvent(ev);
        } else {
            // Only ACTION_DOWN is filtered. If DoubleClickUtils reports a fast repeat, the press
            // is consumed here and never reaches the window, so that tap starts no press on any
            // view.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (DoubleClickUtils.getInstance().isFastDoubleClick()) {
                    return true;
                }
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change delivered here, which covers only changes the manifest declares
        // as handled, finishes every activity and reopens HomeActivity from this one. The screens
        // are rebuilt from the home page instead of adapting in place.
        ActivityUtils.finishAllActivities();
        goActivity(HomeActivity.class);
    }

    public abstract void initView();

    public abstract void initData();


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard for the focused view whenever the screen leaves the foreground.
        KeyBoardUtil.getInstance(this).hide(getCurrentFocus());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity. Requests tagged with this activity are cancelled so their callbacks do not
        // reach a destroyed screen.
        dismissDialog();
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; an empty message keeps whatever
     * text the dialog already shows.
     */
    public void dialogShow(String msg) {
        if (mDialog == null) {
            mDialog = new SmallLoadingDialog(this);
        }
        if (!TextUtils.isEmpty(msg)) {
            mDialog.setTxtMsg(msg);
        }
        mDialog.show();
    }

    public SmallLoadingDialog getDialog() {
        return mDialog;
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so it can be called repeatedly.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Replaces the shared dialog, and cancelling it (for example with back) finishes this
     * activity. Passing null clears it, so the next dialogShow creates a fresh default dialog.
     */
    public void setDialog(SmallLoadingDialog dialog) {
        this.mDialog = dialog;
        if (mDialog != null) {
            mDialog.getMyDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finish();
                }
            });
        }
    }


}
