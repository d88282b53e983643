/*
 * Fetches the channel's next page of uploads through the fragment's data helper on a worker
 * thread. On the UI thread it clears the fetching flag, removes the null loading row that
 * ChannelScrollListener appended and adds the page to the adapter.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * Next page of a channel's uploads.
 */
public class ChannelNextPageTask extends ActivityTask {
    public final ChannelVideosFragment fragment;
    public ArrayList<VideoObject> videos = new ArrayList<>();

    public ChannelNextPageTask(ChannelVideosFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        videos = ChannelVideosFragment.getDataHelper(fragment).nextPlaylistItems();
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        // Clearing the flag lets ChannelScrollListener start another page fetch.
        ChannelVideosFragment.setFetching(fragment, false);
        ChannelVideosFragment.getVideos(fragment).remove(ChannelVideosFragment.getVideos(fragment).size() - 1);
        ChannelVideosFragment.getAdapter(fragment).notifyItemRemoved(ChannelVideosFragment.getVideos(fragment).size());
        ChannelVideosFragment.getAdapter(fragment).addVideos(videos);
    }
}
