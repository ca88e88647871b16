/*
 * Single entry point that starts a share according to the ShareItem's share type and reports the
 * outcome with toasts. shareShow picks the text, image, webpage or type 11 path. The first three
 * go through a new PlatformShareManager and the last through WechatShare. All of them attach the
 * one MyPlatformActionListener built in the constructor, which posts a complete, error or cancel
 * toast to the main thread.
 */
package com.velriro.lxq.manager.util.sharesdk;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mob.MobSDK;

import java.util.HashMap;

public class ShareHelp {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance. The
	 * second null check inside the lock stops two threads from each creating one.
	 */
	private static volatile ShareHelp instance = null;
	private MyPlatformActionListener myPlatformActionListener = null;

	private ShareHelp() {
		super();
		myPlatformActionListener = new MyPlatformActionListener();
	}

	public static ShareHelp getInstance() {
		if (instance == null) {
			synchronized (ShareHelp.class) {
				if (instance == null) {
					instance = new ShareHelp();
				}
			}
		}
		return instance;
	}

	public void shareShow(ShareItem shareItem) {
		int share_Type = shareItem.getShareType();
		// Any type other than the four handled ones shares nothing and gives no feedback.
		switch (share_Type) {
			case Platform.SHARE_TEXT:
				shareText(shareItem);
				break;
			case Platform.SHARE_IMAGE:
				shareImage(shareItem);
				break;
			case Platform.SHARE_WEBPAGE:
				shareWebPage(shareItem);
				break;
			case 11:
				// This path ignores the ShareItem and always uses Wechat.
				shareMiniProgram();
				break;
		}
	}

	public void shareText(ShareItem shareItem) {
		PlatformShareManager shareText = new PlatformShareManager();
		shareText.setPlatformActionListener(myPlatformActionListener);
		shareText.shareText(shareItem);
	}

	public void shareImage(ShareItem shareItem) {
		PlatformShareManager shareImage = new PlatformShareManager();
		shareImage.setPlatformActionListener(myPlatformActionListener);
		shareImage.shareImage(shareItem);
	}

	public void shareMiniProgram(){
		new WechatShare(myPlatformActionListener).shareMiniProgram();
	}

	public void shareWebPage(ShareItem shareItem) {
		PlatformShareManager shareWebpage = new PlatformShareManager();
		shareWebpage.setPlatformActionListener(myPlatformActionListener);
		shareWebpage.shareWebPage(shareItem);
	}

	/**
	 * Holds no state, so one instance serves every share.
	 */
	static class MyPlatformActionListener implements PlatformActionListener {
		private static final String TAG = "MyPlatformActionListene";

		@Override
		public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(MobSDK.getContext(), R.string.share_complete, Toast.LENGTH_SHORT);
					toast.show();
				}
			});
		}

		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			ThrowableExtension.printStackTrace(throwable);
			// Captured as a final string so the posted Runnable can use it. The toast shows the
			// share_fail text with the throwable's toString appended.
			final String error = throwable.toString();
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(MobSDK.getContext(),
							App.getInstance().getString(R.string.share_fail) + error, Toast.LENGTH_SHORT);
					toast.show();
				}
			});
		}

		@Override
		public void onCancel(Platform platform, int i) {
			// Posted to the main looper, since a Toast needs a Looper thread.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				public void run() {
					Toast toast = Toast.makeText(MobSDK.getContext(), R.string.share_cancel, Toast.LENGTH_SHORT);
					toast.show();
				}
			});
		}

	}
}
