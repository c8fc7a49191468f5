/*
 * Shows repair orders for the logged-in admin as a paged pull-to-refresh list, filtered by one of
 * five status tabs. A tab click or a pull-down resets paging and ZFHBean, then calls getList. A
 * pull-up advances offset and sets bool to 1, so the reply is appended instead of replacing the
 * list. getList posts the filters, and its callback routes the parsed ListActBean through getData
 * into ZFHBean, which backs pullAdapter. Tapping a row opens InfoActivity and keeps the row index
 * in post, so InfoActivity's setSX callback can edit or remove that same row and refresh the
 * adapter.
 */
package norrira.com.cn.zhxq.jy;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;
import android.util.Log;

import norrira.com.cn.zhxq.jy.demo.PropertyResult;
import norrira.com.cn.zhxq.jy.widget.LoadingDailog;

import com.example.sampledemo.view.PullToRefreshListView;
import com.example.sampledemo.view.PullRefreshListener;
import com.example.sampledemo.view.adapter.PullAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import hlgj.jy.xqsj.bean.ListActBean;
import hlgj.jy.xqsj.bean.LoginBean;

import http.YHResultCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public class ListActivity extends Activitys implements View.OnClickListener{

	private TextView quanbu,weichuli,chulizhong,yiwancheng,yiquxiao;
	private ImageView v_quanbu,v_weichuli,v_chulizhong,v_yiwancheng,v_yiquxiao;
	LinkedList<HashMap<String, PropertyResult>> mListItems = new LinkedList<HashMap<String, PropertyResult>>();
	protected ConcurrentHashMap<String, String> mapParam;
	PullToRefreshListView mPullRefreshListView;
	ListView mListView;
	//保存当前是在那个中是选择类型
	private TextView JLtext;
	private ImageView JLimg;
	/**
	 * Paging values sent with every request: offset goes up by one on each pull-up and back to 0
	 * on any reload, while limit stays 12.
	 */
	int offset = 0;
	int limit = 12;
	/**
	 * Status filter of the selected tab, "0" to "4"; pull refreshes reuse it.
	 */
	String state;
	private LoginBean uid;
	PullAdapter pullAdapter;
	/**
	 * FHBean holds the latest parsed reply, while ZFHBean holds the accumulated rows that the
	 * adapter and the row click read.
	 */
	ListActBean FHBean,ZFHBean;
	/**
	 * 0 means the next reply replaces the list and 1 means it is appended; it is set before every
	 * getList call.
	 */
	int bool =0;
	/**
	 * Row index of the last opened item, which setSX edits.
	 */
	int post;
	
	/**
	 * Set once a reply with rows arrives for the current tab, so a later reply without rows keeps
	 * the shown list instead of swapping in an adapter over that reply.
	 */
	boolean isWK = false;
	PullRefreshListener mOnrefreshListener= new PullRefreshListener() {

		@Override
		public void onPullDownRefresh() {
			// A pull-down restarts at page 0 with a fresh ZFHBean, so the reply replaces the list.
			offset = 0;
			limit = 12;
			bool =0;
			ZFHBean = new ListActBean();
			getList(state);
		}

		@Override
		public void onPullUpToRefresh() {
			// A pull-up asks for the next page: for example, offset 0 becomes 1 and the reply is
			// appended to ZFHBean.
			offset++;
			bool =1;
			getList(state);
		}
	};

	/**
	 * Merges a reply into ZFHBean according to bool. In replace mode ZFHBean becomes the reply
	 * object itself; in append mode each reply row is added to the existing ZFHBean rows. The work
	 * sits inside the row loop, so a reply with zero rows leaves ZFHBean unchanged in either mode.
	 */
	final ListActBean getData(ListActBean bean){
		for (int i = 0; i < bean.getRows().size(); i++) {
			if(bool == 0){
				ZFHBean=bean;
			}else if(bool == 1){
				ZFHBean.getRows().add(bean.getRows().get(i));
			}
		}
		return ZFHBean;
	};
private void initListener() {
		quanbu.setOnClickListener(this);
		weichuli.setOnClickListener(this);
		chulizhong.setOnClickListener(this);
		yiwancheng.setOnClickListener(this);
		yiquxiao.setOnClickListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows are indexed at position minus one; post keeps that index so setSX later
				// addresses the same row of ZFHBean.
				post = position-1;
				Intent intent =  new Intent(ListActivity.this,InfoActivity.class);
				intent.putExtra("bean", ZFHBean.getRows().get(position-1));
				startActivity(intent);
			}
		});
	}
	
	private void initView() {
		mapParam = new ConcurrentHashMap<String, String>();
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listview_pull);
		mListView =mPullRefreshListView.getRefreshableView();
		quanbu = (TextView) findViewById(R.id.yezhu_quanbu);
		weichuli = (TextView) findViewById(R.id.yezhu_weichuli);
		chulizhong = (TextView) findViewById(R.id.yezhu_chulizhong);
		yiwancheng = (TextView) findViewById(R.id.yezhu_yiwancheng);
		yiquxiao = (TextView) findViewById(R.id.yezhu_yiquxiao);
		v_quanbu = (ImageView) findViewById(R.id.yezhu_quanbu_view);
		v_weichuli = (ImageView) findViewById(R.id.yezhu_weichuli_view);
		v_chulizhong = (ImageView) findViewById(R.id.yezhu_chulizhong_view);
		v_yiwancheng = (ImageView) findViewById(R.id.yezhu_yiwancheng_view);
		v_yiquxiao = (ImageView) findViewById(R.id.yezhu_yiquxiao_view);
		JLtext=quanbu;
		JLimg=v_quanbu;
		// JLtext and JLimg must point at a tab before onClick runs, because onClick first greys
		// out the previously selected tab; clicking the all tab here makes the first request.
		onClick(quanbu);
	}

	private void receiveIntentData() {
		// uid must be set before initView, because initView triggers getList, which reads
		// uid.getAdminId().
		uid = (LoginBean) getIntent().getSerializableExtra("uid");
		// Registers a static callback on InfoActivity that rewrites row post of ZFHBean: codes 1,
		// 2 and 6 set status 2, code 3 sets 4, code 4 sets 3 and code 5 removes the row; any other
		// code changes nothing before the adapter refresh.
		InfoActivity.setOnListActivity(new OnListActivity() {
			
			@Override
			public void setSX(String Code) {
				//作判断
				if(Code.equals("1")){
					ZFHBean.getRows().get(post).setStatus("2");
					ZFHBean.getRows().get(post).setStateName("处理中");
				}else if(Code.equals("2")){
					ZFHBean.getRows().get(post).setStatus("2");
					ZFHBean.getRows().get(post).setStateName("处理中");
				}else if(Code.equals("3")){
					ZFHBean.getRows().get(post).setStatus("4");
					ZFHBean.getRows().get(post).setStateName("已取消");
				}else if(Code.equals("4")){
					ZFHBean.getRows().get(post).setStatus("3");
					ZFHBean.getRows().get(post).setStateName("已完成");
				}else if(Code.equals("5")){
					ZFHBean.getRows().remove(post);
				}else if(Code.equals("6")){
					ZFHBean.getRows().get(post).setStatus("2");
					ZFHBean.getRows().get(post).setStateName("处理中");
				}
				pullAdapter.notifyDataSetChanged();
			}
		});
	}
	
