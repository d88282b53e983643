package unnamed;

import android.view.View;

import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.ui.PlaylistByChannelIdActivity;

public class PlaylistByChannelItemClickListener implements PlaylistAdapter.OnItemClickListener {
    public final PlaylistByChannelIdActivity activity;

    public PlaylistByChannelItemClickListener(PlaylistByChannelIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Utils.openPlaylist(activity, (PlaylistObject) PlaylistByChannelIdActivity.getPlaylists(activity).get(position));
    }
}
