package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public final RelatedVideosFragment controller;
    public final LinearLayoutManager layoutManager;

    /**
     * Setup infinite scrolling for the given controller.
     */
    public InfiniteScrollListener(RelatedVideosFragment controller, LinearLayoutManager layoutManager) {
        this.controller = controller;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RelatedVideosFragment.setItemCount(controller, layoutManager.getItemCount());
        RelatedVideosFragment.setLastVisiblePosition(controller, layoutManager.findLastVisibleItemPosition());

        // Loads more only when the item count does not exceed the last visible position plus
        // the threshold, e.g. 40 items, last visible 25, threshold 20 gives 40 <= 45, so it loads.
        if (RelatedVideosFragment.isLoading(controller) || RelatedVideosFragment.getItemCount(controller) > (RelatedVideosFragment.getLastVisiblePosition(controller) + RelatedVideosFragment.getVisibleThreshold(controller)))
            return;
        if (RelatedVideosFragment.getActivityHelper(controller) == null)
            return;
        // A null token means there are no further pages.
        if (RelatedVideosFragment.getActivityHelper(controller).getNextPageToken() == null)
            return;
        // add a loading placeholder item
        RelatedVideosFragment.getVideos(controller).add(null);
        RelatedVideosFragment.getAdapter(controller).notifyItemInserted(RelatedVideosFragment.getVideos(controller).size() - 1);
        // Set before triggerSearch so later scroll events return at the first check.
        RelatedVideosFragment.setLoading(controller, true);

        RelatedVideosFragment.triggerSearch(controller);
    }
}
