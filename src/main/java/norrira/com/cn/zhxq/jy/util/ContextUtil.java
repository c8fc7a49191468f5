/*
 * Converts dp to whole pixels and reads the screen height, both from the display metrics.
 */
package norrira.com.cn.zhxq.jy.util;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class ContextUtil {

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives
		// 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getHeith(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
