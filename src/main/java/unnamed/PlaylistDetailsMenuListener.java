package unnamed;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

/**
 * Row menu of a video in one of the user's own playlists.
 */
public class PlaylistDetailsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Activity activity;
    public final VideoObject video;

    public PlaylistDetailsMenuListener(Activity activity, VideoObject video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add_playlist:
                PlaylistDialogs.showAddToPlaylistDialog(activity, video);
                return true;
            case R.id.menu_share:
                Utils.shareVideo(activity, video);
                return true;
            case R.id.menu_delete:
                PlaylistDialogs.removeVideoFromPlaylist(activity, video);
                return true;
            default:
                return false;
        }
    }
}
