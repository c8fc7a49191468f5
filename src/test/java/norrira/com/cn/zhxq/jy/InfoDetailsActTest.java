/*
 * Robolectric tests of InfoDetailsAct, which shows an order's handling log and its property
 * company's name, phone, hours and handler. One test reaches it from a list row after a completion
 * post and checks the log rows and property fields, then opens an unknown order. The other checks
 * the phone tap: a confirm dialog, then a call intent. When the phone is empty, the order is
 * unknown or the server is stopped, the tap must open nothing.
 */
package norrira.com.cn.zhxq.jy;

import static norrira.com.cn.zhxq.jy.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import hlgj.jy.xqsj.bean.InfoDetailsPeopleBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoDetailsActTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static InfoDetailsAct open(Intent intent) throws InterruptedException {
        InfoDetailsAct act = Robolectric.buildActivity(InfoDetailsAct.class, intent).setup().get();
        // The loading dialog is captured right after setup, so the wait is tied to this screen's
        // dialog and not to a later one.
        Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.await(() -> act.MyBean != null && !loading.isShowing());
        return act;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aRowsDetailsShowItsLogWithTheNewActionAndTheProperty() throws Exception {
        // Account 13800000002 is used here, and its entry also opens ListActivity.
        Activity home = Robolectric.buildActivity(JYMainActivity.class, logIn("13800000002", "123456")).setup().get();
        home.findViewById(R.id.tx_list).performClick();
        ListActivity list = Robolectric.buildActivity(ListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        StandIn.await(() -> list.pullAdapter != null && list.pullAdapter.getCount() > 0);
        // What a category "1" row's 已经完成 posts, here on order 1016.
        list.pullAdapter.updateList("4", "", 0);
        // Waits until the server has stored status 3 for order 1016 before the row's button is
        // tapped.
        StandIn.await(() -> "3".equals(standIn.server.order("1016").get("status")));
        // Row 0's action button starts the details screen for that row's order.
        list.pullAdapter.getView(0, null, list.mListView).findViewById(R.id.btn_action).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals("1016", details.getStringExtra("userRepairId"));

        InfoDetailsAct act = open(details);
        // The screen's adapter must be the one set on handle_list.
        assertSame(act.adapter, act.handle_list.getAdapter());
        // Two log entries, in order: the earlier 开始处理 and the 已完成 just posted.
        assertEquals(2, act.adapter.getCount());
        View first = act.adapter.getView(0, null, act.handle_list);
        assertEquals("开始处理", text(first.findViewById(R.id.item_infodetails_remark)));
        assertEquals("2024-05-20 09:50", text(first.findViewById(R.id.item_infodetails_time)));
        assertEquals("已完成", text(act.adapter.getView(1, null, act.handle_list).findViewById(R.id.item_infodetails_remark)));
        // The property fields are formatted with two spaces between company and phone, and between
        // the hours label and value.
        assertEquals("幸福家园物业服务有限公司  0571-88886666", text(act.handle_name));
        assertEquals("服务时间  每天 08:00-18:00", text(act.handle_time));
        assertEquals("维修人员-李客服", text(act.handle_people));

        // An unknown order: the server's message, no list.
        InfoDetailsAct unknown = open(new Intent().putExtra("userRepairId", "9999"));
        // An unknown id shows the server's message and leaves the adapter null.
        assertEquals("报修单不存在", ShadowToast.getTextOfLatestToast());
        assertNull(unknown.adapter);
    }

    @Test
    public void thePhoneOffersACallToTheGardenPhoneOnlyWhenThereIsOne() throws Exception {
        InfoDetailsAct act = open(new Intent().putExtra("userRepairId", "1015"));
        // The tap opens a 提示 dialog with the garden phone; confirming starts ACTION_CALL on tel:
        // plus that number and closes the dialog.
        act.findViewById(R.id.activity_infodetails_handle_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", text(dialog.findViewById(R.id.dialog_normal_title)));
        assertEquals("0571-88886666", text(dialog.findViewById(R.id.dialog_normal_content)));
        dialog.findViewById(R.id.dialog_normal_btn_comfirm).performClick();
        Intent call = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-88886666", call.getDataString());
        assertFalse(dialog.isShowing());

        act.findViewById(R.id.activity_infodetails_handle_phone).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Cancelling closes the dialog and starts no activity.
        again.findViewById(R.id.dialog_normal_btn_cancel).performClick();
        assertFalse(again.isShowing());
        assertNull(shadowOf(act).getNextStartedActivity());

        // With an empty gardenPhone the tap opens no dialog, so the latest one is still the
        // cancelled dialog.
        act.MyBean = new Gson().fromJson("{\"code\":\"200\",\"rows\":[{\"gardenPhone\":\"\"}]}", InfoDetailsPeopleBean.class);
        act.findViewById(R.id.activity_infodetails_handle_phone).performClick();
        assertSame(again, ShadowDialog.getLatestDialog());

        // No property row (an unknown order), or no answer at all: the tap opens nothing either.
        InfoDetailsAct unknown = open(new Intent().putExtra("userRepairId", "9999"));
        // With the server stopped, only the closing of this screen's loading dialog is awaited,
        // since no bean will arrive.
        standIn.server.stop();
        InfoDetailsAct offline = Robolectric.buildActivity(InfoDetailsAct.class, new Intent().putExtra("userRepairId", "1015")).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.await(() -> !loading.isShowing());
        unknown.findViewById(R.id.activity_infodetails_handle_phone).performClick();
        offline.findViewById(R.id.activity_infodetails_handle_phone).performClick();
        // Neither tap opened a dialog, so the latest one is still the offline screen's loading
        // dialog.
        assertSame(loading, ShadowDialog.getLatestDialog());
    }
}
