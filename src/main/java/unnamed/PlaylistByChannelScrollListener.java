/*
 * Starts loading the next page of a channel's playlists as the list nears its end. On every scroll
 * event it stores the total item count and the last visible position on the activity. When the
 * last visible position is within the load threshold of the end and the no-more-pages flag is
 * clear, it sets that flag before calling triggerLoadMore. Further scroll events then start no
 * second load until the flag is cleared again.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velrovan.poptube2.ui.PlaylistByChannelIdActivity;

public class PlaylistByChannelScrollListener extends RecyclerView.OnScrollListener {
    public final PlaylistByChannelIdActivity activity;
    public final LinearLayoutManager layoutManager;

    public PlaylistByChannelScrollListener(PlaylistByChannelIdActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        PlaylistByChannelIdActivity.setTotalItems(activity, layoutManager.getItemCount());
        PlaylistByChannelIdActivity.setLastVisiblePosition(activity, layoutManager.findLastVisibleItemPosition());
        // For example, with 20 items and a threshold of 3, a last visible position of 17 gives 20
        // <= 20 and a load starts. At position 16 the check gives 20 <= 19, so nothing happens.
        if (!PlaylistByChannelIdActivity.hasNoMorePages(activity) && PlaylistByChannelIdActivity.getTotalItems(activity)
                <= (PlaylistByChannelIdActivity.getLastVisiblePosition(activity) + PlaylistByChannelIdActivity.getLoadThreshold(activity))) {
            PlaylistByChannelIdActivity.setNoMorePages(activity, true);
            PlaylistByChannelIdActivity.triggerLoadMore(activity);
        }
    }
}
