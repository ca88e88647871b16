/*
 * Sets up process-wide state when the application starts. It keeps a static reference to itself
 * and installs multidex before anything else loads. It then configures logging, the shared HTTP
 * client, utility libraries, Bluetooth helpers and an activity lifecycle dispatcher. Requests made
 * elsewhere through OkGo use the client built in initNetwork, so its timeouts, cookies and retries
 * apply to all of them. Third-party SDKs and crash reporting start only when initThirdPartySdks is
 * called, and crash reporting uses the process name read from /proc to decide whether this process
 * uploads.
 */
package com.velriro.lxq.manager.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.velriro.lxq.manager.base.lifecycle.ActivityLifecycleDispatcher;
import com.velriro.lxq.manager.util.printer.bt.BtUtil;
import com.velriro.lxq.manager.util.push.MyPushManager;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends Application {

    /**
     * Set in onCreate, so getInstance returns null if it is read before the framework has created
     * the application.
     */
    private static App instance;

    public final static App getInstance() {
        return instance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext because classes in secondary dex files must be loadable before
        // onCreate or any content provider touches them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that code run by the initializers below can already reach the
        // application through getInstance.
        App.instance = this;
        // Installs a VM policy built from a fresh builder, replacing whatever VM policy was in
        // effect.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }
        Logger.addLogAdapter(new AndroidLogAdapter());
        // OkGo
        initNetwork();
        //utilcode
        Utils.init(this);
        BtUtil.init(this);
        // From here on the dispatcher is notified of the lifecycle events of every activity in
        // this process.
        registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher());
        disableHiddenApiWarning();
    }

    /**
     * Not called from onCreate, so SMS, speech, push and crash reporting stay off until some
     * caller invokes this. Calling it again runs every init call again.
     */
    public void initThirdPartySdks() {
        MobSDK.init(this);//初始化SMS
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");//初始化科大讯飞
        MyPushManager.getInstance().initPushService();
        initCrashReport();
    }

    /**
     * 关闭隐藏API警告弹窗
     */
    private void disableHiddenApiWarning() {
        // Each reflective step sits in its own try block. A class or member missing on the running
        // platform is printed and skipped without stopping the other step.
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = clazz.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        try {
            // Fetches the running ActivityThread through its static currentActivityThread method
            // and sets its mHiddenApiWarningShown flag to true, so the platform treats the
            // hidden-API warning as already shown.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 初始化Bugly，只在主进程中上报
     */
    private void initCrashReport() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel("release");
        // Only the main process, whose name equals the package name, uploads reports. A
        // sub-process named like 'pkg:remote' does not. If the name could not be read (null), this
        // process is treated as the uploader.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initNetwork() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");        //log信息拦截器
        // With print level NONE the interceptor stays in the chain but writes no request or
        // response logs.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);   //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                                 //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                   //添加OkGo默认debug日志
        //超时时间设置为60秒
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);     //全局的读取超时时间
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);    //全局的写入超时时间
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);  //全局的连接超时时间

        //cookie保存在内存中
        builder.cookieJar(new CookieJarImpl(new MemoryCookieStore()));

        // Cookies live in a MemoryCookieStore, so they are lost when the process dies. The built
        // client becomes OkGo's shared client, and the activities and fragments later cancel their
        // tagged requests through this same instance.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())               //必须调用初始化
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)                               //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(3)                               //全局统一超时重连次数，默认为三次，那么最差的情况会请求4次(一次原始请求，三次重连请求)，不需要可以设置为0
        ;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, where the name ends in NUL characters rather
     * than a newline. trim removes them because String.trim strips every char up to U+0020, NUL
     * included, so 'com.app:remote\0' becomes 'com.app:remote'. Returns null when the file cannot
     * be read; an empty line is returned as read.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(throwable);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(exception);
            }
        }
        return null;
    }

}
