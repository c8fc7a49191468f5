/*
 * Opens a "设置" dialog with three choices and starts the screen matching the one tapped.
 */
package norrira.com.cn.zhxq.jy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

/**
 * The settings entry: offers the nickname, password and phone screens and opens the one chosen.
 */
class SettingClickListener implements View.OnClickListener {
	final JYMainActivity activity;

	SettingClickListener(JYMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final CharSequence[] items = { "修改昵称", "修改密码", "修改手机号" };
		// Matched to items by index, so the tapped row's index picks the screen. Both arrays must
		// stay the same length and order.
		final Class<?>[] screens = { XgncActivity.class, XgmmActivity.class, XgtelActivity.class };
		new AlertDialog.Builder(activity).setTitle("设置")
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						activity.startActivity(new Intent(activity, screens[item]));
					}
				}).create().show();
	}
}
