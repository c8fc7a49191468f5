/*
 * Pager adapter over a fixed list of views: page n is the view at index n, added to the container
 * when created and removed when destroyed.
 */
package norrira.com.cn.zhxq.jy.widget;

import java.util.List;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 每个View一页
 */
public class MyJazzyPagerAdapter extends PagerAdapter {

	private final List<View> mViews;

	public MyJazzyPagerAdapter(List<View> views, JazzyViewPager pager) {
		mViews = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		// A view can have only one parent, so destroyItem must remove it before the pager adds the
		// same view again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check is enough.
		return view == object;
	}
}
