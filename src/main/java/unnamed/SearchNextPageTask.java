/*
 * Fetches the next page of search-tab videos in doInBackground and passes it to appendVideos in
 * onPostExecute. appendVideos stores the token, clears loadPending and replaces the loading row
 * with the page.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * Next page of the search tab's videos: mode 0 from the repository's search, mode 1 from the
 * parse server at the next-page address.
 */
public class SearchNextPageTask extends ActivityTask implements SearchParser.VideoCallback {
    public final SearchFragment fragment;
    /**
     * Starts empty, so a fetch that yields nothing still removes the loading row and appends no
     * videos.
     */
    public ArrayList<VideoObject> videos = new ArrayList<>();
    public String nextPageToken;

    public SearchNextPageTask(SearchFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        if (fragment.prefs.getMode() == 0) {
            // This path leaves nextPageToken null, which is harmless in mode 0 because
            // SearchFragment checks the repository's own token there.
            videos = fragment.api.nextSearchVideosPage();
        } else {
            // In this mode the fragment's nextPageToken is a next-page address and is passed on
            // unchanged.
            SearchParser.fetchVideosFromUrl(fragment.activity, fragment.nextPageToken, this);
        }
    }

    @Override
    public void onResult(ArrayList<VideoObject> videos, String nextPageToken) {
        this.videos = videos;
        this.nextPageToken = nextPageToken;
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        fragment.appendVideos(videos, nextPageToken);
    }
}
