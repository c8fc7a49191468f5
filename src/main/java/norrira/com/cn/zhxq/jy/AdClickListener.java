package norrira.com.cn.zhxq.jy;

import android.view.View;

/**
 * Taps on a built-in carousel picture. Those pictures link nowhere, so a tap does nothing.
 */
class AdClickListener implements View.OnClickListener {
	final JYMainActivity activity;

	AdClickListener(JYMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
