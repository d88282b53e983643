/*
 * Broadcast receiver tied to one MyPlaylistActivity. It reloads that activity's playlists when the
 * refresh action arrives and ignores every other action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velrovan.poptube2.ui.MyPlaylistActivity;

public class PlaylistRefreshReceiver extends BroadcastReceiver {

    public final MyPlaylistActivity activity;

    public PlaylistRefreshReceiver(MyPlaylistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Senders must broadcast exactly this action string for the reload to run.
        if (intent.getAction().equals("action.floating.tube.ACTION_REFRESH_MYPLAYLIST")) {
            MyPlaylistActivity.triggerLoadPlaylists(activity);
        }
    }

}
