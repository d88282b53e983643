/*
 * Loads the first page of playlists for a query into the fragment, then hands the items and the
 * token to SearchResultCallback. In mode 0 doInBackground fills the fragment's items directly; in
 * any other mode the parser fills them by calling onResult. onPostExecute then passes on whatever
 * the fragment holds.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.PlaylistObject;

import java.util.ArrayList;

/**
 * First page of a playlist search: mode 0 asks the repository, mode 1 the parser, whose next-page
 * token is kept in the fragment's nextPageToken.
 */
public class VideoSearchTask extends ActivityTask implements SearchParser.PlaylistCallback {
    public final PlaylistSearchFragment fragment;
    public final String query;

    public VideoSearchTask(PlaylistSearchFragment fragment, Activity activity, String query) {
        super(activity);
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void doInBackground() {
        if (fragment.prefs.getMode() == 0) {
            // This path leaves nextPageToken as it was, so the callback gets the token already
            // held in the fragment.
            fragment.items = fragment.api.searchPlaylists(query);
        } else {
            SearchParser.searchPlaylists(fragment.activity, query, this);
        }
    }

    @Override
    public void onResult(ArrayList<PlaylistObject> playlists, String nextPageToken) {
        fragment.items = playlists;
        fragment.nextPageToken = nextPageToken;
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        new SearchResultCallback(fragment).onResult(fragment.items, fragment.nextPageToken);
    }
}
