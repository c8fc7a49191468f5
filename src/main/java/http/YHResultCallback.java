/*
 * Callback for string replies from IMOkHttpClientManager that keeps a Context so a failed request
 * can show a toast. The toast text depends on AppUtil's network check at the time of the error.
 * onResponse has an empty body, so a subclass overrides it to use the reply.
 */
package http;

import android.content.Context;

import com.seadrainter.util.AppUtil;
import com.squareup.okhttp.Request;

import http.model.YHToastUtil;

public class YHResultCallback<T> extends IMOkHttpClientManager.ResultCallback<String> {
	/**
	 * Used by onError for both the network check and the toast.
	 */
	private Context context;
	
	public YHResultCallback(Context context){
		this.context = context;
	}
	
	@Override
	public void onBefore(Request request) {
		super.onBefore(request);
	}

	@Override
	public void onError(Request request, Exception e) {
		// With a network up, the failure is shown as the system being busy; with none, the user is
		// asked to check the network.
		if (AppUtil.isNetworkAvailable(context)) {
			YHToastUtil.YIHOMEToast(context, "系统繁忙，请稍后再试");
		} else {
			YHToastUtil.YIHOMEToast(context, "网络异常，请检查您的网络!");
		}
	}

	@Override
	public void onResponse(String response) {

	}

	@Override
	public void onAfter() {
		super.onAfter();
	}
	
}
