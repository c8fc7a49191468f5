/*
 * Both methods pass the text to ToastUtil.showToast the same way. String concatenation turns a
 * null str into the text null, so showToast always gets a non-null String.
 */
package http.model;

import android.content.Context;

import com.seadrainter.util.ToastUtil;

public class YHToastUtil {

	public static void YIHOMEToast(Context context, String str) {
		ToastUtil.showToast(context, ""+str);
	}

	public static void YIHOMEToastCan(Context context, String str) {
		ToastUtil.showToast(context, ""+str);
	}
}
