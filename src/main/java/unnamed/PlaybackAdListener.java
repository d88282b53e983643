/*
 * Ties an interstitial ad's lifecycle to the main activity. When the ad loads it dismisses the
 * loading dialog, broadcasts a request to hide the floating player and shows the ad. Closing the
 * ad broadcasts a request to show the floating player again, and a failed load only dismisses the
 * dialog.
 */
package unnamed;

import android.content.Intent;

import com.velrovan.poptube2.MainActivity;
import com.google.android.gms.ads.AdListener;

public class PlaybackAdListener extends AdListener {
    public final MainActivity activity;

    public PlaybackAdListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public void onAdClosed() {
        activity.sendBroadcast(new Intent("action.floating.tube.INTENT_SHOW_FLOATING_AFTER_ADS_CLOSE"));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        MainActivity.dismissLoadingDialogInstance(activity);
        // The hide broadcast goes out before show() so the floating player is out of the way while
        // the ad covers the screen.
        activity.sendBroadcast(new Intent("action.floating.tube.INTENT_HIDE_FLOATING_FOR_SHOW_ADS"));
        MainActivity.getAdmobInterstitial(activity).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        MainActivity.dismissLoadingDialogInstance(activity);
    }
}
