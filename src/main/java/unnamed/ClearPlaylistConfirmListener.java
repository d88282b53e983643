/*
 * Confirm handler for the clear-playlist dialog. It ignores which button index arrives and always
 * calls the activity's clearPlaylist().
 */
package unnamed;

import android.content.DialogInterface;

import com.velrovan.poptube2.ui.VideoDetailsOfMyPlaylistIdActivity;

public class ClearPlaylistConfirmListener implements DialogInterface.OnClickListener {
    public final VideoDetailsOfMyPlaylistIdActivity activity;

    public ClearPlaylistConfirmListener(VideoDetailsOfMyPlaylistIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.clearPlaylist();
    }
}
