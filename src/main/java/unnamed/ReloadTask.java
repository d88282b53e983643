/*
 * Loads the first page of the Top list in doInBackground and shows it in onPostExecute. Both modes
 * leave their result in the fragment's video list: mode 0 sets it directly, mode 1 through
 * onResult when the parser answers. onPostExecute then hides the progress bar, gives that list to
 * the adapter and toggles the empty text.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * First page of the Top list: mode 0 asks the repository for the default playlist, mode 1 the
 * parser, whose next-page token is kept as the fragment's nextPageToken.
 */
public class ReloadTask extends ActivityTask implements SearchParser.VideoCallback {
    public final VideoListFragment fragment;

    public ReloadTask(VideoListFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        if (VideoListFragment.getPrefs(fragment).getMode() == 0) {
            VideoListFragment.setVideos(fragment, VideoListFragment.getApi(fragment)
                    .fetchPlaylistItems(VideoListFragment.getDefaultPlaylistId(fragment)));
        } else {
            // Mode 1 gets its list through onResult, which stores both the videos and the
            // next-page token on the fragment.
            SearchParser.fetchVideosFromPlaylist(VideoListFragment.getHostActivity(fragment),
                    VideoListFragment.getDefaultPlaylistId(fragment),
                    this);
        }
    }

    @Override
    public void onResult(ArrayList<VideoObject> videos, String nextPageToken) {
        VideoListFragment.setVideos(fragment, videos);
        // Only the parser path sets the token; the mode 0 branch leaves the fragment's
        // nextPageToken as it was.
        VideoListFragment.setNextPageToken(fragment, nextPageToken);
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        VideoListFragment.getProgressBar(fragment).setVisibility(View.GONE);
        VideoListFragment.getAdapter(fragment).setVideos(VideoListFragment.getVideos(fragment));
        // An empty list shows the empty text, and any result hides it, so a stale message from an
        // earlier load never stays.
        if (VideoListFragment.getVideos(fragment).size() > 0) {
            VideoListFragment.getEmptyText(fragment).setVisibility(View.GONE);
        } else {
            VideoListFragment.getEmptyText(fragment).setVisibility(View.VISIBLE);
        }
    }
}
