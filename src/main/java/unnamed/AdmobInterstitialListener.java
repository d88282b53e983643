package unnamed;

import com.google.android.gms.ads.AdListener;
import com.velrovan.poptube2.MainActivity;

/**
 * The startup AdMob interstitial: the loading dialog closes on load or failure, a loaded ad shows.
 */
public class AdmobInterstitialListener extends AdListener {
    public final MainActivity activity;

    public AdmobInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        MainActivity.dismissLoadingDialogInstance(activity);
        MainActivity.getAdmobInterstitial(activity).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        MainActivity.dismissLoadingDialogInstance(activity);
    }
}
