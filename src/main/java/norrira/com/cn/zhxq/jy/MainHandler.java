package norrira.com.cn.zhxq.jy;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the carousel page that ViewpagerTask chose, on the main thread.
 */
class MainHandler extends Handler {
	final JYMainActivity activity;

	MainHandler(JYMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.mJazzy.setCurrentItem(activity.currentItem);
	}
}
