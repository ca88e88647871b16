/*
 * A single shared GlideImageBase whose URLs are rewritten by OSSUrlStyle and whose marker path is
 * the fixed prefix returned by getPicPath. The static presets pair a placeholder with an error
 * drawable, some adding a RoundedCornersTransformation, and the display overloads pass either a
 * preset or the caller's options on. Overloads without explicit sizes go through the base display,
 * which checks the URL and reads the view's layout size; overloads with sizes call displayImg
 * directly and always request the styled URL. The presets are built when the class is first loaded
 * and call App.getInstance(), so the App instance has to exist by then.
 */
package com.velriro.lxq.manager.util.glide;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.util.DisplayUtil;

/**
 * 阿里云 Oss 资源图处理
 */

public class GlideImageHelp extends GlideImageBase {
    private GlideImageHelp() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily, and JVM
     * class initialization ensures it is created only once.
     */
    public static GlideImageHelp getInstance() {
        return SingleHolder.ins;
    }

    private static class SingleHolder {
        private final static GlideImageHelp ins = new GlideImageHelp();
    }

    private static StringBuilder mBuilder = new StringBuilder();

    /**
     * Each preset is one object shared by all callers. This one uses the same drawable for
     * placeholder and error and keeps the builder defaults for everything else.
     */
    public static GlideDisplayImageOptions defaultOptions = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_dzq_default_big).
            setPlaceholderId(R.drawable.ic_dzq_default_big).build();
    /**
     * In the ImageView paths this transformation runs after CenterCrop; App.getInstance() and
     * DisplayUtil.dip2px are called here, during class loading.
     */
    public static GlideDisplayImageOptions defaultGoodOptions = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_good_default).
            setPlaceholderId(R.drawable.ic_good_default).setmTransformation(new RoundedCornersTransformation(App.getInstance(), DisplayUtil.dip2px(App.getInstance(), 2), 0)).build();
    public static GlideDisplayImageOptions defaultGiftOptions = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_gift).
            setPlaceholderId(R.drawable.ic_gift).build();
    /**
     * setBitmap(true) does not change the loader: the preset is not a gif, so it still goes
     * through asBitmap like defaultOptions.
     */
    public static GlideDisplayImageOptions defaultBitmapOptions = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_dzq_default_big).
            setPlaceholderId(R.drawable.ic_dzq_default_big).setBitmap(true).build();
    public static GlideDisplayImageOptions optionsMerchantCardBG = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_dzq_default_big).
            setPlaceholderId(R.drawable.ic_dzq_default_big).build();
    public static GlideDisplayImageOptions optionsMidAutumn = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_default_mid_autumn).
            setPlaceholderId(R.drawable.ic_default_mid_autumn).setmTransformation(new RoundedCornersTransformation(App.getInstance(), DisplayUtil.dip2px(App.getInstance(), 2), 0)).build();
    public static GlideDisplayImageOptions optionsGoods = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_goods_default).
            setPlaceholderId(R.drawable.ic_goods_default).setmTransformation(new RoundedCornersTransformation(App.getInstance(), DisplayUtil.dip2px(App.getInstance(), 4), 0)).build();
    public static GlideDisplayImageOptions optionsShopLogo = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_logo_square).
            setPlaceholderId(R.drawable.ic_logo_square).build();
    public static GlideDisplayImageOptions optionsHomeShopLogo = new GlideDisplayImageOptions.Builder().setErrorId(R.mipmap.ic_launcher_round).
            setPlaceholderId(R.mipmap.ic_launcher_round).build();
    public static GlideDisplayImageOptions optionsCashierLogo = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_my_user).
            setPlaceholderId(R.drawable.ic_my_user).build();
    public static GlideDisplayImageOptions optionsShopLogoRoundCorner4 = new GlideDisplayImageOptions.Builder().setErrorId(R.mipmap.ic_launcher).
            setPlaceholderId(R.mipmap.ic_launcher).setmTransformation(new RoundedCornersTransformation(App.getInstance(), DisplayUtil.dip2px(App.getInstance(), 4), 0)).build();
    public static GlideDisplayImageOptions optionsRoundCorner2 = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_dzq_default_big).
            setPlaceholderId(R.drawable.ic_dzq_default_big).setmTransformation(new RoundedCornersTransformation(App.getInstance(), DisplayUtil.dip2px(App.getInstance(), 2), 0)).build();
    public static GlideDisplayImageOptions optionsRoundCorner5 = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_dzq_default_big).
            setPlaceholderId(R.drawable.ic_dzq_default_big).setmTransformation(new RoundedCornersTransformation(App.getInstance(), DisplayUtil.dip2px(App.getInstance(), 5), 0)).build();
    public static GlideDisplayImageOptions optionsRoundCorner8 = new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_dzq_default_big).
            setPlaceholderId(R.drawable.ic_dzq_default_big).setmTransformation(new RoundedCornersTransformation(App.getInstance(), DisplayUtil.dip2px(App.getInstance(), 8), 0)).build();


    @Override
    public UrlStyle getUrlStyle() {
        // Every URL rewrite in this class, including the sized overloads below, goes through the
        // shared OSSUrlStyle.
        return OSSUrlStyle.getInstance();
    }

    public void display(Context mContext, String url, ImageView imageView) {
        display(mContext, url, imageView, defaultOptions);
    }

    /**
     * fragment.getContext() is null when the fragment is not attached, so call this only while it
     * is attached.
     */
    public void display(Fragment fragment, String url, ImageView imageView) {
        display(fragment.getContext(), url, imageView, defaultOptions);
    }

    public void display(Context mContext, String url, ImageView imageView, int dipWidth, int dipHeight, GlideDisplayImageOptions options) {
        String style = getUrlStyle().getUrl(url, dipWidth, dipHeight, true, GlideDisplayImageOptions.SUFFIX_JPG);
        displayImg(mContext, style, imageView, dipWidth, dipHeight, options);
    }

    public void display(Context mContext, String url, ImageView imageView, int dipWidth, int dipHeight) {
        String style = getUrlStyle().getUrl(url, dipWidth, dipHeight, true, GlideDisplayImageOptions.SUFFIX_JPG);
        displayImg(mContext, style, imageView, dipWidth, dipHeight, defaultOptions);
    }
    /**
     * islocal is passed in as the styling flag: false keeps the URL as given, and true appends the
     * OSS parameters.
     */
    public void display(Context mContext, String url, ImageView imageView, int dipWidth, int dipHeight,boolean islocal) {
        String style = getUrlStyle().getUrl(url, dipWidth, dipHeight, islocal, GlideDisplayImageOptions.SUFFIX_JPG);
        displayImg(mContext, style, imageView, dipWidth, dipHeight, defaultOptions);
    }

    public void display(Fragment mContext, String url, ImageView imageView, GlideDisplayImageOptions options) {
        display(mContext.getContext(), url, imageView, options);
    }

    @Override
    public void display(Context mContext, String url, ImageView imageView, GlideDisplayImageOptions options) {
        // Overriding widens the base method from protected to public, so outside callers can pass
        // their own options.
        super.display(mContext, url, imageView, options);
    }

    /**
     * Uses defaultOptions on the target path, so the URL is not rewritten and the image is
     * delivered through asBitmap.
     */
    public void downloadToBitmap(Context mContext, String url, SimpleTarget simpleTarget) {
        display(mContext, url, simpleTarget, defaultOptions);

    }public void downloadToBitmap(Context mContext, String url,int DisplayToDip, SimpleTarget simpleTarget) {
        // Builds a new options object on each call, taking the corner value from DisplayToDip
        // through DisplayUtil.dip2px; the target path applies this transformation without
        // CenterCrop.
        GlideDisplayImageOptions opt=new GlideDisplayImageOptions.Builder().setErrorId(R.drawable.ic_goods_default).
                setPlaceholderId(R.drawable.ic_goods_default).setmTransformation(new RoundedCornersTransformation(mContext, DisplayUtil.dip2px(mContext, DisplayToDip), 0)).build();
        display(mContext, url, simpleTarget, opt);

    }




    /**
     * Sized path with the card background preset, so the styled URL is always requested.
     */
    public void displayMerchantCardBG(Context mContext, String url, ImageView imageView, int dipWidth, int dipHeight) {

        display(mContext, url, imageView, dipWidth, dipHeight, optionsMerchantCardBG);
    }

    public void display(Context mContext, int resId, ImageView imageView, GlideDisplayImageOptions options) {
        // Loads a drawable resource, so no URL or size handling applies.
        super.displayImg(mContext, resId, imageView, options);
    }

    @Override
    public String getPicPath() {
        // The base display adds OSS parameters only to URLs that contain this string.
        return "http://img.example/";
    }
}
