package unnamed;

import android.view.View;

import com.velrovan.poptube2.model.PlaylistObject;

public class PlaylistItemClickListener2 implements PlaylistAdapter.OnItemClickListener {

    public final SearchFragment presenter;

    public PlaylistItemClickListener2(SearchFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item at this position must be a PlaylistObject, or the cast throws
        // ClassCastException.
        PlaylistObject object = (PlaylistObject) SearchFragment.getPlaylistAdapter(presenter).getItems().get(position);
        SearchFragment.openPlaylist(presenter, object);
    }
}
