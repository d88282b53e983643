/*
 * Shows the first page of a playlist's videos in VideoByPlaylistIdActivity. It stores the list and
 * the next-page token on the activity and gives the adapter the same list. It then swaps the
 * progress bar for the list.
 */
package unnamed;

import android.view.View;

import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

import java.util.ArrayList;

/**
 * First page of a playlist's videos from the online parser.
 */
public class PlaylistInfoCallback implements SearchParser.VideoCallback {
    public final VideoByPlaylistIdActivity activity;

    public PlaylistInfoCallback(VideoByPlaylistIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<VideoObject> videos, String nextPageToken) {
        VideoByPlaylistIdActivity.setVideos(activity, videos);
        VideoByPlaylistIdActivity.setNextPageToken(activity, nextPageToken);
        // This clears the end-of-list flag, as PlaylistVideosCallback does after every later page.
        VideoByPlaylistIdActivity.setEndOfList(activity, false);
        VideoByPlaylistIdActivity.getAdapter(activity).setVideos(videos);
        VideoByPlaylistIdActivity.getProgressBar(activity).setVisibility(View.GONE);
        VideoByPlaylistIdActivity.getRecyclerView(activity).setVisibility(View.VISIBLE);
        // videos must not be null, because its size is read here. An empty first page shows the
        // empty view; any video hides it.
        if (videos.size() > 0) {
            VideoByPlaylistIdActivity.getEmptyView(activity).setVisibility(View.GONE);
        } else {
            VideoByPlaylistIdActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
    }
}
