/*
 * Debounces clicks: isFastClick returns true within 500 ms of the last accepted click, and only
 * accepted clicks reset the shared timestamp.
 */
package com.pridatra.show.ui.util.AutoVerticalScrollTextView;

public class ZTextViewClickUtil {
	private static long lastClickTime;

	public synchronized static boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 500) {// 2次点击间隔时间，超过不做处理
			return true;
		}
		lastClickTime = time;
		return false;
	}

}
