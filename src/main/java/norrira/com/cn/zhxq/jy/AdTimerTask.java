package norrira.com.cn.zhxq.jy;

import java.util.TimerTask;

/**
 * A tick of the home screen's ad timer: counts in timernum.
 */
class AdTimerTask extends TimerTask {
	final JYMainActivity activity;

	AdTimerTask(JYMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.timernum++;
	}
}
