/*
 * Logs a user in by posting the typed account and password together with device details, and opens
 * the main screen on success. initView fills the fields from saved preferences and, when a
 * remembered password exists, logs in at once without a tap. A successful reply is stored in
 * FlowConsts.loginResult and YHConstant and written to preferences. It is also used to bind a push
 * alias to the account and is passed as "uid" to JYMainActivity. Leaving the screen with the back
 * key takes two presses within two seconds.
 */
package norrira.com.cn.zhxq.jy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import norrira.com.cn.zhxq.jy.demo.LoginResult;
import norrira.com.cn.zhxq.jy.net.FlowConsts;
import norrira.com.cn.zhxq.jy.util.SharepreferenceUtil;
import norrira.com.cn.zhxq.jy.widget.FButton;
import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.squareup.okhttp.Request;

import http.model.YHConstant;
import hlgj.jy.xqsj.bean.LoginBean;

import http.YHResultCallback;

import java.util.concurrent.ConcurrentHashMap;

public class LoginActivity extends Activitys {
	LoginResult result;
	LoginBean bean;
	private final static int MESSAGETYPE_01 = 1;
	private final static int MESSAGETYPE_02 = 2;

	private long mExitTime;
	EditText et_account;
	EditText et_pwd;
	private CheckBox cb_savepwd;
	private FButton btn_login;
	public static final String PREFS_NAME = "prefsname";
	protected ConcurrentHashMap<String, String> mapParam;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGETYPE_01:

				break;
			case MESSAGETYPE_02:

				break;
			default:
				break;
			}
		}
	};

	// 初始化监听器
	private void initListener() {
		// The checkbox only matters when a login succeeds: postList reads isChecked then to decide
		// whether to store the password.
		cb_savepwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (true == isChecked) {
					// TODO:记住密码
				} else {
					// TODO:不记住密码
				}
			}
		});
		// 登录按钮绑定
		btn_login.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				postList();
			
			}
		});
	}

	// 初始化界面
	private void initView() {
		mapParam = new ConcurrentHashMap<String, String>();
		btn_login = (FButton) findViewById(R.id.btn_login);
		et_account = (EditText) findViewById(R.id.et_account);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		cb_savepwd = (CheckBox) findViewById(R.id.cb_savepwd);
		// The account is restored only when a phone number was saved; restoring the password, and
		// the automatic login, need both saved values to be non-empty.
		if (!TextUtils.isEmpty(SharepreferenceUtil.getDate(this, "phonenum", "zhxq"))) {
			et_account.setText(SharepreferenceUtil.getDate(this, "phonenum", "zhxq"));
			if (!TextUtils.isEmpty(SharepreferenceUtil.getDate(this, "remember_password", "zhxq"))) {
				et_pwd.setText(SharepreferenceUtil.getDate(this,"remember_password", "zhxq"));
				cb_savepwd.setChecked(true);
				// The automatic login starts from inside onCreate, before initListener binds the
				// button and checkbox.
				postList();
			}

		}
	}

	/**
	 * Loads the cached log text into Utils.logStringCache; the results of getResources and
	 * getPackageName are discarded.
	 */
	public void initPush() {
		Utils.logStringCache = Utils.getLogText(getApplicationContext());
		getResources();
		getPackageName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initView();
		initListener();
		initPush();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A first press, or one more than 2000 ms after the last, only shows a hint and
			// records the time; a second press within 2000 ms leaves through onBackPressed. For
			// example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms show
			// the hint twice.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				super.onBackPressed();
			}
			// The back key is always consumed here, and other keys get the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 登录请求
	public void postList() {
		// The shared map is cleared so each login sends exactly these six fields; account and
		// password are trimmed first.
		mapParam.clear();
		mapParam.put("username", et_account.getText().toString().trim());
		mapParam.put("password", et_pwd.getText().toString().trim());
		mapParam.put("version", "2.0");
		mapParam.put("deviceVersion", Build.MODEL + "");
		mapParam.put("osType", "1");
		mapParam.put("osVersion", Build.VERSION.RELEASE + "");
		YHHttpFrameExtend.okHttpPostAsyn(LoginActivity.this,
				FlowConsts.zhxq_yj_login2, mapParam, new YHResultCallback<String>(LoginActivity.this) {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
				LoadingDailog.hideLoading();
				showCrouton(LoginActivity.this, "登录失败" + request);
			}

			@Override
			public void onResponse(String string) {
				super.onResponse(string);
				LoadingDailog.hideLoading();
				Log.d("gzf", string);
				bean = new LoginBean();
				bean = new Gson().fromJson(string, LoginBean.class);
				// On success the admin id and category id are copied into static fields as well as
				// into the preferences store.
				if (bean.isSuccess()) {
					result = new LoginResult("0", bean.getMsg(), bean.getAdminId(),
							bean.getCategoId());
					FlowConsts.loginResult = result;
					YHConstant.AdminId = bean.getAdminId();
					// The password is stored only while the box is checked; otherwise an empty
					// string is saved, which turns off the automatic login on the next start.
					SharepreferenceUtil.saveData(LoginActivity.this, new String[][] {
							{ "remember_pwd", "Y" },
							{ "phonenum", et_account.getText().toString().trim() },
							{ "remember_password", cb_savepwd.isChecked() ? et_pwd.getText().toString().trim() : "" },
							{ "AdminId", bean.getAdminId() },
							{ "RepairLevel", result.getRepairLevel() } }, "zhxq");
					YHConstant.categoId = bean.getCategoId();
					PushManager.getInstance().bindAlias(LoginActivity.this,
							et_account.getText().toString().trim());
					// Both branches do the same things: hide the loader, show the message and open
					// JYMainActivity with the login bean as "uid".
					if (bean.getCategoId().equals("3")) {
						LoadingDailog.hideLoading();
						showCrouton(LoginActivity.this, bean.getMsg());
						Intent intent = new Intent(LoginActivity.this, JYMainActivity.class);
						intent.putExtra("uid", bean);
						startActivity(intent);
					} else {
						LoadingDailog.hideLoading();
						showCrouton(LoginActivity.this, bean.getMsg());
						Intent intent = new Intent(LoginActivity.this, JYMainActivity.class);
						intent.putExtra("uid", bean);
						startActivity(intent);
					}
				} else {
					showCrouton(LoginActivity.this, bean.getMsg());
				}
			}
		});
	}
}
