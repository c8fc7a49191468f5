/*
 * Handles broadcasts from the igexin push SDK. For a payload message it first sends a feedback
 * receipt, then parses the payload as JSON into Push and copies its type, content, title,
 * notification flag and target class into fields. When the flag is "1" it plays the raw msg sound,
 * posts a status-bar notification built from the title and content, and aborts the broadcast. The
 * fields and the media player are instance state shared between onReceive and the completion
 * listener, so parsing must finish before the flag is tested.
 */
package norrira.com.cn.zhxq.jy;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.util.List;

public class PushDemoReceiver extends BroadcastReceiver {
    private static final long VIBRATE_DURATION = 200L;
	public static final String TAG = "谊家";
	/**
	 * Push type codes as fixed strings; onReceive stores the payload's typeKey but branches only
	 * on isNotification.
	 */
	public static final String SHAKE_INVITE = "SHAKE001";
	public static final String TENEMENT = "TENEMENT001";
	public static final String GROUP_COUPON = "GROUP001";
	public static final String WALLET_BALANCE = "WALLET001";
	public static final String HOME_BIND_REQUEST = "HOME001";
	public static final String HOME_BIND_REQUEST_RESULT = "HOME002";
	public static final String SERVICE_SUBMIT = "SERVICE001";
	public static final String SERVICE_RESULT = "SERVICE002";
	public static final String COUPON_GIFT = "COUPON001";
	public static final String CAR_APPEAL = "CAR001";
	public static final String CAR_INVITE_CHECK = "CAR002";
	public static final String CAR_INVITE = "CAR003";
	public static final String PARK_CARD_CHECK_RESULT = "CAR004";
	public static final String PARK_FEE = "CAR005";
	public static final String PARK_COUPON_GIFT = "CAR006";
	public static final String CAMERA = "CAMERA001";
	public static final String NEW_SHOP = "SHOP001";
	public static final String SHOP_ORDER_SUBMIT = "SHOP002";
	public static final String SHOP_ORDER_DELIVERING = "SHOP003";
	/**
	 * 推送类型
	 */
	private String typeKey = "";
	/**
	 * 推送内容
	 */
	private String text = "";
	/**
	 * 推送标题
	 */
	private String title = "";
	/**
	 * 是否通知
	 */
	private String isNotification = "";
	/**
	 * 跳转页面
	 */
	private String androidClass = "";
	/**
	 * Player for the message sound; it is replaced on each notifying message and set back to null
	 * by the completion listener once playback ends.
	 */
	MediaPlayer mMediaPlayer;
	PendingIntent pi = null;
 
	/**
	 * 判断应用在前台还是后台
	 * 
	 * @param context
	 * @return 栈顶Activity不属于本应用时为true
	 */
	public static boolean isApplicationBroughtToBackground(
			final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns at most the single most recent task, so only its top Activity
		// is compared; an empty list yields false.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取SDK的数据推送的消息bundle对象
		Bundle bundle = intent.getExtras();

		Log.d("GetuiSdkDemo",
				"onReceive() action=" + bundle.getInt("action"));

		switch (bundle.getInt("action")) {
		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(
					context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用"
					+ (result ? "成功" : "失败"));

			if (payload != null) {
				// Decodes with the platform default charset; Gson throws on malformed JSON, which
				// would end onReceive before any field is assigned.
				String data = new String(payload);
				if (!TextUtils.isEmpty(data)) {
					Gson gson = new Gson();
					Push push = gson.fromJson(data, Push.class);
					typeKey = push.getTypeKey();
					text = push.getContent();
					title = push.getTitle();
					isNotification = push.getIsNotification();
					androidClass = push.getAndroidClass();
				}

				// If data was empty the fields keep whatever this instance held before, initially
				// empty strings, so this test can read earlier values.
				if ("1".equals(isNotification)) {

					// Stops a sound still playing from an earlier message so two never overlap.
					if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
						mMediaPlayer.stop();

					}
					mMediaPlayer = MediaPlayer.create(context, R.raw.msg);
					mMediaPlayer.setLooping(false);
					// The player is released once the sound has played.
					mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mp.release();
							mMediaPlayer = null;
						}
					});
					mMediaPlayer.start();

					int icon = R.drawable.ic_launcher; // icon from resources
					CharSequence tickerText = text; // ticker-text
					long when = System.currentTimeMillis(); // notification time

					Notification notification = new Notification();
					notification.icon = icon;
					notification.when = when;
					notification.tickerText = tickerText;
					// FLAG_AUTO_CANCEL removes the notification when the user taps it.
					notification.flags = Notification.FLAG_AUTO_CANCEL;

					notification.setLatestEventInfo(context, "谊家推送通知:" + (title == null ? "" : title), text, pi);
					NotificationManager notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
					// With the fixed id 1, each new notification replaces the previous one instead
					// of stacking.
					notificationManager.notify(1, notification);
					// For an ordered broadcast, this keeps lower-priority receivers from getting
					// it.
					this.abortBroadcast();
				} else if ("0".equals(isNotification)) {

				}
			}
			break;
		case 10002:
			// 获取ClientID
			bundle.getString("clientid");
			break;
		default:
			break;
		}
	}

	/** 加载类 */
	public Class Cla(String className) throws ClassNotFoundException {
		// Class.forName initializes the named class and throws ClassNotFoundException if no such
		// class can be loaded.
		return Class.forName(className);
	}

}
