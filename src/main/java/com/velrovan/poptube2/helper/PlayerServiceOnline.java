package com.velrovan.poptube2.helper;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;

import com.velrovan.poptube2.R;

import java.util.ArrayList;

import com.velrovan.poptube2.model.VideoObject;

import unnamed.AppPreferences;
import unnamed.PlayerActionReceiver;
import unnamed.PlayerStopListener;
import unnamed.ServiceDialogClickListener;
import unnamed.Utils;

/**
 * The player of modes above 0. It plays like PlayerService; its receiver, PlayerActionReceiver,
 * calls the player under the names below.
 */
public class PlayerServiceOnline extends PlayerService {
    public boolean dialogShown;

    public static AppPreferences getPreferences(PlayerServiceOnline s) {
        return getPrefs(s);
    }

    public static boolean isStartedOf(PlayerServiceOnline s) {
        return isStarted(s);
    }

    public static void loadHtmlOf(PlayerServiceOnline s) {
        startPlayer(s);
    }

    public static View getPlayerViewOf(PlayerServiceOnline s) {
        return getPlayerView(s);
    }

    public static void setVideoListOf(PlayerServiceOnline s, ArrayList<VideoObject> list) {
        setVideoList(s, list);
    }

    public static void setCurrentIndex(PlayerServiceOnline s, int position) {
        setVideoPosition(s, position);
    }

    public static int getCurrentIndex(PlayerServiceOnline s) {
        return getVideoPosition(s);
    }

    public static void updateLayoutOf(PlayerServiceOnline s) {
        updateLayout(s);
    }

    public static void setSecondaryProgress(PlayerServiceOnline s, int percent) {
        setBufferingPercent(s, percent);
    }

    public static int getFloatCollapsedOf(PlayerServiceOnline s) {
        return getFloatCollapsed(s);
    }

    public static boolean isLocked(PlayerServiceOnline s) {
        return isOrientationLocked(s);
    }

    public static void sendFullScreenBroadcast(PlayerServiceOnline s, boolean full) {
        leaveFullScreen(s, full);
    }

    public static void setFloatingDeleted(PlayerServiceOnline s, boolean deleted) {
        PlayerService.setFloatingDeleted(s, deleted);
    }

    public static void playNextOf(PlayerServiceOnline s) {
        playNext(s);
    }

    public static void playPreviousOf(PlayerServiceOnline s) {
        playPrevious(s);
    }

    public static void closePlayer(PlayerServiceOnline s, boolean activityRunning) {
        stopPlayback(s, activityRunning);
    }

    /**
     * Besides stopping playback, tells the user once why it stopped.
     */
    public static void handleScreenOffOf(PlayerServiceOnline s) {
        handleScreenOff(s);
        if (s.currentVideo != null && !s.dialogShown) {
            s.dialogShown = true;
            AlertDialog dialog = new AlertDialog.Builder(s)
                    .setMessage(R.string.oops_lock_screen_message)
                    .setPositiveButton(R.string.player_ok, new ServiceDialogClickListener(s))
                    .setNegativeButton(R.string.player_close, new PlayerStopListener(s))
                    .setCancelable(false)
                    .create();
            dialog.getWindow().setType(Utils.getWindowType());
            dialog.show();
        }
    }

    public static void startSleepTimerOf(PlayerServiceOnline s) {
        startSleepTimer(s);
    }

    public static void applyColorStyleOf(PlayerServiceOnline s) {
        applyColorStyle(s);
    }

    public static boolean isAdsHiddenOf(PlayerServiceOnline s) {
        return isAdsHidden(s);
    }

    public static VideoObject getCurrentVideoOf(PlayerServiceOnline s) {
        return s.currentVideo;
    }

    public static void setAdHidden(PlayerServiceOnline s, boolean hidden) {
        setAdsHidden(s, hidden);
    }

    public static void setDialogShown(PlayerServiceOnline s, boolean shown) {
        s.dialogShown = shown;
    }

    @Override
    public BroadcastReceiver createReceiver() {
        return new PlayerActionReceiver(this);
    }

    public Context getAppContext() {
        return getServiceContext();
    }

    public void playVideoAt(int position) {
        playAt(position);
    }

    public void showToast(String message) {
        showMessage(message);
    }

    public void cancelSleepTimer() {
        onSleepTimerEnd();
    }

    public void resumeVideo() {
        resumeAfterAds();
    }

    public void pauseVideo() {
        pauseForAds();
    }
}
