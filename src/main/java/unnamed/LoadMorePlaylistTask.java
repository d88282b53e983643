/*
 * Loads a channel's playlists for a PlaylistByChannelIdActivity in the background. The first page
 * is fetched, and if it has fewer than 20 items and fewer than the reported total, further pages
 * are appended until the list reaches 20 or 10 extra fetches have been made. onPostExecute then
 * hides the progress bar, gives the list to the adapter and shows the empty view only when no
 * playlist came back.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.velrovan.poptube2.model.PlaylistObject;
import com.velrovan.poptube2.ui.PlaylistByChannelIdActivity;

import java.util.ArrayList;

public class LoadMorePlaylistTask extends ActivityTask {
    public final PlaylistByChannelIdActivity activity;

    public LoadMorePlaylistTask(PlaylistByChannelIdActivity activity, Activity ac) {
        super(ac);
        this.activity = activity;
    }

    @Override
    public void doInBackground() {
        activity.setPlaylists(activity,
                activity.getPlaylistPager(activity).fetchChannelPlaylists(activity.getChannel(activity).getChannelId())
        );
        // Example: a first page of 5 with a total of 50 allows up to 10 more fetches, stopping
        // once the list holds 20 or more; with a total of 5, no further fetch is made.
        if (activity.getPlaylists(activity).size() < 20 && activity.getPlaylists(activity).size() < activity.getPlaylistPager(activity).getTotalResults()) {
            int loadCount = 0;
            while (loadCount < 10 && activity.getPlaylists(activity).size() < 20) {
                ArrayList<PlaylistObject> list = activity.getPlaylistPager(activity).nextChannelPlaylists();
                activity.getPlaylists(activity).addAll(list);
                loadCount++;
            }
        }
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        activity.getProgressBar(activity).setVisibility(View.GONE);
        activity.getAdapter(activity).setItems(activity.getPlaylists(activity));
        if (activity.getPlaylists(activity).size() > 0) {
            activity.getEmptyView(activity).setVisibility(View.GONE);
        } else {
            activity.getEmptyView(activity).setVisibility(View.VISIBLE);
        }
    }
}
