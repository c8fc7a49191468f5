package norrira.com.cn.zhxq.jy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import norrira.com.cn.zhxq.jy.util.T;

/**
 * Base of the app's plain screens: a short message, and the title bar's back button and title.
 */
public class Activitys extends Activity {

	public void showCrouton(Context context, String text) {
		T.showShort(context, text);
	}

	public void setBack() {
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void setText(String title) {
		((TextView) findViewById(R.id.tv_title)).setText(title);
	}
}
