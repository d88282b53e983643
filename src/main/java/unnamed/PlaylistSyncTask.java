/*
 * Recomputes one of the user's playlists from its stored videos. In doInBackground it reads the
 * videos and takes the first thumbnail as the cover and the list size as the count, then writes
 * both with updatePlaylistStats. Afterwards it broadcasts ACTION_REFRESH_MYPLAYLIST.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.VideoDetailsOfMyPlaylistIdActivity;

import java.util.ArrayList;

/**
 * Stores the playlist's video count and cover (its first video's thumbnail) as its videos stand.
 */
public class PlaylistSyncTask extends ActivityTask {
    public final VideoDetailsOfMyPlaylistIdActivity owner;

    public PlaylistSyncTask(VideoDetailsOfMyPlaylistIdActivity owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void doInBackground() {
        ArrayList<VideoObject> videos = owner.videoDao.getPlaylistVideos(owner.playlistId);
        // An empty playlist gets an empty cover string and a count of 0.
        String cover = videos.isEmpty() ? "" : videos.get(0).getThumbnailUrl();
        owner.playlistStore.updatePlaylistStats(new Playlist2(owner.playlistId, "", cover, videos.size()));
    }

    @Override
    public void onPostExecute() {
        owner.sendBroadcast(new Intent("action.floating.tube.ACTION_REFRESH_MYPLAYLIST"));
    }
}
