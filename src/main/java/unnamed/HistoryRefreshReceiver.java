/*
 * Broadcast receiver tied to one history fragment. When the history refresh action arrives, it
 * reloads that fragment's history.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HistoryRefreshReceiver extends BroadcastReceiver {

    public final HistoryFragment fragment;

    public HistoryRefreshReceiver(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (intent.getAction().equals("action.floating.tube.ACTION_REFRESH_HISTORY")) {
            HistoryFragment.loadHistoryOf(fragment);
        }
    }
}
