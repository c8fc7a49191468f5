/*
 * Sends a push notice to the app's broadcast receiver the way the push SDK would, and checks what
 * the receiver does with it. push builds the JSON payload with the given isNotification value,
 * broadcasts it and runs the main looper. It then checks the acknowledgement the receiver sent
 * through PushManager and returns notification 1, or null if none was posted.
 */
package norrira.com.cn.zhxq.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PushDemoReceiverTest {
    private static final String ACTION = "com.igexin.sdk.action.norrira.com.cn.zhxq.jy";
    private final Application context = RuntimeEnvironment.getApplication();
    /** The receiver that the manifest registers for the push SDK's broadcast. */
    private final PushDemoReceiver receiver = (PushDemoReceiver) shadowOf(context).getReceiversForIntent(new Intent(ACTION)).get(0);

    @Before
    public void setUp() {
        // Gives every media source a length of 200 ms and no preparation delay; Robolectric's
        // media player needs such info for a source before the receiver's sound can be prepared
        // and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Sends a notice the way the push SDK broadcasts it. */
    private Notification push(String isNotification) {
        String payload = "{\"typeKey\":\"SERVICE002\",\"content\":\"您的报修单已派单\",\"title\":\"报修\","
                + "\"isNotification\":\"" + isNotification + "\",\"androidClass\":\"\"}";
        context.sendBroadcast(new Intent(ACTION).putExtra("action", 10001).putExtra("payload", payload.getBytes())
                .putExtra("taskid", "t1").putExtra("messageid", "m1"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver acknowledges taskid t1 and messageid m1 with action id 90001.
        assertEquals("t1/m1/90001", PushManager.getInstance().getLastFeedback());
        // The receiver posts its notice under id 1; null here means nothing was posted.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void noticeIsShownWithItsSound() {
        Notification notification = push("1");
        assertEquals("谊家推送通知:报修", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("您的报修单已派单", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("您的报修单已派单", notification.tickerText);
        assertEquals(R.drawable.ic_launcher, notification.icon);
        // The test reads receiver.mMediaPlayer after the broadcast, so receiver must be the same
        // registered instance the broadcast reaches.
        assertTrue(receiver.mMediaPlayer.isPlaying());
    }

    @Test
    public void noticeWithoutNotificationShowsNothing() {
        assertNull(push("0"));
        // With isNotification 0 the player is never created, not just left silent.
        assertNull(receiver.mMediaPlayer);
    }
}
