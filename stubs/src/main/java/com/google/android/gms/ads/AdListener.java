// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdListener, obfuscated names
// as the app calls them: a = onAdClosed, d = onAdLoaded); no SDK is served.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
