/*
 * Listens for events of the Facebook banner on the main screen. Only a load error does anything:
 * it hides the activity's facebookAdLayout. Load, click and impression events are accepted and
 * ignored.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.velrovan.poptube2.MainActivity;

/**
 * A Facebook banner that fails to load leaves no empty space behind.
 */
public class FacebookBannerListener implements AdListener {
    public final MainActivity activity;

    public FacebookBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // GONE rather than INVISIBLE, so the layout no longer reserves room for the banner.
        activity.facebookAdLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
