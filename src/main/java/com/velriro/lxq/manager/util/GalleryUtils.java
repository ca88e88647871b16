/*
 * Registers saved images with the system media store and opens image files in a viewer.
 * ContentResolverPhoto inserts a media row for a file. scanFileAsync then reads that row back
 * through getCursorString to get its stored path and broadcasts a media-scanner request for it.
 * toPhoto launches a viewer for a path. The query projection PHOTOJECTIONS is chosen once at class
 * load from the platform version.
 */
package com.velriro.lxq.manager.util;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.TextUtils;

import java.io.File;
import java.util.Date;

/**
 * 图片工具类
 */
public class GalleryUtils {

	/**
	 * WIDTH and HEIGHT exist only from Jelly Bean (API 16), hence the lint suppression and the
	 * shorter projection for older releases.
	 */
	@SuppressLint("InlinedApi")
	public static final String[] PHOTOJECTIONS_JELLY_BEAN = new String[] {
			ImageColumns._ID,// 0
			ImageColumns.ORIENTATION,// 1
			ImageColumns.DATA,// 2
			ImageColumns.DATE_MODIFIED,// 3
			ImageColumns.BUCKET_ID,// 4
			ImageColumns.SIZE,// 5
			ImageColumns.WIDTH,// 6
			ImageColumns.HEIGHT,// 7
	};

	public static final String[] PHOTOJECTIONS_LOW = new String[] { ImageColumns._ID, ImageColumns.ORIENTATION,
			ImageColumns.DATA, ImageColumns.DATE_MODIFIED, ImageColumns.BUCKET_ID, ImageColumns.SIZE, };

	public static String[] PHOTOJECTIONS;
	static {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			PHOTOJECTIONS = PHOTOJECTIONS_LOW;
		} else {
			PHOTOJECTIONS = PHOTOJECTIONS_JELLY_BEAN;
		}
	}

	/**
	 * 通过发送相册广播,让相册保存发送的图片
	 * 
	 * @param context
	 * @param fileName 存放本地文件名称
	 * @param file 存放文件路径
	 */
	public static void ContentResolverPhoto(Context context, String fileName, String file) {
		// A missing context, path or name makes the call do nothing.
		if (context == null || TextUtils.isEmpty(file) || TextUtils.isEmpty(fileName)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put(ImageColumns.MIME_TYPE, "image/jpg");
		values.put(ImageColumns.DATA, file);
		values.put(ImageColumns.TITLE, fileName.toString());
		values.put(ImageColumns.DISPLAY_NAME, fileName.toString());
		// DATE_TAKEN is the current time in milliseconds since the epoch, not a timestamp read
		// from the file.
		values.put(ImageColumns.DATE_TAKEN, new Date().getTime());
		// insert can return null, in which case scanFileAsync returns at once.
		Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

		// 我们还需要发送广播给系统相册，让系统相册更新相册
		scanFileAsync(context, uri);
	}

	/**
	 * Scans the given file to update the media database.
	 */
	public static void scanFileAsync(Context context, Uri uri) {
		if (uri == null) {
			return;
		}
		// The column is looked up by name in getCursorString, so the projection order does not
		// matter.
		Cursor query = context.getContentResolver().query(uri, PHOTOJECTIONS, null, null, null);
		if (query == null) {
			return;
		}
		String filePath = null;
		try {
			if (query.moveToFirst()) {
				filePath = GalleryUtils.getCursorString(query, ImageColumns.DATA);
			}
		} finally {
			// Closed in finally so the cursor is released even if reading the column throws.
			query.close();
		}
		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		// The scan request carries a file URI built from the stored DATA path; sendBroadcast
		// returns without waiting for the scan.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		String path = filePath;
		File file = new File(path);
		Uri contentUri = Uri.fromFile(file);
		intent.setData(contentUri);
		context.sendBroadcast(intent);
	}

	/**
	 * Returns -1 for a null cursor or name, and also when the column is absent, which is what
	 * getColumnIndex reports then.
	 */
	public static int getCursorIndex(Cursor cursor, String attri) {
		int index = -1;
		if ((cursor != null) && (attri != null)) {
			index = cursor.getColumnIndex(attri);
		}
		return index;
	}

	public static String getCursorString(Cursor cursor, String attri) {
		int index = getCursorIndex(cursor, attri);
		if (index == -1) {
			return null;
		}
		return cursor.getString(index);
	}

	/**
	 * 
	 * @说明: 打开照片
	 * @param context
	 * @param path
	 *            图片全路径
	 */
	public static void toPhoto(Context context, String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		File file = new File(path);
		// Only an existing regular file is opened; directories and missing paths return silently.
		if (file == null || !file.isFile()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "image/*");// 设置 intent 的数据类型是图片
		context.startActivity(intent);// 显示图片
	}
}
