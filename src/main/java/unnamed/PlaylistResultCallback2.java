/*
 * Finishes a playlist-search page load on PlaylistSearchFragment: it records the new token, drops
 * the loading row and appends the page.
 */
package unnamed;

import com.velrovan.poptube2.model.PlaylistObject;

import java.util.ArrayList;

/**
 * Next page of a playlist search: drops the loading row and appends the page.
 */
public class PlaylistResultCallback2 implements SearchParser.PlaylistCallback {
    public final PlaylistSearchFragment fragment;

    public PlaylistResultCallback2(PlaylistSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<PlaylistObject> playlists, String nextPageToken) {
        fragment.nextPageToken = nextPageToken;
        addPage(playlists);
    }

    public void addPage(ArrayList<PlaylistObject> playlists) {
        fragment.endOfList = false;
        // The last entry must be the loading row. With 11 items, index 10 is removed, and the new
        // size of 10 is the position passed to notifyItemRemoved.
        fragment.items.remove(fragment.items.size() - 1);
        fragment.adapter.notifyItemRemoved(fragment.items.size());
        fragment.adapter.addItems(playlists);
    }
}
