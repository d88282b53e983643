/*
 * Runs the artist query's first search on a worker thread and stores the result on the activity.
 * On the UI thread it then hides the spinner, hands the list to the adapter and shows the empty
 * view only when no videos came back.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.velrovan.poptube2.ui.VideoByArtistsActivity;

/**
 * First page of the artist query's videos.
 */
public class ArtistsLoadTask extends ActivityTask {
    public final VideoByArtistsActivity activity;

    public ArtistsLoadTask(VideoByArtistsActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        // The result is written into the activity's field from the worker thread. onPostExecute
        // reads it back only after that thread has finished.
        VideoByArtistsActivity.setVideos(activity, VideoByArtistsActivity.getSession(activity)
                .searchVideos(VideoByArtistsActivity.getArtistsQuery(activity)));
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        VideoByArtistsActivity.getProgressBar(activity).setVisibility(View.GONE);
        VideoByArtistsActivity.getAdapter(activity).setVideos(VideoByArtistsActivity.getVideos(activity));
        if (VideoByArtistsActivity.getVideos(activity).size() > 0) {
            VideoByArtistsActivity.getEmptyView(activity).setVisibility(View.GONE);
        } else {
            VideoByArtistsActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
    }
}
