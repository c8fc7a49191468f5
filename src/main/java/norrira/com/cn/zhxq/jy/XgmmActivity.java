/*
 * Lets the user enter a new value twice, checks both entries with StringUtils.getPwdIsCorrect and
 * for equality, and posts the value with type "2" and the stored AdminId to
 * FlowConsts.zhxq_UpdateSysAdmin. onCreate runs initView before initListener, because the
 * listeners are attached to the views initView looks up. The HTTP callbacks and onDestroy share
 * the isDestroy flag, so a reply arriving after the screen closes is ignored.
 */
package norrira.com.cn.zhxq.jy;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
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

public class XgmmActivity extends Activitys {

	private TextView btn_send;
	EditText et_newpwd;
	EditText et_againpwd;
	private static final int MESSAGETYPE_02 = 2;
	private static final int MESSAGETYPE_01 = 1;
	private boolean isLoading = false;
	/**
	 * Set in onDestroy; the HTTP callbacks and handler return early while it is true so they never
	 * touch a finished Activity.
	 */
	private boolean isDestroy = false;

	private String zid;

	private void initData() {
		zid = SharepreferenceUtil.getDate(XgmmActivity.this, "zid", "zhxq");
	}

	private void initListener() {
		findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Focus-loss checks only warn; they do not clear the field or block the send button, which
		// repeats the same checks.
		et_newpwd.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!StringUtils.getPwdIsCorrect(et_newpwd.getText().toString())) {
						T.showShort(XgmmActivity.this, "请输入6-16位数字或字母");
					}
				}
			}
		});
		et_againpwd.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (!StringUtils.getPwdIsCorrect(et_againpwd.getText().toString())) {
						T.showShort(XgmmActivity.this, "请输入6-16位数字或字母");
					}
				}
			}
		});

		btn_send.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String pwd = et_newpwd.getText().toString();
				String apwd = et_againpwd.getText().toString();
				// Checks run in a fixed order and stop at the first failure: empty new entry,
				// invalid new entry, empty repeat, invalid repeat, mismatch. For example, two
				// entries that each pass but differ in one character reach the last check and send
				// nothing.
				if (StringUtils.isEmpty(et_newpwd.getText().toString())) {
					T.showShort(XgmmActivity.this, "请输入新密码");
					return;
				}
				if (!StringUtils.getPwdIsCorrect(pwd)) {
					T.showShort(XgmmActivity.this, "请输入6-16位数字或字母");
					return;
				}
				if (StringUtils.isEmpty(et_againpwd.getText().toString())) {
					T.showShort(XgmmActivity.this, "请再次输入新密码");
					return;
				}
				if (!StringUtils.getPwdIsCorrect(apwd)) {
					T.showShort(XgmmActivity.this, "请输入6-16位数字或字母");
					return;
				}
				if (!pwd.equals(apwd)) {
					T.showShort(XgmmActivity.this, "您输入的密码不一致");
					return;
				} else {
					updateUserInfo(pwd);
				}

			}
		});

	}

	private void initView() {
		btn_send = (TextView) findViewById(R.id.btn_send);
		et_newpwd = (EditText) findViewById(R.id.et_newpwd);
		et_againpwd = (EditText) findViewById(R.id.et_againpwd);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xgmm);
		initView();
		initListener();
		initData();
	}

	/**
	 * Calls LoadingDailog.showLoading before the request; both callbacks hide it again unless the
	 * Activity is already destroyed.
	 */
	final void updateUserInfo(String content) {
		LoadingDailog.showLoading(XgmmActivity.this, "提交中");
		String url = FlowConsts.zhxq_UpdateSysAdmin;
		// Read through SharepreferenceUtil under the "AdminId" key and sent as adminId alongside
		// the new value.
		String adminId = SharepreferenceUtil.getDate(XgmmActivity.this,
				"AdminId", "zhxq");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("adminId", adminId));
		params.add(new BasicNameValuePair("type", "2"));
		params.add(new BasicNameValuePair("content", content));
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter(params);
		// The HttpUtils constructor argument is the connection timeout, 5 * 1000 = 5000 ms; the
		// cache expiry is set to 10 * 1000 = 10000 ms.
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
						T.showShort(XgmmActivity.this, "请检查网络");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (isDestroy) {
							return;
						}
						isLoading = false;
						LoadingDailog.hideLoading();

						// Any successful HTTP response closes the screen; the response body is not
						// inspected.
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
		// Hides the dialog first so it does not outlive the Activity, then marks it destroyed for
		// pending callbacks.
		LoadingDailog.hideLoading();
		isDestroy = true;
	}

}
