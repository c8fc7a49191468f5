package norrira.com.cn.zhxq.jy;

import android.os.Handler;

/**
 * The home screen's message handler. Nothing sends to it, so it handles no message of its own.
 */
class MessageHandler extends Handler {
	final JYMainActivity activity;

	MessageHandler(JYMainActivity activity) {
		this.activity = activity;
	}
}
