// Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener); no SDK is served.
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdDisplayListener {
    void adDisplayed(Ad ad);

    void adHidden(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
