/*
 * Handles a popup-menu choice for one row of a VideoAdapter2 list, acting on the video that was
 * given when the menu was set up.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

/**
 * Row menu of the favourites, history and playlist-details lists.
 */
public class PopupMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final VideoAdapter2 adapter;
    public final VideoObject video;

    public PopupMenuListener(VideoAdapter2 adapter, VideoObject video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add_playlist:
                // Opens the dialog for adding this video to one of the user's playlists.
                PlaylistDialogs.showAddToPlaylistDialog(adapter.activity, video);
                return true;
            case R.id.menu_share:
                // A positive float status is broadcast with INTENT_FLOAT_SHOW before sharing. Zero
                // or less sends nothing, and only the share runs.
                if (adapter.prefs.getFloatStatus() > 0) {
                    Intent showFloatIntent = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
                    showFloatIntent.putExtra("showFloat", adapter.prefs.getFloatStatus());
                    adapter.activity.sendBroadcast(showFloatIntent);
                }
                Utils.shareVideo(adapter.activity, video);
                return true;
            case R.id.menu_delete:
                // The same removal as a swipe.
                int position = adapter.getVideos().indexOf(video);
                // The index is looked up at click time, so rows that shifted since the menu was
                // built are still found. A result of -1, meaning the video is no longer listed,
                // does nothing.
                if (position >= 0) {
                    adapter.onItemDismiss(position);
                }
                return true;
            default:
                // Returning false tells PopupMenu the item was not handled here.
                return false;
        }
    }
}
