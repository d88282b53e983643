// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.AdSize); no SDK is served.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
