/*
 * Shows the activity_xgtel layout, looks up the send button and wires the back view to finish the
 * Activity. onCreate calls initView before initListener because the listener is attached to the
 * btn_send field that initView fills.
 */
package norrira.com.cn.zhxq.jy;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import norrira.com.cn.zhxq.jy.util.SharepreferenceUtil;
import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

public class XgtelActivity extends Activitys {

	private TextView btn_send;

	private boolean isLoading = false;
	private boolean isDestroy = false;

	private String zid;

	private void initData() {
		zid = SharepreferenceUtil.getDate(XgtelActivity.this, "zid", "zhxq");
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
			}
		});

	}

	private void initView() {
		btn_send = (TextView) findViewById(R.id.btn_send);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xgtel);
		initView();
		initListener();
		initData();
	}

	private void updateUserInfo(String content) {
		if (isLoading)
			LoadingDailog.showLoading(XgtelActivity.this, "提交中");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides any LoadingDailog still showing before the Activity goes away and sets isDestroy.
		LoadingDailog.hideLoading();
		isDestroy = true;
	}

}
