package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver that holds the activity passed in for its whole lifetime.
 */
public class HiddenAdsReceiver extends BroadcastReceiver {

  public final Activity activity;

  public HiddenAdsReceiver(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    "action.floating.tube.INTENT_HIDDEN_ADS_WHEN_PLAYING".equals(intent.getAction());
  }
}
