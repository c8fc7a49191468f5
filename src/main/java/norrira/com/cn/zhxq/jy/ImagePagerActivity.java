/*
 * Builds one ImageView per URL from the "image_urls" extra, fitted and centred, and pages them in
 * a JazzyViewPager. It opens on the page given by "image_index".
 */
package norrira.com.cn.zhxq.jy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import norrira.com.cn.zhxq.jy.widget.JazzyViewPager;
import norrira.com.cn.zhxq.jy.widget.MyJazzyPagerAdapter;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pictures of "image_urls" one per page, starting at "image_index".
 */
public class ImagePagerActivity extends Activitys {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		setBack();
		setText("查看图片");
		// The "image_urls" extra must be present, since the loop below walks it directly.
		ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
		BitmapUtils bitmapUtils = new BitmapUtils(this);
		List<View> pages = new ArrayList<View>();
		for (String url : urls) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// BitmapUtils loads the picture at the URL into this view. Pages can be shown before
			// their pictures arrive.
			bitmapUtils.display(imageView, url);
			pages.add(imageView);
		}
		JazzyViewPager pager = (JazzyViewPager) findViewById(R.id.image_pager);
		pager.setAdapter(new MyJazzyPagerAdapter(pages, pager));
		// Called after the adapter is set, so the requested page exists. A missing index opens the
		// first page.
		pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
	}
}
