/*
 * Takes a non-empty value from et_account and posts it with type "1" and the stored AdminId to
 * FlowConsts.zhxq_UpdateSysAdmin, closing the screen on any successful reply. initView must run
 * before initListener since the click listener reads the fields it fills, and the isDestroy flag
 * set in onDestroy makes late HTTP callbacks return without touching the Activity.
 */
package norrira.com.cn.zhxq.jy;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import norrira.com.cn.zhxq.jy.net.FlowConsts;
import norrira.com.cn.zhxq.jy.util.SharepreferenceUtil;
import norrira.com.cn.zhxq.jy.util.StringUtils;
import norrira.com.cn.zhxq.jy.util.T;
import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class XgncActivity extends Activitys {

	private TextView btn_send;
	private TextView tv_nc;
	private TextView tv_tel;
	EditText et_account;
	private static final int MESSAGETYPE_02 = 2;
	private static final int MESSAGETYPE_01 = 1;
	private boolean isLoading = false;
	private boolean isDestroy = false;

	private void initData() {

	}

	private void initListener() {
		findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only emptiness is checked; the text is read again and sent unchanged, with no
				// trimming in this method.
				if (StringUtils.isEmpty(et_account.getText().toString())) {
					T.showShort(XgncActivity.this, "输入昵称不能为空");
					return;
				}
				updateUserInfo(et_account.getText().toString());
			}
		});

	}

	private void initView() {
		btn_send = (TextView) findViewById(R.id.btn_send);
		et_account = (EditText) findViewById(R.id.et_account);
		tv_nc = (TextView) findViewById(R.id.tv_nc);
		tv_tel = (TextView) findViewById(R.id.tv_tel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xgnc);
		initView();
		initListener();
		initData();
	}

	/**
	 * Same request shape as the password screen apart from the type value "1"; the LoadingDailog
	 * shown here is hidden by whichever callback runs, unless the Activity is destroyed first.
	 */
	final void updateUserInfo(String content) {
		LoadingDailog.showLoading(XgncActivity.this, "提交中");
		String url = FlowConsts.zhxq_UpdateSysAdmin;
		String adminId = SharepreferenceUtil.getDate(XgncActivity.this,
				"AdminId", "zhxq");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("adminId", adminId));
		params.add(new BasicNameValuePair("type", "1"));
		params.add(new BasicNameValuePair("content", content));
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter(params);
		// Connection timeout 5 * 1000 = 5000 ms and cache expiry 10 * 1000 = 10000 ms, as passed
		// to HttpUtils.
		HttpUtils http = new HttpUtils(1000 * 5);
		http.configCurrentHttpCacheExpiry(1000 * 10);
		http.send(HttpRequest.HttpMethod.POST, url, requestParams,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						if (isDestroy) {
							return;
						}
						isLoading = false;
						LoadingDailog.hideLoading();
						// On failure the screen stays open so the user can retry with the same
						// text.
						T.showShort(XgncActivity.this, "请检查网络");

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (isDestroy) {
							return;
						}
						isLoading = false;
						LoadingDailog.hideLoading();
						// Success is judged by the HTTP layer alone; the response body is ignored
						// before finish().
						finish();
					}

				});
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (isDestroy) {
				return;
			}
			switch (msg.what) {
			case MESSAGETYPE_01:
				break;

			case MESSAGETYPE_02:
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the dialog before marking the Activity destroyed, since callbacks that arrive
		// later return without hiding it.
		LoadingDailog.hideLoading();
		isDestroy = true;
	}

}
