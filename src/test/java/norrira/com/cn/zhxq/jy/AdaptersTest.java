/*
 * Robolectric tests that build DialogAdapter from this app's launch activity and
 * MyServiceDeclareAdapter from user rows parsed by Gson, then check row counts and the text and
 * icons of the inflated rows.
 */
package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import norrira.com.cn.zhxq.jy.util.DialogAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The two list adapters that no screen uses yet.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void dialogAdapterShowsEachAppsIconAndLabel() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The app's own launch intent resolves to exactly one activity, so the adapter gets one
        // row, labelled 维修单 and carrying an icon.
        DialogAdapter adapter = new DialogAdapter(context, context.getPackageManager().queryIntentActivities(launch, 0));
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, null);
        assertEquals("维修单", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void serviceDeclareAdapterShowsEachUserUnlessTheFirstHasNoneOrThereIsNone() {
        // Two rows are parsed, so the count is 2 and row 1 shows the second name.
        InfoBean users = new Gson().fromJson("{\"rows\":[{\"userName\":\"张三\"},{\"userName\":\"李四\"}]}", InfoBean.class);
        MyServiceDeclareAdapter adapter = new MyServiceDeclareAdapter(context, users);
        assertEquals(2, adapter.getCount());
        assertEquals("李四", ((TextView) adapter.getView(1, null, null).findViewById(R.id.acc_left_text)).getText().toString());
        // A null bean, a first row without userName, and an empty rows array each give a count of
        // zero.
        assertEquals(0, new MyServiceDeclareAdapter(context, null).getCount());
        assertEquals(0, new MyServiceDeclareAdapter(context, new Gson().fromJson("{\"rows\":[{}]}", InfoBean.class)).getCount());
        assertEquals(0, new MyServiceDeclareAdapter(context, new Gson().fromJson("{\"rows\":[]}", InfoBean.class)).getCount());
    }
}
