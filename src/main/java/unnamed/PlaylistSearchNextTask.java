/*
 * Fetches the next page of playlist search results from the fragment's api in doInBackground, then
 * passes it to PlaylistResultCallback2.addPage. No page token is read or stored here.
 */
package unnamed;

import android.app.Activity;

import com.velrovan.poptube2.model.PlaylistObject;

import java.util.ArrayList;

/**
 * Next page of a playlist search from the repository.
 */
public class PlaylistSearchNextTask extends ActivityTask {
    public final PlaylistSearchFragment fragment;
    public ArrayList<PlaylistObject> page = new ArrayList<>();

    public PlaylistSearchNextTask(PlaylistSearchFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void doInBackground() {
        page = fragment.api.nextSearchPlaylists();
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        new PlaylistResultCallback2(fragment).addPage(page);
    }
}
