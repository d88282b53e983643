/*
 * Handles the confirm button of a create-playlist dialog: it trims the typed name and either
 * rejects it or creates a playlist and adds one video to it. An empty name, or one already taken,
 * shows a toast and reopens the dialog for the same video. Otherwise the playlist is inserted
 * under the number held by the AppPreferences playlist counter. The video is then linked to it and
 * stored, the counter is raised by one, and a broadcast tells listeners to refresh.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.velrovan.poptube2.model.VideoObject;

public final class PlaylistAddClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final EditText nameInput;
    public final PlaylistDao playlistRepo;
    public final PlaylistItemStore itemStore;
    public final VideoDao videoDao;
    public final AppPreferences prefs;
    public final InputMethodManager inputMethodManager;
    public final VideoObject video;

    public PlaylistAddClickListener(EditText nameInput, Context context, VideoObject video, PlaylistDao playlistRepo,
                                    AppPreferences prefs, InputMethodManager inputMethodManager,
                                    PlaylistItemStore itemStore, VideoDao videoDao) {
        this.nameInput = nameInput;
        this.context = context;
        this.video = video;
        this.playlistRepo = playlistRepo;
        this.prefs = prefs;
        this.inputMethodManager = inputMethodManager;
        this.itemStore = itemStore;
        this.videoDao = videoDao;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = this.nameInput.getText().toString().trim();
        // A whitespace-only name is empty after trim and takes this branch.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this.context, "Invalid playlist name", Toast.LENGTH_SHORT).show();
            PlaylistDialogs.showCreatePlaylistAndAdd(this.context, this.video);
        } else if (!this.playlistRepo.playlistExists(name)) {
            // The playlist and its entry must both read the counter before setPlaylistCount raises
            // it. Example: with the counter at 4, the playlist and the entry both use 4 and the
            // counter becomes 5.
            this.playlistRepo.insertPlaylist(new Playlist2(
                    this.prefs.getPlaylistCount(),
                    name,
                    this.video.getThumbnailUrl(),
                    1
            ));
            this.inputMethodManager.hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
            this.itemStore.add(new PlaylistEntry(
                    this.prefs.getPlaylistCount(),
                    this.video.getId()
            ));
            this.videoDao.insertVideo(this.video);
            this.prefs.setPlaylistCount(this.prefs.getPlaylistCount() + 1);
            Toast.makeText(this.context, "Add " + this.video.getTitle() + " to Playlist " + name + " successed", Toast.LENGTH_SHORT).show();
            this.context.sendBroadcast(new Intent("action.floating.tube.ACTION_REFRESH_MYPLAYLIST"));
        } else {
            Toast.makeText(this.context, "Playlist " + name + " already existed. Please try again", Toast.LENGTH_SHORT).show();
            PlaylistDialogs.showCreatePlaylistAndAdd(this.context, this.video);
        }

    }
}
