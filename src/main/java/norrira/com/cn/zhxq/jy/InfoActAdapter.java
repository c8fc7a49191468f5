/*
 * Adapter that shows the processing log of a repair order, one row per log entry with its remark
 * and time. It reads the bean's rows list live for both the count and each row.
 */
package norrira.com.cn.zhxq.jy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hlgj.jy.xqsj.base.CommonAdapter;
import hlgj.jy.xqsj.bean.InfoDetailsBean;

/**
 * The processing log of a repair order: one row per entry, what was done and when.
 */
public class InfoActAdapter extends CommonAdapter {
	private InfoDetailsBean bean;

	public InfoActAdapter(Context context, InfoDetailsBean bean) {
		super(context);
		this.bean = bean;
	}

	@Override
	public int getCount() {
		// The bean and its rows must be non-null. The count follows whatever the list holds at
		// that moment.
		return bean.getRows().size();
	}

	@Override
	public Object getItem(int position) {
		return bean.getRows().get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only a new one is inflated. Both texts are always set
		// again, so a reused row never keeps its old entry.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_infodetails, null);
		}
		InfoDetailsBean.RowsEntity row = bean.getRows().get(position);
		((TextView) convertView.findViewById(R.id.item_infodetails_remark)).setText(row.getRemark());
		((TextView) convertView.findViewById(R.id.item_infodetails_time)).setText(row.getCreateTime());
		return convertView;
	}
}
