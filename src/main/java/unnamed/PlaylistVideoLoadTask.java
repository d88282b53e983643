/*
 * Loads the videos of the playlist shown in VideoByPlaylistIdActivity and then updates its list
 * view. The background step picks a source from the settings mode. Mode 0 fetches items through
 * the activity's session and stores them, mode 1 hands the playlist id to SearchParser with a
 * callback, and any other mode loads nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

public class PlaylistVideoLoadTask extends ActivityTask {
    public final VideoByPlaylistIdActivity activity;

    public PlaylistVideoLoadTask(VideoByPlaylistIdActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        if (VideoByPlaylistIdActivity.getSettings(activity).getMode() == 0) {

            VideoByPlaylistIdActivity.setVideos(activity, VideoByPlaylistIdActivity.getSession(activity)
                    .fetchPlaylistItems(VideoByPlaylistIdActivity.getPlaylist(activity).getPlaylistId()));

        } else if (VideoByPlaylistIdActivity.getSettings(activity).getMode() == 1) {
            // This branch does not store a list itself; what onPostExecute shows depends on the
            // activity's video list when it runs.
            SearchParser.fetchVideosFromPlaylist(activity, VideoByPlaylistIdActivity.getPlaylist(activity).getPlaylistId(), new PlaylistCallback(this));
        }

    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        VideoByPlaylistIdActivity.getProgressBar(activity).setVisibility(View.GONE);

        // The adapter always gets the current list, and the empty view is shown only when that
        // list has no items.
        VideoByPlaylistIdActivity.getAdapter(activity).setVideos(VideoByPlaylistIdActivity.getVideos(activity));

        if (VideoByPlaylistIdActivity.getVideos(activity).size() > 0) {
            VideoByPlaylistIdActivity.getEmptyView(activity).setVisibility(View.GONE);
        } else {
            VideoByPlaylistIdActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
    }
}
