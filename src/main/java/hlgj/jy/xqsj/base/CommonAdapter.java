package hlgj.jy.xqsj.base;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * A list adapter that keeps the context its rows are inflated with.
 */
public abstract class CommonAdapter extends BaseAdapter {
    protected Context context;

    public CommonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
