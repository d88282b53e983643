/*
 * Handles a row tap in a playlist list and opens that playlist through Utils.openPlaylist.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Row tap in a channel's playlists (the Playlist tab and PlaylistByChannelIdActivity): opens the
 * playlist's videos.
 */
public class PlaylistClickListener implements PlaylistAdapter.OnItemClickListener {
    public final Activity activity;
    public final PlaylistAdapter adapter;

    public PlaylistClickListener(ChannelPlaylistFragment fragment) {
        // The fragment's activity and adapter are read once, here, so both must already be set
        // when this listener is built.
        this(ChannelPlaylistFragment.getHostActivity(fragment), ChannelPlaylistFragment.getAdapter(fragment));
    }

    public PlaylistClickListener(Activity activity, PlaylistAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The item is looked up by position in the adapter's current list at tap time.
        Utils.openPlaylist(activity, adapter.getItems().get(position));
    }
}
