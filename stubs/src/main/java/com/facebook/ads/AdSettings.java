// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.AdSettings); no SDK is served.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
