package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrovan.poptube2.helper.PlayerService;
import com.velrovan.poptube2.ui.BaseAppCompatActivity;

/**
 * Maps app broadcast actions onto calls on the hosting activity. Unknown actions are ignored.
 */
public class ActionBroadcastReceiver extends BroadcastReceiver {

    public final BaseAppCompatActivity activity;

    public ActionBroadcastReceiver(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("action.floating.tube.INTENT_CHANGE_STATUSBAR_COLOR".equals(action)) {
            // status bar color changes are ignored here
        }

        /*
         * Screen state changed.
         */
        else if ("action.floating.tube.INTENT_IS_SCREEN".equals(action)) {
            // A missing extra counts as false. The flag is set before refreshFullScreen so that
            // the apply step sees the new value.
            boolean change = intent.getBooleanExtra("isScreen", false);
            BaseAppCompatActivity.setFullScreen(activity, change);
            BaseAppCompatActivity.refreshFullScreen(activity);


        }
        else if ("action.floating.tube.INTENT_CHANGE_SCREEN".equals(action)) {
            boolean change = intent.getBooleanExtra("change", false);
            // Only a true "change" extra starts the worker. A false or missing extra does nothing.
            if (change) {
                BaseAppCompatActivity.runWorker(activity, 2000);
            }
        }

        /*
         * Toggle the lock of the current screen orientation.
         */
        else if ("action.floating.tube.INTENT_LOCK_SCREEN".equals(action)) {
            // Each broadcast flips the current lock state.
            if (!BaseAppCompatActivity.isOrientationLocked(activity))
                BaseAppCompatActivity.lockOrientation(activity);
            else
                BaseAppCompatActivity.releaseOrientation(activity);
        }
        /*
         * Notification close: stop the player service and finish.
         */
        else if ("action.floating.tube.ACTION_NOTIFICATION_CLOSE".equals(action)) {
            // A failure to stop the service is only logged, so finish still runs.
            try {
                activity.stopService(new Intent(activity.getApplicationContext(),
                        PlayerService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.finish();
        }
        /*
         * When user closes the app from the Sleep Timer.
         */
        else if ("action.floating.tube.INTENT_SLEEP_TIMER_CLOSE_APP".equals(action)) {
            // Same handling as the notification close action.
            try {
                activity.stopService(new Intent(activity.getApplicationContext(),
                        PlayerService.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.finish();
        }

        else if ("action.floating.tube.INTENT_BACK_ROTATE_SCREEN".equals(action)) {
            // Unlocks only when the system auto-rotate setting is on. Otherwise the lock stays.
            if (Utils.isAutoRotateOn(activity.activity)) {
                BaseAppCompatActivity.releaseOrientation(activity);
            }
        }
        /*
         * Change the app color style.
         */
        else if ("action.floating.tube.INTENT_CHANGE_COLOR_STYLE".equals(action)) {
            BaseAppCompatActivity.refreshStatusBar(activity);
        }

        /*
         * When User Enter to Full screen Mode.
         */
        else if ("action.floating.tube.INTENT_CHANGE_FULL_SCREEN".equals(action)) {
            // A missing "full" extra counts as false.
            boolean isPortrait = intent.getBooleanExtra("full", false);

            BaseAppCompatActivity.rotateScreen(activity, isPortrait);
        }
        //for force stopping
        else if ("action.floating.tube.ACTION_FORCE".equals(action)) {
            activity.finish();
            // Ends the whole process at once, including any service running in it.
            System.exit(0);
        }
    }
}
