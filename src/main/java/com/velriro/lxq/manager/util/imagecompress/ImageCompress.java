/*
 * Compresses one image with the Luban library and passes Luban's start, success and error
 * callbacks on to an ImageCompressListener. Callers start at with(context), then chain load,
 * ignoreBy and setImageCompressListener on the Builder. launch builds an ImageCompress that copies
 * the builder's fields and runs compress. Empty paths and GIF files are filtered out. Each output
 * file is named by an MD5 digest, in base 32, of the path Luban hands to the rename callback.
 */
package com.velriro.lxq.manager.util.imagecompress;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompress {
    private ImageCompressListener mCompressListener;
    /**
     * Size threshold passed to Luban's ignoreBy; the Builder sets it to 600 unless ignoreBy
     * overrides it.
     */
    private int mLeastCompressSize;
    private Context context;
    private String imgPath;

    private ImageCompress(Builder builder) {
        this.mCompressListener = builder.mCompressListener;
        this.mLeastCompressSize = builder.mLeastCompressSize;
        this.context = builder.context;
        this.imgPath = builder.imgPath;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void compress() {
        Luban.with(context).load(imgPath).ignoreBy(mLeastCompressSize).setFocusAlpha(false).filter(new CompressionPredicate() {

            // GIF 图片和空路径不压缩
            @Override
            public boolean apply(String path) {
                // Lowercasing first makes the check case-insensitive, so photo.GIF is skipped as
                // well as photo.gif.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));

            }
        }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String filePath) {
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.update(filePath.getBytes());
                    // Signum 1 reads the 16-byte digest as positive, so base 32 gives only 0-9 and
                    // a-v with no minus sign, and at most 26 characters, since 128 bits at 5 bits
                    // per digit is 25.6.
                    return new BigInteger(1, messageDigest.digest()).toString(32);
                } catch (NoSuchAlgorithmException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Reached only when the MD5 algorithm is unavailable.
                return "";
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // Every callback calls the listener directly, so one must be set on the Builder
                // before launch.
                mCompressListener.onStart();
            }

            @Override
            public void onSuccess(File file) {
                mCompressListener.onSuccess(file);
            }

            @Override
            public void onError(Throwable e) {
                mCompressListener.onError(e);
            }
        }).launch();
    }

    private static String getPath() {
        String path = Environment.getExternalStorageDirectory() + "dzq/compress/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    public static class Builder {
        private String imgPath;
        private ImageCompressListener mCompressListener;
        private int mLeastCompressSize = 600;
        private Context context;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Private, so launch is the only way to create and run a compression.
         */
        private ImageCompress build() {
            return new ImageCompress(this);
        }

        public Builder setImageCompressListener(ImageCompressListener imageCompress) {
            this.mCompressListener = imageCompress;
            return this;
        }

        public Builder ignoreBy(int size) {
            this.mLeastCompressSize = size;
            return this;
        }

        public Builder load(String imgPath) {
            this.imgPath = imgPath;
            return this;
        }

        public void launch() {
            build().compress();
        }
    }
}
