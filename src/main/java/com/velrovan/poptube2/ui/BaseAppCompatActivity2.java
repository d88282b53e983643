/*
 * Abstract base activity with the same setup as the first base activity: onCreate creates
 * preferences, colors the status bar, registers the hardware key listener and a
 * PlayerBroadcastReceiver for the same ten actions, and sets up music-stream volume. fullScreen
 * and orientationLocked drive the full-screen and orientation methods, which static accessors
 * expose to the receiver and the BaseWorkerThread that are built with this activity. It does not
 * implement onHomePressed or onRecentAppsPressed, so concrete subclasses must supply them. prefs
 * must be assigned before applyStatusBar, and onDestroy reverses the onCreate registrations.
 */
package com.velrovan.poptube2.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.velrovan.poptube2.utils.HardwareReceiver;

import unnamed.AppPreferences;
import unnamed.BaseWorkerThread;
import unnamed.PlayerBroadcastReceiver;

@SuppressLint("LongLogTag")
public abstract class BaseAppCompatActivity2 extends AppCompatActivity implements HardwareReceiver.HardwareListener {
    /**
     * Used as the context for the lock-mode toast.
     */
    public Activity activity;
    public AppPreferences prefs;
    public AudioManager audioManager;
    public HardwareReceiver hardwareReceiver;
    /**
     * Set only through the static setFullScreen and read by applyFullScreen.
     */
    public boolean fullScreen = false;
    /**
     * Blocks toggleOrientation while true; lockCurrentOrientation sets it and unlockOrientation
     * clears it.
     */
    public boolean orientationLocked = false;
    /**
     * Built with this activity when the instance is created; registered in onCreate and released
     * in onDestroy.
     */
    public BroadcastReceiver receiver = new PlayerBroadcastReceiver(BaseAppCompatActivity2.this);

    /**
     *  -------------------------------------------------------------------------------------------
     *  Override Method
     *  -------------------------------------------------------------------------------------------
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The full-screen flag depends on the new orientation, so it is reapplied after every
        // configuration change.
        applyFullScreen();                          // apply full screen mode
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Created before applyStatusBar, which reads its color scheme.
        prefs = new AppPreferences(this);
        applyStatusBar();                           // apply status bar
        initHardwareReceiver();                     // init hardware receiver
        registerActions();                          // register receiver
        initAudio();                                // init audio manager
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registerActions call made in onCreate.
        unregisterReceiver(receiver);
        if(hardwareReceiver != null) {
            hardwareReceiver.unregister();
            // Nulled so initHardwareReceiver would create a new one.
            hardwareReceiver = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Above zero, getFloatStatus() makes the change silent with no system panel; at
                // zero or below, the panel is shown.
                if(prefs.getFloatStatus() > 0) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                } else {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
                // Sends the updated music volume index in the extra "volume" and consumes the key.
                Intent intentPlus = new Intent("action.floating.tube.INTENT_VOLUME_CHANGE");
                intentPlus.putExtra("volume", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                sendBroadcast(intentPlus);

                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if(prefs.getFloatStatus() > 0) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                } else {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }

                // Same broadcast after lowering the volume.
                Intent intentMinus = new Intent("action.floating.tube.INTENT_VOLUME_CHANGE");
                intentMinus.putExtra("volume", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                sendBroadcast(intentMinus);

                return true;
            // Consumed with no action.
            case KeyEvent.KEYCODE_MENU:
                return true;
            // Handled as a back press and consumed.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }
        // Unlisted keys return false and skip super.onKeyDown.
        return false;
    }

    /**
     *  -------------------------------------------------------------------------------------------
     *  Screen Method
     *  -------------------------------------------------------------------------------------------
     */
    public final void registerActions() {
        // Registered once from onCreate; each of the ten actions reaches receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.floating.tube.INTENT_CHANGE_STATUSBAR_COLOR");
        filter.addAction("action.floating.tube.INTENT_IS_SCREEN");
        filter.addAction("action.floating.tube.INTENT_CHANGE_SCREEN");
        filter.addAction("action.floating.tube.INTENT_LOCK_SCREEN");
        filter.addAction("action.floating.tube.INTENT_BACK_ROTATE_SCREEN");
        filter.addAction("action.floating.tube.INTENT_CHANGE_FULL_SCREEN");
        filter.addAction("action.floating.tube.ACTION_FORCE");
        filter.addAction("action.floating.tube.ACTION_NOTIFICATION_CLOSE");
        filter.addAction("action.floating.tube.INTENT_SLEEP_TIMER_CLOSE_APP");
        filter.addAction("action.floating.tube.INTENT_CHANGE_COLOR_STYLE");
        registerReceiver(receiver, filter);
    }


