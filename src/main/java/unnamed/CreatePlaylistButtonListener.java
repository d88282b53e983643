package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.velrovan.poptube2.model.VideoObject;

/**
 * "Create" in the add-to-playlist dialog: asks for a new playlist name and adds the video to it.
 */
public final class CreatePlaylistButtonListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final VideoObject video;

    public CreatePlaylistButtonListener(Context context, VideoObject video) {
        this.context = context;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaylistDialogs.showCreatePlaylistAndAdd(context, video);
    }
}
