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

        controller.setPageSize(layoutManager.getItemCount());
        controller.setPageIndex(layoutManager.findLastVisibleItemPosition());

        // Loads more only when the item count does not exceed the last visible position plus
        // getMaxResults, e.g. 40 items, last visible 25, maxResults 20 gives 40 <= 45, so it
        // loads.
        if (controller.isLoading() || controller.getPageSize() > (controller.getPageIndex() + controller.getMaxResults()))
            return;
        if (controller.getActivityHelper() == null)
            return;
        // A null token means there are no further pages.
        if (controller.getActivityHelper().getNextPageToken() == null)
            return;
        // add a loading placeholder item
        controller.getVideos().add(null);
        controller.getAdapter().notifyItemInserted(controller.getVideos().size() - 1);
        // Set before restartSearch so later scroll events return at the first check.
        controller.setLoading(true);

        controller.restartSearch();
    }
}
