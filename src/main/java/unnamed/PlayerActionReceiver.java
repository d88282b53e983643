/*
 * Dispatches broadcasts to a PlayerServiceOnline by intent action through a single if-else chain.
 * A list click loads the player page if needed, stores the video list and position, and starts
 * playback. Other actions handle buffering progress, next and previous, play or pause, closing,
 * screen off, messages, the sleep timer, the color style and layout size. It also keeps the player
 * in step with ads: the hide request pauses and hides the player and marks it ad-hidden, and the
 * matching show request resumes it. Service state is reached through PlayerServiceOnline's static
 * accessors.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import com.velrovan.poptube2.helper.PlayerServiceOnline;

public class PlayerActionReceiver extends BroadcastReceiver
{
    public final PlayerServiceOnline service;

    public PlayerActionReceiver(PlayerServiceOnline service)
    {
        this.service = service;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Most branches compare constant-first, but the screen and sleep-timer branches call
        // action.equals, so an intent with no action throws NullPointerException when it reaches
        // them.
        String action = intent.getAction();

        if ("action.floating.tube.ACTION_ITEM_LISTVIEW_CLICKED".equals(action))
        {
            // setServices(true) is stored only while the preferences report the activity as
            // running.
            if (PlayerServiceOnline.getPreferences(service).isActivityRunning())
                PlayerServiceOnline.getPreferences(service).setServices(true);

            // The player page is loaded first when it has not been loaded yet.
            if (!PlayerServiceOnline.isStartedOf(service))
                PlayerServiceOnline.loadHtmlOf(service);

            // Without an app context, the player view, list, index and playback are all left as
            // they were.
            if (service.getAppContext() != null)
            {
                PlayerServiceOnline.getPlayerViewOf(service).setVisibility(View.VISIBLE);

                // The new list and index are set before playVideoAt is called with the same
                // position, and the layout is updated last.
                PlayerServiceOnline.setVideoListOf(service, intent.getParcelableArrayListExtra("videoLists"));
                // A missing videoPosition extra gives position 0, the first entry of the list.
                int position = intent.getIntExtra("videoPosition", 0);
                PlayerServiceOnline.setCurrentIndex(service, position);
                service.playVideoAt(position);
                PlayerServiceOnline.updateLayoutOf(service);
            }
        }
        else if ("action.floating.tube.ACTION_UPDATE_SEEKBAR".equals(action))
        {
        }
        else if ("action.floating.tube.ACTION_MEDIA_BUFFERING_UPDATED".equals(action))
        {
            // The buffered percent is read from the "percen" extra and defaults to 0.
            int percent = intent.getIntExtra("percen", 0);
            PlayerServiceOnline.setSecondaryProgress(service, percent);
        }
        else if ("action.floating.tube.INTENT_FLOAT_SHOW".equals(action))
        {
            // Nothing happens, not even the ads broadcast, unless the stored float status is above
            // the collapsed value.
            if (PlayerServiceOnline.getPreferences(service).getFloatStatus() > PlayerServiceOnline.getFloatCollapsedOf(service))
            {
                Configuration config = service.getAppContext().getResources().getConfiguration();
                // In landscape with auto-rotate off or the player locked, only a full-screen
                // broadcast is sent. Otherwise the player collapses and a rotate-back broadcast is
                // also sent.
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    if (!Utils.isAutoRotateOn(service.getApplicationContext()) || PlayerServiceOnline.isLocked(service))
                        PlayerServiceOnline.sendFullScreenBroadcast(service, true);
                    else
                    {
                        PlayerServiceOnline.getPreferences(service).setFloatStatus(PlayerServiceOnline.getFloatCollapsedOf(service));
                        PlayerServiceOnline.setFloatingDeleted(service, false);
                        PlayerServiceOnline.getPreferences(service).setColorStatus(false);
                        service.sendBroadcast(new Intent("action.floating.tube.INTENT_CHANGE_STATUSBAR_COLOR"));
                        service.sendBroadcast(new Intent("action.floating.tube.INTENT_BACK_ROTATE_SCREEN"));
                        PlayerServiceOnline.updateLayoutOf(service);
                    }
                }
                else
                {
                    // Outside landscape, the player collapses the same way but without the
                    // rotate-back broadcast.
                    PlayerServiceOnline.getPreferences(service).setFloatStatus(PlayerServiceOnline.getFloatCollapsedOf(service));
                    PlayerServiceOnline.setFloatingDeleted(service, false);
                    PlayerServiceOnline.getPreferences(service).setColorStatus(false);
                    service.sendBroadcast(new Intent("action.floating.tube.INTENT_CHANGE_STATUSBAR_COLOR"));
                    PlayerServiceOnline.updateLayoutOf(service);
                }

                // Sent after every branch taken for a status above collapsed, including the
                // full-screen case.
                service.sendBroadcast(new Intent("action.floating.tube.INTENT_SHOW_ADS_BACK_PLAYER"));
            }
        }
        else if ("action.floating.tube.ACTION_PLAY_NEXT_VIDEO".equals(action))
        {
            PlayerServiceOnline.playNextOf(service);
        }
        else if ("action.floating.tube.ACTION_PLAY_BACK_VIDEO".equals(action))
        {
            PlayerServiceOnline.playPreviousOf(service);
        }
        else if ("action.floating.tube.notification.play.pause".equals(action))
        {
            service.togglePlayPause();
        }
        else if ("action.floating.tube.ACTION_NOTIFICATION_CLOSE".equals(action))
            PlayerServiceOnline.closePlayer(service, PlayerServiceOnline.getPreferences(service).isActivityRunning());
        else if (action.equals(Intent.ACTION_SCREEN_ON))
        {
        }
        else if (action.equals(Intent.ACTION_SCREEN_OFF))
        {
            PlayerServiceOnline.handleScreenOffOf(service);
        }
        else if ("action.floating.tube.ACTION_SHOW_MESSAGE".equals(action))
        {
            String show = intent.getStringExtra("show");
            String name = intent.getStringExtra("name");
            // A missing extra appears as the text "null" in the toast, because string
            // concatenation converts null that way.
            service.showToast(show + " " + name);
        }
        else if ("action.floating.tube.ACTION_MEDIA_WAITING_FOR_LOADING".equals(action))
            PlayerServiceOnline.getLoadingView(service).setVisibility(View.VISIBLE);
        else if ("action.floating.tube.ACTION_PLAY_THIS_POSITION".equals(action))
        {
            // The index is stored first and then read back, so playback starts at the stored
            // index, which is 0 when the extra is missing.
            PlayerServiceOnline.setCurrentIndex(service, intent.getIntExtra("videoPosition", 0));
            service.playVideoAt(PlayerServiceOnline.getCurrentIndex(service));
        }
        else if (action.equals("action.floating.tube.INTENT_SLEEP_TIMER_END"))
            service.cancelSleepTimer();
        else if (action.equals("action.floating.tube.INTENT_SLEEP_TIMER_CLOSE_APP"))
            PlayerServiceOnline.closePlayer(service, false);
        else if (action.equals("action.floating.tube.INTENT_SLEEP_TIMER_START"))
            PlayerServiceOnline.startSleepTimerOf(service);
        else if ("action.floating.tube.INTENT_CHANGE_COLOR_STYLE".equals(action))
            PlayerServiceOnline.applyColorStyleOf(service);
        else if ("action.floating.tube.INTENT_PLAYER_SIZE_CHANGED".equals(action))
            PlayerServiceOnline.updateLayoutOf(service);
        else if ("action.floating.tube.INTENT_SHOW_FLOATING_AFTER_ADS_CLOSE".equals(action))
        {
            // Playback resumes only if the player was hidden for ads and a video is open. The
            // ad-hidden flag is cleared either way.
            if (PlayerServiceOnline.isAdsHiddenOf(service) && PlayerServiceOnline.getCurrentVideoOf(service) != null)
            {
                service.resumeVideo();
                PlayerServiceOnline.getPlayerViewOf(service).setVisibility(View.VISIBLE);
            }
            PlayerServiceOnline.setAdHidden(service, false);
        }
        else if ("action.floating.tube.INTENT_HIDE_FLOATING_FOR_SHOW_ADS".equals(action))
        {
            // The player view is hidden even when there is no current video to pause.
            if (PlayerServiceOnline.getCurrentVideoOf(service) != null)
                service.pauseVideo();
            // The flag set here is the one the show-after-ads branch checks before it resumes
            // playback.
            PlayerServiceOnline.setAdHidden(service, true);
            PlayerServiceOnline.getPlayerViewOf(service).setVisibility(View.GONE);
        }
    }
}
