/*
 * Adapter that lists the apps in a list of resolved activities, showing each app's icon and label
 * in a reused row view.
 */
package norrira.com.cn.zhxq.jy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import norrira.com.cn.zhxq.jy.R;

/*
* 列出可处理请求的应用（图标与名称）的适配器
*/
public class DialogAdapter extends BaseAdapter {
	private Context mContext;
	private List<ResolveInfo> mList;
	private LayoutInflater inflater;

	public DialogAdapter(Context context, List<ResolveInfo> list) {
		this.mContext = context;
		this.mList = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list passed to the constructor must not be null; an empty list gives zero rows.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the Integer position, not the ResolveInfo, so callers that need the entry must
		// index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Shared across calls, but getView sets it on both branches before using it.
	 */
	private Holder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApplicationInfo app = mList.get(position).activityInfo.applicationInfo;
		if (convertView == null) {
			// Inflated without a parent, so the layout params of the row's root are not applied.
			convertView = inflater.inflate(R.layout.item_dialog_upload, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Icon and label are loaded from the PackageManager on every bind, including for recycled
		// rows.
		holder.icon.setImageDrawable(app.loadIcon(mContext.getPackageManager()));
		holder.name.setText(app.loadLabel(mContext.getPackageManager()).toString());
		return convertView;
	}

	private class Holder {
		private TextView name;
		private ImageView icon;
	}

}
