/*
 * Button subclass whose two constructors only pass their arguments on to Button, adding nothing
 * else.
 */
package norrira.com.cn.zhxq.jy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 登录页使用的按钮
 */
public class FButton extends Button {

	public FButton(Context context) {
		super(context);
	}

	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
