/*
 * Mutable bean holding everything one share needs. Which fields matter depends on shareType. No
 * setter checks its value, so an unset int stays 0 and unset strings and the bitmap stay null.
 */
package com.velriro.lxq.manager.util.sharesdk;

import android.graphics.Bitmap;

/**
 * 一次分享的内容：shareType为Platform.SHARE_TEXT、SHARE_IMAGE或SHARE_WEBPAGE，platformName由分享窗口按所点平台设置。
 */
public class ShareItem {
	private int shareType;
	private String platformName;
	private String title;
	private String text;
	private String url;
	private String thumbPic;
	/**
	 * Held by reference and neither copied nor recycled here, so its owner must keep it valid
	 * until sharing finishes.
	 */
	private Bitmap bitmap;

	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getThumbPic() {
		return thumbPic;
	}

	public void setThumbPic(String thumbPic) {
		this.thumbPic = thumbPic;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
