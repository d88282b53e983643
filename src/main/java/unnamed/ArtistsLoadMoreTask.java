/*
 * Fetches the next page of the artist search on a worker thread, through the session that holds
 * the paging state. On the UI thread it then replaces the trailing entry of the list with the new
 * videos.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.VideoByArtistsActivity;

import java.util.ArrayList;

/**
 * Next page of the artist query's videos.
 */
public class ArtistsLoadMoreTask extends ActivityTask {
    public final VideoByArtistsActivity activity;
    public ArrayList<VideoObject> videos = new ArrayList<>();

    public ArtistsLoadMoreTask(VideoByArtistsActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        videos = VideoByArtistsActivity.getSession(activity).nextSearchVideos();
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        VideoByArtistsActivity.setEndOfList(activity, false);
        // Drops the last entry. After the removal, that entry's old index equals the list's new
        // size: 11 entries become 10, and row 10 is reported as removed.
        VideoByArtistsActivity.getVideos(activity).remove(VideoByArtistsActivity.getVideos(activity).size() - 1);
        VideoByArtistsActivity.getAdapter(activity).notifyItemRemoved(VideoByArtistsActivity.getVideos(activity).size());
        VideoByArtistsActivity.getAdapter(activity).addVideos(videos);
    }
}
