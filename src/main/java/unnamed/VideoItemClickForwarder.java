package unnamed;

import android.view.View;

import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

/**
     * Simple adapter item click listener wrapper.
     */
    public class VideoItemClickForwarder implements VideoAdapter.ItemClickListener {

        public final VideoByPlaylistIdActivity activity;

        public VideoItemClickForwarder(VideoByPlaylistIdActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(View view, int position) {
            // Sends the adapter's whole current list with the clicked position.
            Utils.sendVideoListBroadcast(activity, VideoByPlaylistIdActivity.getAdapter(activity).getVideos(), position);
        }
    }
