/*
 * Shows a bottom share menu and turns taps on its entries into actions for the current ShareItem.
 * initPopWindows builds the BottomView once, binds one PopWindowsClick to the six entries and
 * shows the dialog. A tap goes to OnViewListener, which asks OnShareItemInitListener for the item.
 * It then hands the item to the ShareHelp singleton with a platform name, calls the download or QR
 * code listener, or copies its URL. The listeners must be set before any tap, and a handled tap
 * closes the menu and the optional loading dialog.
 */
package com.velriro.lxq.manager.util.sharesdk;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.util.CopyUtils;
import com.velriro.lxq.manager.widget.SmallLoadingDialog;

public class PopWindowsShareHelp {

	/**
	 * Values 0, 1 and 2 are passed as type to initPopWindows to choose the layout.
	 */
	public static final int POP_TYPE_NO_QRCODE = 0;//展示普通分享视图
	public static final int POP_TYPE_QRCODE = POP_TYPE_NO_QRCODE + 1;// 展示qrcode分享视图
	public static final int POP_TYPE_DOWNLOAD = POP_TYPE_QRCODE + 1;// 展示下载图片分享视图
	
	protected Activity activity; // 窗口activity
	protected BottomView mBottomView; // 分享底部菜单
	private int popType;
	/**
	 * Optional; when given, it is dismissed together with the menu after a handled tap.
	 */
	private SmallLoadingDialog loadingDialog;
	/**
	 * 下载点击接口
	 */
	public interface OnDownloadClickListener{
		public void OnDownload(ShareItem shareItem);
	}
	protected OnDownloadClickListener mOnDownloadClickListener;
	public interface OnShareQRCodeClickListener{
		public void OnShareQRCode(ShareItem shareItem);
	}
	
	protected OnShareQRCodeClickListener mShareQRCodeClickListener;

	public PopWindowsShareHelp(){
	}
	
	public PopWindowsShareHelp(SmallLoadingDialog loadingDialog){
		this.loadingDialog = loadingDialog;
	}
	/**
	 * 初始化底部窗口
	 */
	public void initPopWindows(Activity activity,int type) {
		this.activity = activity;
		this.popType = type;
		int xmlId;
		if (popType == POP_TYPE_DOWNLOAD) {
			xmlId = R.layout.share_layout_download;//下载图片的分享
		}else if (popType == POP_TYPE_QRCODE) {
			xmlId = R.layout.share_layout_qrcode;//二维码的分享
		}else{
			xmlId = R.layout.share_layout;//带二维码的分享
		}
		// The layout is picked only when the view is first built. Later calls reuse it whatever
		// type they pass, e.g. a first call with POP_TYPE_QRCODE keeps the QR code layout for all
		// later shows.
		if(mBottomView == null){
			mBottomView = initPopBottomView(activity,xmlId);
		}
		initPopChildView(mBottomView.getView());
		mBottomView.showBottomView();
	}
	/**
	 * 默认需要二维码的分享底部窗
	 * @param activity
	 */
	public void initPopWindows(Activity activity) {
		this.activity = activity;
		if(mBottomView == null){
			mBottomView = initPopBottomView(activity,R.layout.share_layout);
		}
		initPopChildView(mBottomView.getView());
		mBottomView.showBottomView();
	}
	/**
	 * 初始化底部窗口
	 */
	public BottomView initPopBottomView(Activity activity,int xmldId) {
		BottomView mBottomView = new BottomView(activity,R.style.BottomViewTheme, xmldId);
		mBottomView.setAnimation(R.style.SharePopupAnimationBottom);
		mBottomView.setCanceledOnTouchOutside(true);
		return mBottomView;
	}

