// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdRequest); no SDK is served.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
