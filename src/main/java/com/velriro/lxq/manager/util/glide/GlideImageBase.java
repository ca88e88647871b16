/*
 * Loads images with Glide into ImageViews or custom targets and manages Glide's caches. A string
 * load runs display, then display with isPic, then displayImg. An empty URL shows the error
 * drawable at once; isPicPath checks the URL against the subclass's getPicPath; the view's layout
 * width decides whether the subclass's UrlStyle may add sizing to the URL; and displayImg turns
 * GlideDisplayImageOptions into RequestOptions and starts the request. Resource-id and
 * SimpleTarget loads skip the URL rewriting. The remaining methods clear the memory or disk cache,
 * report the size of Glide's photo cache directory as a formatted string, and pause or resume
 * requests for a context.
 */
package com.velriro.lxq.manager.util.glide;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.velriro.lxq.manager.util.PoolManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.math.BigDecimal;

public abstract class GlideImageBase {
    /**
     * Scheme prefix that marks a path as already being a file URI.
     */
    public static final String prefix = "file://";
    private String TAG = GlideImageBase.class.getSimpleName();

    public Glide getGlide(Context mContext) {
        return Glide.get(mContext);
    }



    public static String pathAddPreFix(String path) {
        path = path != null ? path : "";
        return ! isLocalFile(path) ? Uri.fromFile(new File(path)).toString() : path;
    }

    public static boolean isLocalFile(String path) {
        return path.startsWith(prefix);
    }




    protected void display(Context context, String url, ImageView imageView, GlideDisplayImageOptions options) {
        if (TextUtils.isEmpty(url)) {//防止空地址  绑定默认的裂图
            // With null options the resource id is 0. This is the only place that tolerates null
            // options, because displayImg calls getters on them directly.
            imageView.setImageResource(options != null ? options.getErrorId() : 0);
            return;
        }
        // True when the URL contains the subclass marker path, and only then is the UrlStyle asked
        // to add styling.
        boolean isPic = isPicPath(url);
        display(context, url, imageView, isPic, options);
    }

    protected void display(Context context, String url, ImageView imageView, boolean isPic, GlideDisplayImageOptions options) {
        // Width and height come straight from the layout params, either in pixels or as layout
        // constants such as -1 and -2, or as {-1, -1} when the view has no params yet.
        int[] tInt = getImageLayoutParams(imageView);
        // A width that is not positive cannot size the image, so styling is switched off: with
        // wrap_content (-2) the UrlStyle is asked for the plain URL.
        if (tInt.length > 0 && tInt[0] <= 0) {
            isPic = false;
        }
        String realUrl = getUrlStyle().getUrl(url, tInt[0], tInt[1], isPic, options != null ? options.getSuffix() : null);
        // Glide's override receives the same width and height that went into the URL.
        displayImg(context, realUrl, imageView, tInt[0], tInt[1], options);
    }

    public  abstract UrlStyle getUrlStyle() ;

    public int[] getImageLayoutParams(ImageView imageView) {
        ViewGroup.LayoutParams tParams = imageView.getLayoutParams();
        return tParams != null ? new int[]{tParams.width, tParams.height} : new int[]{-1, -1};
    }

