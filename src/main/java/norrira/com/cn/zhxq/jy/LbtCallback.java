/*
 * Handles the carousel's ad request. On a success reply it replaces adinfolist with one AdInfo per
 * JSON row, then rebuilds the carousel. A failed request or non-success reply leaves both as they
 * were.
 */
package norrira.com.cn.zhxq.jy;

import android.util.Log;

import norrira.com.cn.zhxq.jy.demo.AdInfo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import hlgj.jy.xqsj.base.BaseResponse;

import http.ImResponse;

/**
 * The ad list of the carousel: fills adinfolist and builds the carousel from it. Without ads the
 * built-in pictures stay.
 */
class LbtCallback extends RequestCallBack<String> {
	final JYMainActivity activity;

	LbtCallback(JYMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// A reply whose code is not success returns here, before adinfolist is touched, so the ads
		// already shown remain.
		if (!ImResponse.getResult(activity, responseInfo.result, BaseResponse.class).isSuccess()) {
			return;
		}
		JsonArray rows = ImResponse.getJsonArray(responseInfo.result, "rows");
		// The list is cleared before refilling, so each reply replaces the ads rather than adding
		// to them.
		activity.adinfolist.clear();
		for (int i = 0; i < rows.size(); i++) {
			activity.adinfolist.add(new Gson().fromJson(rows.get(i), AdInfo.class));
		}
		activity.initJazzViewPager();
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// A failed request is only logged. The carousel keeps its current pages.
		Log.d("LbtCallback", msg);
	}
}
