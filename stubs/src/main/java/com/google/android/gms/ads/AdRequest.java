// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdRequest, obfuscated names
// as the app calls them: Builder.b = addTestDevice, Builder.a = build); no SDK is served.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder b(String deviceId) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
