// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdListener); no SDK is served.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
