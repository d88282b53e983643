/*
 * Reacts to the StartApp interstitial's load result for the main activity. Both outcomes close the
 * activity's loading dialog, and only a received ad is then shown through the held StartAppAd.
 */
package unnamed;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.velrovan.poptube2.MainActivity;

/**
 * The StartApp interstitial: the loading dialog closes on load or failure, a received ad shows.
 */
public class StartAppAdListener implements AdEventListener {
    public final MainActivity activity;
    public final StartAppAd startAppAd;

    public StartAppAdListener(MainActivity activity, StartAppAd startAppAd) {
        this.activity = activity;
        this.startAppAd = startAppAd;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // The dialog is closed before the ad is shown, so it is not left on top of the ad.
        MainActivity.dismissLoadingDialogInstance(activity);
        startAppAd.showAd(null);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        MainActivity.dismissLoadingDialogInstance(activity);
    }
}
