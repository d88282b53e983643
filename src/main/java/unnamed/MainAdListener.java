/*
 * Reacts to a Facebook interstitial ad in MainActivity. Once the ad loads, the listener closes the
 * loading dialog and shows the ad. On an error, it destroys that ad and calls
 * MainActivity.showStartAppAd instead. The other callbacks do nothing.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.velrovan.poptube2.MainActivity;

public class MainAdListener implements InterstitialAdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        MainActivity.getFacebookInterstitial(activity).destroy();
        MainActivity.showStartAppAd(activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        MainActivity.dismissLoadingDialogInstance(activity);
        MainActivity.getFacebookInterstitial(activity).show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