public void getList(String state){
	// The shared parameter map is cleared so each request carries exactly these four fields.
	mapParam.clear();
	mapParam.put("adminId", uid.getAdminId());
	mapParam.put("state", state);
	mapParam.put("offset", offset + "");
	mapParam.put("limit", limit + "");
	LoadingDailog.showLoading(ListActivity.this, "加载中");
		YHHttpFrameExtend.okHttpPostAsyn(ListActivity.this,
				"https://service.example/repair/query_list.htm", mapParam, new YHResultCallback<String>(ListActivity.this)  {
			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
				LoadingDailog.hideLoading();
				Log.d("gzf", request.toString());
				Toast.makeText(ListActivity.this, "网络状态不佳。", Toast.LENGTH_SHORT).show();
				loadFailed();
			}

			@Override
			public void onResponse(String string) {
				super.onResponse(string);
				LoadingDailog.hideLoading();
				Log.d("gzf", string);
				FHBean = new Gson().fromJson(string, ListActBean.class);
				if (FHBean.isSuccess()) {
					if(FHBean.getRows() != null){
						isWK = true;
						// In replace mode a new adapter is built over the merged ZFHBean and the
						// refresh listener is attached, so pulling only becomes possible once a
						// page with rows has loaded; in append mode the rows join the ZFHBean the
						// adapter already shows.
						if (bool == 0) {
							pullAdapter = new PullAdapter(getData(FHBean),
									ListActivity.this);
							mListView.setAdapter(pullAdapter);
							mPullRefreshListView.setOnRefreshListener(mOnrefreshListener);
						} else if (bool == 1) {
							getData(FHBean);
						}
						pullAdapter.notifyDataSetChanged();
						mPullRefreshListView.onRefreshComplete();
					}else if (isWK) {
						pullAdapter.notifyDataSetChanged();
						mPullRefreshListView.onRefreshComplete();
					}  else {
							// No rows on a tab that never had rows: the adapter is built over the
							// reply itself.
							pullAdapter = new PullAdapter(FHBean,ListActivity.this);
							mListView.setAdapter(pullAdapter);
							pullAdapter.notifyDataSetChanged();
							mPullRefreshListView.onRefreshComplete();
					}
				} else {
					// A reply flagged unsuccessful shows the server message and then takes the
					// same path as a network error.
					Toast.makeText(ListActivity.this,FHBean.getMsg(), Toast.LENGTH_SHORT).show();
					loadFailed();
				}
			};
		});
	}

	/**
	 * A load that failed ends its refresh. A pull-up asks for the same page next time; a reload
	 * leaves the list showing what ZFHBean now holds.
	 */
	private void loadFailed() {
		if (bool == 1) {
			// For example, if page 2 fails, offset returns to 1, so the next pull-up requests 2
			// again.
			offset--;
		} else if (pullAdapter != null) {
			pullAdapter = new PullAdapter(ZFHBean, ListActivity.this);
			mListView.setAdapter(pullAdapter);
		}
		mPullRefreshListView.onRefreshComplete();
	}

