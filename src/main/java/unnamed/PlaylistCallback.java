/*
 * Stores a page of results from SearchParser in the playlist activity held by the load task. The
 * videos and the next-page token are set through that activity's static setters.
 */
package unnamed;

import com.velrovan.poptube2.model.VideoObject;
import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

import java.util.ArrayList;

public class PlaylistCallback implements SearchParser.VideoCallback
{
    public final PlaylistVideoLoadTask task;

    public PlaylistCallback(PlaylistVideoLoadTask task)
    {
        this.task = task;
    }

    @Override
    public void onResult(ArrayList<VideoObject> videos, String nextPageToken)
    {
        VideoByPlaylistIdActivity.setVideos(task.activity, videos);
        VideoByPlaylistIdActivity.setNextPageToken(task.activity, nextPageToken);
    }
}
