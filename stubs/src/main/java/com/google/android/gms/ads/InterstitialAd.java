// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.InterstitialAd, obfuscated
// names as the app calls them: a(String) = setAdUnitId, a(AdListener) = setAdListener,
// a(AdRequest) = loadAd, b = isLoaded, c = isLoading, notifyAdOpened = show); no SDK is served.
// It shows nothing and fetches nothing: a load answers onAdFailedToLoad on the main looper, as an
// ad service that can't be reached does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(0);
                }
            }
        });
    }

    public boolean b() {
        return false;
    }

    public boolean c() {
        return false;
    }

    public void notifyAdOpened() {
    }
}