    /**
     * Clears translucency so the window draws the status bar background, then applies the scheme
     * color from prefs.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public final void applyStatusBar(){
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(prefs.getColorScheme().getStatusBarColor());
    }

    /**
     * Returns control to the sensor and allows toggleOrientation again.
     */
    public final void unlockOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        orientationLocked = false;
    }

    public final void lockCurrentOrientation() {
        // Already locked means no change, so the first lock wins.
        if (!orientationLocked) {
            int orientation = getResources().getConfiguration().orientation;
            int rotation = getWindowManager().getDefaultDisplay().getOrientation();

            // Rotations 0 and 90 lock the normal orientation, and 180 and 270 lock the reverse
            // one. For example, ROTATION_270 in landscape locks REVERSE_LANDSCAPE.
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
            // Set even when no orientation was requested because the configuration was undefined.
            orientationLocked = true;
        }
    }

    public final void toggleOrientation(boolean toPortrait) {
        if (!orientationLocked) {
            int orientation = getResources().getConfiguration().orientation;
            switch(orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    // Portrait always switches to landscape; toPortrait matters only when starting
                    // from landscape.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    // Leaving full screen (true) asks for portrait, which the INTENT_CHANGE_SCREEN
                    // worker releases later; otherwise the sensor decides.
                    setRequestedOrientation(toPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
            }
        } else {
            // While locked, rotation is refused and only this toast appears.
            Toast.makeText(activity, "In lock screen mode", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     *  -------------------------------------------------------------------------------------------
     *  Utils Method
     *  -------------------------------------------------------------------------------------------
     */
    public final void applyFullScreen() {
        // fullScreen true hides the status bar only in landscape and clears the flag in portrait;
        // fullScreen false always clears it.
        if(fullScreen) {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     *  -------------------------------------------------------------------------------------------
     *  Init Method
     *  -------------------------------------------------------------------------------------------
     */
    public void initAudio() {
        // Music becomes the stream that the volume keys control.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    public final void initHardwareReceiver() {
        // Prevents a second registration.
        if(hardwareReceiver == null) {
            hardwareReceiver = new HardwareReceiver(this);
            hardwareReceiver.setListener(this);
            hardwareReceiver.register();
        }
    }

    public final void startWorker(int delayMillis) {
        // A new thread is started on every call; delayMillis is passed through as given.
        new BaseWorkerThread(this, this, delayMillis).start();
    }

    /**
     * -------------------------------------------------------------------------------------------
     * Static Accessors
     * -------------------------------------------------------------------------------------------
     */
    public static boolean setFullScreen(BaseAppCompatActivity2 activity, boolean fullScreen) {
        // Stores the flag and returns it; nothing is redrawn until applyFullScreen runs.
        activity.fullScreen = fullScreen;
        return fullScreen;
    }

    public static boolean isOrientationLocked(BaseAppCompatActivity2 activity) {
        return activity.orientationLocked;
    }

    public static void lockOrientation(BaseAppCompatActivity2 activity) {
        // Delegates to the instance method, which leaves an existing lock untouched.
        activity.lockCurrentOrientation();
    }

    public static void releaseOrientation(BaseAppCompatActivity2 activity) {
        // Unconditionally unlocks.
        activity.unlockOrientation();
    }

    public static void refreshStatusBar(BaseAppCompatActivity2 activity) {
        // Re-reads the status bar color from the current prefs scheme.
        activity.applyStatusBar();
    }

    public static void refreshFullScreen(BaseAppCompatActivity2 activity) {
        // Applies the flag stored by setFullScreen for the current orientation.
        activity.applyFullScreen();
    }

    /**
     * toPortrait is passed through as given.
     */
    public static void rotateScreen(BaseAppCompatActivity2 activity, boolean toPortrait) {
        activity.toggleOrientation(toPortrait);
    }

    public static void runWorker(BaseAppCompatActivity2 activity, int delayMillis) {
        // Each call starts a new BaseWorkerThread.
        activity.startWorker(delayMillis);
    }
}
