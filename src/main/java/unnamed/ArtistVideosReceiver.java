/*
 * Listens for broadcasts on behalf of one VideoByArtistsActivity, which it keeps in a final field,
 * and compares each intent's action with the hidden-ads-when-playing action string.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrovan.poptube2.ui.VideoByArtistsActivity;

public class ArtistVideosReceiver extends BroadcastReceiver {

    public final VideoByArtistsActivity activity;

    public ArtistVideosReceiver(VideoByArtistsActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the literal means an intent with a null action just fails the test
        // instead of throwing.
        if ("action.floating.tube.INTENT_HIDDEN_ADS_WHEN_PLAYING".equals(intent.getAction())){
        }
    }
}
