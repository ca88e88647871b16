/*
 * Shows a full-width dialog holding one content view, pinned to the bottom or the top of the
 * screen. Call setTopIfNecessary, setAnimation and setCanceledOnTouchOutside before
 * showBottomView, because those fields are read only when the dialog is built. Every show builds a
 * new Dialog and reuses the same content view.
 */
package com.velriro.lxq.manager.util.sharesdk;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BottomView {
	private View convertView;
	private int theme;
	private Context context;
	private Dialog dialog;
	private boolean isTop = false;
	private boolean CanceledOnTouchOutside = false; // 设置点击外围是否取消窗口
	@SuppressWarnings("unused")
	private int showAtLocation = -1;// 展示window位置
	/**
	 * Zero, the default, means no window animation is applied.
	 */
	private int animationStyle;// 弹出、消失动画
	/**
	 * @param context
	 * @param theme
	 * @param xmlId
	 *            view.xml ;
	 */
	public BottomView(Context context, int theme, int xmlId) {
		this.theme = theme;
		this.context = context;
		this.convertView = View.inflate(context, xmlId, null);
	}

	public BottomView(Context context, int theme, View view) {
		this.theme = theme;
		this.context = context;
		convertView = view;
	}

	public View getConvertView() {
		return convertView;
	}

	@SuppressLint("NewApi")
	public void showBottomView() {
		// A theme of 0 falls back to the platform's default dialog theme.
		if (theme == 0) {
			dialog = new Dialog(context);
		} else {
			dialog = new Dialog(context, theme);
		}
		dialog.setCanceledOnTouchOutside(CanceledOnTouchOutside);
		// 去Title
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Android requires the no-title feature to be requested before setContentView. A view
		// still attached to an earlier dialog's parent would be rejected, so that parent is
		// cleared first to detach it.
		ViewGroup parent = (ViewGroup) convertView.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}
		dialog.setContentView(convertView);
		Window window = dialog.getWindow();
		Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = window.getAttributes();
		// Width is the full display width in pixels, e.g. 1080 on a 1080x1920 screen. getSize is
		// used from API 13 on, getWidth before it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			d.getSize(size);
			lp.width = size.x; // 宽度为屏幕宽度的1
		} else {
			lp.width = d.getWidth();
		}
		if (isTop) {
			lp.gravity = Gravity.TOP;
		} else {
			lp.gravity = Gravity.BOTTOM;
		}
		if (animationStyle != 0) {
			window.setWindowAnimations(animationStyle);
		}
		window.setAttributes(lp);
		dialog.show();
	}

	public void setTopIfNecessary() {
		isTop = true;
	}

	public void setAnimation(int style) {
		animationStyle = style;
	}

	/**
	 * 获取 view;
	 * 
	 * @return view
	 */
	public View getView() {
		return convertView;
	}

	/**
	 * 取消显示 若未显示则忽略此次调用;
	 */
	public void dismissBottomView() {
		// Only the most recently built dialog is dismissed; a call before any show does nothing.
		if (null != dialog) {
			dialog.dismiss();
		}
	}

	/**
	 * 获取 设置点击外围是否取消窗口的状态;
	 * 
	 * @return true 点击外围窗口取消; false 点击外围窗口不取消;
	 */
	public boolean isCanceledOnTouchOutside() {
		return CanceledOnTouchOutside;
	}

	/**
	 * 设置 点击外围是否窗口状态;
	 * 
	 * @param Canceled
	 *            设置 true 时: 点击外围窗口取消; 设置 false 时: 点击外围窗口不取消; void
	 * 
	 */
	public void setCanceledOnTouchOutside(boolean Canceled) {
		CanceledOnTouchOutside = Canceled;
	}
}
