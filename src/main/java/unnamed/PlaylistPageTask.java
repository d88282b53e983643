/*
 * Fetches the next page of a channel's playlists from the fragment's request helper in
 * doInBackground. On completion it clears the fragment's loading flag, removes the trailing
 * loading row and appends the page.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.PlaylistObject;

import java.util.ArrayList;

/**
 * Next page of a channel's playlists.
 */
public class PlaylistPageTask extends ActivityTask {
    public final ChannelPlaylistFragment fragment;
    public ArrayList<PlaylistObject> playlists = new ArrayList<>();

    public PlaylistPageTask(ChannelPlaylistFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        playlists = ChannelPlaylistFragment.getRequestHelper(fragment).nextChannelPlaylists();
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        ChannelPlaylistFragment.setLoading(fragment, false);
        // The last entry must be the loading row. After it is removed, the new size equals its old
        // index: for example, 21 entries means index 20 is removed and notifyItemRemoved(20) is
        // called.
        ChannelPlaylistFragment.getPlaylists(fragment).remove(ChannelPlaylistFragment.getPlaylists(fragment).size() - 1);
        ChannelPlaylistFragment.getAdapter(fragment).notifyItemRemoved(ChannelPlaylistFragment.getPlaylists(fragment).size());
        ChannelPlaylistFragment.getAdapter(fragment).addItems(playlists);
    }
}
