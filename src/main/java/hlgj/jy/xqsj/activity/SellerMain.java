package hlgj.jy.xqsj.activity;

import android.os.Bundle;

import hlgj.jy.xqsj.bean.LoginBean;

import norrira.com.cn.zhxq.jy.Activitys;
import norrira.com.cn.zhxq.jy.R;

/**
 * The home of a category "3" login: its category name as the title.
 */
public class SellerMain extends Activitys {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_bar);
		setBack();
		setText(((LoginBean) getIntent().getSerializableExtra("uid")).getCategoName());
	}
}
