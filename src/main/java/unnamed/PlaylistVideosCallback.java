/*
 * Appends a later page of a playlist's videos in VideoByPlaylistIdActivity. It stores the new
 * token, clears the end-of-list flag, removes the trailing loading row and adds the page to the
 * adapter.
 */
package unnamed;

import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

import java.util.ArrayList;

/**
 * Next page of a playlist's videos from the online parser.
 */
public class PlaylistVideosCallback implements SearchParser.VideoCallback {
    public final VideoByPlaylistIdActivity activity;

    public PlaylistVideosCallback(VideoByPlaylistIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<VideoObject> videos, String nextPageToken) {
        VideoByPlaylistIdActivity.setNextPageToken(activity, nextPageToken);
        VideoByPlaylistIdActivity.setEndOfList(activity, false);
        // The activity's last entry must be the loading row. For example, with 31 entries, index
        // 30 is removed and notifyItemRemoved(30) points at the same row.
        VideoByPlaylistIdActivity.getVideos(activity).remove(VideoByPlaylistIdActivity.getVideos(activity).size() - 1);
        VideoByPlaylistIdActivity.getAdapter(activity).notifyItemRemoved(VideoByPlaylistIdActivity.getVideos(activity).size());
        VideoByPlaylistIdActivity.getAdapter(activity).addVideos(videos);
    }
}
