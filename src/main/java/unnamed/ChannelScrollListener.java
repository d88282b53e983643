/*
 * Infinite scrolling for a channel's uploads. On every scroll it stores the item count and last
 * visible row on the fragment. When the end is within the threshold and no fetch is running, it
 * appends a null loading row, sets the fetching flag and asks the fragment for the next page.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class ChannelScrollListener extends RecyclerView.OnScrollListener {
    public final ChannelVideosFragment fragment;
    public final LinearLayoutManager layoutManager;

    public ChannelScrollListener(ChannelVideosFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ChannelVideosFragment.setItemCount(fragment, layoutManager.getItemCount());
        ChannelVideosFragment.setLastVisiblePosition(fragment, layoutManager.findLastVisibleItemPosition());
        // For example, with 20 items, the last visible row at 16 and a threshold of 5, 20 <= 21,
        // so a fetch starts. With the last visible row at 10, 20 <= 15 is false, so nothing
        // happens.
        if (!ChannelVideosFragment.isFetching(fragment) && ChannelVideosFragment.getItemCount(fragment)
                <= (ChannelVideosFragment.getLastVisiblePosition(fragment) + ChannelVideosFragment.getVisibleThreshold(fragment))) {
            if (ChannelVideosFragment.getDataHelper(fragment) == null) return;
            // A null token means the last page is already shown.
            if (ChannelVideosFragment.getDataHelper(fragment).getNextPageToken() == null) return;
            ChannelVideosFragment.getVideos(fragment).add(null);
            ChannelVideosFragment.getAdapter(fragment).notifyItemInserted(ChannelVideosFragment.getVideos(fragment).size() - 1);
            // Set before the load starts, so later scroll events cannot append a second loading
            // row.
            ChannelVideosFragment.setFetching(fragment, true);
            ChannelVideosFragment.loadNextPageOf(fragment);
        }
    }
}