@Override
public void onClick(View v) {
	switch (v.getId()) {
	// Each tab sets its state code, greys out the previously selected tab and hides its indicator,
	// highlights itself, records itself as selected, and reloads from page 0 with an empty
	// ZFHBean.
	case R.id.yezhu_quanbu:
		state = "0";
		isWK = false;
		ZFHBean = new ListActBean();
		JLtext.setTextColor(getResources().getColor(R.color.d_g));
		JLimg.setVisibility(View.INVISIBLE);
		quanbu.setTextColor(getResources().getColor(R.color.ts));
		v_quanbu.setVisibility(View.VISIBLE);
		JLtext=quanbu;
		JLimg=v_quanbu;
		offset = 0;
		limit = 12;
		bool =0;
		getList(state);
		break;
	case R.id.yezhu_weichuli:
		state = "1";
		isWK = false;
		ZFHBean = new ListActBean();
		JLtext.setTextColor(getResources().getColor(R.color.d_g));
		JLimg.setVisibility(View.INVISIBLE);
		weichuli.setTextColor(getResources().getColor(R.color.ts));
		v_weichuli.setVisibility(View.VISIBLE);
		JLtext=weichuli;
		JLimg=v_weichuli;
		offset = 0;
		limit = 12;
		bool =0;
		getList(state);
		break;

	case R.id.yezhu_chulizhong:
		state = "2";
		isWK = false;
		ZFHBean = new ListActBean();
		JLtext.setTextColor(getResources().getColor(R.color.d_g));
		JLimg.setVisibility(View.INVISIBLE);
		chulizhong.setTextColor(getResources().getColor(R.color.ts));
		v_chulizhong.setVisibility(View.VISIBLE);
		JLtext=chulizhong;
		JLimg=v_chulizhong;
		offset = 0;
		limit = 12;
		bool =0;
		getList(state);
		break;

	case R.id.yezhu_yiwancheng:
		state = "3";
		isWK = false;
		ZFHBean = new ListActBean();
		JLtext.setTextColor(getResources().getColor(R.color.d_g));
		JLimg.setVisibility(View.INVISIBLE);
		yiwancheng.setTextColor(getResources().getColor(R.color.ts));
		v_yiwancheng.setVisibility(View.VISIBLE);
		JLtext=yiwancheng;
		JLimg=v_yiwancheng;
		offset = 0;
		limit = 12;
		bool =0;
		getList(state);
		break;

	case R.id.yezhu_yiquxiao:
		state = "4";
		isWK = false;
		ZFHBean = new ListActBean();
		JLtext.setTextColor(getResources().getColor(R.color.d_g));
		JLimg.setVisibility(View.INVISIBLE);
		yiquxiao.setTextColor(getResources().getColor(R.color.ts));
		v_yiquxiao.setVisibility(View.VISIBLE);
		JLtext=yiquxiao;
		JLimg=v_yiquxiao;
		offset = 0;
		limit = 12;
		bool =0;
		getList(state);
		break;

	default:
		break;
	}
}

	/**
	 * Told by InfoActivity which action code was applied to the opened row.
	 */
	public interface OnListActivity {
		void setSX(String Code);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_liebiao);
		// receiveIntentData runs first so uid exists, and initListener runs after initView because
		// it needs the views that initView looks up.
		receiveIntentData();
		setBack();
		initView();
		initListener();
		setText("维修单列表");
	}
}
