/*
 * Loads the videos of the activity's playlistId from its videoDao and then updates the activity's
 * screen. doInBackground writes the list into the activity's videos field and onPostExecute reads
 * that field, so the two steps must run in that order.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.velrovan.poptube2.ui.VideoDetailsOfMyPlaylistIdActivity;

/**
 * Reads the playlist's videos, shows them and rebuilds the menu so "Clear" follows the list.
 */
public class DetailsFetchVideosTask extends ActivityTask {
    public final VideoDetailsOfMyPlaylistIdActivity owner;

    public DetailsFetchVideosTask(VideoDetailsOfMyPlaylistIdActivity owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void doInBackground() {
        owner.videos = owner.videoDao.getPlaylistVideos(owner.playlistId);
    }

    @Override
    public void onPostExecute() {
        owner.progressBar.setVisibility(View.GONE);
        owner.adapter.setVideos(owner.videos);
        // An empty list leaves the empty view visible, and any size above zero hides it.
        owner.emptyView.setVisibility(owner.videos.size() > 0 ? View.GONE : View.VISIBLE);
        // Asks Android to rebuild the options menu, so the menu code runs again with the videos
        // just loaded.
        owner.invalidateOptionsMenu();
    }
}
