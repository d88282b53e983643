// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.MobileAds); no SDK is served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
