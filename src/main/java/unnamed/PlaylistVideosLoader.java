/*
 * Background task that fetches the next page of playlist items from the activity's session.
 * Afterwards it drops the list's last entry and hands the new videos to the activity's adapter.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

import java.util.ArrayList;

public class PlaylistVideosLoader extends ActivityTask {

    public final VideoByPlaylistIdActivity activity;
    public ArrayList<VideoObject> videos = new ArrayList<>();

    public PlaylistVideosLoader(VideoByPlaylistIdActivity activity, Activity act) {
        super(act);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        videos = VideoByPlaylistIdActivity.getSession(activity).nextPlaylistItems();
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();

        VideoByPlaylistIdActivity.setEndOfList(activity, false);
        // The list must not be empty. With 21 entries, index 20 is removed and size drops to 20,
        // so the next line notifies position 20, the slot just removed.
        VideoByPlaylistIdActivity.getVideos(activity).remove(VideoByPlaylistIdActivity.getVideos(activity).size() - 1);
        VideoByPlaylistIdActivity.getAdapter(activity).notifyItemRemoved(VideoByPlaylistIdActivity.getVideos(activity).size());
        VideoByPlaylistIdActivity.getAdapter(activity).addVideos(videos);
    }
}
