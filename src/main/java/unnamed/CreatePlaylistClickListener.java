/*
 * Confirm handler for the new-playlist dialog. It trims the typed name and checks it with the DAO.
 * For a new name it stores the playlist using the stored playlist counter, hides the keyboard,
 * increments the counter and broadcasts a refresh action. Empty or duplicate names only show a
 * toast and reopen the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Dialog click handler that creates an empty playlist named from the text field. Empty or
 * duplicate names reopen the dialog and store nothing.
 */
public final class CreatePlaylistClickListener implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final Context context;
    public final PlaylistDao playlistRepo;
    public final AppPreferences prefs;
    public final InputMethodManager inputMethodManager;

    public CreatePlaylistClickListener(EditText nameInput, Context context, PlaylistDao playlistRepo,
                                       AppPreferences prefs, InputMethodManager inputMethodManager) {
        this.nameInput = nameInput;
        this.context = context;
        this.playlistRepo = playlistRepo;
        this.prefs = prefs;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming first means "  " counts as empty, and " Rock " is checked as "Rock".
        String name = this.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this.context, "Invalid playlist name", Toast.LENGTH_SHORT).show();
            PlaylistDialogs.showCreatePlaylistDialog(this.context);
        } else if (!this.playlistRepo.playlistExists(name)) {
            // The current counter value becomes the playlist's first constructor argument. For
            // example, with a count of 3 the playlist gets 3, and the count then becomes 4.
            this.playlistRepo.insertPlaylist(new Playlist2(this.prefs.getPlaylistCount(), name, "", 0));
            this.inputMethodManager.hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
            this.prefs.setPlaylistCount(this.prefs.getPlaylistCount() + 1);
            // Broadcast so that any receiver registered for this action can reload the playlists.
            this.context.sendBroadcast(new Intent("action.floating.tube.ACTION_REFRESH_MYPLAYLIST"));
        } else {
            Toast.makeText(this.context, "Playlist " + name + " already existed. Please try again", Toast.LENGTH_SHORT).show();
            PlaylistDialogs.showCreatePlaylistDialog(this.context);
        }
    }
}
