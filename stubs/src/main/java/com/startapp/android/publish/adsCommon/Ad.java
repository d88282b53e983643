// Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon.Ad); no SDK is served.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
