/*
 * Tests the login screen against the StandIn rule's server. The logIn helpers, which
 * ListActivityTest and XgActivityTest also use, clear the saved login, fill in the form, click and
 * wait for the reply; they return the intent of the screen the login started, or null if none was
 * started. The tests cover the launcher entry, what a good login stores in preferences, in
 * YHConstant and as the push alias, an automatic login with a saved account, keeping the password
 * only when asked, and the wrong-password and back-key paths.
 */
package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.igexin.sdk.PushManager;

import hlgj.jy.xqsj.bean.LoginBean;

import http.model.YHConstant;

import norrira.com.cn.zhxq.jy.util.SharepreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void launcherIntentOpensTheLoginScreen() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so this checks which activity the app
        // starts with.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        for (int id : new int[] { R.id.et_account, R.id.et_pwd, R.id.cb_savepwd, R.id.btn_login }) {
            // isShown is true only if every parent is visible too, so each of the four form views
            // must be on screen, not merely in the layout.
            assertTrue(login.findViewById(id).isShown());
        }
    }

    /** Logs in afresh through the login screen and returns the intent that opens the home screen, or null. */
    static Intent logIn(String account, String password) throws InterruptedException {
        return logIn(account, password, true);
    }

    private static Intent logIn(String account, String password, boolean remember) throws InterruptedException {
        // The saved login is cleared first, because a saved account makes a new login screen log
        // in by itself and the typed values would not be used; commit writes at once, before the
        // screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("zhxq", 0).edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_savepwd)).setChecked(remember);
        login.findViewById(R.id.btn_login).performClick();
        // Gives null when the reply refused the login, as with a wrong password.
        return awaitHome(login);
    }

    /** The first screen that the login started, once the reply has come. */
    private static Intent awaitHome(LoginActivity login) throws InterruptedException {
        // bean is set once any reply has been handled, whether it accepts or refuses the login, so
        // the wait ends either way; the started intent, or null, then tells which.
        StandIn.await(() -> login.bean != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void goodLoginSavesItOpensTheHomeScreenAndComesBackByItself() throws Exception {
        Intent home = logIn("13800000001", "123456");

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(JYMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("维修部", ((LoginBean) home.getSerializableExtra("uid")).getCategoName());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("13800000001", SharepreferenceUtil.getDate(context, "phonenum", "zhxq"));
        assertEquals("123456", SharepreferenceUtil.getDate(context, "remember_password", "zhxq"));
        // Both values come from this account's reply, and the same values reach YHConstant's
        // static fields.
        assertEquals("1", SharepreferenceUtil.getDate(context, "AdminId", "zhxq"));
        assertEquals("1", SharepreferenceUtil.getDate(context, "RepairLevel", "zhxq"));
        assertEquals("1", YHConstant.AdminId);
        assertEquals("1", YHConstant.categoId);
        // The account's phone number is bound as the push alias.
        assertEquals("13800000001", PushManager.getInstance().getAlias());

        // The next start logs in with the saved account by itself.
        Intent again = awaitHome(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertEquals("1", ((LoginBean) again.getSerializableExtra("uid")).getAdminId());
    }

    @Test
    public void withoutRememberPasswordThePasswordIsNotKept() throws Exception {
        assertEquals("1", ((LoginBean) logIn("13800000001", "123456", false).getSerializableExtra("uid")).getAdminId());
        Context context = RuntimeEnvironment.getApplication();
        // The password is stored as empty while the account is kept, so the next screen shows the
        // account with an empty password field.
        assertEquals("", SharepreferenceUtil.getDate(context, "remember_password", "zhxq"));

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) next.findViewById(R.id.et_account)).getText().toString());
        assertEquals("", ((EditText) next.findViewById(R.id.et_pwd)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheMessageOnlyAndBackTwiceLeaves() throws Exception {
        // A refused login starts no screen, so logIn returns null, and the error toast is the only
        // result.
        assertNull(logIn("13800000001", "654321"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first back press only shows a toast; the second, right after it, finishes the
        // screen.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }
}
