/*
 * Broadcast receiver bound to one SearchFragment that reapplies the fragment's color style when
 * the color-style change action arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ColorStyleReceiver extends BroadcastReceiver {

    public final SearchFragment host;

    public ColorStyleReceiver(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Any other action is ignored; the sender's action string must match this one exactly.
        if (action.equals("action.floating.tube.INTENT_CHANGE_COLOR_STYLE")) {
            SearchFragment.applyColorStyle(host);
        }
    }
}
