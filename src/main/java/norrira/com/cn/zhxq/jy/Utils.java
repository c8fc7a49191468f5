/*
 * Holds a log string in memory and reads the log text saved in the app's default preferences.
 */
package norrira.com.cn.zhxq.jy;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The push log kept between starts.
 */
public class Utils {
	public static String logStringCache = "";

	public static String getLogText(Context context) {
		// Gives an empty string until something has been saved under log_text.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("log_text", "");
	}
}
