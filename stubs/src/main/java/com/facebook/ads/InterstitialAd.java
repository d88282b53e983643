// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.InterstitialAd); no SDK is served.
// It shows nothing and fetches nothing: loadAd() answers onError on the main looper, as an ad
// service that can't be reached does.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    public void show() {
    }

    public void destroy() {
    }
}
