package unnamed;

import android.view.View;

import com.velrovan.poptube2.ui.VideoByArtistsActivity;

/**
 * Row tap on the artist screen: plays the adapter's list from that row.
 */
public class ArtistsLoadMoreCallback implements VideoAdapter.ItemClickListener {
    public final VideoByArtistsActivity activity;

    public ArtistsLoadMoreCallback(VideoByArtistsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Utils.sendVideoListBroadcast(activity, VideoByArtistsActivity.getAdapter(activity).getVideos(), position);
    }
}
