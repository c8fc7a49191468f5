/*
 * ViewPager subclass that holds a chosen transition effect, Standard by default; both constructors
 * pass straight to ViewPager.
 */
package norrira.com.cn.zhxq.jy.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 带切换效果的ViewPager，Standard为普通滑动
 */
public class JazzyViewPager extends ViewPager {

	/**
	 * Standard is the only constant declared.
	 */
	public enum TransitionEffect {
		Standard
	}

	private TransitionEffect mEffect = TransitionEffect.Standard;

	public JazzyViewPager(Context context) {
		super(context);
	}

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
	}
}
