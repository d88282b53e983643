package unnamed;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.velrovan.poptube2.MainActivity;

/**
 * An AdMob banner that fails to load leaves no empty space behind.
 */
public class AdmobBannerListener extends AdListener {
    public final MainActivity activity;

    public AdmobBannerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        MainActivity.getAdmobAdLayout(activity).setVisibility(View.GONE);
    }
}
