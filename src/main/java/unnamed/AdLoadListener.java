/*
 * Handles the lifecycle of a Facebook interstitial ad for the main activity. When the ad loads, it
 * dismisses the loading dialog, broadcasts a request to hide the floating player and then shows
 * the ad. On error it destroys the interstitial and dismisses the dialog. When the ad is
 * dismissed, it broadcasts a request to show the floating player again.
 */
package unnamed;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.velrovan.poptube2.MainActivity;

public class AdLoadListener implements InterstitialAdListener
{
    public final MainActivity activity;

    public AdLoadListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onAdLoaded(Ad ad)
    {
        // The hide broadcast is sent before show() is called, so the request to hide the floating
        // player goes out before the ad appears.
        MainActivity.dismissLoadingDialogInstance(activity);
        // send broadcast to hide floating player
        activity.sendBroadcast(new Intent("action.floating.tube.INTENT_HIDE_FLOATING_FOR_SHOW_ADS"));
        // show ads
        MainActivity.getFacebookInterstitial(activity).show();
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        MainActivity.getFacebookInterstitial(activity).destroy();
        // The dialog is dismissed here as well as on success, so both outcomes of a load clear it.
        MainActivity.dismissLoadingDialogInstance(activity);
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        // send broadcast to show floating player again after ads close
        activity.sendBroadcast(new Intent("action.floating.tube.INTENT_SHOW_FLOATING_AFTER_ADS_CLOSE"));
    }
}
