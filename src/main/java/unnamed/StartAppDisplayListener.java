/*
 * Display listener that calls SearchFragment.onAdFinished for the owning fragment once the ad is
 * displayed or fails to display. Hide and click events are ignored, so the fragment goes on
 * without waiting for the ad to close.
 */
package unnamed;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppDisplayListener implements AdDisplayListener {

		public final StartAppAdListener2 listener;

		public StartAppDisplayListener(StartAppAdListener2 listener) {
			this.listener = listener;
		}

		@Override
		public void adDisplayed(Ad ad) {
			SearchFragment.onAdFinished(listener.owner);
		}

		@Override
		public void adHidden(Ad ad) {

		}

		@Override
		public void adClicked(Ad ad) {

		}

		@Override
		public void adNotDisplayed(Ad ad) {
			SearchFragment.onAdFinished(listener.owner);
		}

	}
