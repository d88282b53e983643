/*
 * Runs the first video search of the search tab in doInBackground. onPostExecute hands the list
 * and token to SearchFragment.showVideos, which replaces the shown videos, clears loadPending and
 * toggles the empty text.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * First page of the search tab's videos: mode 0 asks the YouTube API, mode 1 the parse server.
 */
public class SearchVideosTask extends ActivityTask implements SearchParser.VideoCallback {
    public final SearchFragment fragment;
    public final Activity activity;
    public final String query;
    /**
     * Starts empty, so a mode 1 fetch that never calls onResult shows the empty text instead of
     * passing null on.
     */
    public ArrayList<VideoObject> results = new ArrayList<>();
    public String nextPageToken;

    public SearchVideosTask(SearchFragment fragment, Activity activity, String query) {
        super(activity);
        this.fragment = fragment;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void doInBackground() {
        if (fragment.prefs.getMode() == 0) {
            // Mode 0 leaves nextPageToken null; its later pages come from the repository's own
            // token instead.
            results = fragment.api.searchVideos(query);
        } else {
            // Mode 1 passes an empty string as the third argument, and its results arrive through
            // onResult.
            SearchParser.searchVideos(activity, query, "", this);
        }
    }

    @Override
    public void onResult(ArrayList<VideoObject> videos, String nextPageToken) {
        results = videos;
        this.nextPageToken = nextPageToken;
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        SearchFragment.showVideos(fragment, results, nextPageToken);
    }
}