	/**
	 * Every layout shown here needs all six ids, since each found view gets the listener without a
	 * null check. Rebinding on each show replaces the previous listeners.
	 */
	public void initPopChildView(View view){
		TextView alipay = (TextView) view.findViewById(R.id.tv_alipay);
		TextView wechat = (TextView) view.findViewById(R.id.tv_wechat);
		TextView moments = (TextView) view.findViewById(R.id.tv_moments);
		TextView link = (TextView) view.findViewById(R.id.tv_copy_link);
		TextView qrcode = (TextView) view.findViewById(R.id.tv_qrcode);
		TextView download = (TextView) view.findViewById(R.id.tv_download);

		PopWindowsClick click = new PopWindowsClick();
		alipay.setOnClickListener(click);
		wechat.setOnClickListener(click);
		moments.setOnClickListener(click);
		link.setOnClickListener(click);
		qrcode.setOnClickListener(click);
		download.setOnClickListener(click);
	}
	protected OnShareItemInitListener mShareItemInitListener;

	public void setOnShareItemInitListener(OnShareItemInitListener listener) {
		mShareItemInitListener = listener;
	}

	public interface OnShareItemInitListener {
		public ShareItem OnShareInitData();
	}

	private OnDismissClickListener mOnDismissClickListener;

	public void setOnDismissClickListener(OnDismissClickListener listener) {
		mOnDismissClickListener = listener;
	}

	public interface OnDismissClickListener {
		public void OnDismiss(ShareItem shareItem);
	}
	
	public void setmDownloadClickListener(OnDownloadClickListener mOnDownloadClickListener) {
		this.mOnDownloadClickListener = mOnDownloadClickListener;
	}
	
	public void setmShareQRCodeClickListener(OnShareQRCodeClickListener mClickListener) {
		this.mShareQRCodeClickListener = mClickListener;
	}

	public class PopWindowsClick implements View.OnClickListener,View.OnTouchListener{
		@Override
		public void onClick(View view) {
			OnViewListener(view);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	}
	
	public void OnViewListener(View view){
		// A new item is requested on every tap, so the listener can supply current data. The
		// listener must be set and must return non-null.
		ShareItem shareItem = mShareItemInitListener.OnShareInitData();
		boolean isShare = true;
		switch (view.getId()) {
		case R.id.tv_alipay:{
			// When the check fails, a not-installed toast is shown and the method returns. This
			// skips the dismissal, so the menu stays open.
			if(!DemoUtils.isValidClient("com.eg.android.AlipayGphone")){
				ToastUtils.showShort(R.string.not_install_alipay);
				return;
			}
			shareItem.setPlatformName(Alipay.NAME);
			ShareHelp.getInstance().shareShow(shareItem);
		}break;
		case R.id.tv_wechat:{
			if(!DemoUtils.isValidClient("com.tencent.mm")){
				ToastUtils.showShort(R.string.not_install_wechat);
				return;
			}
			shareItem.setPlatformName(Wechat.NAME);
			ShareHelp.getInstance().shareShow(shareItem);
		}break;
		case R.id.tv_moments:{
			if(!DemoUtils.isValidClient("com.tencent.mm")){
				ToastUtils.showShort(R.string.not_install_wechat);
				return;
			}
			shareItem.setPlatformName(WechatMoments.NAME);
			ShareHelp.getInstance().shareShow(shareItem);
		}break;
		case R.id.tv_download:{
			// These two listeners are called without a null check, so they must be set whenever
			// the matching entry exists in the layout.
			mOnDownloadClickListener.OnDownload(shareItem);
		}break;
		case R.id.tv_qrcode:{
			mShareQRCodeClickListener.OnShareQRCode(shareItem);
		}break;
		case R.id.tv_copy_link:{
			CopyUtils.copy(shareItem.getUrl(), App.getInstance());
			ToastUtils.showShort(activity.getString(R.string.copy_txt));
		}break;
		default:{
			// Unknown ids leave the menu open.
			isShare = false;
		}break;
		}
		if(isShare){
			dismissDialog();
		}
	}

	/**
	 * Each part is skipped when null, e.g. before the menu is built or when no loading dialog was
	 * given.
	 */
	private void dismissDialog(){
		if(mBottomView != null){
			mBottomView.dismissBottomView();
		}
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
	}
}
