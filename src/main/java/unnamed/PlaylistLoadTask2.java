/*
 * Loads the next page of a playlist search for PlaylistSearchFragment. doInBackground asks
 * SearchParser for the page at the fragment's nextPageToken and passes itself as the callback.
 * onResult stores the page and the new token. onPostExecute hands the stored page to
 * PlaylistResultCallback2.addPage.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.PlaylistObject;

import java.util.ArrayList;

/**
 * Next page of a playlist search from the parser, requested with the fragment's nextPageToken.
 */
public class PlaylistLoadTask2 extends ActivityTask implements SearchParser.PlaylistCallback {
    public final PlaylistSearchFragment fragment;
    /**
     * page starts empty, so it is replaced only once onResult has run before onPostExecute.
     */
    public ArrayList<PlaylistObject> page = new ArrayList<>();

    public PlaylistLoadTask2(PlaylistSearchFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        SearchParser.fetchPlaylistsFromUrl(fragment.activity, fragment.nextPageToken, this);
    }

    @Override
    public void onResult(ArrayList<PlaylistObject> playlists, String nextPageToken) {
        page = playlists;
        fragment.nextPageToken = nextPageToken;
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        new PlaylistResultCallback2(fragment).addPage(page);
    }
}
