/*
 * Broadcast receiver held by a playlist details activity. On the refresh-my-playlist action it
 * makes the activity fetch its videos again through a static helper; any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrovan.poptube2.ui.VideoDetailsOfMyPlaylistIdActivity;

public class PlaylistReceiver extends BroadcastReceiver {
    public final VideoDetailsOfMyPlaylistIdActivity activity;

    public PlaylistReceiver(VideoDetailsOfMyPlaylistIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("action.floating.tube.ACTION_REFRESH_MYPLAYLIST")) {
            VideoDetailsOfMyPlaylistIdActivity.triggerFetchVideos(this.activity);
        }
    }
}
