// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.AdError); no SDK is served.
package com.facebook.ads;

public class AdError {
}
