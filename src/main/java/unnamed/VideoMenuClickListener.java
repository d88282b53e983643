/*
 * Handles the popup menu for one video in a VideoAdapter list. Each recognized item id runs one
 * action through the adapter's activity: add to a playlist, add to favorites, share, open details,
 * or open the artist's videos screen, then returns true. Any other id returns false.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.VideoByArtistsActivity;

public class VideoMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final VideoObject video;
    public final VideoAdapter owner;

    public VideoMenuClickListener(VideoAdapter videoAdapter, VideoObject video) {
        this.owner = videoAdapter;
        this.video = video;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add_playlist:
                PlaylistDialogs.showAddToPlaylistDialog(VideoAdapter.getActivity(owner), video);
                return true;

            case R.id.menu_add_favorite:
                PlaylistDialogs.addToFavorites(VideoAdapter.getActivity(owner), video);
                return true;

            case R.id.menu_share:
                // When the stored float status is positive, a float-show broadcast carrying that
                // status is sent before the share runs; at 0 or below, only the share happens.
                if (VideoAdapter.getPrefs(owner).getFloatStatus() > 0) {
                    Intent showFloatIntent = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
                    showFloatIntent.putExtra("showFloat", VideoAdapter.getPrefs(owner).getFloatStatus());

                    VideoAdapter.getActivity(owner).sendBroadcast(showFloatIntent);
                }

                Utils.shareVideo(VideoAdapter.getActivity(owner), video);
                return true;

            case R.id.menu_details:
                Utils.openVideoDetails(VideoAdapter.getActivity(owner), video);
                return true;

            case R.id.menu_artist_videos:
                Intent artistIntent = new Intent(VideoAdapter.getActivity(owner), VideoByArtistsActivity.class);
                // The channel name, not an id, is passed to VideoByArtistsActivity under the key
                // artists.
                artistIntent.putExtra("artists", video.getChannelName());
                VideoAdapter.getActivity(owner).startActivity(artistIntent);
                // Called right after startActivity so the slide animations apply to that
                // transition.
                VideoAdapter.getActivity(owner).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                return true;
            default:
                // False reports the item as not handled by this listener.
                return false;
        }
    }
}
