/*
 * Dialog click handler that deletes one playlist through the PlaylistDao by its id and then sends
 * the my-playlist refresh broadcast, so a receiver listening for that action can reload the list.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Ok" in the delete dialog: deletes the playlist with its joinTable rows.
 */
public final class DeletePlaylistClickListener implements DialogInterface.OnClickListener {
    public final PlaylistDao store;
    public final Playlist2 playlist;
    public final Context context;

    public DeletePlaylistClickListener(PlaylistDao store, Playlist2 playlist, Context context) {
        this.store = store;
        this.playlist = playlist;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        store.deletePlaylist(playlist.getPlaylistId());
        // The broadcast is sent only after deletePlaylist returns. The which argument is ignored,
        // so any dialog button wired to this listener deletes the playlist.
        context.sendBroadcast(new Intent("action.floating.tube.ACTION_REFRESH_MYPLAYLIST"));
    }
}
