/*
 * Requests the next page of a playlist's videos in the background, using the activity's next-page
 * token. On completion it drops the last entry of the activity's video list and hands the
 * collected videos to the activity's adapter.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

import java.util.ArrayList;

public class PlaylistVideosTask extends ActivityTask {
    public final VideoByPlaylistIdActivity activity;
    /**
     * Starts empty; the task passes itself to VideoLoadCallback, and whatever this list holds
     * after the background step is appended to the adapter.
     */
    public ArrayList<VideoObject> videos = new ArrayList<>();

    public PlaylistVideosTask(VideoByPlaylistIdActivity activity, Activity hostActivity) {
        super(hostActivity);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        SearchParser.fetchVideosFromUrl(activity, VideoByPlaylistIdActivity.getNextPageToken(activity), new VideoLoadCallback(this));
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        VideoByPlaylistIdActivity.setEndOfList(activity, false);
        // Removes the last entry and reports its index: with 21 entries, index 20 is removed, the
        // size becomes 20, and notifyItemRemoved(20) names that same position.
        VideoByPlaylistIdActivity.getVideos(activity).remove(VideoByPlaylistIdActivity.getVideos(activity).size() - 1);
        VideoByPlaylistIdActivity.getAdapter(activity).notifyItemRemoved(VideoByPlaylistIdActivity.getVideos(activity).size());
        VideoByPlaylistIdActivity.getAdapter(activity).addVideos(videos);

    }
}