    protected void displayImg(Context context, String url, ImageView imageView, int width, int height, GlideDisplayImageOptions displayOptions) {
        try {
            // The options must be non-null here; a null one raises NullPointerException, which the
            // generic catch prints and swallows.
            RequestOptions requestOptions = new RequestOptions().placeholder(displayOptions.getPlaceholderId()).
                    error(displayOptions.getErrorId()).override(width, height);
            // A null strategy leaves Glide's own default disk cache strategy in place.
            if (displayOptions.getStrategy() != null) {
                requestOptions.diskCacheStrategy(displayOptions.getStrategy());
            }
            if (displayOptions.getmTransformation() != null) {
                // Transformations run in the order given, so the image is center-cropped before
                // the custom transformation, such as rounded corners, is applied.
                requestOptions.transform(new CenterCrop(), displayOptions.getmTransformation());
            }
            boolean isGif = displayOptions.isGif();
            boolean isBitmap = displayOptions.isBitmap();
            // Gif options go through asGif(). All others, bitmap options included, go through
            // asBitmap().
            if (isGif) {
                Glide.with(context).asGif().load(url).apply(requestOptions).into(imageView);
            } else {
                Glide.with(context).asBitmap().load(url).apply(requestOptions).into(imageView);
            }

        }catch(IllegalArgumentException e){
            // IllegalArgumentException is only logged. Other exceptions go to
            // ThrowableExtension.printStackTrace. Neither is rethrown.
            Log.d(TAG, "displayImg: "+e.getMessage());
        }catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Handles options the same way as the URL variant, but with no size override and no URL
     * rewriting; Integer.valueOf selects Glide's resource-id load.
     */
    protected void displayImg(Context context, int resId, ImageView imageView, GlideDisplayImageOptions displayOptions) {
        try {
            RequestOptions requestOptions = new RequestOptions().placeholder(displayOptions.getPlaceholderId()).
                    error(displayOptions.getErrorId());
            if (displayOptions.getStrategy() != null) {
                requestOptions.diskCacheStrategy(displayOptions.getStrategy());
            }
            if (displayOptions.getmTransformation() != null) {
                requestOptions.transform(new CenterCrop(), displayOptions.getmTransformation());
            }
            boolean isGif = displayOptions.isGif();
            if (isGif) {
                Glide.with(context).asGif().load(Integer.valueOf(resId)).apply(requestOptions).into(imageView);
            } else {
                Glide.with(context).asBitmap().load(Integer.valueOf(resId)).apply(requestOptions).into(imageView);
            }
        }catch(IllegalArgumentException e){
            Log.d(TAG, "displayImg: "+e.getMessage());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

    }

    /**
     * Loads into a caller-supplied target. Unlike the ImageView paths, the strategy is passed on
     * without a null check, the transformation is applied without CenterCrop, and only
     * IllegalArgumentException is caught, so other exceptions reach the caller.
     */
    protected void display(Context context, String url, SimpleTarget simpleTarget, GlideDisplayImageOptions displayOptions) {
        try {
            RequestOptions requestOptions = new RequestOptions().placeholder(displayOptions.getPlaceholderId()).
                    error(displayOptions.getErrorId()).diskCacheStrategy(displayOptions.getStrategy());
            if (displayOptions.getmTransformation() != null) {
                requestOptions.transform(displayOptions.getmTransformation());
            }
                boolean isGif = displayOptions.isGif();
                boolean isBitmap = displayOptions.isBitmap();
                if (isGif) {
                    Glide.with(context).asGif().load(url).apply(requestOptions).into(simpleTarget);
                } else {
                    Glide.with(context).asBitmap().load(url).apply(requestOptions).into(simpleTarget);
                }

        } catch (IllegalArgumentException e) {
            Log.d(TAG, "display: You cannot start a load for a destroyed activity");
        }
    }

    public void clearMemoryCache(Context context) {
        //必须在ui线程中执行，
        Glide.get(context).clearMemory();
    }

    public void clearDiskCache(final Context mContext) {
        //必须在子线程中执行，
        PoolManager.create().addTask(new Runnable() {
            @Override
            public void run() {
                Glide.get(mContext).clearDiskCache();

            }
        });
    }

    /**
     * 获取缓存大小 （单位换算）
     */
    public String getCacheSize(Context mContext) {
        try {
            // If any step throws, the stack trace is printed and the fixed failure text below is
            // returned in place of a size.
            return getFormatSize(getFolderSize(Glide.getPhotoCacheDir(mContext)));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            return "获取失败";
        }

    }

    /* 递归统计目录下所有文件的大小 */
    private long getFolderSize(File file) {
        // Sums file lengths depth-first: a folder holding a 100-byte file and a subfolder with a
        // 50-byte file gives 150. listFiles returns null for a path that is not a readable
        // directory; the resulting exception is printed and the size counted so far is returned,
        // so a null at the top gives 0 and a failing subfolder adds only what it counted before
        // the failure.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return size;
    }

    /**
     * 格式化单位
     */
    private static String getFormatSize(double size) {
        // Divides by 1024 per step and stops at the first unit where the value is below 1: 512
        // gives "512.0Byte" because the byte count prints as a double, 1536 gives "1.50KB" and
        // 5242880 gives "5.00MB". Every unit above bytes is rounded half-up to two decimals.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Anything of 1024 GB or more is shown in TB, with no larger unit.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * An empty or null marker becomes "", and every string contains "", so in that case every URL
     * counts as a picture path; url itself must be non-null.
     */
    public boolean isPicPath(String url) {
        String picPath = getPicPath();
        picPath=TextUtils.isEmpty(picPath)?"":picPath;
        return url.contains(picPath);
    }

    public abstract String getPicPath() ;


}
