/*
 * Dispatches broadcast actions to the floating player service. List clicks start and fill the
 * player. It also handles next/previous, play/pause, buffering, messages, the sleep timer and
 * color changes. It collapses a full-screen player, and hides or restores the player around ads.
 * All state lives in the service and its preferences, reached through static accessors on
 * PlayerService; the receiver holds only the service reference.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.velrovan.poptube2.helper.PlayerService;

public class PlayerServiceReceiver extends BroadcastReceiver {
    public final PlayerService service;

    public PlayerServiceReceiver(PlayerService service) {
        super();
        this.service = service;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent) {
        // The branches are an else-if chain, so at most one of them runs for each broadcast.
        String action = intent.getAction();

        if ("action.floating.tube.ACTION_ITEM_LISTVIEW_CLICKED".equals(action)) {
            // take the received video list and play the video at the given position
            if (PlayerService.getPrefs(service).isActivityRunning()) {
                PlayerService.getPrefs(service).setServices(true);
            }
            // Skipped when the service already reports started, so repeated list clicks do not
            // start the player again.
            if (!PlayerService.isStarted(service)) {
                PlayerService.startPlayer(service);
            }
            // With no service context nothing is shown or played, though the start step above has
            // already run.
            if (service.getServiceContext() != null) {
                PlayerService.getPlayerView(service).setVisibility(View.VISIBLE);

                PlayerService.setVideoList(service, intent.getParcelableArrayListExtra("videoLists"));
                // A missing position extra defaults to 0, the first video of the received list.
                int position = intent.getIntExtra("videoPosition", 0);
                PlayerService.setVideoPosition(service, position);
                // Playback is requested before updateLayout runs, and both use the same position
                // that was just stored.
                service.playAt(position);
                PlayerService.updateLayout(service);
            }
        } else if ("action.floating.tube.ACTION_UPDATE_SEEKBAR".equals(action)) {
            // nothing to do
        } else if ("action.floating.tube.ACTION_MEDIA_BUFFERING_UPDATED".equals(action)) {
            // The buffering percent is read from the extra key "percen", so a sender must use that
            // exact key; a missing extra gives 0.
            int percent = intent.getIntExtra("percen", 0);
            PlayerService.setBufferingPercent(service, percent);
        } else if ("action.floating.tube.INTENT_FLOAT_SHOW".equals(action)) {

            // Only acts when the stored float status is above the collapsed value; otherwise this
            // broadcast changes nothing.
            int floatStatus = PlayerService.getPrefs(service).getFloatStatus();
            if (floatStatus > PlayerService.getFloatCollapsed(service)) {
                // Orientation is read from the service context's current configuration, not from a
                // value in the intent.
                int currentOrientation = service.getServiceContext().getResources().getConfiguration().orientation;
                // In landscape the player goes back to the small window only when auto-rotate is on
                // and its orientation is not locked; otherwise it leaves full screen.
                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (Utils.isAutoRotateOn(service.getApplicationContext()) && !PlayerService.isOrientationLocked(service)) {
                        // Collapsing stores the collapsed status and clears the deleted flag and
                        // the color status. It then asks listeners to restore the status bar color
                        // and rotate back, and relays out last.
                        PlayerService.getPrefs(service).setFloatStatus(PlayerService.getFloatCollapsed(service));
                        PlayerService.setFloatingDeleted(service, false);
                        PlayerService.getPrefs(service).setColorStatus(false);

                        service.sendBroadcast(new Intent("action.floating.tube.INTENT_CHANGE_STATUSBAR_COLOR"));
                        service.sendBroadcast(new Intent("action.floating.tube.INTENT_BACK_ROTATE_SCREEN"));

                        PlayerService.updateLayout(service);
                    } else {
                        PlayerService.leaveFullScreen(service, true);
                    }

                } else {
                    // Non-landscape orientations collapse the same way but send no rotate
                    // broadcast.
                    PlayerService.getPrefs(service).setFloatStatus(PlayerService.getFloatCollapsed(service));
                    PlayerService.setFloatingDeleted(service, false);
                    PlayerService.getPrefs(service).setColorStatus(false);
                    service.sendBroadcast(new Intent("action.floating.tube.INTENT_CHANGE_STATUSBAR_COLOR"));
                    PlayerService.updateLayout(service);

                }
                // Sent whenever the float status passes the collapsed value, in either orientation and on
                // either landscape branch.
                service.sendBroadcast(new Intent("action.floating.tube.INTENT_SHOW_ADS_BACK_PLAYER"));
            }
        } else if ("action.floating.tube.ACTION_PLAY_NEXT_VIDEO".equals(action)) {
            PlayerService.playNext(service);
        } else if ("action.floating.tube.ACTION_PLAY_BACK_VIDEO".equals(action)) {
            PlayerService.playPrevious(service);
        } else if ("action.floating.tube.notification.play.pause".equals(action)) {
            // Notification play/pause flips the current state instead of setting a fixed one.
            service.togglePlayPause();
        } else if ("action.floating.tube.ACTION_NOTIFICATION_CLOSE".equals(action)) {
            // Passes whether the activity is running, unlike the sleep-timer close branch further
            // down.
            PlayerService.stopPlayback(service, PlayerService.getPrefs(service).isActivityRunning());
        } else if (action.equals(android.content.Intent.ACTION_SCREEN_ON)) {

        } else if (action.equals(android.content.Intent.ACTION_SCREEN_OFF)) {
            // Screen-on is matched but ignored; only screen-off reaches the service.
            PlayerService.handleScreenOff(service);
        } else if ("action.floating.tube.ACTION_SHOW_MESSAGE".equals(action)) {
            String m = intent.getStringExtra("show");
            String name = intent.getStringExtra("name");
            // Extras are joined with one space, and a missing extra shows as the text null, for
            // example "Saved null" when name is absent.
            service.showMessage(m + " " + name);
        } else if ("action.floating.tube.ACTION_MEDIA_WAITING_FOR_LOADING".equals(action)) {
            // Shows the loading view only; no branch of this receiver hides it again.
            PlayerService.getLoadingView(service).setVisibility(View.VISIBLE);
        } else if ("action.floating.tube.ACTION_PLAY_THIS_POSITION".equals(action)) {
            int position = intent.getIntExtra("videoPosition", 0);
            PlayerService.setVideoPosition(service, position);
            // Plays the position as read back through the service's getter after storing it,
            // rather than the local value.
            service.playAt(PlayerService.getVideoPosition(service));
        } else if (action.equals("action.floating.tube.INTENT_SLEEP_TIMER_END")) {
            // The sleep-timer start and end actions are the ones the timer toggle broadcasts when
            // it is checked or unchecked.
            service.onSleepTimerEnd();
        } else if (action.equals("action.floating.tube.INTENT_SLEEP_TIMER_CLOSE_APP")) {
            // Passes false as the activity flag, so the service stops whatever the activity's state.
            PlayerService.stopPlayback(service, false);
        } else if (action.equals("action.floating.tube.INTENT_SLEEP_TIMER_START")) {
            PlayerService.startSleepTimer(service);
        } else if ("action.floating.tube.INTENT_CHANGE_COLOR_STYLE".equals(action)) {
            // Sent by the drawer's color-style click after it saves the new scheme, so the service
            // applies the stored style.
            PlayerService.applyColorStyle(service);
        } else if ("action.floating.tube.INTENT_PLAYER_SIZE_CHANGED".equals(action)) {
            PlayerService.updateLayout(service);
        } else if ("action.floating.tube.INTENT_SHOW_FLOATING_AFTER_ADS_CLOSE".equals(action)) {
            // Playback resumes only if the player was hidden for ads and a video is open; the
            // hidden flag is cleared either way.
            if (PlayerService.isAdsHidden(service) && PlayerService.getCurrentVideo(service) != null) {
                // Resumes playback first, then makes the player view visible again.
                service.resumeAfterAds();
                PlayerService.getPlayerView(service).setVisibility(View.VISIBLE);
            }
            PlayerService.setAdsHidden(service, false);
        } else if ("action.floating.tube.INTENT_HIDE_FLOATING_FOR_SHOW_ADS".equals(action)) {
            if (PlayerService.getCurrentVideo(service) != null) {
                // Pausing is skipped when no video is open.
                service.pauseForAds();
            }
            // The hidden flag and the GONE player apply even when no video is open.
            PlayerService.setAdsHidden(service, true);
            PlayerService.getPlayerView(service).setVisibility(View.GONE);
        }
    }

}
