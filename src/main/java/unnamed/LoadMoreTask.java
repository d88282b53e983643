package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

public class LoadMoreTask extends ActivityTask {

    public final PlaylistFragment playlistFragment;
    public ArrayList<VideoObject> videos = new ArrayList<>();

    public LoadMoreTask(PlaylistFragment fragment, Activity activity) {
        super(activity);
        this.playlistFragment = fragment;
    }

    @Override
    public void runInBackground() {
        TaskRunner.request(ActionDispatcher.encodeUrl(PlaylistFragment.getPlaylistId(playlistFragment)),
                new LoadMoreCallback(this));
    }

    @Override
    public void onFinished() {
        super.onFinished();

        // Cleared on every finish, whether or not any videos arrived.
        PlaylistFragment.setLoadPending(playlistFragment, false);

        // Removes the trailing item before appending results; an empty list throws here.
        PlaylistFragment.getVideos(playlistFragment).remove(PlaylistFragment.getVideos(playlistFragment).size() - 1);
        // After removal, size() equals the removed index, e.g. 11 items leaves 10, notifying
        // position 10.
        PlaylistFragment.getAdapter(playlistFragment).notifyItemRemoved(PlaylistFragment.getVideos(playlistFragment).size());

        PlaylistFragment.getAdapter(playlistFragment).addVideos(videos);
    }
}
