/*
 * Sends one share to WechatMoments through ShareSDK, in the same way as the Alipay and Wechat
 * sharers. Each method builds fresh params from the ShareItem, attaches the listener given to the
 * constructor and calls share. The outcome arrives later through that listener.
 */
package com.velriro.lxq.manager.util.sharesdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;

public class WechatMomentsShare {

	/**
	 * Attached to the platform right before each share call.
	 */
	private PlatformActionListener platformActionListener;
	
	public WechatMomentsShare(PlatformActionListener platformActionListener){
		this.platformActionListener = platformActionListener;
		DemoUtils.isValidClient("com.tencent.mm");
	}
	
	public void shareText(ShareItem shareItem){
		
		Platform qzone = ShareSDK.getPlatform(WechatMoments.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(shareItem.getText());
		sp.setShareType(Platform.SHARE_TEXT);
		
		qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行分享
		qzone.share(sp);
	}

	public void shareImage(ShareItem shareItem){
		Platform qzone = ShareSDK.getPlatform(WechatMoments.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setImageData(shareItem.getBitmap());
		sp.setShareType(Platform.SHARE_IMAGE);
		qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行分享
		qzone.share(sp);
	}

	public void shareWebPage(ShareItem shareItem){
		Platform qzone = ShareSDK.getPlatform(WechatMoments.NAME);
		Platform.ShareParams sp = new Platform.ShareParams();
		// 朋友圈的标题使用分享文本
		sp.setTitle(shareItem.getText());
		// The item's title is never read here, so the Moments card shows the item's text as both
		// title and body.
		sp.setText(shareItem.getText());
		sp.setUrl(shareItem.getUrl());
		// A non-empty thumbnail URL is sent as an image URL. On null or empty, the square logo
		// drawable is decoded and sent as bitmap data instead.
		if(!TextUtils.isEmpty(shareItem.getThumbPic())){
			sp.setImageUrl(shareItem.getThumbPic());
		}else{
			Bitmap bitmap = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.ic_logo_square);
			sp.setImageData(bitmap);
		}
		sp.setShareType(Platform.SHARE_WEBPAGE);
		qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		// 执行图文分享
		qzone.share(sp);
	}
}
