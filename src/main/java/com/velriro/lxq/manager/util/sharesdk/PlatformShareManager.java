/*
 * Routes a ShareItem to the per-platform sharer chosen by its platform name. Alipay, Wechat and
 * WechatMoments each get a fresh sharer carrying the listener from setPlatformActionListener, so
 * that setter must run first or the platform gets a null listener. Text and image shares for any
 * other name go straight to ShareSDK.
 */
package com.velriro.lxq.manager.util.sharesdk;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class PlatformShareManager {

	private PlatformActionListener platformActionListener;
	
	public void setPlatformActionListener(PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}
	
	public void shareText(ShareItem shareItem) {
		// Must not be null, since equals is called on it.
		String platformName = shareItem.getPlatformName();
		if(platformName.equals(Alipay.NAME)){
			new AlipayShare(platformActionListener).shareText(shareItem);
		}else if(platformName.equals(Wechat.NAME)){
			new WechatShare(platformActionListener).shareText(shareItem);
		}else if(platformName.equals(WechatMoments.NAME)){
			new WechatMomentsShare(platformActionListener).shareText(shareItem);
		}else{
			// Other platforms share a fixed text instead of the item's text.
			Platform qzone = ShareSDK.getPlatform(platformName);
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setText("示例店铺");
			sp.setShareType(Platform.SHARE_TEXT);
			qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
			// 执行分享
			qzone.share(sp);
		}
		
	}
	
	public void shareImage(ShareItem shareItem){
		String platformName = shareItem.getPlatformName();
		if(platformName.equals(Alipay.NAME)){
			new AlipayShare(platformActionListener).shareImage(shareItem);
		}else if(platformName.equals(Wechat.NAME)){
			new WechatShare(platformActionListener).shareImage(shareItem);
		}else if(platformName.equals(WechatMoments.NAME)){
			new WechatMomentsShare(platformActionListener).shareImage(shareItem);
		}else{
			// Only the image type is set here; no image from the item is put into the params.
			Platform qzone = ShareSDK.getPlatform(platformName);
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setShareType(Platform.SHARE_IMAGE);
			qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
			// 执行分享
			qzone.share(sp);
		}
	}
	
	public void shareWebPage(ShareItem shareItem){
		String platformName = shareItem.getPlatformName();
		if(platformName.equals(Alipay.NAME)){
			new AlipayShare(platformActionListener).shareWebPage(shareItem);
		}else if(platformName.equals(Wechat.NAME)){
			new WechatShare(platformActionListener).shareWebPage(shareItem);
		}else if(platformName.equals(WechatMoments.NAME)){
			// Webpage shares go only to these three platforms; any other name does nothing.
			new WechatMomentsShare(platformActionListener).shareWebPage(shareItem);
		}
	}
}
