package unnamed;

import android.view.View;

import com.velrovan.poptube2.model.PlaylistObject;

public class PlaylistClickListener implements PlaylistAdapter.OnItemClickListener {
    public final ChannelPlaylistFragment fragment;

    public PlaylistClickListener(ChannelPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Utils.openPlaylist(ChannelPlaylistFragment.getHostActivity(fragment),
                (PlaylistObject) ChannelPlaylistFragment.getPlaylists(fragment).get(position));
    }
}
