package norrira.com.cn.zhxq.jy.util;

import android.text.TextUtils;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	/**
	 * A password is 6 to 16 digits or letters.
	 */
	public static boolean getPwdIsCorrect(String pwd) {
		return pwd != null && pwd.matches("[0-9A-Za-z]{6,16}");
	}
}
