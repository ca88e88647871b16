/*
 * Holds the settings for one kind of image load: placeholder and error drawables, disk cache
 * strategy, an optional transformation, a gif flag, a bitmap flag and a file suffix. Values are
 * set on the nested Builder, and build copies them into a new options object whose fields have
 * only getters. GlideImageBase reads these getters when it builds Glide RequestOptions and picks
 * asGif or asBitmap, and it hands the suffix to the UrlStyle.
 */
package com.velriro.lxq.manager.util.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.velriro.lxq.manager.R;

public class GlideDisplayImageOptions {
    /**
     * Suffix values for setSuffix; the Builder starts with SUFFIX_JPG.
     */
    public static final String SUFFIX_PNG = "png";
    public static final String SUFFIX_JPG = "jpg";
    public static final String SUFFIX_GIF = "gif";
    /**
     * When true, GlideImageBase loads through asGif instead of asBitmap.
     */
    private boolean isGif;

    private String suffix;

    public boolean isGif() {
        return isGif;
    }

    public String getSuffix() {
        return suffix;
    }

    private boolean isBitmap;

    public boolean isBitmap() {
        return isBitmap;
    }

    public BitmapTransformation getmTransformation() {
        return mTransformation;
    }

    public DiskCacheStrategy getStrategy() {
        return strategy;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }

    private BitmapTransformation mTransformation;
    private DiskCacheStrategy strategy;
    /**
     * Drawable shown when loading fails, and shown at once by GlideImageBase.display for an empty
     * URL.
     */
    private int errorId;
    private int placeholderId;

    /**
     * Copies every builder field once, so changing the builder after build leaves this object as
     * it was, and one builder can produce several independent option objects.
     */
    public GlideDisplayImageOptions(Builder builder) {
        this.mTransformation = builder.mTransformation;
        this.strategy = builder.strategy;
        this.placeholderId = builder.placeholderId;
        this.errorId = builder.errorId;
        this.isBitmap = builder.isBitmap;
        this.isGif = builder.isGif;
        this.suffix = builder.suffix;
    }

    public static class Builder {
        private boolean isGif;
        /**
         * Builder defaults: no transformation, strategy DiskCacheStrategy.ALL, the launcher icon
         * for placeholder and error, jpg suffix, and neither gif nor bitmap.
         */
        private BitmapTransformation mTransformation = null;
        private DiskCacheStrategy strategy = DiskCacheStrategy.ALL;
        private int errorId = R.mipmap.ic_launcher;
        private int placeholderId = R.mipmap.ic_launcher;
        /**
         * Stored and exposed through isBitmap; it stays false unless setBitmap(true) is called.
         */
        private boolean isBitmap;
        private String suffix =SUFFIX_JPG;

        public Builder setmTransformation(BitmapTransformation mTransformation) {
            this.mTransformation = mTransformation;
            return this;
        }



        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder setStrategy(DiskCacheStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setPlaceholderId(int placeholderId) {
            this.placeholderId = placeholderId;
            return this;
        }

        public Builder setErrorId(int errorId) {
            this.errorId = errorId;
            return this;
        }

        /**
         * Each call returns a new object holding the builder's current values.
         */
        public GlideDisplayImageOptions build() {
            return new GlideDisplayImageOptions(this);
        }

        public Builder setGif(boolean gif) {
            isGif = gif;
            return this;
        }

        public Builder setBitmap(boolean bitmap) {
            isBitmap = bitmap;
            return this;
        }


    }


}
