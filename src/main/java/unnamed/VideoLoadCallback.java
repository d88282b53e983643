package unnamed;

import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

import java.util.ArrayList;

/**
 * Called on PlaylistVideosTask's worker thread: keeps the page for the task and the next-page
 * token in the activity.
 */
public class VideoLoadCallback implements SearchParser.VideoCallback {
    public final PlaylistVideosTask task;

    public VideoLoadCallback(PlaylistVideosTask task) {
        this.task = task;
    }

    @Override
    public void onResult(ArrayList<VideoObject> videos, String nextPageToken) {
        task.videos = videos;
        VideoByPlaylistIdActivity.setNextPageToken(task.activity, nextPageToken);
    }
}
