/*
 * Shows, hides and toggles the soft keyboard through one shared InputMethodManager. getInstance
 * stores the application context in a static field before touching the holder class. The holder's
 * first load runs the private constructor, which reads that field, so the service comes from the
 * first call's context. hideKeyBoard judges visibility from window geometry instead. inputEditText
 * shows the keyboard after a delay on a timer thread.
 */
package com.velriro.lxq.manager.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 键盘工具类
 * 
 */
public class KeyBoardUtil {

	private InputMethodManager mInputMethodManager;
	private static Context mAppContext;

	private KeyBoardUtil() {
		mInputMethodManager = (InputMethodManager) mAppContext.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Holder idiom: INSTANCE is built lazily and once, when this nested class is first loaded.
	 */
	private static class KeyBoardUtilHolder {
		private static final KeyBoardUtil INSTANCE = new KeyBoardUtil();
	}

	public static KeyBoardUtil getInstance(Context context) {
		// Must run before the holder is touched, since the constructor reads mAppContext; the
		// application context avoids holding on to an activity.
		mAppContext = context.getApplicationContext();
		return KeyBoardUtilHolder.INSTANCE;
	}

	/**
	 * 显示键盘
	 * 
	 * @param edittext
	 *            当前焦点
	 */
	public void show(View edittext) {
		if (mInputMethodManager == null || edittext == null)
			return;
		mInputMethodManager.showSoftInput(edittext, InputMethodManager.SHOW_FORCED);
		mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	public void hide(View edittext) {
		if (mInputMethodManager != null && edittext != null) {
			mInputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
		}
	}

	/**
	 * 隐藏键盘
	 */
	public void hideKeyBoard(Activity activity) {
		View view = activity.getWindow().getDecorView();
		if (isKeyboardShown(view.getRootView())) {
			InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
			// Toggling hides the keyboard here because isKeyboardShown has just reported it as
			// shown.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	private boolean isKeyboardShown(View rootView) {
		final int softKeyboardHeight = 100;
		Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
		int heightDiff = rootView.getBottom() - r.bottom;
		// Example: at density 3 the threshold is 100 × 3 = 300 px, so an 800 px gap between the
		// root bottom and the visible frame bottom counts as shown.
		return heightDiff > softKeyboardHeight * metrics.density;
	}

	/**
	 * 键盘显示和隐藏切换
	 */
	public void showOrHide() {
		mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 键盘是否弹起
	 */
	public boolean isOpen() {
		return mInputMethodManager.isActive();
	}

	/**
	 * 延时显示软键盘
	 */
	public static void inputEditText(final EditText editText, long time) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) editText.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(editText, 0);
				// Cancelling after the single run ends the Timer's thread; the task runs on that
				// thread, not the UI thread.
				timer.cancel();
			}
		}, time);
	}
}
