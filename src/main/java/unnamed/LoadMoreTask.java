/*
 * Background task that fetches the next page of a fragment's playlist videos and appends them to
 * its list. doInBackground requests the page named by the fragment's URL-encoded next-page token,
 * passing a LoadMoreCallback tied to this task; onPostExecute clears the pending flag, removes the
 * list's last item and appends the collected videos.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

public class LoadMoreTask extends ActivityTask {

    public final VideoListFragment fragment;
    /**
     * Starts empty; whatever it holds when onPostExecute runs is handed to the adapter.
     */
    public ArrayList<VideoObject> videos = new ArrayList<>();

    public LoadMoreTask(VideoListFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        SearchParser.fetchVideosFromPlaylist(VideoListFragment.getHostActivity(fragment), Utils.encodeUrl(VideoListFragment.getNextPageToken(fragment)),
                new LoadMoreCallback(this));
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();

        VideoListFragment.setLoadPending(fragment, false);

        // notifyItemRemoved gets the new size, which equals the removed item's index: with 21
        // items, item 20 is removed and 20 is reported.
        VideoListFragment.getVideos(fragment).remove(VideoListFragment.getVideos(fragment).size() - 1);
        VideoListFragment.getAdapter(fragment).notifyItemRemoved(VideoListFragment.getVideos(fragment).size());

        VideoListFragment.getAdapter(fragment).addVideos(videos);
    }
}
