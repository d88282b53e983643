/*
 * Receives broadcasts for one MainActivity and dispatches on the action: reapplying the theme,
 * showing the back-player ad, hiding and destroying ads, or opening the add-to-playlist dialog for
 * a video carried in the intent. Actions that match no branch are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrovan.poptube2.MainActivity;
import com.velrovan.poptube2.model.VideoObject;

public class MainActivityReceiver extends BroadcastReceiver {

    public final MainActivity activity;

    public MainActivityReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("action.floating.tube.INTENT_CHANGE_COLOR_STYLE")) {
            activity.applyTheme();
        } else if (action.equals("action.floating.tube.INTENT_SHOW_ADS_BACK_PLAYER")) {
            MainActivity.showBackPlayerAd(activity);
        } else if ("action.floating.tube.INTENT_HIDDEN_ADS_WHEN_PLAYING".equals(action)) {
            MainActivity.hideAndDestroyAds(activity);
        } else if ("action.floating.tube.INTENT_SHOW_DIALOG_ADD_PLAYLIST".equals(action)) {
            // The video arrives as a Parcelable extra under the key videoObject; when that extra
            // is absent, null reaches the dialog.
            VideoObject video = intent.getParcelableExtra("videoObject");
            PlaylistDialogs.showAddToPlaylistDialog(activity, video);
        }
    }
}
