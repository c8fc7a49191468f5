/*
 * Binds the user names from an InfoBean's rows to list items, one text view per row, and reuses
 * recycled item views through a holder.
 */
package norrira.com.cn.zhxq.jy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hlgj.jy.xqsj.base.CommonAdapter;

public class MyServiceDeclareAdapter extends CommonAdapter {
	private InfoBean listBean;

	public MyServiceDeclareAdapter(Context context, InfoBean listBean) {
		super(context);
		this.listBean = listBean;
	}

	@Override
	public int getCount() {
		// The count is zero when there is no bean, no rows, or the first row has no user name;
		// otherwise there is one item per row, so getView never runs on an empty list.
		if (listBean == null)
			return 0;
		else {
			if (listBean.getRows().isEmpty() || listBean.getRows().get(0).getUserName() == null)
				return 0;
			else
				return listBean.getRows().size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a row.
		return position;
	}

	/*
	 * 防止每次请求每次都要重新生成，而是利用系统重复使用
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder_jszx_list_dialog holder;

		// A view is inflated and its holder tagged only when none is recycled; a recycled view
		// reuses the holder kept in its tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listitem_jszx_dia,
					null);
			holder = new Holder_jszx_list_dialog();
			holder.zffs = (TextView) convertView
					.findViewById(R.id.acc_left_text);
			holder.xt = (ImageView) convertView
					.findViewById(R.id.clolumn_dia_view);
			convertView.setTag(holder);
		} else {
			holder = (Holder_jszx_list_dialog) convertView.getTag();
		}
		holder.zffs.setText(listBean.getRows().get(position).getUserName());
		return convertView;
	}

	static class Holder_jszx_list_dialog {
		public TextView zffs;
		public ImageView xt;
	}
}
