package norrira.com.cn.zhxq.jy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in a named preferences file.
 */
public class SharepreferenceUtil {

	/**
	 * The value of key in the file, or "" when there is none.
	 */
	public static String getDate(Context context, String key, String fileName) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * Saves each {key, value} pair into the file.
	 */
	public static void saveData(Context context, String[][] data, String fileName) {
		SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		for (String[] pair : data) {
			editor.putString(pair[0], pair[1]);
		}
		editor.commit();
	}
}
