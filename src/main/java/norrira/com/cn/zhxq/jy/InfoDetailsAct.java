/*
 * Shows the handling details of one repair request, identified by the "userRepairId" extra read in
 * initView. setOtherOper starts two asynchronous POSTs with that id. postList turns the log
 * response into an InfoActAdapter for the list. postPeople fills the company, service-time and
 * repair-staff labels and keeps its parsed response in MyBean. The phone icon's click handler
 * reads MyBean, so until postPeople's response has arrived a tap does nothing.
 */
package norrira.com.cn.zhxq.jy;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import hlgj.jy.xqsj.base.BaseActivity;
import hlgj.jy.xqsj.bean.InfoDetailsBean;
import hlgj.jy.xqsj.bean.InfoDetailsPeopleBean;

import http.YHResultCallback;

/**
 * 处理详情
 *
 */
public class InfoDetailsAct extends BaseActivity {

	TextView handle_name, handle_people, handle_time;
	ListView handle_list;
	InfoActAdapter adapter;
	private ImageView handle_phone;
	/**
	 * Holds the most recently created call dialog; both dialog buttons dismiss it through this
	 * field rather than through a local reference.
	 */
	AlertDialog isExit;
	/**
	 * Read once from the launching intent in initView and sent as the sole "userRepairId"
	 * parameter of both requests.
	 */
	private String userRepairId;
	/**
	 * Set only by postPeople's response. onClick reads the phone number from row 0 of it, when the
	 * request has returned at least one row.
	 */
	InfoDetailsPeopleBean MyBean;
	
	@Override
	protected void setLayoutAndInit() {
		// 加载内容主体布局
		this.setAbContentView(R.layout.activity_infodetails);
		getTitleBar().setTitleText("处理详情");
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		userRepairId = intent.getStringExtra("userRepairId");
		handle_name = (TextView) findViewById(R.id.activity_infodetails_handle_name);
		handle_people = (TextView) findViewById(R.id.activity_infodetails_handle_people);
		handle_time = (TextView) findViewById(R.id.activity_infodetails_handle_time);
		handle_list = (ListView) findViewById(R.id.activity_infodetails_handle_list);
		handle_phone = (ImageView) findViewById(R.id.activity_infodetails_handle_phone);

	}

	@Override
	protected void setViewOper() {
		handle_phone.setOnClickListener(this);
	}

	@Override
	protected void setOtherOper() {
		postList();
		postPeople();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_infodetails_handle_phone:
				// The call dialog is offered only when the property data has come with a first row
				// that has a non-empty garden phone. Otherwise the tap does nothing.
				if (MyBean != null && MyBean.getRows() != null && MyBean.getRows().size() > 0
						&& !TextUtils.isEmpty(MyBean.getRows().get(0).getGardenPhone())) {

					// The dialog is shown before its window content is replaced with
					// dialog_normal, because an AlertDialog builds its default layout when it is
					// first shown and would otherwise overwrite the custom one.
					isExit = new AlertDialog.Builder(context)
							.create();
					isExit.show();
					Window window = isExit.getWindow();
					window.setContentView(R.layout.dialog_normal);
					TextView btnCall = (TextView) window
							.findViewById(R.id.dialog_normal_btn_comfirm);
					TextView btnCancel = (TextView) window
							.findViewById(R.id.dialog_normal_btn_cancel);
					TextView dialog_title = (TextView) window
							.findViewById(R.id.dialog_normal_title);
					TextView dialog_content = (TextView) window
							.findViewById(R.id.dialog_normal_content);
					dialog_title.setText("提示");
					// The dialog body shows the same number that the call button will dial.
					dialog_content.setText(MyBean.getRows().get(0).getGardenPhone());
					btnCall.setText("呼叫");
					btnCancel.setText("取消");

					btnCall.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 打电话
							Intent intent = new Intent("android.intent.action.CALL",
									Uri.parse("tel:"+MyBean.getRows().get(0).getGardenPhone()));
							startActivity(intent);
							isExit.dismiss();
						}
					});

					btnCancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							isExit.dismiss();
						}
					});
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 加载Listview数据
	 */
	public void postList() {
		// mapParam is an inherited map shared with postPeople; each method clears it and puts the
		// same single key before posting.
		mapParam.clear();
		mapParam.put("userRepairId", userRepairId);
		// The loading indicator is hidden in both onError and onResponse, so a finished request
		// removes it whichever way it ends.
		LoadingDailog.showLoading(context, "加载中");
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"https://www.portal.example/service/repair/query_log_list.htm", mapParam,
				new YHResultCallback<String>(context) {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
						LoadingDailog.hideLoading();
						Log.d("gzf", e.toString());
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						LoadingDailog.hideLoading();
						Log.d("gzf", response);

						Gson gson = new Gson();
						InfoDetailsBean bean = gson.fromJson(response,
								InfoDetailsBean.class);

						// A null parse result, which Gson returns for an empty body, falls into
						// the first branch and changes nothing; only a parsed bean whose
						// isSuccess() is false shows its message. A successful bean with zero rows
						// leaves the list without an adapter.
						if(bean == null || bean.isSuccess()){
							if (bean != null) {
								if (bean.getRows().size() > 0) {
									adapter = new InfoActAdapter(context, bean);
									handle_list.setAdapter(adapter);
								}
							}
						}else{
							Toast.makeText(context, bean.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	
	/**
	 * 加载物业信息
	 */
	public void postPeople() {

		mapParam.clear();
		mapParam.put("userRepairId", userRepairId);
		YHHttpFrameExtend.okHttpPostAsyn(context,
				"https://www.portal.example/service/repair/query_log_data.htm", mapParam,
				new YHResultCallback<String>(context) {

					@Override
					public void onBefore(Request request) {
						super.onBefore(request);
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
						Log.d("gzf", e.toString());
					}

					@Override
					public void onResponse(String response) {
						super.onResponse(response);
						Log.d("gzf", response);

						Gson gson = new Gson();
						// Stored in the field rather than a local so that onClick can later read
						// the garden phone from it; each response replaces the previous value,
						// even an unsuccessful one.
						MyBean = gson.fromJson(response,
								InfoDetailsPeopleBean.class);

						if(MyBean == null || MyBean.isSuccess()){
							if (MyBean != null) {
								if (MyBean.getRows().size() > 0) {
									// Only row 0 is shown; for companyName "A" and gardenPhone
									// "123" the label reads "A  123", with two spaces between
									// them.
									handle_name.setText(MyBean.getRows().get(0)
											.getCompanyName()+"  "+MyBean.getRows().get(0)
											.getGardenPhone());
									handle_time.setText("服务时间  "+MyBean.getRows().get(0)
											.getGardenServiceTime());
									handle_people.setText("维修人员-"
											+ MyBean.getRows().get(0).getRepairAdminName());
								}
							}
						}else{
							Toast.makeText(context, MyBean.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
}
