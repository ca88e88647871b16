package com.velriro.lxq.manager.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * Serializes obj into the app's private file fileName, replacing what was there. An object that
     * cannot be serialized leaves nothing usable behind and is logged.
     */
    public static void writeObjectSteam(Context context, Object obj, String fileName) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(obj);
        } catch (IOException e) {
            Log.e(TAG, "write " + fileName, e);
        }
    }

    /**
     * The object written by writeObjectSteam, or null when the file is missing or unreadable.
     */
    public static Object readObjectStream(Context context, String fileName) {
        if (!new File(context.getFilesDir(), fileName).exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.e(TAG, "read " + fileName, e);
            return null;
        }
    }

    /**
     * 相册目录（DCIM/Camera），created if missing.
     */
    public static String getDCIMDefaultPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * 保存图片到指定路径（JPEG）
     */
    public static void saveToLocal(Context context, Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("bitmap not written: " + path);
            }
        }
    }

    /**
     * 创建文件夹（含上级），returns it.
     */
    public static File CreatFile(String dirPath) {
        File dir = new File(dirPath);
        dir.mkdirs();
        return dir;
    }

    /**
     * Saves the bitmap as JPEG under dir/fileName and, if recycle is set, recycles it afterwards.
     * The file is returned even when writing failed (logged); it then does not exist.
     */
    public static File savePhotoToInternalDir(String dir, String fileName, Bitmap bitmap, boolean recycle) {
        File file = new File(CreatFile(dir), fileName);
        try {
            saveToLocal(null, bitmap, file.getAbsolutePath());
        } catch (IOException e) {
            Log.e(TAG, "save " + file, e);
        }
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return file;
    }
}
