/*
 * Drives PlayerServiceOnline under Robolectric the way the app does. A list of three videos and a
 * tapped position arrive by broadcast, then the tests make calls on the page's JavaScript bridge.
 * They check what the service loads in its WebView, the notification it posts, the sleep timer
 * fragment and the history store. Each test starts a new service.
 */
package com.velrovan.poptube2.helper;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.PlayerJsBridge;
import unnamed.SleepTimerFragment;
import unnamed.VideoDao;
import unnamed.VideoDatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player as the app drives it: a tapped list reaches the service by broadcast, the page talks
 * back through its bridge, and the notification and sleep timer close it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {
    Context context;
    PlayerServiceOnline service;

    @Before
    public void startPlayer() {
        // Clears the cached database so that history from an earlier test cannot leak in.
        VideoDatabase.database = null;
        // Grants the overlay permission so that the service may add its floating view.
        ShadowSettings.setCanDrawOverlays(true);
        context = RuntimeEnvironment.getApplication();
        // Runs create and one start command with id 1, as the system would start the service.
        service = Robolectric.buildService(PlayerServiceOnline.class).create().startCommand(0, 1).get();
    }

    void tap(int position) {
        ArrayList<VideoObject> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            VideoObject video = new VideoObject();
            video.setId("vid" + i);
            video.setTitle("Title " + i);
            list.add(video);
        }
        Intent intent = new Intent("action.floating.tube.ACTION_ITEM_LISTVIEW_CLICKED");
        intent.putParcelableArrayListExtra("videoLists", list);
        intent.putExtra("videoPosition", position);
        context.sendBroadcast(intent);
        // Broadcast receivers run on the main looper, so idling it delivers the intent before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    PlayerJsBridge bridge() {
        // Returns the bridge that the service registered on its WebView under the name AppPlayer.
        return (PlayerJsBridge) shadowOf(service.webView).getJavascriptInterface("AppPlayer");
    }

    String lastCommand() {
        // Runs queued main-thread work first, so that commands posted by broadcasts or bridge
        // calls have reached the WebView.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(service.webView).getLastLoadedUrl();
    }

    boolean sent(String action) {
        // Scans every broadcast the application has sent since the test began.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) return true;
        }
        return false;
    }

    @Test
    public void tappedVideoIsQueuedLoadedAndTheQueueStepsWithinItsEnds() {
        tap(1);
        assertEquals(View.VISIBLE, service.loadingView.getVisibility());
        // The player page is loaded with the iframe API before any video; the video waits for
        // onReady.
        assertTrue(shadowOf(service.webView).getLastLoadDataWithBaseURL().data.contains("/iframe_api"));
        assertEquals(3, service.playlistView.getAdapter().getCount());
        assertTrue(service.playerView.isAttachedToWindow());

        bridge().onReady();
        // Position 1 of the tapped list plays once the page reports that it is ready.
        assertEquals("javascript:loadVideo('vid1','default')", lastCommand());

        bridge().onStateChange(0);       // ended
        assertEquals("javascript:loadVideo('vid2','default')", lastCommand());
        bridge().onStateChange(0);       // ended at the end of the queue: nothing more
        assertEquals("javascript:loadVideo('vid2','default')", lastCommand());

        // Jumps to position 0. A back step from the first video stays put, and next then moves to
        // position 1.
        context.sendBroadcast(new Intent("action.floating.tube.ACTION_PLAY_THIS_POSITION").putExtra("videoPosition", 0));
        assertEquals("javascript:loadVideo('vid0','default')", lastCommand());
        context.sendBroadcast(new Intent("action.floating.tube.ACTION_PLAY_BACK_VIDEO"));
        assertEquals("javascript:loadVideo('vid0','default')", lastCommand());
        context.sendBroadcast(new Intent("action.floating.tube.ACTION_PLAY_NEXT_VIDEO"));
        assertEquals("javascript:loadVideo('vid1','default')", lastCommand());
    }

    @Test
    public void notificationShowsTheTitleAndItsCloseButtonStopsThePlayer() throws Exception {
        tap(2);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // The notification may be posted off the main thread, so this polls for up to 5 s (100 ×
        // 50 ms).
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            Thread.sleep(50);
            posted = shadowOf(manager).getAllNotifications();
        }
        // Inflates the notification's RemoteViews so that its title can be read and its buttons
        // clicked.
        View view = posted.get(0).contentView.apply(context, null);
        assertEquals("Title 2", ((TextView) view.findViewById(R.id.tvTitle)).getText().toString());

        view.findViewById(R.id.btnClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing stops the service, cancels its notification and removes the floating view.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        assertFalse(service.playerView.isAttachedToWindow());
        // A closed player says nothing when the screen goes off.
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sleepTimerSwitchedOnClosesThePlayerWhenItExpires() {
        tap(0);
        // One minute, so the timer expires within the idle below.
        new AppPreferences(context).setSleepTime(60000);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SleepTimerFragment fragment = new SleepTimerFragment();
        // The fragment is added without a container; onCreateView still runs, so toggleSwitch is
        // set.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.toggleSwitch.setChecked(true);
        // 61 s of fake time passes the 60 s deadline with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        assertTrue(sent("action.floating.tube.INTENT_SLEEP_TIMER_CLOSE_APP"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void playedVideoComesFirstInHistory() {
        tap(1);
        // The later play must come first, so history is ordered most recent first.
        tap(0);
        List<VideoObject> history = new VideoDao(VideoDatabase.getDatabase(context), context).getHistory();
        assertEquals("vid0", history.get(0).getId());
        assertEquals("vid1", history.get(1).getId());
        assertTrue(sent("action.floating.tube.ACTION_REFRESH_HISTORY"));
    }
}
