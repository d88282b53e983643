/*
 * Ad load listener for a SearchFragment. Once an ad arrives, it is shown with a
 * StartAppDisplayListener that reports back to the fragment. If loading fails, the fragment is
 * told at once through SearchFragment.onAdFinished, so a failed load ends in the same call as a
 * shown or unshown ad.
 */
package unnamed;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAdListener2 implements AdEventListener {

		public final SearchFragment owner;
		public final StartAppAd startAppAd;

		public StartAppAdListener2(SearchFragment owner, StartAppAd startAppAd) {
			this.owner = owner;
			this.startAppAd = startAppAd;
		}

		@Override
		public void onReceiveAd(Ad ad) {
			startAppAd.showAd(new StartAppDisplayListener(StartAppAdListener2.this));
		}

		@Override
		public void onFailedToReceiveAd(Ad ad) {
			SearchFragment.onAdFinished(owner);
		}

	}
