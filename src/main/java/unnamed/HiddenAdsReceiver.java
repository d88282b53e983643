package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

/**
 * A broadcast receiver that holds the VideoByPlaylistIdActivity passed in for its whole lifetime.
 */
public class HiddenAdsReceiver extends BroadcastReceiver {

  public final VideoByPlaylistIdActivity activity;

  public HiddenAdsReceiver(VideoByPlaylistIdActivity videoByPlaylistIdActivity) {
    this.activity = videoByPlaylistIdActivity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    "action.floating.tube.INTENT_HIDDEN_ADS_WHEN_PLAYING".equals(intent.getAction());
  }
}
