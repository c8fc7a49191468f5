/*
 * Robolectric tests of the home screen after logIn. They check that the carousel holds the two ads
 * from the server, with dots and caption following the page. The order entry must open
 * ListActivity or SellerMain depending on the account and show the category name; without a login
 * it shows a toast. The settings chooser lists three items and opens XgmmActivity.
 */
package norrira.com.cn.zhxq.jy;

import static norrira.com.cn.zhxq.jy.LoginActivityTest.logIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import hlgj.jy.xqsj.activity.SellerMain;
import hlgj.jy.xqsj.bean.LoginBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JYMainActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static JYMainActivity home(String account) throws InterruptedException {
        return Robolectric.buildActivity(JYMainActivity.class, logIn(account, "123456")).setup().get();
    }

    /** Two dots, the one of the current page lunbodian1. */
    private static void assertDots(JYMainActivity home, int current) {
        // One dot per ad in dots_ll, so two here.
        ViewGroup dots = home.findViewById(R.id.dots_ll);
        assertEquals(2, dots.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(i == current ? R.drawable.lunbodian1 : R.drawable.lunbodian2,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void carouselShowsTheServersAdsAndFollowsThePage() throws Exception {
        JYMainActivity home = home("13800000001");
        // Waits until the carousel's adapter counts the two ads sent by the server.
        StandIn.await(() -> home.mJazzy.getAdapter().getCount() == 2);
        assertDots(home, 0);
        assertEquals("小区夏季用电安全提示", home.tv_name.getText().toString());

        // Moving to page 1 must move the highlighted dot and the caption to the second ad.
        home.mJazzy.setCurrentItem(1);
        assertDots(home, 1);
        assertEquals("物业便民维修服务上线", home.tv_name.getText().toString());
        ImageView picture = home.view_img.get(1).findViewById(R.id.img_ad);
        StandIn.await(() -> picture.getDrawable() != null);
    }

    private static Intent openOrders(JYMainActivity home, Class<?> screen) {
        TextView entry = home.findViewById(R.id.tx_list);
        entry.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The entry's text must equal the category name of the LoginBean passed under uid.
        assertEquals(((LoginBean) next.getSerializableExtra("uid")).getCategoName(), entry.getText().toString());
        return next;
    }

    @Test
    public void orderEntryOpensTheScreenOfTheCategoryOrTellsOfNoLogin() throws Exception {
        openOrders(home("13800000001"), ListActivity.class);
        // Account 13800000003 opens SellerMain, whose title reads 商家.
        Intent seller = openOrders(home("13800000003"), SellerMain.class);
        SellerMain main = Robolectric.buildActivity(SellerMain.class, seller).setup().get();
        assertEquals("商家", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());

        // Built with no login intent, the entry opens nothing and toasts the server-error text.
        Robolectric.buildActivity(JYMainActivity.class).setup().get().findViewById(R.id.tx_list).performClick();
        assertEquals("服务器错误，请重启检查网络或重启本程序。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsEntryOpensTheChosenScreen() throws Exception {
        JYMainActivity home = home("13800000001");
        home.findViewById(R.id.tx_set).performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(new CharSequence[] { "修改昵称", "修改密码", "修改手机号" }, dialog.getItems());
        // Item 1, 修改密码, opens XgmmActivity.
        dialog.clickOnItem(1);
        assertEquals(XgmmActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
