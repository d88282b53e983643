/*
 * Fetches the next page of the Top list from the fragment's API object and appends it.
 * onPostExecute clears the fragment's pending flag, removes the last list row and appends the new
 * page.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * Next page of the Top list from the repository.
 */
public class LoadMoreApiTask extends ActivityTask {
    public final VideoListFragment fragment;
    /**
     * Starts as an empty list, so adding it appends nothing if no page was stored.
     */
    public ArrayList<VideoObject> videos = new ArrayList<>();

    public LoadMoreApiTask(VideoListFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        videos = VideoListFragment.getApi(fragment).nextPlaylistItems();
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        // The flag is cleared before the rows change.
        VideoListFragment.setLoadPending(fragment, false);
        // Drops the loading row appended by loadMoreFromApi, then appends the page.
        VideoListFragment.getVideos(fragment).remove(VideoListFragment.getVideos(fragment).size() - 1);
        // After the removal, size equals the removed row's index: 21 rows become 20, and row 20 is
        // announced as removed.
        VideoListFragment.getAdapter(fragment).notifyItemRemoved(VideoListFragment.getVideos(fragment).size());
        VideoListFragment.getAdapter(fragment).addVideos(videos);
    }
}
