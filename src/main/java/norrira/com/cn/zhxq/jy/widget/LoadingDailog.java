/*
 * Keeps at most one ProgressDialog in a static field: showLoading hides any current dialog before
 * showing a new one.
 */
package norrira.com.cn.zhxq.jy.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局加载对话框，同一时间只显示一个
 */
public class LoadingDailog {

	private static ProgressDialog dialog;

	public static void showLoading(Context ctx, String text) {
		hideLoading();
		dialog = new ProgressDialog(ctx);
		dialog.setMessage(text);
		// The back key cannot close it, so callers must call hideLoading.
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void hideLoading() {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
			// 窗口已销毁，对话框随之消失
		}
		// Cleared even when dismissing failed, so the next call starts fresh.
		dialog = null;
	}
}
