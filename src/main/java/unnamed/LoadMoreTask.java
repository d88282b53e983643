package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

public class LoadMoreTask extends ActivityTask {

    public final VideoListFragment playlistFragment;
    public ArrayList<VideoObject> videos = new ArrayList<>();

    public LoadMoreTask(VideoListFragment fragment, Activity activity) {
        super(activity);
        this.playlistFragment = fragment;
    }

    @Override
    public void doInBackground() {
        SearchParser.fetchVideosFromPlaylist(VideoListFragment.getHostActivity(playlistFragment), Utils.encodeUrl(VideoListFragment.getPlaylistId(playlistFragment)),
                new LoadMoreCallback(this));
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();

        // Cleared on every finish, whether or not any videos arrived.
        VideoListFragment.setLoadPending(playlistFragment, false);

        // Removes the trailing item before appending results; an empty list throws here.
        VideoListFragment.getVideos(playlistFragment).remove(VideoListFragment.getVideos(playlistFragment).size() - 1);
        // After removal, size() equals the removed index, e.g. 11 items leaves 10, notifying
        // position 10.
        VideoListFragment.getAdapter(playlistFragment).notifyItemRemoved(VideoListFragment.getVideos(playlistFragment).size());

        VideoListFragment.getAdapter(playlistFragment).addVideos(videos);
    }
}
