package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Loads a playlist's videos and appends them to the owner's adapter.
 */
public class PlaylistLoadTask extends ActivityTask {

  public final PlaylistDetailsFetcher owner;

  public PlaylistLoadTask(PlaylistDetailsFetcher playlistDetailsFetcher, Activity activity) {
    super(activity);
    this.owner = playlistDetailsFetcher;
  }

  @Override
  public void doInBackground() {
    // Only data loading happens here. All view changes are made in onPostExecute.
    PlaylistDetailsFetcher.setVideos(owner, PlaylistDetailsFetcher.getDataSource(owner).loadVideos());
  }

  @Override
  public void onPostExecute() {
    super.onPostExecute();

    PlaylistDetailsFetcher.getProgressBar(owner).setVisibility(View.GONE);

    PlaylistDetailsFetcher.getAdapter(owner).addVideos(PlaylistDetailsFetcher.getVideos(owner));

    // This checks only the batch just loaded, so the empty view appears for an empty batch even if
    // the adapter already holds rows.
    if (PlaylistDetailsFetcher.getVideos(owner).size() > 0) {
      PlaylistDetailsFetcher.getEmptyView(owner).setVisibility(View.GONE);
    } else {
      PlaylistDetailsFetcher.getEmptyView(owner).setVisibility(View.VISIBLE);
    }

  }
}
