package unnamed;

import android.view.View;

public class ChannelItemClickListener implements VideoAdapter.ItemClickListener {
    public final ChannelVideosFragment fragment;

    public ChannelItemClickListener(ChannelVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Utils.sendVideoListBroadcast(ChannelVideosFragment.getHostActivity(fragment),
                ChannelVideosFragment.getAdapter(fragment).getVideos(), position);
    }
}
