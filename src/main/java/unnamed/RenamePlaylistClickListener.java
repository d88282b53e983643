/*
 * Handles the positive button of a rename dialog. It trims the typed name and rejects an empty one
 * or one the DAO reports as existing. Otherwise it renames the item, saves it, hides the keyboard
 * and broadcasts a refresh of the user's playlists. Each rejection shows a toast and opens a new
 * rename dialog for the same item.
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
 * Dialog click handler that renames the playlist to the text field's name. Empty or existing
 * names reopen the dialog and store nothing.
 */
public final class RenamePlaylistClickListener implements DialogInterface.OnClickListener {
    public final EditText nameInput;
    public final Context context;
    public final PlaylistDao playlistDao;
    public final Playlist2 item;
    /**
     * playlistDao is only asked whether the name is taken; this second DAO is the one that writes
     * the renamed item.
     */
    public final PlaylistDao playlistStore;
    public final InputMethodManager inputMethodManager;

    public RenamePlaylistClickListener(EditText nameInput, Context context, PlaylistDao playlistDao, Playlist2 item,
                                       PlaylistDao playlistStore, InputMethodManager inputMethodManager) {
        this.nameInput = nameInput;
        this.context = context;
        this.playlistDao = playlistDao;
        this.item = item;
        this.playlistStore = playlistStore;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming first means a name of only spaces counts as empty and is rejected.
        String name = this.nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this.context, "Invalid playlist name", Toast.LENGTH_SHORT).show();
            // Reopening the dialog lets the user type again; nothing has been stored, and the item
            // keeps its old name.
            PlaylistDialogs.showRenamePlaylistDialog(this.context, this.item);
        } else if (!this.playlistDao.playlistExists(name)) {
            this.item.setName(name);
            this.playlistStore.updatePlaylist(this.item);
            // The keyboard is hidden only on success; on both failure paths a new dialog takes the
            // input instead.
            this.inputMethodManager.hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
            // Receivers registered for this action are told the saved playlists changed, so they
            // can reload.
            this.context.sendBroadcast(new Intent("action.floating.tube.ACTION_REFRESH_MYPLAYLIST"));
        } else {
            Toast.makeText(this.context, "Playlist " + name + " already existed. Please try again", Toast.LENGTH_SHORT).show();
            PlaylistDialogs.showRenamePlaylistDialog(this.context, this.item);
        }
    }
}
