/*
 * Robolectric tests of the repair order detail screen, reached as a user would: log in, open the
 * order list from home, tap the order's row and wait until InfoActivity has loaded its bean. Small
 * helpers read text, build file URLs from the zhxq.server property, check the state label and
 * colour, and wait for pictures to load. Each test drives an order in one state: showing fields,
 * pictures, the image pager and the log link; playing the voice note and grabbing; declining with
 * a note; completing with an uploaded photo; and showing the owner's rating. Results are checked
 * on the screen, on the list it was opened from, and in the order map the server kept.
 */
package norrira.com.cn.zhxq.jy;

import static norrira.com.cn.zhxq.jy.LoginActivityTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import norrira.com.cn.zhxq.jy.widget.JazzyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Kept after open so tests can read the list row the detail screen updates after a post, at
     * index list.post.
     */
    private ListActivity list;

    /** Logs in as category "1", opens the order list and taps the order's row. */
    private InfoActivity open(String id) throws Exception {
        // Account 13800000001 is one whose order entry opens ListActivity.
        JYMainActivity home = Robolectric.buildActivity(JYMainActivity.class, logIn("13800000001", "123456")).setup().get();
        home.findViewById(R.id.tx_list).performClick();
        list = Robolectric.buildActivity(ListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits until the list has an adapter before its rows are read.
        StandIn.await(() -> list.pullAdapter != null);
        int i = 0;
        // Finds the index of the row with the given userRepairId; the id must be among the loaded
        // rows.
        while (!list.ZFHBean.getRows().get(i).getUserRepairId().equals(id)) {
            i++;
        }
        // The list view's positions run one ahead of the row indexes, so row i is clicked at i +
        // 1; for example, the third row (i = 2) is clicked at 3.
        list.mListView.performItemClick(null, i + 1, i + 1);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The bean loads after setup, so tests must not read fields before this wait.
        StandIn.await(() -> info.FHBean != null);
        return info;
    }

    private static String t(TextView v) {
        return v.getText().toString();
    }

    /**
     * For example, file("photo2.png") is the zhxq.server address followed by /files/photo2.png.
     */
    private static String file(String name) {
        return System.getProperty("zhxq.server") + "/files/" + name;
    }

    private static void assertState(InfoActivity info, String label, int color) {
        assertEquals(label, t(info.personal_detail_state));
        // Compares the resolved colour value with the text's current colour, so the resource must
        // match as well as the label.
        assertEquals(info.getResources().getColor(color), info.personal_detail_state.getCurrentTextColor());
    }

    private static void awaitPictures(ImageView... views) throws InterruptedException {
        for (ImageView v : views) {
            // Each view must both have a drawable and be visible before the next one is checked.
            StandIn.await(() -> v.getDrawable() != null && v.isShown());
        }
    }

    /** After a post: reloaded, buttons hidden, photo slots and note locked. */
    private static void awaitDone(InfoActivity info, String state) throws InterruptedException {
        StandIn.await(() -> state.equals(t(info.personal_detail_state)));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertFalse(info.personal_detail_btn01.isShown() || info.personal_detail_btn02.isShown());
        assertFalse(info.personal_detail_Simg01.hasOnClickListeners());
        assertFalse(info.personal_detail_edit.isEnabled());
    }

    @Test
    public void detailShowsItsFieldsAndPicturesAndOpensThemInThePagerAndTheLog() throws Exception {
        InfoActivity info = open("1007");
        // Seven fields of order 1007 joined with single spaces: name, phone, address, number,
        // time, type and content.
        assertEquals("冯女士 13900000007 5号楼门前 1007 2024-05-10 13:15 公共区域 5号楼门前两盏路灯都不亮",
                String.join(" ", t(info.personal_detail_name), t(info.personal_detail_phone),
                        t(info.personal_detail_address), t(info.personal_detail_number), t(info.personal_detail_time),
                        t(info.personal_detail_type), t(info.personal_detail_content)));
        assertState(info, "待处理", R.color.GREEN02);
        awaitPictures(info.personal_detail_img01, info.personal_detail_img02, info.personal_detail_img03);

        // Tapping the second picture passes all three URLs, in the order photo2, photo3, photo1,
        // and index 1 for the tapped one.
        info.personal_detail_img02.performClick();
        Intent shown = shadowOf(info).getNextStartedActivity();
        assertEquals(List.of(file("photo2.png"), file("photo3.png"), file("photo1.png")),
                shown.getStringArrayListExtra("image_urls"));
        assertEquals(1, shown.getIntExtra("image_index", -1));
        // The pager screen is built from the captured intent; it should have three pages and open
        // on page 1.
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, shown).setup().get();
        JazzyViewPager pages = pager.findViewById(R.id.image_pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        awaitPictures((ImageView) pages.getChildAt(0), (ImageView) pages.getChildAt(1), (ImageView) pages.getChildAt(2));

        // The details entry starts InfoDetailsAct with this order's id.
        info.findViewById(R.id.personal_detail_details).performClick();
        Intent log = shadowOf(info).getNextStartedActivity();
        assertEquals(InfoDetailsAct.class.getName(), log.getComponent().getClassName());
        assertEquals("1007", log.getStringExtra("userRepairId"));
    }

    @Test
    public void grabPlaysTheVoiceNoteAndPostsTheGrab() throws Exception {
        // Every media source reports a 300 ms duration and no prepare delay, so idling the main
        // looper for 400 ms lets playback finish.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        InfoActivity info = open("1014");
        assertState(info, "等待接单", R.color.BLUE02);
        assertEquals("抢单", t(info.personal_detail_btn02));
        awaitPictures(info.personal_detail_img01);

        assertTrue(info.personal_detail_mLin.isShown());
        // The voice note's source is already set to voice1.wav from the server before any tap.
        assertEquals(DataSource.toDataSource(file("voice1.wav")), shadowOf(info.mp).getDataSource());
        // While the note plays, the animation runs and the voice row is disabled, so a second tap
        // cannot restart it.
        info.personal_detail_mLin.performClick();
        assertTrue(info.mp.isPlaying());
        assertTrue(info.animationDrawable.isRunning());
        assertFalse(info.personal_detail_mLin.isEnabled());
        // 400 ms passes the 300 ms duration; at completion playback stops, the image goes back to
        // adj, and the row is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(info.mp.isPlaying());
        assertEquals(R.drawable.adj, shadowOf(info.personal_detail_animation.getDrawable()).getCreatedFromResId());
        assertTrue(info.personal_detail_mLin.isEnabled());

        // The grab posts status 2; the detail reloads to 待处理, and the row it was opened from now
        // reads 处理中.
        info.personal_detail_btn02.performClick();
        awaitDone(info, "待处理");
        assertEquals("2", standIn.server.order("1014").get("status"));
        assertEquals("处理中", list.ZFHBean.getRows().get(list.post).getStateName());
    }

    @Test
    public void declineNeedsANoteFromTheDialog() throws Exception {
        InfoActivity info = open("1012");
        // Order 1012 offers both a decline and an accept button.
        assertEquals("暂不接受 接受订单", t(info.personal_detail_btn01) + " " + t(info.personal_detail_btn02));
        info.personal_detail_btn01.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView submit = dialog.findViewById(R.id.personal_submit_dialog_ok);
        TextView close = dialog.findViewById(R.id.personal_submit_dialog_cancle);
        assertEquals("提交 取消", t(submit) + " " + t(close));
        // Cancelling closes the dialog without posting, so the server still has adminId 1.
        close.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", standIn.server.order("1012").get("adminId"));

        info.personal_detail_btn01.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting an empty note toasts a request for one and leaves the dialog open.
        dialog.findViewById(R.id.personal_submit_dialog_ok).performClick();
        assertEquals("请填写接单说明", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.personal_submit_dialog_num)).setText("不在服务范围");
        dialog.findViewById(R.id.personal_submit_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        // The list reload after the decline is awaited first, using its row count.
        StandIn.await(() -> list.ZFHBean.getRows().size() == 11);
        awaitDone(info, "等待接单");
        // The decline clears the order's adminId and stores the note as repairContent, and the
        // state returns to 等待接单.
        assertEquals("", standIn.server.order("1012").get("adminId"));
        assertEquals("不在服务范围", standIn.server.order("1012").get("repairContent"));
    }

    @Test
    public void completionSendsTheNoteAndAnUploadedPhoto() throws Exception {
        // External storage is reported as mounted before the camera path is taken.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        InfoActivity info = open("1008");
        assertEquals("已经完成", t(info.personal_detail_btn02));
        assertTrue(info.findViewById(R.id.personal_detail_SLin).isShown());

        info.personal_detail_Simg01.performClick();
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拍照", pick.getListView().getAdapter().getItem(1).toString());
        // Item 1, the second entry, is the camera choice.
        shadowOf(pick).clickOnItem(1);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // RESULT_OK for request 1 with no data must start a crop of the same URI the camera was
        // told to write to.
        info.onActivityResult(1, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        Bitmap photo = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        // Request 3 brings the cropped bitmap in the data extra; the screen uploads it and keeps
        // the returned URL in picurl1 and in the slot's tag.
        info.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        StandIn.await(() -> !info.picurl1.isEmpty());
        assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
        // The server stores the first upload as upload/1.jpg.
        assertEquals(file("upload/1.jpg"), info.picurl1);
        assertEquals(info.picurl1, info.personal_detail_Simg01.getTag());

        info.personal_detail_edit.setText("已更换压缩机");
        // Completion posts status 3 with the note and picurl1; afterwards the list row reads 已完成.
        info.personal_detail_btn02.performClick();
        awaitDone(info, "待评价");
        Map<String, String> kept = standIn.server.order("1008");
        assertEquals("3 已更换压缩机 " + info.picurl1, kept.get("status") + " " + kept.get("repairContent") + " " + kept.get("picurl1"));
        assertEquals("已完成", list.ZFHBean.getRows().get(list.post).getStateName());
    }

    @Test
    public void completedOrderShowsTheOwnersCommentOrWaitsForIt() throws Exception {
        // Order 1003 is done and rated. The test waits for the owner's name, then checks the
        // evaluation time, text, name, and a read-only 5-star rating.
        InfoActivity info = open("1003");
        assertState(info, "待评价", R.color.REDC);
        StandIn.await(() -> info.personal_detail_evaLable.length() > 0);
        assertEquals("2024-05-03 18:05 师傅来得很快，修得很好 孙女士", String.join(" ", t(info.personal_evaluate_time),
                t(info.personal_detail_evaContent), t(info.personal_detail_evaLable)));
        assertEquals(5f, info.personal_detail_ratingBar.getRating(), 0f);
        assertTrue(info.personal_detail_ratingBar.isIndicator());
        assertTrue(info.personal_detail_ILin.isShown());
        awaitPictures(info.personal_detail_img01);
        // The image's tag holds the URL it was loaded from.
        assertEquals(file("photo2.png"), info.personal_detail_img01.getTag());

        // Order 1004 is done but not yet rated: the first button shows the waiting text and the
        // evaluation block stays hidden.
        InfoActivity waiting = open("1004");
        assertTrue(waiting.personal_detail_btn01.isShown());
        assertEquals("等待业主评价", t(waiting.personal_detail_btn01));
        assertFalse(waiting.findViewById(R.id.personal_detail_evaluate).isShown());
    }
}
