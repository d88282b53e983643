package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Row tap in the video lists (Top, related, channel videos, artist videos): plays the adapter's
 * list from that row.
 */
public class VideoItemClickListener implements VideoAdapter.ItemClickListener {
    public final Activity activity;
    public final VideoAdapter adapter;

    public VideoItemClickListener(VideoListFragment fragment) {
        this(VideoListFragment.getHostActivity(fragment), VideoListFragment.getAdapter(fragment));
    }

    public VideoItemClickListener(RelatedVideosFragment fragment) {
        this(RelatedVideosFragment.getHostActivity(fragment), RelatedVideosFragment.getAdapter(fragment));
    }

    public VideoItemClickListener(Activity activity, VideoAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        Utils.sendVideoListBroadcast(activity, adapter.getVideos(), position);
    }
}
