/*
 * Scroll listener that asks the artist video screen to load more once the last visible item comes
 * within a threshold of the list's end. It writes the item count and last visible position into
 * the activity through static accessors. The end-of-list flag is set before the load is triggered,
 * so later scrolls do not trigger it again.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velrovan.poptube2.ui.VideoByArtistsActivity;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final VideoByArtistsActivity activity;
    public final LinearLayoutManager layoutManager;

    public LoadMoreScrollListener(VideoByArtistsActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        VideoByArtistsActivity.setItemCount(activity, layoutManager.getItemCount());
        VideoByArtistsActivity.setLastVisiblePosition(activity, layoutManager.findLastVisibleItemPosition());
        // For example, with 20 items, last visible position 15 and threshold 5, 20 <= 20 triggers
        // a load; at position 14 it gives 20 <= 19, so nothing happens.
        if (!VideoByArtistsActivity.isEndOfList(activity) && VideoByArtistsActivity.getItemCount(activity)
                <= (VideoByArtistsActivity.getLastVisiblePosition(activity) + VideoByArtistsActivity.getThreshold(activity))) {
            VideoByArtistsActivity.setEndOfList(activity, true);
            VideoByArtistsActivity.triggerLoadMore(activity);
        }
    }
}
