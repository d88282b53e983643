/*
 * Loads a channel's uploaded videos in the background and then shows them in the host fragment.
 * doInBackground stores the fetched list on the host, and onPostExecute reads it back from there,
 * so onPostExecute must run after doInBackground has finished.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class ActivityLoadTask extends ActivityTask {
    public final ChannelVideosFragment host;

    public ActivityLoadTask(ChannelVideosFragment host, Activity activity) {
        super(activity);
        this.host = host;
    }

    @Override
    public void doInBackground() {
        // Fetches the uploads playlist derived from the channel id and keeps the list for
        // onPostExecute.
        ChannelVideosFragment.setVideos(host, ChannelVideosFragment.getDataHelper(host).fetchPlaylistItems(Utils.toUploadsPlaylistId(ChannelVideosFragment.getChannel(host).getChannelId())));
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        ChannelVideosFragment.getProgressBar(host).setVisibility(View.GONE);
        // Save videos to view
        ChannelVideosFragment.getAdapter(host).setVideos(ChannelVideosFragment.getVideos(host));
        // An empty list shows the empty view instead, so the screen is never left blank after
        // loading.
        if(ChannelVideosFragment.getVideos(host).size() > 0) {
            ChannelVideosFragment.getEmptyView(host).setVisibility(View.GONE);
        } else {
            ChannelVideosFragment.getEmptyView(host).setVisibility(View.VISIBLE);
        }
    }
}
