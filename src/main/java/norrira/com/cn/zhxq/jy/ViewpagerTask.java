package norrira.com.cn.zhxq.jy;

/**
 * Run by the scheduled executor: moves the carousel to the next page, after the last back to the
 * first.
 */
class ViewpagerTask implements Runnable {
	final JYMainActivity activity;

	ViewpagerTask(JYMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.currentItem = (activity.currentItem + 1) % activity.view_img.size();
		activity.handler.obtainMessage().sendToTarget();
	}
}
