package unnamed;

import android.view.View;

public class ItemClickHandler implements VideoAdapter.ItemClickListener {

    public final PlaylistHolder host;

    public ItemClickHandler(PlaylistHolder host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Sends the adapter's whole list together with the clicked position, not only the clicked
        // video.
        Utils.sendVideoListBroadcast(PlaylistHolder.getActivity(host), PlaylistHolder.getVideoAdapter(host).getVideos(), position);
    }
}
