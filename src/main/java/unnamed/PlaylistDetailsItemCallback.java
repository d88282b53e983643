/*
 * Connects row taps in a playlist's details screen to the activity that owns the video list.
 */
package unnamed;

import android.view.View;

import com.velrovan.poptube2.ui.VideoDetailsOfMyPlaylistIdActivity;

/**
 * A tap plays the playlist from the tapped row on.
 */
public class PlaylistDetailsItemCallback implements PlaylistDetailsAdapter.ItemClickListener {
    public final VideoDetailsOfMyPlaylistIdActivity activity;

    public PlaylistDetailsItemCallback(VideoDetailsOfMyPlaylistIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Passes the whole list plus the tapped index, so position must index activity.videos. For
        // example, tapping the third row passes 2.
        Utils.sendVideoListBroadcast(activity, activity.videos, position);
    }
}
