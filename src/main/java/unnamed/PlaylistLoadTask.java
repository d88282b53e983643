/*
 * doInBackground fetches the owner channel's playlists through the fragment's request helper and
 * stores them on the fragment; onPostExecute reads that stored list back, so it relies on
 * doInBackground having run first.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Loads a channel's first page of playlists and hands the list to the owner's adapter.
 */
public class PlaylistLoadTask extends ActivityTask {

  public final ChannelPlaylistFragment owner;

  public PlaylistLoadTask(ChannelPlaylistFragment fragment, Activity activity) {
    super(activity);
    this.owner = fragment;
  }

  @Override
  public void doInBackground() {
    ChannelPlaylistFragment.setPlaylists(owner, ChannelPlaylistFragment.getRequestHelper(owner).fetchChannelPlaylists(ChannelPlaylistFragment.getChannel(owner).getChannelId()));
  }

  @Override
  public void onPostExecute() {
    super.onPostExecute();

    ChannelPlaylistFragment.getProgressBar(owner).setVisibility(View.GONE);

    ChannelPlaylistFragment.getAdapter(owner).setItems(ChannelPlaylistFragment.getPlaylists(owner));

    // An empty list shows the empty view and any non-empty one hides it, which clears an empty
    // state left from an earlier load.
    if (ChannelPlaylistFragment.getPlaylists(owner).size() > 0) {
      ChannelPlaylistFragment.getEmptyView(owner).setVisibility(View.GONE);
    } else {
      ChannelPlaylistFragment.getEmptyView(owner).setVisibility(View.VISIBLE);
    }

  }
}
