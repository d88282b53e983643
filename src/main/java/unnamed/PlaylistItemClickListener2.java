/*
 * Opens a playlist when a search result row is tapped. The click position indexes the items of the
 * SearchFragment's playlist adapter, and the PlaylistObject found there goes to
 * SearchFragment.openPlaylist.
 */
package unnamed;

import android.view.View;

import com.velrovan.poptube2.model.PlaylistObject;

public class PlaylistItemClickListener2 implements PlaylistAdapter.OnItemClickListener {

    public final SearchFragment fragment;

    public PlaylistItemClickListener2(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        PlaylistObject object = SearchFragment.getPlaylistAdapter(fragment).getItems().get(position);
        SearchFragment.openPlaylist(fragment, object);
    }
}
