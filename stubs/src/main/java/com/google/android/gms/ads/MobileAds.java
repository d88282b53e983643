// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.MobileAds, obfuscated names
// as the app calls them: a = initialize); no SDK is served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void a(Context context, String appId) {
    }
}
