// Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon.StartAppSDK); no SDK is served.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
