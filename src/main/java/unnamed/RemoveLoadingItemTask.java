/*
 * Fetches the next page of channel playlists in the background. On the main thread it then drops
 * the last list entry, notifies the adapter of that removal and adds the fetched page through the
 * adapter.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.ui.PlaylistByChannelIdActivity;

import java.util.ArrayList;

public class RemoveLoadingItemTask extends ActivityTask {
    public final PlaylistByChannelIdActivity activity;
    public ArrayList<PlaylistObject> pendingItems = new ArrayList<>();

    public RemoveLoadingItemTask(PlaylistByChannelIdActivity activity, Activity ac) {
        super(ac);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        pendingItems = activity.getPlaylistPager(activity).nextChannelPlaylists();
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();

        // Clears the activity's no-more-pages flag.
        activity.setNoMorePages(activity, false);
        // Expects at least one item, since the last one is removed. Notifying at the new size
        // reports the old last index: 11 items become 10, and position 10 is reported.
        activity.getPlaylists(activity).remove(activity.getPlaylists(activity).size() - 1);
        activity.getAdapter(activity).notifyItemRemoved(activity.getPlaylists(activity).size());

        activity.getAdapter(activity).addItems(pendingItems);
    }
}
