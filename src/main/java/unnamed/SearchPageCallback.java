package unnamed;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * A page of the search tab's videos from the WebView parser (mode 2), on the main thread. A page
 * for a list that a newer search has replaced is dropped.
 */
public class SearchPageCallback implements SearchParser.VideoCallback {
    public final SearchFragment fragment;
    public final boolean nextPage;
    public final ArrayList<VideoObject> list;

    public SearchPageCallback(SearchFragment fragment, boolean nextPage) {
        this.fragment = fragment;
        this.nextPage = nextPage;
        this.list = fragment.videos;
    }

    @Override
    public void onResult(ArrayList<VideoObject> videos, String nextPageToken) {
        if (fragment.videos != list) {
            return;
        }
        if (nextPage) {
            fragment.appendVideos(videos, nextPageToken);
        } else {
            SearchFragment.showVideos(fragment, videos, nextPageToken);
        }
    }
}
