/*
 * Runs a home screen with an advertisement carousel and two entry links. onCreate posts the ad
 * request through getLBT, then initView binds the views and reads the "uid" LoginBean extra,
 * initData sizes the banner, and initListener builds the carousel and wires the links.
 * initJazzViewPager makes one page and one indicator dot for each entry of adinfolist, or for each
 * bundled image in adimgs while that list is empty, and starts one background scheduler that runs
 * ViewpagerTask repeatedly. onDestroy stops that scheduler and the Timer. The back key sends the
 * user to the launcher instead of closing the screen.
 */
package norrira.com.cn.zhxq.jy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import norrira.com.cn.zhxq.jy.demo.AdInfo;
import norrira.com.cn.zhxq.jy.net.FlowConsts;
import norrira.com.cn.zhxq.jy.util.ContextUtil;
import norrira.com.cn.zhxq.jy.widget.JazzyViewPager;
import norrira.com.cn.zhxq.jy.widget.JazzyViewPager.TransitionEffect;
import norrira.com.cn.zhxq.jy.widget.MyJazzyPagerAdapter;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import hlgj.jy.xqsj.activity.SellerMain;
import hlgj.jy.xqsj.bean.LoginBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JYMainActivity extends Activitys  {
	List<View> view_img;
	private int[] adimgs = { R.drawable.ad_img1, R.drawable.ad_img2, R.drawable.ad_img3 };
	private FinalBitmap finalBitmap;
	/**
	 * Comes from the "uid" Serializable extra and is null when the extra is absent; in that case
	 * the list link gets no label and a tap only shows an error message.
	 */
	LoginBean uid;
	/**
	 * Starts empty; while it stays empty, initJazzViewPager falls back to the three drawables in
	 * adimgs.
	 */
	List<AdInfo> adinfolist = new ArrayList<AdInfo>();
	List<View> dots;
	private LinearLayout.LayoutParams dotLayoutParams = null;
	JazzyViewPager mJazzy;
	LinearLayout ll_message;
	int currentItem = 0;
	TextView tv_name, tx_message;
	String shareContent = "";
	List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	Timer timer = new Timer();
	private RelativeLayout container;
	int timernum = 0;
	private LinearLayout dots_ll;
	private FrameLayout fl_ad;
	private TextView tx_set;
	private TextView tx_list;
	TimerTask task = new AdTimerTask(JYMainActivity.this);

	private final int REGISTER_CODE = 0x3;
	private static final int MESSAGETYPE_01 = 1;
	private static final int MESSAGETYPE_02 = 2;
	Handler messhandler = new MessageHandler(JYMainActivity.this);
	Handler handler = new MainHandler(JYMainActivity.this);

	/**
	 * Created once by initJazzViewPager and shut down in onDestroy.
	 */
	private ScheduledExecutorService scheduledExecutor;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.activity_zhxq_main);

	 getLBT();
	 this.getWindow().setSoftInputMode(
	 WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	// initView must run before initListener, because initJazzViewPager uses finalBitmap, dots_ll,
	// mJazzy, tv_name and dotLayoutParams, which initView assigns.
	initView();
	initData();
	initListener();
	 }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// initJazzViewPager, reached from onCreate through initListener, has created the executor
		// by this point; shutdown cancels the periodic page task so it no longer runs once the
		// screen is gone.
		scheduledExecutor.shutdown();
		timer.cancel();
	}

	private void writeToSd() {
	// Nothing is written unless external storage is mounted.
	if
	 (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
	 {
	int iconid = getResources().getIdentifier("ic_launcher", "drawable",
	 "norrira.com.cn.zhxq.activity");
	Bitmap bmp = BitmapFactory.decodeResource(getResources(), iconid);
	
	String bitName = "zhxq_logo";
	
	File fileP = new
	 File(Environment.getExternalStorageDirectory().getAbsolutePath() +
	 "/zhxq/Images/");
	fileP.mkdirs();
	
	String fileName = Environment.getExternalStorageDirectory().getAbsolutePath()
	+ "/zhxq/Images/" + bitName + ".jpg";
	File file = new File(fileName);
	// An existing zhxq_logo.jpg is kept as it is, so the image is written only when the file is
	// not already there.
	if (file.exists()) {
	return;
	}
	FileOutputStream out = null;
	
	try {
	out = new FileOutputStream(fileName);
	// Quality 100 is the highest JPEG quality that Bitmap.compress accepts.
	bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
	} catch (Exception e) {
	e.printStackTrace();
	} finally {
	// Flush and close sit in separate try blocks, so a failing flush still lets the stream be
	// closed.
	try {
	if (out != null) {
	out.flush();
	}
	} catch (IOException e) {
	e.printStackTrace();
	}
	try {
	if (out != null) {
	out.close();
	}
	} catch (IOException e) {
	e.printStackTrace();
	}
	}
	 }
	}

	/**
	 * 初始化JazzyViewPager
	 */
	void initJazzViewPager() {
		// Clearing the old dots and building fresh view_img and dots lists lets this method run
		// more than once without doubling the indicators.
		if (dots_ll != null) {
			dots_ll.removeAllViews();
		}

		view_img = new ArrayList<View>();
		dots = new ArrayList<View>();

		if (adinfolist.size() > 0) {
			for (int i = 0; i < adinfolist.size(); i++) {
				View mlayout = getLayoutInflater().inflate(
						R.layout.viewpager_item, null);
				String picurl = adinfolist.get(i).getUrl();
				ImageView adImageView = (ImageView) mlayout
						.findViewById(R.id.img_ad);
				adImageView.setAdjustViewBounds(true);
				adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// Each page shows the ad's picurl image, loaded by FinalBitmap; the first ad's
				// content text goes into tv_name.
				finalBitmap.display(adImageView, adinfolist.get(i).getPicurl());
				view_img.add(mlayout);

				// Only the first dot gets lunbodian1, marking page 0 as current; the rest get
				// lunbodian2. With three ads there are three pages and three dots, and the first
				// dot is marked.
				if (i == 0) {
					ImageView dotView = new ImageView(this);
					dotView.setLayoutParams(dotLayoutParams);
					dotView.setBackgroundResource(R.drawable.lunbodian1);
					dotView.setPadding(ContextUtil.dip2px(this, 1.5f), 0,
							ContextUtil.dip2px(this, 1.5f), 0);
					dots_ll.addView(dotView);
					dots.add(dotView);
					tv_name.setText(adinfolist.get(i).getContent());
				} else {
					// 添加一个圆点视图
					ImageView dotView = new ImageView(this);
					dotView.setLayoutParams(dotLayoutParams);
					dotView.setPadding(ContextUtil.dip2px(this, 1.5f), 0,
							ContextUtil.dip2px(this, 1.5f), 0);
					dotView.setBackgroundResource(R.drawable.lunbodian2);
					dots_ll.addView(dotView);
					dots.add(dotView);
				}
			}
		} else {
			for (int i = 0; i < adimgs.length; i++) {
				View mlayout = getLayoutInflater().inflate(R.layout.viewpager_item, null);
				ImageView adImageView = (ImageView) mlayout
						.findViewById(R.id.img_ad);
				adImageView.setBackgroundResource(adimgs[i]);
				// Only the fallback images get this click listener; pages built from ad data get
				// none here.
				adImageView.setOnClickListener(new AdClickListener(this));
				view_img.add(mlayout);

				if (i == 0) {
					ImageView dotView = new ImageView(this);
					dotView.setLayoutParams(dotLayoutParams);
					dotView.setBackgroundResource(R.drawable.lunbodian1);
					dotView.setPadding(ContextUtil.dip2px(this, 1.5f), 0,
							ContextUtil.dip2px(this, 1.5f), 0);
					dots_ll.addView(dotView);
					dots.add(dotView);
				} else {
					// 添加一个圆点视图
					ImageView dotView = new ImageView(this);
					dotView.setLayoutParams(dotLayoutParams);
					dotView.setPadding(ContextUtil.dip2px(this, 1.5f), 0,
							ContextUtil.dip2px(this, 1.5f), 0);
					dotView.setBackgroundResource(R.drawable.lunbodian2);
					dots_ll.addView(dotView);
					dots.add(dotView);
				}
			}
		}

		if(view_img.size()>0){
			mJazzy.setAdapter(new MyJazzyPagerAdapter(view_img, mJazzy));
			mJazzy.setCurrentItem(0);
		}

		mJazzy.setOnPageChangeListener(new MyJazzyViewPager(this));

		// The null check keeps a second call from starting another scheduler. ViewpagerTask first
		// runs 3 seconds after the first call and then every 5 seconds, on the scheduler's own
		// thread rather than the UI thread.
		if (scheduledExecutor == null) {
			scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutor.scheduleAtFixedRate(new ViewpagerTask(this), 3, 5,
					TimeUnit.SECONDS);
		}
	}

	/**
	 * 初始化监听事件
	 */
	private void initListener() {
		initJazzViewPager();
		// categoName labels the link only when the extra was present.
		if (uid != null) {
			tx_list.setText(uid.getCategoName());
		}
		tx_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (uid != null) {
					// A categoId of "3" opens SellerMain and any other value opens ListActivity;
					// both screens receive the same LoginBean under "uid".
					if (!uid.getCategoId().equals("3")) {
						Intent intent = new Intent(JYMainActivity.this,
								ListActivity.class);
						intent.putExtra("uid", uid);
						startActivity(intent);
					} else {
						Intent intent = new Intent(JYMainActivity.this,
								SellerMain.class);
						intent.putExtra("uid", uid);
						startActivity(intent);
					}

				} else {
					// Without the extra, the link cannot open either screen and only shows this
					// message.
					showCrouton(JYMainActivity.this, "服务器错误，请重启检查网络或重启本程序。");
				}
			}
		});

		tx_set.setOnClickListener(new SettingClickListener(this));
	}

	/**
	 * 初始化组件
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		uid =  (LoginBean) getIntent().getSerializableExtra("uid");
		finalBitmap = FinalBitmap.create(JYMainActivity.this);
		container = (RelativeLayout) findViewById(R.id.container);
		fl_ad = (FrameLayout) findViewById(R.id.fl_ad);
		tx_list = (TextView) findViewById(R.id.tx_list);
		tx_set = (TextView) findViewById(R.id.tx_set);
		mJazzy = (JazzyViewPager) findViewById(R.id.jazzy_pager);
		mJazzy.setTransitionEffect(TransitionEffect.Standard);
		tv_name = (TextView) findViewById(R.id.tv_name);
		dots_ll = (LinearLayout) findViewById(R.id.dots_ll);
		// Each dot is 8 dp square with 1.5 dp left and right margins; ContextUtil.dip2px converts
		// these values to pixels.
		dotLayoutParams = new LinearLayout.LayoutParams(
				ContextUtil.dip2px(this, 8f), ContextUtil.dip2px(this, 8f));
		dotLayoutParams.setMargins(ContextUtil.dip2px(this, 1.5f), 0,
				ContextUtil.dip2px(this, 1.5f), 0);

		new Handler().postDelayed(new InitJazzRunnable(this), 500);
	}

	private void initData() {
		// The banner height steps with the value from ContextUtil.getHeith. Up to 480 gives 90 dp,
		// up to 900 gives 110 dp, up to 1280 gives 160 dp, and anything above that gives 180 dp;
		// for example, 1920 gives 180 dp. The branches for up to 800 and up to 900 set the same
		// height.
		if (ContextUtil.getHeith(this) <= 480) {
			RelativeLayout.LayoutParams mParme = (RelativeLayout.LayoutParams) fl_ad
					.getLayoutParams();
			mParme.height = ContextUtil.dip2px(this, 90f);
			fl_ad.setLayoutParams(mParme);
		} else if (ContextUtil.getHeith(this) <= 800) {
			RelativeLayout.LayoutParams mParme = (RelativeLayout.LayoutParams) fl_ad
					.getLayoutParams();
			mParme.height = ContextUtil.dip2px(this, 110f);
			fl_ad.setLayoutParams(mParme);
		} else if(ContextUtil.getHeith(this)<=900){
			RelativeLayout.LayoutParams mParme = (RelativeLayout.LayoutParams) fl_ad
					.getLayoutParams();
			mParme.height = ContextUtil.dip2px(this, 110f);
			fl_ad.setLayoutParams(mParme);
		}else if(ContextUtil.getHeith(this)<=1280) {
			RelativeLayout.LayoutParams mParme = (RelativeLayout.LayoutParams) fl_ad
					.getLayoutParams();
			mParme.height = ContextUtil.dip2px(this, 160f);
			fl_ad.setLayoutParams(mParme);
		}else{
			RelativeLayout.LayoutParams mParme = (RelativeLayout.LayoutParams) fl_ad
					.getLayoutParams();
			mParme.height = ContextUtil.dip2px(this, 180f);
			fl_ad.setLayoutParams(mParme);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private static String changeInputStream(InputStream inputStream){
		String jsonString="";
		ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
		// Reads in 1024-byte chunks until read returns -1, then decodes all the bytes with the
		// platform's default charset. An IOException while reading leaves the result as the empty
		// string, since jsonString is only assigned after the loop.
		byte[] data=new byte[1024];
		int len=0;
		try {
			while((len=inputStream.read(data))!=-1){
				outputStream.write(data, 0, len);
			}
			jsonString=new String(outputStream.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return  jsonString;
	}

	public String getJsonContent(String url){
		try {
			URL urlObj=new URL(url);
			HttpURLConnection connection=(HttpURLConnection)urlObj.openConnection();
			// Only the connect timeout is set, at 3000 ms, with no read timeout. The body is
			// returned only for HTTP 200; any other status or any exception yields "".
			connection.setConnectTimeout(3000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);

			if(connection.getResponseCode()==HttpURLConnection.HTTP_OK){
				InputStream inputStream=connection.getInputStream();
				String result = changeInputStream(inputStream);
				inputStream.close();
				connection.disconnect();
				return result;
			}
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public void getLBT(){
		String url= FlowConsts.zhxq_getad;
		// These fixed form fields are sent as the POST body, and the response is handed to
		// LbtCallback.
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("os","android"));
		params.add(new BasicNameValuePair("service","gtmobile"));
		params.add(new BasicNameValuePair("version","1.0"));
		params.add(new BasicNameValuePair("osversion","4.3"));
		params.add(new BasicNameValuePair("celltype","unknow"));
		RequestParams requestParams=new RequestParams();
		requestParams.addBodyParameter(params);

		// 5*1000 gives a 5000 ms timeout, and cached responses for this instance expire after
		// 10*1000 = 10000 ms.
		HttpUtils httpUtils=new HttpUtils(5*1000);
		httpUtils.configCurrentHttpCacheExpiry(10*1000);
		httpUtils.send(HttpMethod.POST, url, requestParams,
				new LbtCallback(this));
	}
	/**
	 * 返回键回到桌面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Launching the home intent and returning true consumes the back press, so this activity
		// is left in the background instead of being finished; other keys keep the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
