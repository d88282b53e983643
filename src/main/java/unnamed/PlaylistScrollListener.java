/*
 * Starts loading the next page of a playlist's videos when the user scrolls near the end of the
 * list. On each scroll, the listener stores the layout manager's item count and last visible
 * position on the activity. It then compares them with the activity's threshold. When the
 * threshold is reached, it sets the end-of-list flag and calls the loader for the current mode.
 * This listener never clears the flag, so later loads happen only after it has been reset to
 * false.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velrovan.poptube2.ui.VideoByPlaylistIdActivity;

public class PlaylistScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Activity whose list is scrolled.
     */
    public final VideoByPlaylistIdActivity activity;
    /**
     * Layout manager the RecyclerView uses.
     */
    public final LinearLayoutManager layoutManager;

    /**
     * Initializes a new list scroll listener.
     */
    public PlaylistScrollListener(VideoByPlaylistIdActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        VideoByPlaylistIdActivity.setItemCount(activity, layoutManager.getItemCount());
        VideoByPlaylistIdActivity.setLastVisiblePosition(activity, layoutManager.findLastVisibleItemPosition());

        // Set as reached bottom if applicable
        if (!VideoByPlaylistIdActivity.isEndOfList(activity) && VideoByPlaylistIdActivity.getItemCount(activity) <= (VideoByPlaylistIdActivity.getLastVisiblePosition(activity) + VideoByPlaylistIdActivity.getThreshold(activity))) {
            // The flag is set before loading so that further scroll events cannot start duplicate
            // loads. Example: with 20 items, last visible position 15 and threshold 5, 20 <= 15 +
            // 5 holds, so one load starts. A mode other than 0, 1 or 2 sets the flag but loads
            // nothing.
            VideoByPlaylistIdActivity.setEndOfList(activity, true);

            // Load more items by mode, on the path that loaded the first page
            if (VideoByPlaylistIdActivity.getSettings(activity).getMode() == 0) {
                VideoByPlaylistIdActivity.triggerLoadMore(activity);
            } else if (VideoByPlaylistIdActivity.getSettings(activity).getMode() == 1) {
                VideoByPlaylistIdActivity.triggerSearchMore(activity);
            } else if (VideoByPlaylistIdActivity.getSettings(activity).getMode() == 2) {
                VideoByPlaylistIdActivity.triggerFetchByToken(activity);
            }
        }
    }
}
