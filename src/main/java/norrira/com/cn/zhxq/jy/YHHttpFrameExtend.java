/*
 * Static pass-through helpers over IMOkHttpClientManager: each method forwards its context, URL,
 * callback and any files or parameters unchanged to the matching getAsyn or postAsyn overload. The
 * class keeps no state, so results and errors arrive only through the ResultCallback supplied by
 * the caller.
 */
package norrira.com.cn.zhxq.jy;

import android.content.Context;

import http.IMOkHttpClientManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class YHHttpFrameExtend {
	public static void okHttpGetAsyn(Context context, String actionUrl , IMOkHttpClientManager.ResultCallback<String> callback) {
		IMOkHttpClientManager.getAsyn(context, actionUrl, callback);
	}
	
	public static void okHttpPostAsyn(Context context, String actionUrl , IMOkHttpClientManager.ResultCallback<String> callback) {
		// Instead of an empty array, this overload sends a single parameter whose name and value
		// are both empty strings.
		IMOkHttpClientManager.Param[] params = { new IMOkHttpClientManager.Param("", "") };
		IMOkHttpClientManager.postAsyn(context, actionUrl, params, callback);
	}
	
	public static void okHttpPostAsyn(Context context, String actionUrl , IMOkHttpClientManager.Param[] params , IMOkHttpClientManager.ResultCallback<String> callback) {
		IMOkHttpClientManager.postAsyn(context, actionUrl, params, callback);
	}
	
	public static void okHttpPostAsynFile(Context context, String actionUrl , IMOkHttpClientManager.ResultCallback<String> callback, File files[], String fileKeys[]) {
		IMOkHttpClientManager.postAsyn(context, actionUrl, callback, files, fileKeys);
	}
	/**
	 * Single-file form of the overload above, passing one File and its key instead of parallel
	 * arrays.
	 */
	public static void okHttpPostAsynFile(Context context, String actionUrl , IMOkHttpClientManager.ResultCallback<String> callback, File file, String fileKey) {
		IMOkHttpClientManager.postAsyn(context, actionUrl, callback, file, fileKey);
	}
	/**
	 * The only overload that declares IOException, so callers must handle it.
	 */
	public static void okHttpPostAsynFile(Context context, String actionUrl , IMOkHttpClientManager.ResultCallback<String> callback, File file, String fileKey, IMOkHttpClientManager.Param... params) throws IOException {
		IMOkHttpClientManager.postAsyn(context, actionUrl, callback, file, fileKey, params);
	}
	
	public static void okHttpPostAsynFile(Context context, String actionUrl , IMOkHttpClientManager.ResultCallback<String> callback, File files[], String fileKeys[], IMOkHttpClientManager.Param[] params) {
		IMOkHttpClientManager.postAsyn(context, actionUrl, callback, files, fileKeys, params);
	}
	
	/**
	 * Takes form fields as a ConcurrentHashMap of names to values rather than a Param array.
	 */
	public static void okHttpPostAsyn(Context context, String actionUrl , ConcurrentHashMap<String , String> params , IMOkHttpClientManager.ResultCallback<String> callback) {
		IMOkHttpClientManager.postAsyn(context, actionUrl, params, callback);
	}
}
