package unnamed;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * Next page of the Top list from the online parser: keeps the next-page token as the fragment's
 * nextPageToken and replaces the loading row with the page.
 */
public class ChannelVideosCallback implements SearchParser.VideoCallback {
    public final VideoListFragment fragment;

    public ChannelVideosCallback(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<VideoObject> videos, String nextPageToken) {
        VideoListFragment.setNextPageToken(fragment, nextPageToken);
        VideoListFragment.setLoadPending(fragment, false);
        VideoListFragment.getVideos(fragment).remove(VideoListFragment.getVideos(fragment).size() - 1);
        VideoListFragment.getAdapter(fragment).notifyItemRemoved(VideoListFragment.getVideos(fragment).size());
        VideoListFragment.getAdapter(fragment).addVideos(videos);
    }
}
