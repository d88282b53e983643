package unnamed;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * Called on LoadMoreTask's worker thread: keeps the page for the task and the next-page token as
 * the fragment's nextPageToken.
 */
public class LoadMoreCallback implements SearchParser.VideoCallback {
    public final LoadMoreTask task;

    public LoadMoreCallback(LoadMoreTask task) {
        this.task = task;
    }

    @Override
    public void onResult(ArrayList<VideoObject> videos, String nextPageToken) {
        task.videos = videos;
        VideoListFragment.setNextPageToken(task.fragment, nextPageToken);
    }
}
