// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.Ad); no SDK is served.
package com.facebook.ads;

public interface Ad {
}
