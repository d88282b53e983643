/*
 * Loads all of the user's playlists from the activity's playlist helper and then shows them. The
 * background step stores the list through the activity's setter, and the UI step fills the adapter
 * and chooses between list and empty view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.velrovan.poptube2.ui.MyPlaylistActivity;

/**
 * Reads the user's own playlists into the activity's list and shows them.
 */
public class LoadPlaylistsTask extends ActivityTask {
    public final MyPlaylistActivity owner;

    public LoadPlaylistsTask(MyPlaylistActivity owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void doInBackground() {
        // The activity keeps this list, and its item click listener indexes into it by position.
        MyPlaylistActivity.setPlaylists(owner, MyPlaylistActivity.getPlaylistHelper(owner).getAllPlaylists());
    }

    @Override
    public void onPostExecute() {
        MyPlaylistActivity.getProgressBar(owner).setVisibility(View.GONE);
        MyPlaylistActivity.getAdapter(owner).setPlaylists(MyPlaylistActivity.getPlaylists(owner));
        // Zero playlists show the empty view; one or more hide it.
        MyPlaylistActivity.getEmptyView(owner).setVisibility(
                MyPlaylistActivity.getPlaylists(owner).size() > 0 ? View.GONE : View.VISIBLE);
    }
}
