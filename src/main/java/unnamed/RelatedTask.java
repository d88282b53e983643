/*
 * Fetches the next page of related videos through the fragment's activity helper in
 * doInBackground. On completion it clears the fragment's loading flag, removes the trailing
 * loading row and appends the page to the adapter.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * Next page of the related videos.
 */
public class RelatedTask extends ActivityTask {
    public final RelatedVideosFragment fragment;
    public ArrayList<VideoObject> videos = new ArrayList<>();

    public RelatedTask(RelatedVideosFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        videos = RelatedVideosFragment.getActivityHelper(fragment).nextSearchVideos();
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        RelatedVideosFragment.setLoading(fragment, false);
        // The last entry must be the loading row. Removing at size - 1 and notifying at the new
        // size refer to the same index: for example, 41 entries means index 40.
        RelatedVideosFragment.getVideos(fragment).remove(RelatedVideosFragment.getVideos(fragment).size() - 1);
        RelatedVideosFragment.getAdapter(fragment).notifyItemRemoved(RelatedVideosFragment.getVideos(fragment).size());
        RelatedVideosFragment.getAdapter(fragment).addVideos(videos);
    }
}
