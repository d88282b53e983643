/*
 * On each scroll event it records the list's item count and last visible row in the fragment. When
 * the end is near and no load is pending, it marks a load as pending and asks for the next page in
 * the way the stored data mode picks.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The Top list's scroll listener: near the end it asks for the next page by mode.
 */
public class VideoListScrollListener extends RecyclerView.OnScrollListener {
    public final VideoListFragment fragment;
    public final LinearLayoutManager layoutManager;

    public VideoListScrollListener(VideoListFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        VideoListFragment.setItemCount(fragment, layoutManager.getItemCount());
        VideoListFragment.setLastVisiblePosition(fragment, layoutManager.findLastVisibleItemPosition());
        // Loading starts once the last visible row is within the threshold of the end: with 20
        // items and a threshold of 5, row 15 coming into view starts it.
        if (!VideoListFragment.isLoadPending(fragment) && VideoListFragment.getItemCount(fragment)
                <= (VideoListFragment.getLastVisiblePosition(fragment) + VideoListFragment.getVisibleThreshold(fragment))) {
            // The flag is set before the request so that later scroll events do not start the same
            // page again.
            VideoListFragment.setLoadPending(fragment, true);
            if (VideoListFragment.getPrefs(fragment).getMode() == 0) {
                VideoListFragment.triggerLoadMoreFromApi(fragment);
            } else if (VideoListFragment.getPrefs(fragment).getMode() == 1) {
                VideoListFragment.triggerLoadMoreByPlaylistId(fragment);
            } else if (VideoListFragment.getPrefs(fragment).getMode() == 2) {
                VideoListFragment.triggerLoadMorePlaylistPage(fragment);
            }
        }
    }
}
