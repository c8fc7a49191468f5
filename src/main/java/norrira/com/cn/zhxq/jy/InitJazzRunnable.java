package norrira.com.cn.zhxq.jy;

/**
 * Builds the carousel again, with whatever ads have arrived by then.
 */
class InitJazzRunnable implements Runnable {
	final JYMainActivity activity;

	InitJazzRunnable(JYMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.initJazzViewPager();
	}
}
