/*
 * Listens for page changes in the carousel. It records the new page in currentItem, highlights the
 * matching dot and, when server ads are loaded, shows that ad's caption.
 */
package norrira.com.cn.zhxq.jy;

import android.support.v4.view.ViewPager;

/**
 * Moves the current dot to the page turned to and, for server ads, shows its caption.
 */
class MyJazzyViewPager implements ViewPager.OnPageChangeListener {
	final JYMainActivity activity;

	MyJazzyViewPager(JYMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Stored on the activity so MainHandler can later move the carousel on from this page.
		activity.currentItem = position;
		for (int i = 0; i < activity.dots.size(); i++) {
			activity.dots.get(i).setBackgroundResource(i == position ? R.drawable.lunbodian1 : R.drawable.lunbodian2);
		}
		// Captions come only from server ads. The page position must also index adinfolist, which
		// holds while the pages are built from those ads.
		if (activity.adinfolist.size() > 0) {
			activity.tv_name.setText(activity.adinfolist.get(position).getContent());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
