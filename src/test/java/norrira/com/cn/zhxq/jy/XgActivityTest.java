/*
 * Tests the three settings screens. openSetting logs in afresh, taps tx_set, picks an item in the
 * list dialog that appears and builds whichever activity that started: item 0 gives the nickname
 * screen, 1 the password screen and 2 the phone screen. Changes are checked on the StandIn rule's
 * server through standIn.server.staff, and the password change is also checked by logging in
 * again.
 */
package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The nickname, password and phone screens, opened from the home screen's settings entry.
 */
@RunWith(RobolectricTestRunner.class)
public class XgActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @SuppressWarnings("unchecked")
    private static Activity openSetting(int item) throws Exception {
        Intent uid = LoginActivityTest.logIn("13800000001", "123456");
        JYMainActivity home = Robolectric.buildActivity(JYMainActivity.class, uid).setup().get();
        home.findViewById(R.id.tx_set).performClick();
        // Clicking the item starts the screen, which Robolectric records rather than opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The class is read from the started intent, so openSetting does not fix which screen an
        // item leads to; the phone test checks it with instanceof.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Only sets the field's text; nothing is sent until btn_send is clicked.
     */
    private static void send(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    @Test
    public void nicknameIsChangedOnTheServerOrRefused() throws Exception {
        Activity screen = openSetting(0);
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("输入昵称不能为空", ShadowToast.getTextOfLatestToast());

        send(screen, R.id.et_account, "张师傅");
        screen.findViewById(R.id.btn_send).performClick();
        // The screen finishes only after the server has accepted the change.
        StandIn.await(screen::isFinishing);
        assertEquals("张师傅", standIn.server.staff("1", "nickname"));

        Activity again = openSetting(0);
        // The server is stopped after openSetting, whose login needs it, and before the send, so
        // only the nickname request fails and the screen stays open.
        standIn.server.stop();
        send(again, R.id.et_account, "赵师傅");
        again.findViewById(R.id.btn_send).performClick();
        StandIn.await(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void passwordIsChangedOnTheServer() throws Exception {
        Activity screen = openSetting(1);
        send(screen, R.id.et_newpwd, "abc123");
        send(screen, R.id.et_againpwd, "abc123");
        screen.findViewById(R.id.btn_send).performClick();
        StandIn.await(screen::isFinishing);
        // Each logIn clears the saved login first; a login with the new password succeeds and one
        // with the old password returns null, so the change reached the server's check.
        assertNotNull(LoginActivityTest.logIn("13800000001", "abc123"));
        assertNull(LoginActivityTest.logIn("13800000001", "123456"));
    }

    @Test
    public void passwordRulesEachGiveTheirMessageAndSendNothing() {
        // Built directly, with no login and no intent, because no case here reaches the server.
        Activity screen = Robolectric.buildActivity(XgmmActivity.class).setup().get();
        // Each case is new password, repeated password and expected toast. The second case shows
        // the length rule is checked before an empty repeat, and the fourth shows the repeat is
        // checked for format (the underscore in abc_12) before the mismatch.
        String[][] cases = { { "", "", "请输入新密码" }, { "abc", "", "请输入6-16位数字或字母" },
                { "abc123", "", "请再次输入新密码" }, { "abc123", "abc_12", "请输入6-16位数字或字母" },
                { "abc123", "abc124", "您输入的密码不一致" } };
        for (String[] c : cases) {
            send(screen, R.id.et_newpwd, c[0]);
            send(screen, R.id.et_againpwd, c[1]);
            screen.findViewById(R.id.btn_send).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The server still has the first password, so none of the cases sent a request.
        assertEquals("123456", standIn.server.staff("1", "password"));

        // Reset so the toast checked next can only come from the focus change.
        ShadowToast.reset();
        EditText again = (EditText) screen.findViewById(R.id.et_againpwd);
        send(screen, R.id.et_againpwd, "12");
        // Losing focus on the repeat field checks its format on its own, without a click.
        again.getOnFocusChangeListener().onFocusChange(again, false);
        assertEquals("请输入6-16位数字或字母", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phoneScreenOpensAndBackClosesIt() throws Exception {
        Activity screen = openSetting(2);
        assertTrue(screen instanceof XgtelActivity);
        screen.findViewById(R.id.btn_send).performClick();
        // With the fields empty, the send click leaves the screen open; only the back icon closes
        // it.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
