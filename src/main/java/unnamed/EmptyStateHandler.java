/*
 * Fills the fragment's related-videos list and then shows it. The background step stores the list
 * in the fragment through its static setter. The UI step reads it back to fill the adapter and to
 * choose between list and empty view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/**
 * First page of the videos related to the fragment's video.
 */
public class EmptyStateHandler extends ActivityTask {
    public final RelatedVideosFragment fragment;

    public EmptyStateHandler(RelatedVideosFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        // Without a video there is no id to ask for. An empty list is stored instead, so the size
        // check in onPostExecute still has a list to read and the empty view shows.
        if (RelatedVideosFragment.getVideoObject(fragment) == null) {
            RelatedVideosFragment.setVideos(fragment, new ArrayList());
            return;
        }
        // The related videos are looked up by the id of the fragment's current video.
        RelatedVideosFragment.setVideos(fragment, RelatedVideosFragment.getActivityHelper(fragment)
                .fetchRelatedVideos(RelatedVideosFragment.getVideoObject(fragment).getId()));
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        RelatedVideosFragment.getProgressBar(fragment).setVisibility(View.GONE);
        RelatedVideosFragment.getAdapter(fragment).setVideos(RelatedVideosFragment.getVideos(fragment));
        // Zero videos show the empty view, and one or more hide it.
        if (RelatedVideosFragment.getVideos(fragment).size() > 0) {
            RelatedVideosFragment.getEmptyView(fragment).setVisibility(View.GONE);
        } else {
            RelatedVideosFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
        }
    }
}
