package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.velrovan.poptube2.model.VideoObject;

import java.util.List;

/**
 * "Add" in the add-to-playlist dialog: adds the video to the playlist of the selected row. With
 * no row selected nothing happens.
 */
public final class AddToPlaylistClickListener implements DialogInterface.OnClickListener {
    public final ChoiceAdapter adapter;
    public final List<Playlist2> playlists;
    public final Context context;
    public final VideoObject video;

    public AddToPlaylistClickListener(ChoiceAdapter adapter, List<Playlist2> playlists, Context context, VideoObject video) {
        this.adapter = adapter;
        this.playlists = playlists;
        this.context = context;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int position = adapter.getSelectedPosition();
        if (position >= 0 && position < playlists.size()) {
            PlaylistDialogs.addVideoToPlaylist(context, video, playlists.get(position));
        }
    }
}
