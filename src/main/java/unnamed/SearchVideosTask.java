package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * Searches videos through the YouTube API for the search tab.
 */
public class SearchVideosTask extends ActivityTask {
    public final SearchFragment fragment;
    public final Activity activity;
    public final String query;
    public ArrayList<VideoObject> results = new ArrayList<>();

    public SearchVideosTask(SearchFragment fragment, Activity activity, String query) {
        super(activity);
        this.fragment = fragment;
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void doInBackground() {
        results = fragment.api.searchVideos(query);
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        SearchFragment.showVideos(fragment, results);
    }
}
