/*
 * Runs the repair-order list screen under Robolectric against the server that the StandIn rule
 * starts for each test. text and shown build a row's view from the list's adapter and read it, and
 * touch feeds raw gestures to the pull-to-refresh view. The tests cover tabs, paging by scroll,
 * pull-down refresh, failed requests and the row actions, and read order states back with
 * standIn.server.order. Replies are handled on the main looper, so each check that follows a
 * request waits in StandIn.await, which idles that looper.
 */
package norrira.com.cn.zhxq.jy;

import static norrira.com.cn.zhxq.jy.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sampledemo.view.adapter.PullAdapter;

import hlgj.jy.xqsj.bean.ListActBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Logs in, opens the list from the home screen as the program does and waits for page 0. */
    private static ListActivity open(String account) throws Exception {
        // logIn returns the intent that the login screen started, so the home screen gets the same
        // extras it gets after a login through the form.
        JYMainActivity home = Robolectric.buildActivity(JYMainActivity.class, logIn(account, "123456")).setup().get();
        home.findViewById(R.id.tx_list).performClick();
        // Under Robolectric the click only records the started intent, so the list activity is
        // built from that intent by hand on the next line.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ListActivity a = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        // pullAdapter stays null until the first page reply has been handled, so a non-null
        // adapter means page 0 is on screen.
        StandIn.await(() -> a.pullAdapter != null);
        return a;
    }

    /** A text of row i as the list shows it (row -1 is the pull header). */
    private static TextView text(ListActivity a, int i, int id) {
        // Adapter position 0 is the pull header, so row i sits at i + 1 and row -1 reaches the
        // header. A null convertView builds a fresh view on each call, so what it shows is the
        // row's data at the time of the call.
        return (TextView) a.mListView.getAdapter().getView(i + 1, null, a.mListView).findViewById(id);
    }

    private static String shown(ListActivity a, int i, int id) {
        return text(a, i, id).getText().toString();
    }

    private static void touch(ListActivity a, int action, float y) {
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; x stays at
        // 10 and only y changes, so a move from 0 to 2000 is a long downward drag.
        a.mPullRefreshListView.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void opensOnAllAndATabReloadsWithItsState() throws Exception {
        ListActivity a = open("13800000001");
        // The count includes the header (see the last check of the failed-refresh test), so 13
        // means 12 rows on page 0.
        assertEquals(13, a.mListView.getAdapter().getCount());
        assertEquals("马桶水箱漏水", shown(a, 0, R.id.txt_name));
        assertEquals("2024-05-20 08:05", shown(a, 0, R.id.time));
        assertEquals("水电维修", shown(a, 0, R.id.text_type));
        assertEquals("未处理", shown(a, 0, R.id.txt_status));
        assertEquals("抢单", shown(a, 0, R.id.btn_second_action));
        // The selected tab's text takes color ts and its underline view is visible; an unselected
        // tab takes d_g and its underline is invisible.
        int ts = a.getResources().getColor(R.color.ts);
        TextView all = (TextView) a.findViewById(R.id.yezhu_quanbu);
        assertEquals(ts, all.getCurrentTextColor());

        PullAdapter before = a.pullAdapter;
        TextView done = (TextView) a.findViewById(R.id.yezhu_yiwancheng);
        done.performClick();
        // A tab click replaces the adapter with a new one, so a change of identity marks the end
        // of the reload.
        StandIn.await(() -> a.pullAdapter != before);
        // 4 is the header plus 3 finished orders.
        assertEquals(4, a.mListView.getAdapter().getCount());
        assertEquals("2号楼2单元602", shown(a, 0, R.id.txt_name));
        assertEquals("等待业主评价", shown(a, 0, R.id.text_comment));
        assertEquals("业主已评价", shown(a, 2, R.id.text_comment));
        assertEquals(ts, done.getCurrentTextColor());
        assertEquals(View.VISIBLE, a.findViewById(R.id.yezhu_yiwancheng_view).getVisibility());
        assertEquals(a.getResources().getColor(R.color.d_g), all.getCurrentTextColor());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.yezhu_quanbu_view).getVisibility());
    }

    @Test
    public void pullUpAppendsThePageAndPullDownReloadsPageZero() throws Exception {
        ListActivity a = open("13800000001");
        // First visible 0 and 5 visible out of 13 leaves the last item out of view, so no page is
        // requested and offset stays 0.
        a.mPullRefreshListView.onScroll(a.mListView, 0, 5, 13);
        assertEquals(0, a.offset);
        // 8 + 5 = 13 brings the last item into view, which requests page 1; 15 is the header, the
        // 12 rows of page 0 and 2 rows of page 1 appended after them.
        a.mPullRefreshListView.onScroll(a.mListView, 8, 5, 13);
        StandIn.await(() -> a.mListView.getAdapter().getCount() == 15);
        assertEquals("配件缺货", shown(a, 12, R.id.txt_name));
        assertEquals("业主已自行修好", shown(a, 13, R.id.txt_name));

        // A row of page 1 opens InfoActivity; an action taken there comes back to that row.
        a.mListView.performItemClick(null, 13, 13);
        // Adapter position 13 is row 12, the first row of page 1, and its bean carries
        // userRepairId 1002.
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("1002", ((ListActBean.RowsEntity) info.getSerializableExtra("bean")).getUserRepairId());
        // Calling InfoActivity's static setSX callback as that screen would after an action
        // changes only the opened row: row 12 takes the status text of state 2, while row 0 keeps
        // its own.
        InfoActivity.setSX.setSX("2");
        assertEquals("处理中", shown(a, 12, R.id.txt_status));
        assertEquals("未处理", shown(a, 0, R.id.txt_status));

        assertEquals("下拉刷新", shown(a, -1, R.id.pull_header_title));
        // The down at y 0 and the move to y 2000 drag far past the header, which switches its
        // title to the release text; the up starts the refresh and shows the refreshing text.
        touch(a, MotionEvent.ACTION_DOWN, 0);
        touch(a, MotionEvent.ACTION_MOVE, 2000);
        assertEquals("松开刷新", shown(a, -1, R.id.pull_header_title));
        touch(a, MotionEvent.ACTION_UP, 2000);
        assertEquals("正在刷新...", shown(a, -1, R.id.pull_header_title));
        // The refresh reloads page 0 alone, so the two page-1 rows are dropped and the count falls
        // back to 13, and the title returns to idle.
        StandIn.await(() -> a.mListView.getAdapter().getCount() == 13);
        assertEquals("下拉刷新", shown(a, -1, R.id.pull_header_title));
    }

    @Test
    public void aFailedRefreshEndsKeepsItsPageAndShowsOnlyWhatItHolds() throws Exception {
        ListActivity a = open("13800000001");
        // The property holds the server URL ending in ":port"; removing everything up to the last
        // colon leaves the port, so the server can be restarted where the app's routed URLs still
        // point.
        int port = Integer.parseInt(System.getProperty("zhxq.server").replaceAll(".*:", ""));
        // With the server down the page-1 request fails; offset still at 0 shows the failed page
        // was not counted.
        standIn.server.stop();
        a.mPullRefreshListView.onScroll(a.mListView, 8, 5, 13);
        StandIn.await(() -> "网络状态不佳。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, a.offset);

        // The next pull-up, with the server back, loads page 1 after all.
        standIn.server.start(port);
        // Repeats the scroll of the pull-up test: first away from the end, then back to it.
        a.mPullRefreshListView.onScroll(a.mListView, 0, 5, 13);
        a.mPullRefreshListView.onScroll(a.mListView, 8, 5, 13);
        StandIn.await(() -> a.mListView.getAdapter().getCount() == 15);
        assertEquals("配件缺货", shown(a, 12, R.id.txt_name));

        standIn.server.stop();
        // Reset so the wait below needs a new toast; the toast from the first failure has the same
        // text and would end the wait at once.
        ShadowToast.reset();
        touch(a, MotionEvent.ACTION_DOWN, 0);
        touch(a, MotionEvent.ACTION_MOVE, 2000);
        touch(a, MotionEvent.ACTION_UP, 2000);
        StandIn.await(() -> "网络状态不佳。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下拉刷新", shown(a, -1, R.id.pull_header_title));
        // After a failed pull-down the adapter holds the header plus exactly the rows in ZFHBean.
        assertEquals(a.ZFHBean.getRows().size() + 1, a.mListView.getAdapter().getCount());
    }

    @Test
    public void twoListsPostTheirOwnRowsActions() throws Exception {
        ListActivity all = open("13800000001");
        // The button is taken from the first list before the second list opens, and clicked only
        // after the second has reloaded on the in-process tab.
        TextView grab = text(all, 0, R.id.btn_second_action);
        ListActivity doing = open("13800000001");
        PullAdapter before = doing.pullAdapter;
        doing.findViewById(R.id.yezhu_chulizhong).performClick();
        StandIn.await(() -> doing.pullAdapter != before);
        // On the second list's tab, row 0 already offers the finish action, while row 0 of the
        // first list is still waiting to be grabbed.
        assertEquals("已经完成", shown(doing, 0, R.id.btn_second_action));

        grab.performClick();
        StandIn.await(() -> "处理中".equals(shown(all, 0, R.id.txt_status)));
        // The click on the first list's button posts state 2 for that list's own row 0, order
        // 1014, and for no row of the second list.
        assertEquals("2", standIn.server.order("1014").get("status"));
    }

    @Test
    public void aDirectPostShowsTheNewStateAndTheNextButton() throws Exception {
        ListActivity a = open("13800000001");
        // Each click on row 0's second button posts the next state for order 1014, and the row is
        // redrawn from the reply: first state 2 with the finish button, then state 3 with the
        // comment text.
        text(a, 0, R.id.btn_second_action).performClick();
        StandIn.await(() -> shown(a, 0, R.id.txt_status).equals("处理中"));
        assertEquals("2", standIn.server.order("1014").get("status"));
        assertEquals("已经完成", shown(a, 0, R.id.btn_second_action));

        text(a, 0, R.id.btn_second_action).performClick();
        StandIn.await(() -> shown(a, 0, R.id.txt_status).equals("已完成"));
        assertEquals("3", standIn.server.order("1014").get("status"));
        assertEquals("等待业主评价", shown(a, 0, R.id.text_comment));
    }

    @Test
    public void notNowAsksForAReasonAndPostsIt() throws Exception {
        ListActivity a = open("13800000001");
        assertEquals("2号楼1单元201", shown(a, 3, R.id.txt_name));
        assertEquals("立即处理", shown(a, 3, R.id.btn_second_action));
        // btn_action opens a dialog asking for a reason; with the input empty, the refuse click
        // only shows a toast, and the dialog stays up with the order still in state 1.
        text(a, 3, R.id.btn_action).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.text_refuse).performClick();
        assertEquals("请输入内容。", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("1", standIn.server.order("1011").get("status"));

        ((EditText) dialog.findViewById(R.id.edit_input)).setText("业主出差 ");
        // The reason was typed with a trailing space; the server gets it trimmed, with state 4,
        // and the row shows the cancelled text in both its status and its comment.
        dialog.findViewById(R.id.text_refuse).performClick();
        StandIn.await(() -> shown(a, 3, R.id.txt_status).equals("已取消"));
        assertEquals("4", standIn.server.order("1011").get("status"));
        assertEquals("业主出差", standIn.server.order("1011").get("repairContent"));
        assertEquals("已取消", shown(a, 3, R.id.text_comment));
    }

    @Test
    public void notAcceptingRemovesTheRow() throws Exception {
        ListActivity a = open("13800000001");
        assertEquals("接受订单", shown(a, 2, R.id.btn_second_action));
        // Declining removes row 2 from the list and clears the order's adminId on the server; the
        // next row moves up, so the name that was at row 3 is now at row 2.
        text(a, 2, R.id.btn_action).performClick();
        StandIn.await(() -> a.mListView.getAdapter().getCount() == 12);
        assertEquals("", standIn.server.order("1012").get("adminId"));
        assertEquals("2号楼1单元201", shown(a, 2, R.id.txt_name));
    }
}
